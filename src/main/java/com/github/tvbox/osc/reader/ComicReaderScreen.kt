/*
 * Shows a comic reader in Compose: a first effect loads the book detail and saved progress, and a
 * second effect loads the image list of the selected chapter whenever the detail or chapter index
 * changes. The chapter images are shown either as a vertical LazyColumn or as a HorizontalPager,
 * and each image can be zoomed with two fingers. A catalog overlay and the previous/next buttons
 * only change chapterIndex, which in turn restarts the chapter load. After each successful load,
 * progress is saved and a daemon thread warms the image cache with the first images of the
 * neighbouring chapters.
 */
package com.github.tvbox.osc.reader

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 漫画阅读页：读取漫画源的图片章节，支持上下滚动与左右翻页两种模式，
 * 双指可缩放，可打开目录、切换章节、加入/移出书架，并预取相邻话的图片。
 */
@Composable
fun ComicReaderScreen(
    sourceKey: String,
    bookId: String,
    bookName: String,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // detail and chapterIndex are the keys of the chapter-loading effect, so assigning either of
    // them starts a new chapter load.
    var detail by remember { mutableStateOf<ReaderRepository.BookDetail?>(null) }
    var chapterIndex by remember { mutableStateOf(0) }
    var page by remember { mutableStateOf<ReaderRepository.ComicPage?>(null) }
    var loadingDetail by remember { mutableStateOf(true) }
    var loadingPage by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var showCatalog by remember { mutableStateOf(false) }
    var horizontal by remember { mutableStateOf(false) } // false=上下模式 true=左右翻页
    var onShelf by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Runs once per source and book; the saved record is read first so the shelf star is right
    // even if the detail load then fails.
    LaunchedEffect(sourceKey, bookId) {
        loadingDetail = true
        val saved = withContext(Dispatchers.IO) { ReaderStore.get(sourceKey, bookId) }
        onShelf = saved?.onShelf ?: false
        try {
            val d = withContext(Dispatchers.IO) { ReaderRepository.loadDetail(sourceKey, bookId, bookName) }
            detail = d
            if (d.chapters.isEmpty()) {
                error = "这本漫画没有章节，可能是站点已失效"
            } else {
                // The restored index is clamped to the current chapter list, e.g. a saved index of
                // 12 with 10 chapters opens chapter index 9.
                chapterIndex = (saved?.chapterIndex ?: 0).coerceIn(0, d.chapters.size - 1)
            }
        } catch (e: ReaderRepository.ReaderException) {
            error = e.message
        } catch (e: Throwable) {
            error = e.message ?: "加载失败"
        } finally {
            loadingDetail = false
        }
    }

    // A change of chapter cancels the previous run of this block and starts a new one; page is not
    // cleared here, so the previous chapter stays on screen until the new images arrive.
    LaunchedEffect(detail, chapterIndex) {
        val d = detail ?: return@LaunchedEffect
        val ch = d.chapters.getOrNull(chapterIndex) ?: return@LaunchedEffect
        loadingPage = true
        error = null
        try {
            // Neighbour prefetch and progress saving only happen after this chapter's image list
            // loaded without throwing.
            page = withContext(Dispatchers.IO) { ReaderRepository.loadComicPage(sourceKey, ch) }
            // 预取相邻话的图片：提前把前几页下到本地缓存
            prefetchNeighbors(context, sourceKey, d, chapterIndex)
            withContext(Dispatchers.IO) {
                // Saves the position within the chapter as 0, together with the total chapter
                // count, so reopening resumes at the start of this chapter.
                ReaderStore.saveProgress(sourceKey, bookId, d.name, "comic", chapterIndex, ch.title, 0, d.chapters.size, d.cover)
            }
        } catch (e: ReaderRepository.ReaderException) {
            page = null
            error = e.message
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            page = null
            error = e.message ?: "加载失败"
        } finally {
            // A cancelled load leaves the flag to the load that replaced it.
            if (isActive) loadingPage = false
        }
    }

    val bg = Color(0xFF111111)
    val fg = Color(0xFFDDDDDD)

    // Back first closes the catalog overlay, and only leaves the screen when the catalog is not
    // open.
    BackHandler {
        if (showCatalog) showCatalog = false
        else onBack()
    }

    Box(Modifier.fillMaxSize().background(bg)) {
        Column(Modifier.fillMaxSize()) {
            Surface(color = bg) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(onClick = onBack) {
                        Text("← 返回", color = fg)
                    }
                    Text(
                        text = detail?.name ?: bookName,
                        modifier = Modifier.weight(1f),
                        color = fg,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    TextButton(onClick = { showCatalog = true }) {
                        Text("目录", color = fg)
                    }
                    // 切换上下/左右；加入/移出书架
                    TextButton(onClick = { horizontal = !horizontal }) { Text(if (horizontal) "上下" else "左右", color = fg) }
                    // Toggling the shelf writes the current progress first and then the shelf
                    // flag, both on the calling thread; the local onShelf state only flips after
                    // both calls return.
                    TextButton(onClick = {
                        val d = detail
                        if (d == null) { Toast.makeText(context, "漫画还没加载好", Toast.LENGTH_SHORT).show() }
                        else {
                            val next = !onShelf
                            val title = d.chapters.getOrNull(chapterIndex)?.title
                            ReaderStore.saveProgress(sourceKey, bookId, d.name, "comic", chapterIndex, title ?: "", 0, d.chapters.size, d.cover)
                            ReaderStore.setOnShelf(sourceKey, bookId, next)
                            onShelf = next
                            Toast.makeText(context, if (next) "已加入书架" else "已移出书架", Toast.LENGTH_SHORT).show()
                        }
                    }) { Text(if (onShelf) "★" else "☆", color = fg) }
                }
            }
            Box(Modifier.weight(1f).fillMaxWidth()) {
                val current = page
                // Order matters: an error only replaces the content when no page is held, and the
                // loading text only appears when there is nothing older to show.
                when {
                    loadingDetail -> CenterLoading("正在打开…", fg)
                    // error is a delegated state property, so it cannot be smart-cast and needs
                    // the non-null assertion.
                    error != null && current == null -> ComicError(error!!, fg)
                    loadingPage && current == null -> CenterLoading("正在加载这一话…", fg)
                    current == null -> CenterLoading("这一话没有图片", fg)
                    horizontal -> HorizontalPages(current.images)
                    else -> VerticalPages(current.images)
                }
            }
            // 章节切换
            val total = detail?.chapters?.size ?: 0
            if (total > 0) {
                Surface(color = bg) {
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Changing chapterIndex here is enough to load the other chapter, because
                        // the loading effect is keyed on it.
                        TextButton(onClick = { chapterIndex-- }, enabled = chapterIndex > 0) {
                            Text("← 上一话", color = fg)
                        }
                        // Example: index 2 of 10 chapters with a page titled "第三话" reads "3/10 ·
                        // 第三话"; without a title only "3/10" is shown.
                        Text("${chapterIndex + 1}/$total" + (page?.title?.let { " · $it" } ?: ""),
                            modifier = Modifier.weight(1f), color = fg, textAlign = TextAlign.Center,
                            maxLines = 1, style = MaterialTheme.typography.bodySmall)
                        TextButton(onClick = { chapterIndex++ }, enabled = chapterIndex < total - 1) {
                            Text("下一话 →", color = fg)
                        }
                    }
                }
            }
        }

        // The catalog is drawn after the reader column inside the same Box, so it covers the
        // reader completely while open.
        if (showCatalog) {
            Surface(modifier = Modifier.fillMaxSize(), color = bg) {
                Column(Modifier.fillMaxSize()) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                        val total = detail?.chapters?.size ?: 0
                        Text("目录（共 $total 话）", modifier = Modifier.weight(1f), color = fg, style = MaterialTheme.typography.titleSmall)
                        TextButton(onClick = { showCatalog = false }) { Text("关闭", color = fg) }
                    }
                    LazyColumn(Modifier.fillMaxSize()) {
                        itemsIndexed(detail?.chapters ?: emptyList()) { index, ch ->
                            TextButton(onClick = { chapterIndex = index; showCatalog = false }) {
                                Text(ch.title, color = fg)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun CenterLoading(text: String, fg: Color) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.dp)
            Spacer(Modifier.size(12.dp))
            Text(text, color = fg, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
private fun ComicError(text: String, fg: Color) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = text, modifier = Modifier.padding(24.dp), color = fg, textAlign = TextAlign.Center)
    }
}

/** 上下滚动阅读：竖向连续排列，每张图独立缩放。 */
@Composable
private fun VerticalPages(images: List<String>) {
    // Keyed on images, so a new chapter opens at its first image.
    val listState = key(images) { rememberLazyListState() }
    // The trailing spacer leaves room below the last image, so it can be scrolled clear of the
    // bottom bar.
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        itemsIndexed(images) { _, url ->
            ZoomableImage(url = url, enableZoom = true)
        }
        item { Spacer(Modifier.size(48.dp)) }
    }
}

