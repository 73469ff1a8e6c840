/*
 * Builds the detail page from DetailViewModel's page state: a spinner while loading, a retry
 * button when empty, and when ready the player area with the info body under it unless in
 * fullscreen. A single sheet variable holds whichever overlay state is open. Buttons in PlayerArea
 * store a state object into it, and the type switch at the end picks the composable, so opening
 * one overlay replaces another. A loop keyed on the player calls tick() every half second, and
 * DetailPlayer's danmaku callbacks are pointed at this page's sheet and input bar.
 */
package com.github.tvbox.osc.ui.activity

import android.content.pm.ActivityInfo
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.dlna.CastVideo
import com.github.tvbox.osc.player.state.BackgroundSheetState
import com.github.tvbox.osc.player.state.CastSheetState
import com.github.tvbox.osc.player.state.DanmuSearchSheetState
import com.github.tvbox.osc.player.state.DanmuSettingSheetState
import com.github.tvbox.osc.player.state.EpisodeSheetState
import com.github.tvbox.osc.player.state.SubtitleSearchSheetState
import com.github.tvbox.osc.player.state.SubtitleSheetState
import com.github.tvbox.osc.player.state.KernelSettingSheetState
import com.github.tvbox.osc.player.state.MpvSettingSheetState
import com.github.tvbox.osc.player.state.PlayerUiState
import com.github.tvbox.osc.player.state.SelectDialogState
import com.github.tvbox.osc.player.ui.BackgroundPlaySheet
import com.github.tvbox.osc.player.ui.CastSheet
import com.github.tvbox.osc.player.ui.DanmakuLayer
import com.github.tvbox.osc.player.ui.DanmuInlineBlock
import com.github.tvbox.osc.player.ui.DanmuSearchSheet
import com.github.tvbox.osc.player.ui.DanmuSettingSheet
import com.github.tvbox.osc.player.ui.KernelSettingSheet
import com.github.tvbox.osc.player.ui.MpvSettingSheet
import com.github.tvbox.osc.player.ui.ScreenDisplaySheet
import com.github.tvbox.osc.player.ui.SubtitleSearchSheet
import com.github.tvbox.osc.player.ui.SUBTITLE_STYLE
import com.github.tvbox.osc.player.ui.SubtitleSheet
import com.github.tvbox.osc.player.MpvPlayer
import com.github.tvbox.osc.viewmodel.SubtitleViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.tvbox.osc.player.ui.EpisodeSheet
import com.github.tvbox.osc.player.ui.PlayerDanmuInputBar
import com.github.tvbox.osc.player.ui.PlayerMenuButton
import com.github.tvbox.osc.player.ui.PlayerSelectDialog
import com.github.tvbox.osc.player.ui.PreviewTapHandler
import com.github.tvbox.osc.player.ui.MiniProgressLine
import com.github.tvbox.osc.player.ui.ProgressIndicator
import com.github.tvbox.osc.player.ui.handleSeekScroll
import com.github.tvbox.osc.player.ui.tapHandler
import com.github.tvbox.osc.player.VerticalVideoSupport
import com.github.tvbox.osc.player.VideoRenderView
import com.github.tvbox.osc.util.GestureHelper
import com.github.tvbox.osc.util.KV
import kotlinx.coroutines.delay
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import unnamed.ExoPlayerWrapper
import unnamed.formatTime

/**
 * Speed choices for the speed dialog; the dialog's selected index is the current speed's position
 * in this list.
 */
private val SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f, 3f)

/**
 * 详情页：上方播放区，下方影片信息、线路、剧集与换源；播放页的浮层（选集、倍速、后台播放……）由这里打开，
 * 同一时间只开一个。
 */
