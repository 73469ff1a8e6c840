/*
 * Drives playback for the detail page through one replaceable kernel. play() and restart() go
 * through ensureKernel(), which keeps the current kernel while the wanted type is unchanged and
 * otherwise releases it and builds, wires and initialises a new one; the remembered surface, item
 * and speed are then applied to it. Kernel callbacks flow back to DetailViewModel (prepared,
 * failed, next episode) and into Compose state, while tick() polls position, duration and the
 * screen-display texts into ui and the fields below. release() saves progress and frees the
 * kernel.
 */
package com.github.tvbox.osc.ui.activity

import android.view.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.player.MpvPlayer
import com.github.tvbox.osc.player.PageHost
import com.github.tvbox.osc.player.VerticalVideoSupport
import com.github.tvbox.osc.player.kernelTypeOf
import com.github.tvbox.osc.player.newKernel
import com.github.tvbox.osc.player.state.PlayerActions
import com.github.tvbox.osc.player.state.PlayerUiState
import com.github.tvbox.osc.player.state.ScreenDisplayItem
import com.github.tvbox.osc.player.ui.SUBTITLE_STYLE
import com.github.tvbox.osc.player.ui.SUBTITLE_TEXT_SIZE
import com.github.tvbox.osc.util.DanmuHelper
import com.github.tvbox.osc.util.KV
import `is`.xyz.mpv.MPVLib
import unnamed.BasePlayer
import unnamed.ExoPlayerWrapper
import xyz.doikki.videoplayer.player.AbstractPlayer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 详情页的播放内核：按设置（站点的 playerType，否则 "play_type"：1 为 IJK，3 为 mpv，其余为 Exo）建内核，
 * 把 [DetailViewModel] 给出的地址与请求头交给它，并把准备好、出错、播完报回去。
 */
