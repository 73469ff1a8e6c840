/*
 * Shows a title's poster card and its long-press menu. VodCard draws the poster through Coil's
 * AsyncImage, cropped to 2:3, with an optional note badge and the name either below the poster or
 * over a gradient, and it passes click and long click to the caller. VodCardMenuState holds the
 * title the menu is open for. The caller shows a title, typically from onLongClick, and composes
 * VodCardMenu, which loads whether the title is a favourite on the IO dispatcher, offers the
 * matching toggle, and writes the change through RoomDataManger after the sheet has closed.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.cache.RoomDataManger
import com.github.tvbox.osc.ui.tv.tvCombinedClickable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Default: the title under the poster; Stacked: the title over the poster's bottom gradient. */
enum class VodCardStyle { Default, Stacked }

/** A title's poster card: 2:3 poster with its note, the name; click opens, long click shows the menu. */
@Composable
fun VodCard(
    video: Movie.Video,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: VodCardStyle = VodCardStyle.Default,
    focusRequester: FocusRequester? = null,
) {
    // Remembered and passed to tvCombinedClickable, so press and focus state persist across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(12.dp)
    Column(modifier.fillMaxWidth()) {
        // The focus requester is attached only when given, letting a screen move focus to this
        // card. Clip comes before background and the click modifier, so the fill and the click
        // area follow the 12dp corners.
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                .clip(shape)
                .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                .tvCombinedClickable(interactionSource, 12.dp, 1.05f, onLongClick = onLongClick, onClick = onClick),
        ) {
            // Crop fills the 2:3 box and cuts off whatever overflows, so posters of any ratio line
            // up.
            AsyncImage(
                model = video.pic,
                contentDescription = video.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // The badge is shown only for a non-empty note. It is pinned to the top end and kept
            // to one line.
            if (!video.note.isNullOrEmpty()) {
                Text(
                    video.note,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.dp)
                        .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(6.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            if (style == VodCardStyle.Stacked) {
                // The gradient runs from clear to 75% black, so the white title stays readable
                // over any poster.
                Box(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.75f))))
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                ) {
                    Text(
                        video.name.orEmpty(),
                        color = Color.White,
                        style = MaterialTheme.typography.labelLarge,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        // In the default style the name sits below the poster on a single line, so a row of cards
        // keeps the same height.
        if (style == VodCardStyle.Default) {
            Text(
                video.name.orEmpty(),
                modifier = Modifier.padding(top = 6.dp, start = 2.dp, end = 2.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** The long-press menu of a card: which title it is open for (none when null). */
@Stable
class VodCardMenuState {
    /**
     * Only show and dismiss can change this. Composables that read it recompose when it changes.
     */
    var video by mutableStateOf<Movie.Video?>(null)
        private set

    fun show(video: Movie.Video) {
        this.video = video
    }

    fun dismiss() {
        video = null
    }
}

@Composable
fun rememberVodCardMenuState(): VodCardMenuState = remember { VodCardMenuState() }

/** The card menu sheet: collect the title, or remove it from the favourites. */
@Composable
fun VodCardMenu(state: VodCardMenuState) {
    // Outlives the sheet, so the store write started on the way out is not cancelled with it.
    val scope = rememberCoroutineScope()
    // With no title set, nothing is composed and the sheet is gone.
    val video = state.video ?: return
    // Null means not loaded yet. Keying on video resets it when the menu opens for a different
    // title.
    var collected by remember(video) { mutableStateOf<Boolean?>(null) }
    // Queried again for each new title, off the main thread.
    LaunchedEffect(video) {
        collected = withContext(Dispatchers.IO) { RoomDataManger.isVodCollect(video.sourceKey, video.id) }
    }
    AVBoxBottomSheet(onDismiss = { state.dismiss() }, title = video.name.orEmpty()) {
        val dismissThen = LocalSheetDismissThen.current
        // Until the lookup returns, the sheet shows only its title and no action row.
        val isCollected = collected ?: return@AVBoxBottomSheet
        SettingsCard(SettingsCardPosition.SINGLE, Modifier.padding(horizontal = 16.dp)) {
            SettingsRow(
                title = stringResource(if (isCollected) R.string.detail_uncollect else R.string.detail_collect),
                onClick = {
                    dismissThen {
                        // The action runs after the exit animation. Clearing the state stops
                        // composing the sheet, so dismissThen does not reopen it. The write uses
                        // the isCollected value captured at the time of the click.
                        state.dismiss()
                        scope.launch(Dispatchers.IO) {
                            if (isCollected) {
                                RoomDataManger.deleteVodCollect(video.sourceKey, video.id)
                            } else {
                                RoomDataManger.insertVodCollect(video.sourceKey, video.toVodInfo())
                            }
                        }
                    }
                },
            )
        }
    }
}

/**
 * Copies only these five fields; every other VodInfo field keeps its default.
 */
private fun Movie.Video.toVodInfo() = VodInfo().also {
    it.id = id
    it.name = name
    it.pic = pic
    it.note = note
    it.sourceKey = sourceKey
}