@Composable
internal fun DetailScreen(activity: DetailActivity, vm: DetailViewModel, player: DetailPlayer) {
    val page by vm.pageState.collectAsState()
    // One of the player/state sheet states, or null.
    var sheet by remember { mutableStateOf<Any?>(null) }
    // Shows the danmaku input bar over the page; it is separate from sheet, so it can be open
    // alongside an overlay.
    var danmuInput by remember { mutableStateOf(false) }
    // Reassigned on each recomposition, so DetailPlayer calls into this page's current state
    // holders.
    player.onOpenDanmuInput = { danmuInput = true }
    // The settings sheet gets a way to switch to the search sheet. The episode number passed to
    // the search is the first run of digits in the playing episode's name, so "第12集" gives "12",
    // or an empty string when there are no digits; the title is the video name. Its second
    // callback closes the sheet and rematches the danmaku.
    player.onOpenDanmuSetting = {
        val openSearch = {
            val info = vm.vodInfo
            val ep = info?.seriesMap?.get(info.playFlag)?.getOrNull(info.playIndex)?.name.orEmpty()
            sheet = DanmuSearchSheetState(Regex("\\d+").find(ep)?.value.orEmpty(), info?.name.orEmpty()) { activity.onDanmuLoaded(it) }
        }
        sheet = DanmuSettingSheetState(openSearch) {
            sheet = null
            activity.matchDanmu()
        }
    }
    // Keyed on the player: the loop restarts for a new player and is cancelled when the page
    // leaves composition, so the ticks stop with it.
    LaunchedEffect(player) {
        while (true) {
            player.tick()
            delay(500)
        }
    }
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        when (page) {
            PageState.LOADING -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            PageState.EMPTY -> Column(
                Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.detail_empty))
                Spacer(Modifier.height(12.dp))
                Button(onClick = { activity.reload() }) { Text(stringResource(R.string.common_retry)) }
            }
            PageState.READY -> Column(Modifier.fillMaxSize()) {
                PlayerArea(activity, vm, player, openSheet = { sheet = it })
                // In fullscreen the info body is left out, so the player column takes the whole
                // screen.
                if (!activity.fullscreen) DetailBody(vm)
            }
        }
        // The input bar sits over everything at the bottom; sending or cancelling hides it.
        if (danmuInput) {
            PlayerDanmuInputBar(
                onSend = { text ->
                    activity.sendDanmu(text)
                    danmuInput = false
                },
                onCancel = { danmuInput = false },
                modifier = Modifier.align(Alignment.BottomCenter).background(Color.Black.copy(alpha = 0.6f)),
            )
        }
    }
    // Every sheet gets the same close action, which clears sheet.
    val close = { sheet = null }
    // Dispatches on the state's type; null or an unmatched value shows nothing. PlayerUiState
    // itself stands for the screen-display sheet, because that sheet edits ui directly.
    when (val s = sheet) {
        is EpisodeSheetState -> EpisodeSheet(s, close)
        is SelectDialogState -> PlayerSelectDialog(s, close)
        is BackgroundSheetState -> BackgroundPlaySheet(s, close)
        is KernelSettingSheetState -> KernelSettingSheet(s, close)
        is MpvSettingSheetState -> MpvSettingSheet(s, close)
        is PlayerUiState -> ScreenDisplaySheet(s, { player.toggleScreenDisplay(it) }, close)
        is DanmuSettingSheetState -> DanmuSettingSheet(s, { player.ui.danmuOpen = it }, close)
        is DanmuSearchSheetState -> DanmuSearchSheet(s, close)
        is SubtitleSheetState -> SubtitleSheet(s, close, player.subtitleLoaded)
        is CastSheetState -> CastSheet(s, close)
        is SubtitleSearchSheetState -> SubtitleSearchSheet(s, viewModel<SubtitleViewModel>(), close)
    }
    // Composed outside the sheet switch, so it does not depend on sheet.
    DownloadSheet(vm)
}

/**
 * Player box with gestures, video, danmaku, status texts and subtitles; while the controls show,
 * it also has a title and a control bar whose buttons open sheets through openSheet.
 */