class DetailPlayer(private val host: PageHost, private val vm: DetailViewModel) :
    AbstractPlayer.PlayerEventListener, PlayerActions {

    /**
     * The screen-display switches start from their saved KV values and are written back by
     * toggleScreenDisplay().
     */
    val ui = PlayerUiState().apply {
        danmuOpen = DanmuHelper.isOpen()
        sysTimeVisible = KV.get(SHOW_TIME, false)
        netSpeedSideVisible = KV.get(SHOW_SPEED, false)
        seekTimeVisible = KV.get(SHOW_PROGRESS, false)
        screenDisplayMini = KV.get(SHOW_MINI, false)
    }

    /**
     * Null before the first play() and after release(); restart() also clears it before building a
     * new one.
     */
    var kernel: BasePlayer? = null
        private set
    /** 当前内核：1 为 IJK，3 为 mpv，其余为 Exo */
    var kernelType = 2
        private set
    /** 所选倍速（Compose state，倍速按钮随之显示） */
    private val speedState = mutableFloatStateOf(1f)
    val speed: Float get() = speedState.floatValue
    /** Exo 内核外挂字幕当前的文字，页面按 [subtitleSize]（sp）与 [subtitleStyle]（0 描边，1 底框）画在画面上 */
    var subtitleText by mutableStateOf("")
        private set
    var subtitleSize by mutableIntStateOf(KV.get(SUBTITLE_TEXT_SIZE, 16))
        private set
    var subtitleStyle by mutableIntStateOf(KV.get(SUBTITLE_STYLE, 0))
        private set
    /** 这一集已加载了字幕（字幕面板改字号时据此重画） */
    var subtitleLoaded by mutableStateOf(false)
    /** 屏幕显示：系统时间与网速 */
    var clock by mutableStateOf("")
        private set
    var netSpeed by mutableStateOf("")
        private set
    /** 视频宽高，画面比例为默认时按它显示 */
    var videoWidth by mutableIntStateOf(0)
        private set
    var videoHeight by mutableIntStateOf(0)
        private set

    /** 弹幕设置浮层、发送弹幕输入条由页面打开 */
    var onOpenDanmuSetting: () -> Unit = {}
    var onOpenDanmuInput: () -> Unit = {}

    /**
     * Kept so that a kernel built later by ensureKernel() still gets a surface that arrived
     * earlier.
     */
    private var surface: Surface? = null
    /**
     * The last item given to play(); restart() needs it to play again.
     */
    private var current: DetailViewModel.PlayItem? = null

    /** 站点指定的内核优先，其次全局设置；mpv 库不可用时用 Exo */
    fun wantedKernelType(): Int {
        // A missing source or a negative playerType falls back to the global setting: playerType 3
        // wins over play_type 1, while -1 uses play_type.
        val site = ApiConfig.get().getSource(vm.sourceKey)?.playerType ?: -1
        val type = if (site >= 0) site else (KV.get("play_type", 2) as Number).toInt()
        return kernelTypeOf(type)
    }

    private fun ensureKernel(): BasePlayer {
        val type = wantedKernelType()
        // With the same type, the running kernel is reused as is; otherwise the old one is
        // released here before the new one is created.
        kernel?.let { if (type == kernelType) return it else it.release() }
        val k = newKernel(host.context(), type)
        kernelType = type
        k.setPlayerEventListener(this)
        // Only the Exo kernel reports subtitle text through a callback; the text lands in
        // subtitleText for the page to draw.
        if (k is ExoPlayerWrapper) k.onSubtitleText = androidx.core.util.Consumer { subtitleText = it }
        k.initPlayer()
        // A fresh kernel has no surface yet, so the one already held is handed on.
        surface?.let { k.setSurface(it) }
        kernel = k
        return k
    }

    fun play(item: DetailViewModel.PlayItem) {
        current = item
        // Each new item starts with no subtitle loaded and a fresh vertical-video check.
        subtitleLoaded = false
        VerticalVideoSupport.reset()
        val k = ensureKernel()
        k.reset()
        k.setDataSource(item.url, item.headers)
        k.prepareAsync()
        // The chosen speed is pushed each time because the kernel may be new; 1x is skipped.
        if (speed != 1f) k.setSpeed(speed)
    }

    /** 换内核或改了内核设置后，从当前位置重新播放 */
    fun restart() {
        // The position is read before release(), since afterwards there is no kernel to ask; with
        // no kernel it restarts from 0.
        val pos = kernel?.currentPosition ?: 0L
        kernel?.release()
        kernel = null
        // If nothing has been played yet, it stops here and leaves no kernel.
        val item = current ?: return
        val k = ensureKernel()
        // The new kernel resumes from the saved position, for example 95,000 ms into the episode.
        k.setStartPosition(pos)
        k.setDataSource(item.url, item.headers)
        k.prepareAsync()
        if (speed != 1f) k.setSpeed(speed)
    }

    fun setSurface(s: Surface?) {
        surface = s
        kernel?.setSurface(s)
    }

    fun setSpeed(value: Float) {
        // The state keeps the selection even with no kernel, and play() and restart() apply it
        // later.
        speedState.floatValue = value
        kernel?.setSpeed(value)
    }

    /** 按住画面时以 "long_press_speed" 倍速播放，松开恢复所选倍速 */
    fun holdSpeed(hold: Boolean) {
        // The setting is read on every call, so changes take effect at once. With the default 3
        // and a chosen 1.25x, a hold plays at 3x and the release returns to 1.25x.
        kernel?.setSpeed(if (hold) (KV.get("long_press_speed", 3) as Number).toFloat() else speed)
    }

    /** 读设置里的字幕字号与样式；mpv 内核设到它的 sub-scale 与 sub-border-style */
    fun applySubtitleStyle() {
        subtitleSize = KV.get(SUBTITLE_TEXT_SIZE, 16)
        subtitleStyle = KV.get(SUBTITLE_STYLE, 0)
        if (kernel is MpvPlayer) {
            // mpv scales against the 16 sp default: size 24 gives sub-scale 1.5, and size 12 gives
            // 0.75. Other kernels only use the two fields, which the page draws.
            MPVLib.setDouble("sub-scale", subtitleSize / 16.0)
            MPVLib.setString("sub-border-style", if (subtitleStyle == 1) "background-box" else "outline-and-shadow")
        }
    }

    fun pause() {
        kernel?.pause()
    }

    fun release() {
        // Progress is saved first, while the kernel can still report position and duration.
        kernel?.let { vm.saveProgress(it.currentPosition, it.duration) }
        kernel?.release()
        kernel = null
    }

    /** 页面每半秒调用：把进度与播放状态放进 [ui] */
    fun tick() {
        val k = kernel ?: return
        // Negative readings are clamped to 0 before the Int conversion.
        ui.position = k.currentPosition.coerceAtLeast(0).toInt()
        ui.duration = k.duration.coerceAtLeast(0).toInt()
        ui.playing = k.isPlaying
        // The clock and speed texts are refreshed only while shown; the speed is divided by 1024
        // with one decimal, so 153600 gives "150.0 KB/s".
        if (ui.sysTimeVisible) clock = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        if (ui.netSpeedSideVisible) netSpeed = "%.1f KB/s".format(Locale.ROOT, k.tcpSpeed.coerceAtLeast(0) / 1024f)
        // Preloading fires on every tick inside the window. With the default 60 s, a 1,800,000 ms
        // episode at 1,745,000 ms has 55,000 ms left, so vm.preloadNext() is called.
        if (KV.get("preload_next_episode", false) && ui.duration > 0 &&
            ui.duration - ui.position <= (KV.get("preload_duration", 60) as Number).toInt() * 1000
        ) vm.preloadNext()
    }

    fun seekTo(ms: Long) {
        kernel?.seekTo(ms.coerceAtLeast(0))
    }

    fun toggleScreenDisplay(item: ScreenDisplayItem) {
        when (item) {
            // Each toggle flips its flag in ui and persists it under its own KV key.
            ScreenDisplayItem.TIME -> { ui.sysTimeVisible = !ui.sysTimeVisible; KV.put(SHOW_TIME, ui.sysTimeVisible) }
            ScreenDisplayItem.NET_SPEED -> { ui.netSpeedSideVisible = !ui.netSpeedSideVisible; KV.put(SHOW_SPEED, ui.netSpeedSideVisible) }
            ScreenDisplayItem.PROGRESS -> { ui.seekTimeVisible = !ui.seekTimeVisible; KV.put(SHOW_PROGRESS, ui.seekTimeVisible) }
            ScreenDisplayItem.MINI -> { ui.screenDisplayMini = !ui.screenDisplayMini; KV.put(SHOW_MINI, ui.screenDisplayMini) }
        }
    }

    // ── PlayerActions ──

    override fun onPlayPauseClicked() {
        val k = kernel ?: return
        if (k.isPlaying) k.pause() else k.start()
        // ui.playing is read back from the kernel rather than assumed, and the screen-display
        // texts refresh at once instead of waiting for the next tick.
        ui.playing = k.isPlaying
        if (ui.sysTimeVisible) clock = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        if (ui.netSpeedSideVisible) netSpeed = "%.1f KB/s".format(Locale.ROOT, k.tcpSpeed.coerceAtLeast(0) / 1024f)
    }

    override fun onSeekStep(direction: Int) {
        val k = kernel ?: return
        // The target is clamped to 0..duration: at 4,000 ms a backward step (direction -1) lands
        // on 0, not -6,000.
        k.seekTo((k.currentPosition + direction * SEEK_STEP_MS).coerceIn(0, k.duration.coerceAtLeast(0)))
    }

    override fun onDanmuSettingLongClicked() = onOpenDanmuSetting()

    override fun onSendDanmuClicked() = onOpenDanmuInput()

    // ── 内核事件 ──

    override fun onPrepared() {
        // The view model hears of readiness first, then playback starts.
        vm.onPlayPrepared()
        kernel?.start()
    }

    override fun onError() {
        vm.onPlayFailed()
    }

    override fun onCompletion() {
        val info = vm.vodInfo ?: return
        // Auto-advance stays on the current line; after its last episode nothing more plays.
        val eps = info.seriesMap[info.playFlag] ?: return
        if (info.playIndex + 1 < eps.size) vm.play(info.playFlag, info.playIndex + 1)
    }

    override fun onInfo(what: Int, extra: Int) {
        when (what) {
            AbstractPlayer.MEDIA_INFO_BUFFERING_START -> ui.buffering = true
            // Both buffering end and the first rendered frame hide the spinner; other codes are
            // ignored.
            AbstractPlayer.MEDIA_INFO_BUFFERING_END, AbstractPlayer.MEDIA_INFO_RENDERING_START -> ui.buffering = false
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        // The size drives the page's default aspect ratio and the portrait check.
        VerticalVideoSupport.onVideoSize(width, height)
    }

    companion object {
        private const val SEEK_STEP_MS = 10_000L
        private const val SHOW_TIME = "screen_display_time"
        private const val SHOW_SPEED = "screen_display_speed"
        private const val SHOW_PROGRESS = "screen_display_progress"
        private const val SHOW_MINI = "screen_display_mini"
    }
}
