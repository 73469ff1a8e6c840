/*
 * Shows the reading shelf as a list of rows with cover, name, type, current chapter and percent.
 * The list is a snapshot from ReaderStore.shelf(), reloaded each time the screen resumes and after
 * a removal, so the rows follow the store's order. A tap hands the entry to onOpen. A long press
 * stores the entry as the removal target, which opens a confirm dialog; confirming takes the book
 * off the shelf through ReaderStore.setOnShelf.
 */
package com.github.tvbox.osc.reader

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import coil.compose.AsyncImage
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.LoadState
import com.github.tvbox.osc.ui.components.LoadStateBox
import com.github.tvbox.osc.ui.page.ConfirmDeleteDialog
import com.github.tvbox.osc.ui.tv.tvCombinedClickable

/**
 * 我的书架：加入书架的漫画和小说，最近读的在前，显示读到哪一章和进度。
 * 点一下打开阅读器，长按确认后移出书架（阅读进度仍保留）。
 */
@Composable
fun BookshelfPage(onOpen: (ReaderStore.Entry) -> Unit) {
    // This is the initial snapshot; the resume effect below reloads it, so changes made in the
    // reader show up on return.
    var books by remember { mutableStateOf(ReaderStore.shelf()) }
    var removeTarget by remember { mutableStateOf<ReaderStore.Entry?>(null) }
    // Coming back from the reader brings the new progress and order.
    LifecycleResumeEffect(Unit) {
        books = ReaderStore.shelf()
        // LifecycleResumeEffect requires this result; nothing has to be undone on pause.
        onPauseOrDispose { }
    }

    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        Text(
            "我的书架",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall,
        )
        if (books.isEmpty()) {
            // The empty state fills the page and passes two empty strings for LoadStateBox's
            // remaining text arguments.
            LoadStateBox(
                LoadState.Empty,
                "书架还是空的，在阅读页点“加入书架”即可收进来",
                "",
                "",
                Modifier.fillMaxSize(),
                emptyIconRes = R.drawable.ic_empty_record,
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Rows are keyed by identity, so each one keeps its item state when a reload
                // changes the order.
                items(books, key = { it.identity }) { entry ->
                    BookRow(entry, onClick = { onOpen(entry) }, onLongClick = { removeTarget = entry })
                }
            }
        }
    }

    // The dialog stays up while removeTarget is set. Confirming clears the entry's shelf flag by
    // source key and book id and reloads the list; onDismiss clears the target.
    removeTarget?.let { target ->
        ConfirmDeleteDialog(
            title = "移出书架",
            message = "确定把“${target.name}”移出书架吗？",
            onConfirm = {
                ReaderStore.setOnShelf(target.sourceKey, target.bookId, false)
                books = ReaderStore.shelf()
            },
            onDismiss = { removeTarget = null },
        )
    }
}

@Composable
private fun BookRow(entry: ReaderStore.Entry, onClick: () -> Unit, onLongClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // The clip and the cornerRadius given to tvCombinedClickable both use 12dp, matching the row's
    // rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .tvCombinedClickable(interactionSource, cornerRadius = 12.dp, onLongClick = onLongClick, onClick = onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty cover becomes a null model, so Coil gets no URL to load.
        AsyncImage(
            model = entry.cover.ifEmpty { null },
            contentDescription = entry.name,
            modifier = Modifier.size(width = 60.dp, height = 84.dp).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(
                entry.name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(4.dp))
            // The type reads 漫画 only for contentType "comic" and 小说 otherwise. An empty chapter
            // title falls back to the 1-based chapter number, so a comic at chapterIndex 4 with no
            // title reads "漫画 · 读到 第 5 章".
            Text(
                (if (entry.contentType == "comic") "漫画" else "小说") +
                    " · 读到 " + entry.chapterTitle.ifEmpty { "第 ${entry.chapterIndex + 1} 章" },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The percent is shown as stored, so 37 reads "37%".
            Text(
                "${entry.percent}%",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
