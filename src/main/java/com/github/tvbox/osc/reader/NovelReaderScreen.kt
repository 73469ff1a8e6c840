/*
 * Shows a novel chapter by chapter. On open it loads the book's catalog off the main thread and
 * restores the saved chapter; every later chapter change fetches that chapter's text and scrolls
 * back to the top. The reading position is written to ReaderStore in four cases: when a page
 * arrives, on each finger lift over the text, when the screen is left, and when the shelf flag is
 * toggled. The saved position is the chapter index, title, scroll offset, chapter count and cover.
 * Font size and night mode are read from and written to KV, while rememberTts turns the current
 * page into sentence-by-sentence speech while listening is on.
 */
package com.github.tvbox.osc.reader

import android.content.Context
import android.speech.tts.TextToSpeech
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.tvbox.osc.reader.ReaderRepository.BookDetail
import com.github.tvbox.osc.reader.ReaderRepository.Chapter
import com.github.tvbox.osc.reader.ReaderRepository.NovelPage
import com.github.tvbox.osc.util.KV
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Keys under which font size (default 18) and night mode (default false) are kept in KV, so both
 * survive leaving the reader.
 */
private const val KEY_FONT_SIZE = "reader_font_size"
private const val KEY_NIGHT = "reader_night"

/**
 * 小说阅读器：先取目录，再读每一章的正文。
 * 支持字号调节、夜间模式（持久化）、系统 TTS 按句听书、加入书架与阅读进度保存。
 */