/** 左右翻页阅读：HorizontalPager，左右滑动切换。 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun HorizontalPages(images: List<String>) {
    // pageCount is a lambda over images, and the state is keyed on the list, so a new chapter's
    // pager starts at its first page.
    val pagerState = key(images) { rememberPagerState(pageCount = { images.size }) }
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        ZoomableImage(url = images[page], enableZoom = true)
    }
}

/** 单张图缩放：双指缩放，缩小至 1x 时平移复位；状态随图片 url 重置。 */
@Composable
internal fun ZoomableImage(url: String, enableZoom: Boolean) {
    // All three values are remembered per url, so a recycled list item or pager page showing a
    // different image starts unzoomed.
    var scale by remember(url) { mutableStateOf(1f) }
    var offsetX by remember(url) { mutableStateOf(0f) }
    var offsetY by remember(url) { mutableStateOf(0f) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            // 双指缩放：contentScale(FillWidth) 把宽铺满，用 graphicsLayer 放大/平移观察；
            // 未放大时单指拖动留给列表滚动和翻页。
            .transformable(rememberTransformableState { zoom, pan, _ ->
                scale = (scale * zoom).coerceIn(1f, 4f)
                // Panning only accumulates while zoomed; canPan below also blocks single-finger
                // drags at 1x, so these go to the list or pager.
                if (scale > 1f) {
                    offsetX += pan.x
                    offsetY += pan.y
                } else {
                    // Returning to 1x drops any pan, so the image is centred again instead of
                    // staying shifted.
                    offsetX = 0f
                    offsetY = 0f
                }
            }, canPan = { scale > 1f }, enabled = enableZoom),
        contentAlignment = Alignment.Center,
    ) {
        // FillWidth sizes the image to the screen width; the graphics layer only scales and moves
        // the drawing, not the layout size.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer(scaleX = scale, scaleY = scale, translationX = offsetX, translationY = offsetY),
            contentScale = ContentScale.FillWidth,
        )
    }
}

