package com.github.tvbox.osc.ui.activity

import android.view.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.player.PageHost
import com.github.tvbox.osc.player.VerticalVideoSupport
import com.github.tvbox.osc.player.kernelTypeOf
import com.github.tvbox.osc.player.newKernel
import com.github.tvbox.osc.player.state.PlayerActions
import com.github.tvbox.osc.player.state.PlayerUiState
import com.github.tvbox.osc.player.state.ScreenDisplayItem
import com.github.tvbox.osc.util.DanmuHelper
import com.github.tvbox.osc.util.KV
import unnamed.BasePlayer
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

    val ui = PlayerUiState().apply {
        danmuOpen = DanmuHelper.isOpen()
        sysTimeVisible = KV.get(SHOW_TIME, false)
        netSpeedSideVisible = KV.get(SHOW_SPEED, false)
        seekTimeVisible = KV.get(SHOW_PROGRESS, false)
        screenDisplayMini = KV.get(SHOW_MINI, false)
    }

    var kernel: BasePlayer? = null
        private set
    /** 当前内核：1 为 IJK，3 为 mpv，其余为 Exo */
    var kernelType = 2
        private set
    var speed = 1f
        private set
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

    private var surface: Surface? = null
    private var current: DetailViewModel.PlayItem? = null

    /** 站点指定的内核优先，其次全局设置；mpv 库不可用时用 Exo */
    fun wantedKernelType(): Int {
        val site = ApiConfig.get().getSource(vm.sourceKey)?.playerType ?: -1
        val type = if (site >= 0) site else (KV.get("play_type", 2) as Number).toInt()
        return kernelTypeOf(type)
    }

    private fun ensureKernel(): BasePlayer {
        val type = wantedKernelType()
        kernel?.let { if (type == kernelType) return it else it.release() }
        val k = newKernel(host.context(), type)
        kernelType = type
        k.setPlayerEventListener(this)
        k.initPlayer()
        surface?.let { k.setSurface(it) }
        kernel = k
        return k
    }

    fun play(item: DetailViewModel.PlayItem) {
        current = item
        VerticalVideoSupport.reset()
        val k = ensureKernel()
        k.reset()
        k.setDataSource(item.url, item.headers)
        k.prepareAsync()
        if (speed != 1f) k.setSpeed(speed)
    }

    /** 换内核或改了内核设置后，从当前位置重新播放 */
    fun restart() {
        val pos = kernel?.currentPosition ?: 0L
        kernel?.release()
        kernel = null
        val item = current ?: return
        val k = ensureKernel()
        k.setStartPosition(pos)
        k.setDataSource(item.url, item.headers)
        k.prepareAsync()
    }

    fun setSurface(s: Surface?) {
        surface = s
        kernel?.setSurface(s)
    }

    fun setSpeed(value: Float) {
        speed = value
        kernel?.setSpeed(value)
    }

    fun pause() {
        kernel?.pause()
    }

    fun release() {
        kernel?.let { vm.saveProgress(it.currentPosition, it.duration) }
        kernel?.release()
        kernel = null
    }

    /** 页面每半秒调用：把进度与播放状态放进 [ui] */
    fun tick() {
        val k = kernel ?: return
        ui.position = k.currentPosition.coerceAtLeast(0).toInt()
        ui.duration = k.duration.coerceAtLeast(0).toInt()
        ui.playing = k.isPlaying
        if (ui.sysTimeVisible) clock = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        if (ui.netSpeedSideVisible) netSpeed = "%.1f KB/s".format(Locale.ROOT, k.tcpSpeed.coerceAtLeast(0) / 1024f)
    }

    fun seekTo(ms: Long) {
        kernel?.seekTo(ms.coerceAtLeast(0))
    }

    fun toggleScreenDisplay(item: ScreenDisplayItem) {
        when (item) {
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
        ui.playing = k.isPlaying
        if (ui.sysTimeVisible) clock = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        if (ui.netSpeedSideVisible) netSpeed = "%.1f KB/s".format(Locale.ROOT, k.tcpSpeed.coerceAtLeast(0) / 1024f)
    }

    override fun onSeekStep(direction: Int) {
        val k = kernel ?: return
        k.seekTo((k.currentPosition + direction * SEEK_STEP_MS).coerceIn(0, k.duration.coerceAtLeast(0)))
    }

    override fun onDanmuSettingLongClicked() = onOpenDanmuSetting()

    override fun onSendDanmuClicked() = onOpenDanmuInput()

    // ── 内核事件 ──

    override fun onPrepared() {
        vm.onPlayPrepared()
        kernel?.start()
    }

    override fun onError() {
        vm.onPlayFailed()
    }

    override fun onCompletion() {
        val info = vm.vodInfo ?: return
        val eps = info.seriesMap[info.playFlag] ?: return
        if (info.playIndex + 1 < eps.size) vm.play(info.playFlag, info.playIndex + 1)
    }

    override fun onInfo(what: Int, extra: Int) {
        when (what) {
            AbstractPlayer.MEDIA_INFO_BUFFERING_START -> ui.buffering = true
            AbstractPlayer.MEDIA_INFO_BUFFERING_END, AbstractPlayer.MEDIA_INFO_RENDERING_START -> ui.buffering = false
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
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