@Composable
fun NovelReaderScreen(sourceKey: String, bookId: String, bookName: String, onBack: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()

    // detail stays null until the catalog loads. chapterIndex indexes detail.chapters: it is
    // clamped on restore and then changed only by catalog picks and the prev/next buttons.
    var detail by remember { mutableStateOf<BookDetail?>(null) }
    var chapterIndex by remember { mutableStateOf(0) }
    var loadingDetail by remember { mutableStateOf(true) }
    var page by remember { mutableStateOf<NovelPage?>(null) }
    var loadingPage by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var showCatalog by remember { mutableStateOf(false) }
    var showSettings by remember { mutableStateOf(false) }
    // These are read from KV once, when the state is first remembered; later changes go back to KV
    // through the settings callbacks.
    var fontSize by remember { mutableStateOf(KV.get(KEY_FONT_SIZE, 18)) }
    var night by remember { mutableStateOf(KV.get(KEY_NIGHT, false)) }
    var speaking by remember { mutableStateOf(false) }
    var onShelf by remember { mutableStateOf(false) }
    // One scroll state is shared by the text column, the progress writes (its value is the saved
    // offset) and the chapter effect that resets it to 0.
    val scrollState = rememberScrollState()

    // 1) 取目录，恢复上次读到的章节
    LaunchedEffect(sourceKey, bookId) {
        loadingDetail = true
        error = null
        // The saved record is read before the catalog, so the shelf label is right even if loading
        // the catalog fails.
        val saved = withContext(Dispatchers.IO) { ReaderStore.get(sourceKey, bookId) }
        onShelf = saved?.onShelf == true
        try {
            val d = withContext(Dispatchers.IO) { ReaderRepository.loadDetail(sourceKey, bookId, bookName) }
            detail = d
            if (d.chapters.isEmpty()) {
                error = "这本书没有章节，可能是站点已失效"
            } else {
                // The restored index is clamped to the current catalog. For example, a saved index
                // of 57 with a 40-chapter catalog gives 39, and a missing record gives 0.
                chapterIndex = (saved?.chapterIndex ?: 0).coerceIn(0, d.chapters.size - 1)
            }
        } catch (e: ReaderRepository.ReaderException) {
            error = e.message
        } catch (e: Throwable) {
            // Any other failure shows its own message, or a generic one when it has none.
            error = e.message ?: "加载失败"
        } finally {
            // finally clears the opening spinner on both success and failure.
            loadingDetail = false
        }
    }

    // 2) 切章：读正文，滚回顶部
    LaunchedEffect(detail, chapterIndex) {
        val d = detail ?: return@LaunchedEffect
        val ch = d.chapters.getOrNull(chapterIndex) ?: return@LaunchedEffect
        loadingPage = true
        error = null
        try {
            page = withContext(Dispatchers.IO) { ReaderRepository.loadNovelPage(sourceKey, ch) }
            // The scroll resets only after the new page is set, so the new chapter starts at the
            // top. A failed load leaves the offset as it was.
            scrollState.scrollTo(0)
        } catch (e: ReaderRepository.ReaderException) {
            page = null
            error = e.message
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            page = null
            error = e.message ?: "加载失败"
        } finally {
            loadingPage = false
        }
    }

    // Takes the chapter and scroll offset from the current state and writes them in a background
    // coroutine. It does nothing while detail is null or the index has no chapter.
    fun persist() {
        val d = detail ?: return
        val ch = d.chapters.getOrNull(chapterIndex) ?: return
        scope.launch(Dispatchers.IO) {
            ReaderStore.saveProgress(
                sourceKey, bookId, d.name, "novel",
                chapterIndex, ch.title, scrollState.value, d.chapters.size, d.cover
            )
        }
    }

    // 章节或正文一变就记一次进度
    LaunchedEffect(chapterIndex, page) {
        // Runs after each chapter switch or page change, and writes only once a page is present;
        // failed loads leave page null and write nothing.
        if (page != null) persist()
    }
    // 离开阅读器再记一次兜底
    DisposableEffect(Unit) {
        // Writes directly instead of launching into scope, because that scope's coroutines are
        // cancelled once this composable leaves composition.
        onDispose {
            val d = detail ?: return@onDispose
            val ch = d.chapters.getOrNull(chapterIndex) ?: return@onDispose
            ReaderStore.saveProgress(
                sourceKey, bookId, d.name, "novel",
                chapterIndex, ch.title, scrollState.value, d.chapters.size, d.cover
            )
        }
    }

    // TTS：按句切分朗读，开关或正文一变就重读
    val tts = rememberTts(speaking, page?.content ?: "", ctx)

    // Night mode picks one of two palettes. bg is reused by the top bar, bottom bar and overlays
    // so they match the page.
    val bg = if (night) Color(0xFF121212) else Color(0xFFF7F3EA)
    val textColor = if (night) Color(0xFFBFBFBF) else Color(0xFF2B2B2B)
    val barColor = if (night) Color(0xFF8A8A8A) else Color(0xFF7A7266)
    // 返回键：先关目录或设置，再退出阅读器
    BackHandler {
        // The back key closes the catalog first, then settings, and calls onBack only when neither
        // is open; if both are open, the catalog closes first.
        if (showCatalog) showCatalog = false
        else if (showSettings) showSettings = false
        else onBack()
    }

    Box(modifier = Modifier.fillMaxSize().background(bg)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // 顶栏
            Surface(modifier = Modifier.fillMaxWidth(), color = bg) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(onClick = onBack) { Text("← 返回", color = textColor) }
                    Text(
                        text = detail?.name ?: bookName,
                        color = textColor,
                        maxLines = 1,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall
                    )
                    TextButton(onClick = { showCatalog = true }) { Text("目录", color = textColor) }
                    TextButton(onClick = { showSettings = true }) { Text("Aa", color = textColor) }
                }
            }

            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // The first matching branch wins, so the opening spinner hides everything, and an
                // error hides both the chapter spinner and any page still held.
                when {
                    loadingDetail -> CenterHint("正在打开…", textColor)
                    error != null -> ErrorBox(error!!, textColor, onRetry = {})
                    loadingPage -> CenterHint("正在加载本章…", textColor)
                    page != null -> {
                        val p = page!!
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(scrollState)
                                .padding(horizontal = 20.dp, vertical = 8.dp)
                                .pointerInput(Unit) {
                                    // 每次手指抬起记一次进度（含滚动位置）
                                    awaitEachGesture {
                                        // requireUnconsumed = false lets a touch count even when a
                                        // child has already consumed the down event.
                                        // waitForUpOrCancellation returns on lift or cancel, and
                                        // persist runs in both cases, so the offset after a drag
                                        // is recorded.
                                        awaitFirstDown(requireUnconsumed = false)
                                        waitForUpOrCancellation()
                                        persist()
                                    }
                                }
                        ) {
                            // The title is 4sp larger than the body. Body line height is 1.8 times
                            // the font size, so 18sp text gets 32.4sp lines.
                            Text(p.title, color = textColor, fontSize = (fontSize + 4).sp, fontWeight = FontWeight.Bold)
                            Spacer(Modifier.height(14.dp))
                            Text(
                                p.content,
                                color = textColor,
                                fontSize = fontSize.sp,
                                lineHeight = (fontSize * 1.8f).sp
                            )
                            Spacer(Modifier.height(40.dp))
                            ChapterNav(
                                hasPrev = chapterIndex > 0,
                                hasNext = chapterIndex < (detail?.chapters?.size ?: 0) - 1,
                                textColor = textColor,
                                onPrev = { chapterIndex -= 1 },
                                onNext = { chapterIndex += 1 }
                            )
                            Spacer(Modifier.height(40.dp))
                        }
                    }
                    else -> CenterHint("这一章没有内容", textColor)
                }
            }

            // 底部：进度 + 听书
            val total = detail?.chapters?.size ?: 0
            // The bar appears only when the catalog has chapters, which also keeps total from
            // being zero in the fill fraction below.
            if (total > 0) {
                Surface(color = bg) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("${chapterIndex + 1}/$total", color = barColor, style = MaterialTheme.typography.bodySmall)
                        Spacer(Modifier.width(12.dp))
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(3.dp)
                                .background(barColor.copy(alpha = 0.3f), RoundedCornerShape(2.dp))
                        ) {
                            // The fill is (index + 1) / total. For example, index 9 of 40 chapters
                            // shows 10/40 and fills 25% of the track.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth((chapterIndex + 1).toFloat() / total)
                                    .height(3.dp)
                                    .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(2.dp))
                            )
                        }
                        Spacer(Modifier.width(12.dp))
                        // Toggling speaking changes the key of rememberTts, which creates or tears
                        // down the speech engine.
                        TextButton(onClick = { speaking = !speaking }) {
                            Text(if (speaking) "⏸ 停止朗读" else "🔊 听书", color = textColor)
                        }
                    }
                }
            }
        }

        if (showCatalog) {
            val chapters = detail?.chapters.orEmpty()
            // Picking a chapter closes the catalog and sets the index; the chapter effect then
            // loads the new text.
            CatalogSheet(
                chapters = chapters,
                current = chapterIndex,
                surfaceColor = bg,
                textColor = textColor,
                onPick = { i ->
                    showCatalog = false
                    chapterIndex = i
                },
                onClose = { showCatalog = false }
            )
        }

        if (showSettings) {
            // Each slider step or night toggle updates the state and writes KV immediately.
            SettingsSheet(
                fontSize = fontSize,
                night = night,
                onFontSizeChange = {
                    fontSize = it
                    KV.put(KEY_FONT_SIZE, it)
                },
                onNightToggle = {
                    night = it
                    KV.put(KEY_NIGHT, it)
                },
                onClose = { showSettings = false },
                surfaceColor = bg,
                textColor = textColor,
                favoriteActionLabel = if (onShelf) "已在书架 ✓" else "加入书架",
                onFavorite = {
                    val d = detail
                    if (d == null) {
                        Toast.makeText(ctx, "书还没加载好", Toast.LENGTH_SHORT).show()
                    } else {
                        // The progress is saved first so the book has a record, then the shelf
                        // flag is flipped. If the index has no chapter, an empty title is stored.
                        val nowOnShelf = !onShelf
                        val ch = d.chapters.getOrNull(chapterIndex)
                        ReaderStore.saveProgress(
                            sourceKey, bookId, d.name, "novel",
                            chapterIndex, ch?.title.orEmpty(), scrollState.value, d.chapters.size, d.cover
                        )
                        ReaderStore.setOnShelf(sourceKey, bookId, nowOnShelf)
                        onShelf = nowOnShelf
                        Toast.makeText(ctx, if (nowOnShelf) "已加入书架" else "已移出书架", Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }
    }

    DisposableEffect(Unit) {
        // Stops and shuts down whatever engine tts held at the last composition when the reader
        // leaves.
        onDispose { tts?.stop(); tts?.shutdown() }
    }
}

/**
 * Keeps one TextToSpeech engine alive while enabled is true and returns it, or null while speech
 * is off. Reading the text aloud starts only after the engine reports successful initialization.
 */
@Composable
private fun rememberTts(
    enabled: Boolean,
    text: String,
    context: Context
): TextToSpeech? {
    var tts by remember { mutableStateOf<TextToSpeech?>(null) }
    var ready by remember { mutableStateOf(false) }

    // When enabled becomes false, the previous run's onDispose stops and shuts down the engine and
    // clears tts and ready. A disabled run only registers an empty dispose.
    DisposableEffect(enabled) {
        if (!enabled) onDispose {}
        else {
            // 初始化回调里要用到引擎本身，先声明再赋值
            var engineRef: TextToSpeech? = null
            // The init callback can fire after the constructor returns and reads engineRef at that
            // time. ready turns true only on SUCCESS, so an engine that failed to start never
            // speaks.
            engineRef = TextToSpeech(context.applicationContext) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    engineRef?.setLanguage(Locale.CHINA)
                    ready = true
                }
            }
            tts = engineRef
            onDispose { engineRef?.stop(); engineRef?.shutdown(); tts = null; ready = false }
        }
    }
    // Reruns when enabled, text or ready changes. ready becoming true after the asynchronous init
    // is what starts speech on first enable.
    LaunchedEffect(enabled, text, ready) {
        val engine = tts ?: return@LaunchedEffect
        if (enabled && ready && text.isNotBlank()) {
            // Clearing the queue first makes a new chapter or a re-enable replace earlier speech
            // instead of following it.
            engine.stop()
            // The lookbehind split keeps each mark with its sentence. For example, "Hi! Bye?\nOk"
            // yields "Hi!", " Bye?", "\n" and "Ok"; trimming and the empty filter leave "Hi!",
            // "Bye?" and "Ok".
            text.split(Regex("(?<=[。！？!?\n])"))
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .forEach { s ->
                    engine.speak(s, TextToSpeech.QUEUE_ADD, null, s.hashCode().toString())
                }
        }
    }
    return tts
}