@Composable
private fun PlayerArea(
    activity: DetailActivity,
    vm: DetailViewModel,
    player: DetailPlayer,
    openSheet: (Any) -> Unit,
) {
    val ui = player.ui
    val info = vm.vodInfo
    val resolving by vm.resolving.collectAsState()
    // The control bar's height: while it shows, a subtitle line sits above it.
    var barHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // In fullscreen the player fills the page; otherwise it is a 16:9 strip as wide as the screen.
    val box = if (activity.fullscreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(16f / 9f)
    // In the small preview a tap plays or pauses; in fullscreen it shows or hides the controls.
    val tap = if (activity.fullscreen) Modifier.pointerInput(Unit, tapHandler { ui.controlsVisible = !ui.controlsVisible })
        else Modifier.pointerInput(Unit, PreviewTapHandler(player))
    // Fullscreen: a horizontal drag seeks (two minutes across the width) unless gestures are off.
    val drag = if (activity.fullscreen && !GestureHelper.isControlDisabled()) Modifier.pointerInput(Unit) {
        // Each step moves the preview by dx/width of 120,000 ms, so on a 1080 px box a 540 px drag
        // to the right adds 60,000 ms. The result is clamped to 0..duration and applied only when
        // the drag ends.
        detectHorizontalDragGestures(
            onDragStart = {
                ui.seekPreviewPositionMs = ui.position.toLong()
                ui.dragging = true
            },
            onDragEnd = {
                player.seekTo(ui.seekPreviewPositionMs)
                ui.dragging = false
            },
            onDragCancel = { ui.dragging = false },
        ) { _, dx ->
            ui.seekPreviewPositionMs = (ui.seekPreviewPositionMs + (dx / size.width * 120_000).toLong())
                .coerceIn(0, ui.duration.toLong().coerceAtLeast(0))
        }
    } else Modifier
    // A portrait video asks for portrait once it is known, while in fullscreen.
    LaunchedEffect(VerticalVideoSupport.portraitRequest, activity.fullscreen) {
        // Reruns when the portrait request or the fullscreen flag changes; outside fullscreen,
        // consumePending() is not called at all.
        if (activity.fullscreen && VerticalVideoSupport.consumePending()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }
    // The pointer handlers are chained in this order: tap, drag, scroll-seek, then long press.
    Box(
        box.background(Color.Black)
            .then(tap)
            .then(drag)
            .pointerInput(Unit) { awaitPointerEventScope { handleSeekScroll(ui, player) } }
            // Holding a press plays at the long-press speed until the release, which the tap handler then ignores.
            .pointerInput(Unit) {
                awaitEachGesture {
                    val down = awaitFirstDown(requireUnconsumed = false)
                    // null means the pointer lifted or was cancelled before the long-press
                    // timeout, so a short tap leaves the speed alone.
                    if (awaitLongPressOrCancellation(down.id) == null) return@awaitEachGesture
                    player.holdSpeed(true)
                    try {
                        do {
                            val event = awaitPointerEvent()
                            // The loop ends once no pointer is pressed.
                            event.changes.forEach { it.consume() }
                        } while (event.changes.any { it.pressed })
                    } finally {
                        // Placed in finally so the normal speed returns even when the gesture is
                        // cancelled mid-hold.
                        player.holdSpeed(false)
                    }
                }
            }
    ) {
        // play_scale selects the display mode, and the video size lets the view fit the picture;
        // the surface the view creates goes to the player.
        VideoRenderView((KV.get("play_scale", 0) as Number).toInt(), player.videoWidth, player.videoHeight) { player.setSurface(it) }
        DanmakuLayer(activity.danmuFile, ui, Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(top = 36.dp))
        // One spinner covers both address resolving and kernel buffering.
        if (resolving || ui.buffering) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
        }
        Column(Modifier.align(Alignment.TopEnd).padding(12.dp), horizontalAlignment = Alignment.End) {
            // The clock and speed texts are filled by DetailPlayer.tick() and shown only when
            // switched on.
            if (ui.sysTimeVisible) Text(player.clock, color = Color.White)
            if (ui.netSpeedSideVisible) Text(player.netSpeed, color = Color.White)
        }
        // With the controls hidden, the screen-display items stay: time text and the thin line.
        ProgressIndicator(ui, Modifier.align(Alignment.BottomEnd).padding(12.dp))
        // The thin line appears only while the controls are hidden, taking the bar's place.
        if (!ui.controlsVisible) MiniProgressLine(ui, Modifier.align(Alignment.BottomCenter))
        if (player.subtitleText.isNotEmpty()) {
            // Style 1 draws a translucent box behind plain text; any other style draws shadowed
            // text with no box.
            val box = player.subtitleStyle == 1
            // Sits above the control bar when it shows (its measured height plus 8 dp), and
            // otherwise 56 dp from the bottom.
            Text(
                player.subtitleText,
                color = Color.White,
                fontSize = player.subtitleSize.sp,
                textAlign = TextAlign.Center,
                style = if (box) TextStyle.Default else TextStyle(shadow = Shadow(Color.Black, blurRadius = 6f)),
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = if (ui.controlsVisible) barHeight + 8.dp else 56.dp)
                    .then(if (box) Modifier.background(Color.Black.copy(alpha = 0.6f)) else Modifier),
            )
        }
        // The title and control bar appear only with the controls visible and info loaded.
        if (ui.controlsVisible && info != null) {
            val eps = info.seriesMap[info.playFlag].orEmpty()
            // The title is the video name, plus " · episode" when the index points into the
            // current line.
            Text(
                text = info.name.orEmpty() + (eps.getOrNull(info.playIndex)?.let { " · " + it.name } ?: ""),
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.align(Alignment.TopStart).padding(12.dp),
            )
            // The bar measures its own height into barHeight for the subtitle offset.
            Column(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                    .onSizeChanged { barHeight = with(density) { it.height.toDp() } }
                    .background(Color.Black.copy(alpha = 0.45f)).padding(horizontal = 8.dp)
            ) {
                DanmuInlineBlock(ui, player, Modifier.padding(top = 6.dp))
                val dur = ui.duration
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // While dragging, the time and slider follow the preview position; the kernel
                    // seeks only when the drag ends.
                    Text((if (ui.dragging) ui.seekPreviewPositionMs.toInt() else ui.position).formatTime(), color = Color.White)
                    // The range's upper bound is at least 1, so an unknown duration of 0 still
                    // gives a valid range.
                    Slider(
                        value = if (ui.dragging) ui.seekPreviewPositionMs.toFloat() else ui.position.toFloat(),
                        onValueChange = {
                            ui.dragging = true
                            ui.seekPreviewPositionMs = it.toLong()
                        },
                        onValueChangeFinished = {
                            player.seekTo(ui.seekPreviewPositionMs)
                            ui.dragging = false
                        },
                        valueRange = 0f..dur.coerceAtLeast(1).toFloat(),
                        modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    )
                    Text(dur.formatTime(), color = Color.White)
                }
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Play/pause goes through DetailPlayer.onPlayPauseClicked(), which also
                    // refreshes ui.playing.
                    PlayerMenuButton(if (ui.playing) "❚❚" else "▶", { player.onPlayPauseClicked() })
                    PlayerMenuButton(stringResource(R.string.detail_episodes), {
                        // The episode sheet lists the current line's names with the playing index
                        // selected; a pick plays that index on the same line.
                        openSheet(EpisodeSheetState(eps.map { it.name.orEmpty() }, info.playIndex) { vm.play(info.playFlag, it) })
                    })
                    val speedTip = stringResource(R.string.player_speed)
                    // When the speed isn't 1x, the button shows the speed itself, such as "1.5x".
                    PlayerMenuButton(if (player.speed == 1f) speedTip else "${player.speed}x", {
                        // If the current speed isn't in SPEEDS, indexOf gives -1.
                        openSheet(SelectDialogState(speedTip, SPEEDS.map { "${it}x" }, SPEEDS.indexOf(player.speed)) {
                            player.setSpeed(SPEEDS[it])
                        })
                    })
                    PlayerMenuButton(stringResource(R.string.background_play_title), {
                        // The mode is saved before it is acted on; mode 1 also asks for the
                        // notification permission.
                        openSheet(BackgroundSheetState((KV.get("background_play", 0) as Number).toInt()) { mode ->
                            KV.put("background_play", mode)
                            if (mode == 1) activity.requestNotificationPermission()
                        })
                    })
                    PlayerMenuButton(stringResource(R.string.player_kernel), {
                        // Kernel type 3 gets the mpv sheet, which only offers the full settings.
                        // Other kernels get a sheet that can open their settings and restarts the
                        // player from the current position after a change.
                        openSheet(
                            if (player.kernelType == 3) MpvSettingSheetState { activity.openFullSettings(3) }
                            else KernelSettingSheetState(player.kernelType, { activity.openFullSettings(player.kernelType) }) {
                                player.restart()
                            }
                        )
                    })
                    PlayerMenuButton(stringResource(R.string.subtitle_title), {
                        val mpv = player.kernel as? MpvPlayer
                        // Exo: the first text track of the playing media, selected through the track selection.
                        val exo = (player.kernel as? ExoPlayerWrapper)?.exoPlayer
                        // With no text group, text stays null, and Exo then has no internal
                        // subtitle to offer.
                        val text = exo?.currentTracks?.groups?.firstOrNull { it.type == C.TRACK_TYPE_TEXT }
                        // hasInternal is true when mpv has subtitle tracks or Exo has a text
                        // group. Choosing internal with an Exo text track enables text tracks and
                        // overrides them to the group's first track; otherwise it sends mpv "cycle
                        // sub". Either way the subtitle counts as loaded and the style is
                        // reapplied.
                        openSheet(SubtitleSheetState(
                            exoInternal = mpv == null,
                            hasInternal = mpv?.trackInfo?.subtitle?.isNotEmpty() == true || text != null,
                            onSelectInternal = {
                                if (exo != null && text != null) exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon()
                                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).setOverrideForType(TrackSelectionOverride(text.mediaTrackGroup, 0)).build()
                                else MpvPlayer.runCommand("cycle", "sub")
                                player.subtitleLoaded = true
                                player.applySubtitleStyle()
                            },
                            onSelectLocal = { activity.launchLocalSubtitlePicker() },
                            onSelectRemote = {
                                openSheet(SubtitleSearchSheetState(info.name.orEmpty()) { activity.loadExternalSubtitle(it.url) })
                            },
                            onSelectStyle = {
                                KV.put(SUBTITLE_STYLE, it)
                                player.applySubtitleStyle()
                            },
                            onTextSizeChange = { player.applySubtitleStyle() },
                            onHint = { activity.toast(it) },
                        ))
                    })
                    PlayerMenuButton(stringResource(R.string.player_menu_screen_display), { openSheet(ui) })
                    // Cast is offered only once the view model has a play item. Its URL and
                    // headers go to the cast sheet, which pauses local playback through its
                    // callback.
                    val playing = vm.playItem.value
                    if (playing != null) {
                        PlayerMenuButton(stringResource(R.string.cast_title), {
                            val video = CastVideo(info.name.orEmpty(), playing.url, playing.headers)
                            openSheet(CastSheetState(video, { player.pause() }) { activity.toast(it) })
                        })
                    }
                    // A single button both enters and leaves fullscreen through
                    // requestFullscreen().
                    PlayerMenuButton(
                        stringResource(if (activity.fullscreen) R.string.player_exit_fullscreen else R.string.player_fullscreen),
                        { activity.requestFullscreen() },
                    )
                }
            }
        }
    }
}

