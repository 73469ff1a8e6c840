/*
 * Detail and playback page that ties a retained DetailViewModel to a DetailPlayer and a Compose
 * DetailScreen. init loads from the intent extras only when the view model has no vodInfo yet. It
 * then collects the view model's flows: messages become toasts, exhausted lines trigger the source
 * fallback, and each non-null play item is played and starts danmu matching or clears the danmu
 * file. As PageHost, the activity gives the player toasts, fullscreen toggling, the permission
 * request and the subtitle picker. The fullscreen flag drives back handling, orientation and
 * system-bar visibility, and the background_play setting decides pause, media-session service or
 * picture-in-picture when the page leaves the foreground.
 */
@file:JvmName("DetailActivityKt")

package com.github.tvbox.osc.ui.activity

import android.Manifest
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.player.MpvPlayer
import com.github.tvbox.osc.player.PageHost
import com.github.tvbox.osc.player.PlaybackService
import com.github.tvbox.osc.player.VerticalVideoSupport
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.util.DanmuHelper
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.player.danmu.DanmuMatcher
import com.github.tvbox.osc.player.danmu.platform.PlatformCancel
import com.github.tvbox.osc.player.danmu.auth.DanmuCookieStore
import com.github.tvbox.osc.player.danmu.auth.DanmuEpisodeRef
import com.github.tvbox.osc.player.danmu.platform.BiliBiliProvider
import com.github.tvbox.osc.player.danmu.auth.PlatformDanmuSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import unnamed.ExoPlayerWrapper

/**
 * Wait, in milliseconds, before hideSysBar is applied again after the window regains focus.
 */
private const val SYSBAR_APPEARANCE_REASSERT_DELAY_MS = 400L

/**
 * 影片详情与播放页，由 [start]（站点 key 与影片 id）打开。
 */