/**
 * A spinner with a message, centered in the space it fills. It is also used for the
 * chapter-without-content case.
 */
@Composable
private fun CenterHint(text: String, color: Color) {
    Box(Modifier.fillMaxSize(), Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.dp)
            Spacer(Modifier.height(12.dp))
            Text(text, color = color, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Disabled buttons ignore clicks, so the index changes in the callers need no extra bound checks.
 */
@Composable
private fun ChapterNav(hasPrev: Boolean, hasNext: Boolean, textColor: Color, onPrev: () -> Unit, onNext: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        TextButton(onClick = onPrev, enabled = hasPrev) { Text("← 上一章", color = textColor) }
        TextButton(onClick = onNext, enabled = hasNext) { Text("下一章 →", color = textColor) }
    }
}

/**
 * A centered message with a retry button that only calls onRetry.
 */
@Composable
private fun ErrorBox(message: String, textColor: Color, onRetry: () -> Unit) {
    Box(Modifier.fillMaxSize(), Alignment.Center) {
        Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(message, color = textColor, textAlign = TextAlign.Center)
            Spacer(Modifier.height(12.dp))
            TextButton(onClick = onRetry) { Text("重试") }
        }
    }
}

/**
 * A full-screen chapter list over the reader that marks the current chapter and reports the tapped
 * index through onPick.
 */