/** 在后台线程预取相邻话的图片 url，提前写入图片缓存。 */
private fun prefetchNeighbors(
    context: Context,
    sourceKey: String,
    detail: ReaderRepository.BookDetail,
    current: Int,
) {
    // A plain daemon thread is used, so the prefetch is not tied to the composition, keeps running
    // if the screen is left, and does not keep the process alive.
    Thread {
        // Only chapters that exist are prefetched, e.g. current 0 of 5 gives [1] and current 4 of
        // 5 gives [3]; a single-chapter book gives none and returns.
        val targets = listOf(current + 1, current - 1).filter { it >= 0 && it < detail.chapters.size }
        if (targets.isEmpty()) return@Thread
        // If no image loader can be obtained, the whole prefetch is skipped.
        val loader = try { context.imageLoader } catch (e: Throwable) { return@Thread }
        for (idx in targets) {
            try {
                // The chapter's image list is loaded again through the repository on this thread,
                // separately from the UI's own load.
                val ch = detail.chapters[idx]
                // 取前 3 页即可，避免一次预取过多
                for (url in ReaderRepository.loadComicPage(sourceKey, ch).images.take(3)) {
                    // Memory and disk cache entries are keyed by the url string itself, and
                    // enqueue only schedules the request without waiting for it.
                    val request = ImageRequest.Builder(context)
                        .data(url)
                        .memoryCacheKey(url)
                        .diskCacheKey(url)
                        .build()
                    // Any failure for one neighbour is swallowed by the catch below, so the other
                    // neighbour is still tried.
                    loader.enqueue(request)
                }
            } catch (e: Throwable) {
            }
        }
    }.apply { isDaemon = true }.start()
}