class DetailActivity : BaseActivity(), PageHost {
    companion object {
        const val EXTRA_SOURCE_KEY = "sourceKey"
        const val EXTRA_ID = "id"
        /** The episode to play instead of the history's (本地播放); -1 for none. */
        const val EXTRA_EPISODE = "episode"

        @JvmStatic
        fun start(context: Context, sourceKey: String, vodId: String, episode: Int = -1) {
            val intent = Intent(context, DetailActivity::class.java)
                .putExtra(EXTRA_SOURCE_KEY, sourceKey)
                .putExtra(EXTRA_ID, vodId)
                .putExtra(EXTRA_EPISODE, episode)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * vm and player are assigned in init, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: DetailViewModel
        private set
    lateinit var player: DetailPlayer
        private set
    /**
     * Compose state, so screens that read fullscreen recompose when requestFullscreen flips it.
     */
    var fullscreen by mutableStateOf(false)
        private set

    /**
     * Registered as a field so the launcher exists before the activity starts; uri is null when
     * the user cancels the picker.
     */
    private val subtitlePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) handleResultUri(uri)
    }

    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        vm = ViewModelProvider(this)[DetailViewModel::class.java]
        player = DetailPlayer(this, vm)
        // The view model survives recreation, so a rotation keeps the loaded vodInfo instead of
        // loading again.
        if (vm.vodInfo == null) reload()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In fullscreen, back toggles fullscreen off rather than closing the page.
                if (fullscreen) requestFullscreen() else finish()
            }
        })
        lifecycleScope.launch { vm.message.collect { toast(it) } }
        lifecycleScope.launch { vm.linesExhausted.collect { onPlaybackLinesExhausted() } }
        lifecycleScope.launch {
            // Null play items are skipped; outside auto mode danmuFile is cleared so the previous
            // episode's danmu does not carry over.
            vm.playItem.filterNotNull().collect {
                player.play(it)
                if (DanmuHelper.isAutoMode()) matchDanmu() else danmuFile = null
            }
        }
        findViewById<ComposeView>(R.id.compose_view)!!.setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    DetailScreen(this, vm, player)
                }
            }
        }
    }

    /**
     * Missing extras become empty strings, and a missing episode becomes -1.
     */
    fun reload() {
        vm.load(intent.getStringExtra(EXTRA_SOURCE_KEY).orEmpty(), intent.getStringExtra(EXTRA_ID).orEmpty(),
            intent.getIntExtra(EXTRA_EPISODE, -1))
    }

    /** 全屏时隐藏系统栏，否则显示 */
    override fun hideSysBar() {
        val c = WindowCompat.getInsetsController(window, window.decorView)
        if (fullscreen) super.hideSysBar() else c.show(WindowInsetsCompat.Type.systemBars())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Dialogs and the IME can bring the bars back; reassert them once things settle.
        if (hasFocus) window.decorView.postDelayed({ if (isPageAlive) hideSysBar() }, SYSBAR_APPEARANCE_REASSERT_DELAY_MS)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Picture-in-picture is entered only in mode 2 on API 26 or higher, and any exception it
        // throws is discarded.
        if ((KV.get("background_play", 0) as Number).toInt() == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            runCatching { enterPictureInPictureMode(PictureInPictureParams.Builder().build()) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Once the page is visible again, the background service is not needed.
        PlaybackService.stop(this)
    }

    override fun onStop() {
        super.onStop()
        // 0: pause when the page goes to the background; 1 and 2 keep playing (1 under a media session).
        val mode = (KV.get("background_play", 0) as Number).toInt()
        // In mode 0, playback keeps going while in picture-in-picture; in mode 1, the current
        // kernel is handed to PlaybackService, and nothing happens if there is no kernel.
        if (mode == 0 && !isInPictureInPictureMode) player.pause()
        else if (mode == 1) player.kernel?.let { PlaybackService.start(this, it) }
    }

    override fun onDestroy() {
        PlaybackService.stop(this)
        // The guard covers a destroy that happens before init assigned player.
        if (::player.isInitialized) player.release()
        super.onDestroy()
    }

    fun handleResultUri(uri: Uri) = loadExternalSubtitle(uri.toString())

    /** 外挂字幕（本地选的或在线下载的）：mpv 内核直接加载，Exo 交给 media3 的外挂字幕；字号与样式按设置 */
    fun loadExternalSubtitle(path: String) {
        val exo = player.kernel as? ExoPlayerWrapper
        // mpv is checked first; only a successful load marks subtitleLoaded and reapplies the
        // style, while the unsupported branch returns before both.
        if (MpvPlayer.isActive()) {
            MpvPlayer.runCommand("sub-add", path, "select")
        } else if (exo != null) {
            exo.addSubtitle(path)
        } else {
            toast(getString(R.string.subtitle_kernel_unsupported))
            return
        }
        player.subtitleLoaded = true
        player.applySubtitleStyle()
        toast(getString(R.string.subtitle_loaded))
    }

    /** The kernel sheets' "open full": the kernel settings page (3 goes on to the mpv settings). */
    fun openFullSettings(kernelType: Int) = KernelSettingsActivity.start(this, kernelType)

    /** 弹幕文件（Bilibili XML）已下载 */
    var danmuFile by mutableStateOf<String?>(null)
        private set

    fun onDanmuLoaded(path: String) {
        danmuFile = path
        // Each "<d " in the file counts as one danmu, so a file with three such tags toasts 3; the
        // whole file is read on the calling thread.
        val count = Regex("<d ").findAll(java.io.File(path).readText()).count()
        toast(getString(R.string.danmu_loaded, count))
    }

    /**
     * Cancel token of the latest match; it is replaced on every matchDanmu call.
     */
    private var danmuMatch: PlatformCancel? = null

    /** 重新匹配，以及自动加载（[DanmuHelper.isAutoMode]）时每集开播：按弹幕模式为这一集找弹幕 */
    fun matchDanmu() {
        val info = vm.vodInfo ?: return
        // The episode comes from the playFlag series at playIndex, and the method returns silently
        // when it is missing.
        val ep = info.seriesMap[info.playFlag]?.getOrNull(info.playIndex) ?: return
        // Cancelling the previous match stops a slower earlier result from overwriting this
        // episode's danmu.
        danmuMatch?.cancel()
        val cancel = PlatformCancel().also { danmuMatch = it }
        danmuFile = null
        lifecycleScope.launch {
            val path = withContext(Dispatchers.IO) { DanmuMatcher.match(info.name.orEmpty(), ep.name.orEmpty(), ep.url.orEmpty(), cancel) }
            // The result is dropped when a newer match or another cancel has set the flag during
            // the IO work.
            if (cancel.isCancelled) return@launch
            if (path != null) onDanmuLoaded(path) else toast(getString(R.string.toast_danmu_not_found))
        }
    }

    /**
     * 发送弹幕到当前集所在的平台（由这一集的原始地址判定平台与集标识，需要已登录该平台）。
     */
    fun sendDanmu(text: String) {
        val info = vm.vodInfo ?: return
        val ep = info.seriesMap[info.playFlag]?.getOrNull(info.playIndex) ?: return
        val ref = DanmuEpisodeRef.fromResolved(ep.url)
        // A null reference means the episode's URL maps to no platform that can receive sent
        // danmu.
        if (ref == null) {
            toast(getString(R.string.danmu_send_unsupported))
            return
        }
        // The position is captured before the coroutine starts, so the danmu is timed to the
        // moment of sending; it is 0 without a kernel.
        val position = player.kernel?.currentPosition ?: 0L
        lifecycleScope.launch {
            val r = withContext(Dispatchers.IO) {
                // For Bilibili, the cid is resolved from the episode URL on the IO thread before
                // sending.
                if (ref.platform == DanmuCookieStore.PLATFORM_BILIBILI) ref.cid = BiliBiliProvider.cidOf(ep.url)
                PlatformDanmuSender.send(ref.platform, ref, text, position)
            }
            toast(if (r.ok) getString(R.string.danmu_send_ok) else r.message)
            // When the platform asks for a new login, the login page opens for that same platform.
            if (r.needRelogin) DanmuLoginActivity.start(this@DetailActivity, ref.platform)
        }
    }

    // ── PageHost ──

    override fun toast(msg: CharSequence) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /** 进入或退出全屏；竖屏视频全屏时保持竖屏 */
    override fun requestFullscreen() {
        fullscreen = !fullscreen
        // Leaving fullscreen releases the orientation; entering it locks to sensor portrait for
        // portrait video and to sensor landscape otherwise.
        requestedOrientation = when {
            !fullscreen -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            VerticalVideoSupport.isPortraitVideo() -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        if (!fullscreen) applyOrientationPolicy()
        hideSysBar()
    }

    override fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, and the request uses
        // request code 1.
        if (Build.VERSION.SDK_INT >= 33 &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
    }

    override fun runOnUi(r: Runnable) = runOnUiThread(r)

    /** 第一次所有线路失败时到其它源搜同名影片并自动切换；换过源后仍失败只提示 */
    override fun onPlaybackLinesExhausted(): Boolean {
        // true means a source search was started, and false means only the exhausted-lines toast
        // was shown.
        if (vm.fallbackTried) {
            toast(getString(R.string.player_lines_exhausted))
            return false
        }
        vm.startSourceSearch(true)
        return true
    }

    override fun context(): Context = this

    override fun isPageAlive(): Boolean = !isFinishing && !isDestroyed

    override fun launchLocalSubtitlePicker() = subtitlePicker.launch("*/*")
}