@Composable
private fun CatalogSheet(
    chapters: List<Chapter>,
    current: Int,
    surfaceColor: Color,
    textColor: Color,
    onPick: (Int) -> Unit,
    onClose: () -> Unit
) {
    val listState = rememberLazyListState()
    // Jumps the list to the current chapter on open and whenever current changes. The range check
    // skips the jump for an empty list or an index outside it.
    LaunchedEffect(current) {
        if (current in chapters.indices) listState.scrollToItem(current)
    }
    Surface(modifier = Modifier.fillMaxSize(), color = surfaceColor) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "目录（共 ${chapters.size} 章）",
                    color = textColor,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall
                )
                TextButton(onClick = onClose) { Text("关闭", color = textColor) }
            }
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                itemsIndexed(chapters) { i, ch ->
                    val marker = if (i == current) "● " else "　"  // 全角空格撑齐
                    Text(
                        text = marker + ch.title,
                        color = if (i == current) MaterialTheme.colorScheme.primary else textColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onPick(i) }
                            .padding(horizontal = 14.dp, vertical = 12.dp)
                    )
                }
            }
        }
    }
}

@Composable
private fun SettingsSheet(
    fontSize: Int,
    night: Boolean,
    onFontSizeChange: (Int) -> Unit,
    onNightToggle: (Boolean) -> Unit,
    onClose: () -> Unit,
    surfaceColor: Color,
    textColor: Color,
    favoriteActionLabel: String,
    onFavorite: () -> Unit
) {
    // 底部抽屉
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable { onClose() },
        contentAlignment = Alignment.BottomCenter
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth().clickable(enabled = false, onClick = {}),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = surfaceColor
        ) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text("字号 ${fontSize}sp", color = textColor, style = MaterialTheme.typography.bodyMedium)
                // The slider's float is truncated to Int, so 17.9 gives 17; the slider itself only
                // offers values from 12 to 30.
                Slider(value = fontSize.toFloat(), onValueChange = { onFontSizeChange(it.toInt()) }, valueRange = 12f..30f)

                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The label shows the current mode, and the button offers the opposite one.
                    Text(if (night) "夜间模式：开" else "夜间模式：关", color = textColor, modifier = Modifier.weight(1f))
                    TextButton(onClick = { onNightToggle(!night) }) {
                        Text(if (night) "切成白天" else "切成夜间", color = textColor)
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("收藏", color = textColor, modifier = Modifier.weight(1f))
                    // The label passed in reflects the shelf state; the caller flips that state
                    // and shows a toast.
                    TextButton(onClick = onFavorite) {
                        Text(favoriteActionLabel, color = textColor)
                    }
                }
                Spacer(Modifier.height(4.dp))
                // Closes the sheet without undoing anything; every change has already been applied
                // and saved.
                TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
                    Text("收起", color = textColor)
                }
            }
        }
    }
}