/**
 * A scrolling info column: header and action buttons, line chips, the episode chips of the current
 * line, then other-source candidates if there are any.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DetailBody(vm: DetailViewModel) {
    // Nothing is shown until vodInfo exists.
    val info: VodInfo = vm.vodInfo ?: return
    val collected by vm.collected.collectAsState()
    val searching by vm.sourcesSearching.collectAsState()
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        item {
            Spacer(Modifier.height(12.dp))
            Text(info.name.orEmpty(), style = MaterialTheme.typography.titleLarge)
            // Blank fields are dropped, so the meta line never shows empty separators; if all of
            // them are blank, the line is left out.
            val meta = listOf(info.sourceName, info.type, info.year, info.area, info.note).filter { !it.isNullOrBlank() }
            if (meta.isNotEmpty()) Text(meta.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
            if (!info.director.isNullOrBlank()) Text("导演：" + info.director, style = MaterialTheme.typography.bodySmall)
            if (!info.actor.isNullOrBlank()) Text("主演：" + info.actor, style = MaterialTheme.typography.bodySmall, maxLines = 2)
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { vm.toggleCollect() }) {
                    Text(stringResource(if (collected) R.string.detail_uncollect else R.string.detail_collect))
                }
                // Disabled while a source search runs, so it cannot be started twice from here.
                OutlinedButton(onClick = { vm.startSourceSearch(false) }, enabled = !searching) {
                    Text(stringResource(if (searching) R.string.detail_change_source_searching else R.string.detail_change_source))
                }
                OutlinedButton(onClick = { vm.openDownloadSheet() }) {
                    Text(stringResource(R.string.download_title))
                }
            }
            if (!info.des.isNullOrBlank()) {
                Spacer(Modifier.height(8.dp))
                Text(info.des.trim(), style = MaterialTheme.typography.bodyMedium, maxLines = 4, overflow = TextOverflow.Ellipsis)
            }
        }
        item {
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.detail_lines), style = MaterialTheme.typography.titleSmall)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Switching line keeps the episode index, clamped to the new line's last index:
                // index 15 on a line of 10 episodes plays index 9.
                info.seriesMap.keys.forEach { flag ->
                    FilterChip(
                        selected = flag == vm.vodInfo?.playFlag,
                        onClick = {
                            val size = info.seriesMap[flag]?.size ?: 1
                            vm.play(flag, info.playIndex.coerceAtMost(size - 1))
                        },
                        label = { Text(flag) },
                    )
                }
            }
        }
        item {
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.detail_episodes), style = MaterialTheme.typography.titleSmall)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only the current line's episodes are listed; tapping one plays it on that line.
                info.seriesMap[info.playFlag].orEmpty().forEachIndexed { i, ep ->
                    FilterChip(
                        selected = i == vm.vodInfo?.playIndex,
                        onClick = { vm.play(info.playFlag, i) },
                        label = { Text(ep.name.orEmpty()) },
                    )
                }
            }
        }
        // The other-sources header and list appear only when there are fallback candidates.
        if (vm.fallbackCandidates.isNotEmpty()) {
            item {
                Spacer(Modifier.height(8.dp))
                Text(stringResource(R.string.detail_other_sources), style = MaterialTheme.typography.titleSmall)
            }
            items(vm.fallbackCandidates.size) { i ->
                val v = vm.fallbackCandidates[i]
                // Each candidate shows its name and its source's name, or the raw source key when
                // ApiConfig has no such source; tapping it hands it to pickCandidate().
                OutlinedButton(onClick = { vm.pickCandidate(v) }, modifier = Modifier.fillMaxWidth()) {
                    Text(v.name.orEmpty())
                    Spacer(Modifier.width(8.dp))
                    Text(com.github.tvbox.osc.api.ApiConfig.get().getSource(v.sourceKey)?.name ?: v.sourceKey.orEmpty())
                }
            }
        }
        // Bottom padding so the last row does not sit flush against the screen edge.
        item { Spacer(Modifier.height(24.dp)) }
    }
}
