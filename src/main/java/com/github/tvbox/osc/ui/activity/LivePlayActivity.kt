/*
 * Loads the live channel list off the main thread, holds the Compose state the live screen reads
 * (groups, current channel, EPG rows, overlay info, open panels) and drives one player kernel that
 * is created lazily. Every switch goes through playChannel or selectSource into play(), which
 * resets the kernel, sets the new address with the list's headers and prepares it; onPrepared then
 * starts playback. Locked groups stay closed until their password is entered, and the opened ones
 * are remembered only until the next load. Changing the live config in settings releases the
 * kernel, clears the current position and reloads everything. Remote keys are handled here only
 * while no panel is open and the list is ready.
 */
package com.github.tvbox.osc.ui.activity

import android.view.KeyEvent
import android.view.Surface
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.bean.Epginfo
import com.github.tvbox.osc.bean.LiveChannelGroup
import com.github.tvbox.osc.bean.LiveChannelItem
import com.github.tvbox.osc.bean.LiveSettingGroup
import com.github.tvbox.osc.bean.LiveSettingItem
import com.github.tvbox.osc.player.kernelTypeOf
import com.github.tvbox.osc.player.newKernel
import com.github.tvbox.osc.ui.components.LoadState
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.util.KV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BasePlayer
import xyz.doikki.videoplayer.player.AbstractPlayer
import java.util.Date

/**
 * Live TV (started by the main screen's Live button and the default-live setting): the channel
 * groups of the config's live list, a channel browser with search, channel up/down across groups,
 * per-channel sources, an EPG sheet with catch-up and a channel info overlay.
 */
class LivePlayActivity : BaseActivity(), AbstractPlayer.PlayerEventListener {
    companion object {
        /** KV: channel up/down runs on into the next unlocked group (default on). */
        const val LIVE_CROSS_GROUP = "live_cross_group"
        /** KV: up and down keys swapped. */
        const val LIVE_CHANNEL_REVERSE = "live_channel_reverse"
        /**
         * Scale and settings items are addressed by index, so scaleIndex and the settings group's
         * item index both point into this list.
         */
        internal val SCALES = listOf("默认", "16:9", "4:3", "填充")
    }

    var loadState by mutableStateOf<LoadState?>(LoadState.Loading)
        private set
    var groups by mutableStateOf<List<LiveChannelGroup>>(emptyList())
        private set
    var currentGroupIndex by mutableIntStateOf(-1)
        private set
    var currentChannelIndex by mutableIntStateOf(-1)
        private set
    /** The EPG row being replayed, or -1 while the channel plays live. */
    var currentLiveLookBackIndex by mutableIntStateOf(-1)
        private set
    /** The current channel's programmes of today. */
    var epgList by mutableStateOf<List<Epginfo>>(emptyList())
        private set
    /** Shown by the overlay for a while after each switch; null hides it. */
    internal var channelInfo by mutableStateOf<ChannelInfoUi?>(null)
        private set
    var browserVisible by mutableStateOf(false)
    var epgSheetVisible by mutableStateOf(false)
    var settingsSheetVisible by mutableStateOf(false)
    /** The locked group whose password is asked, or -1. */
    var passwordGroupIndex by mutableIntStateOf(-1)
    /** The group shown in the channel browser. */
    val browseGroup = mutableStateOf(0)
    /**
     * A stored value outside the list is clamped; for example a stored 7 becomes 3 ("填充").
     */
    var scaleIndex by mutableIntStateOf((KV.get("play_scale", 0) as Number).toInt().coerceIn(0, SCALES.lastIndex))
    var videoWidth by mutableIntStateOf(0)
        private set
    var videoHeight by mutableIntStateOf(0)
        private set
    /** The URL given to the kernel last (live or catch-up). */
    var playingUrl: String? = null
        private set
    var kernel: BasePlayer? = null
        private set

    /**
     * Null until a load succeeds; it supplies the kernel headers, the EPG address and the catch-up
     * rule.
     */
    private var source: LiveSource? = null
    /**
     * Holds group indices, so it is cleared on every load because the indices then refer to a new
     * group list.
     */
    private val unlockedGroups = mutableStateListOf<Int>()
    private var surface: Surface? = null
    /**
     * Only one EPG fetch runs at a time; a new channel cancels the previous fetch.
     */
    private var epgJob: Job? = null
    /**
     * Changes on every showChannelInfo, even when the new ChannelInfoUi equals the old one; it is
     * read through channelInfoToken.
     */
    private var infoToken by mutableIntStateOf(0)

    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Only the browser is closed here; with it hidden, back leaves the activity.
            override fun handleOnBackPressed() {
                if (browserVisible) browserVisible = false else finish()
            }
        })
        findViewById<ComposeView>(R.id.compose_view)!!.setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    LiveScreen(this)
                }
            }
        }
        load()
    }

    /** Loads the live list off the main thread and starts the first channel of an unlocked group. */
    fun load() {
        loadState = LoadState.Loading
        lifecycleScope.launch {
            // Exceptions from the loader become a failed Result, so a broken list gives the Error
            // state instead of a crash.
            val loaded = withContext(Dispatchers.IO) { runCatching { LiveSourceLoader.load() } }
            val live = loaded.getOrNull()
            source = live
            // Groups and unlocks are reset before the failure check, so a failed load leaves an
            // empty list behind.
            groups = live?.groups.orEmpty()
            unlockedGroups.clear()
            if (loaded.isFailure) {
                loadState = LoadState.Error
                return@launch
            }
            val first = LiveChannelNavigator.firstUnlockedGroupIndex(groups)
            // Only the first unlocked group is checked: if it has no channels the page is Empty,
            // even when a later group has some.
            if (first < 0 || groups[first].liveChannels.isNullOrEmpty()) {
                loadState = LoadState.Empty
                return@launch
            }
            // Null marks the ready state; dispatchKeyEvent handles remote keys only then.
            loadState = null
            browseGroup.value = first
            playChannel(first, 0)
        }
    }

    // ── Channels and groups ──

    /** Locked (a non-empty password) and not yet opened with it in this session. */
    fun isNeedInputPassword(groupIndex: Int): Boolean =
        !groups.getOrNull(groupIndex)?.groupPassword.isNullOrEmpty() && groupIndex !in unlockedGroups

    fun channelsOf(groupIndex: Int): List<LiveChannelItem>? = groups.getOrNull(groupIndex)?.liveChannels

    val currentChannel: LiveChannelItem?
        get() = channelsOf(currentGroupIndex)?.getOrNull(currentChannelIndex)

    /** The browser shows a group's channels; a locked group asks for its password first. */
    fun browseChannelGroup(groupIndex: Int) {
        // An open group needs no change here; only a locked one sets passwordGroupIndex, which
        // opens the password dialog.
        if (isNeedInputPassword(groupIndex)) passwordGroupIndex = groupIndex
    }

    /** A wrong password keeps the group locked and the dialog open. */
    fun submitPassword(password: String): Boolean {
        val index = passwordGroupIndex
        if (index < 0) return false
        // If the group no longer exists the lookup is null, and no entered string equals null, so
        // the password counts as wrong.
        if (password != groups.getOrNull(index)?.groupPassword) {
            toast(getString(R.string.live_password_wrong))
            return false
        }
        unlockedGroups.add(index)
        passwordGroupIndex = -1
        return true
    }

    fun playChannel(groupIndex: Int, channelIndex: Int): Boolean {
        if (isNeedInputPassword(groupIndex)) return false
        val item = channelsOf(groupIndex)?.getOrNull(channelIndex) ?: return false
        // Selecting the playing channel again restarts its stream but keeps the EPG already
        // loaded.
        val sameChannel = groupIndex == currentGroupIndex && channelIndex == currentChannelIndex
        currentGroupIndex = groupIndex
        currentChannelIndex = channelIndex
        currentLiveLookBackIndex = -1
        play(item.url)
        if (!sameChannel) loadEpg(item)
        showChannelInfo()
        return true
    }

    /** Channel up (-1) or down (+1), wrapping at the group's ends into the next unlocked group. */
    fun playNext(direction: Int) {
        if (currentGroupIndex < 0) return
        // For example DPAD_UP gives -1; with the swap on it becomes +1, moving down instead.
        val d = if (KV.get(LIVE_CHANNEL_REVERSE, false)) -direction else direction
        // The navigator returns [group, channel]; if that group is locked, playChannel refuses it
        // and the current channel keeps playing.
        val pos = LiveChannelNavigator.nextPosition(
            groups, currentGroupIndex, currentChannelIndex, d, KV.get(LIVE_CROSS_GROUP, true), ::channelsOf,
        )
        playChannel(pos[0], pos[1])
    }

    /** Plays the first channel of an open group whose name holds the keyword. */
    fun searchChannel(keyword: String): Boolean {
        val hit = LiveChannelNavigator.firstChannelByName(groups, keyword, ::isNeedInputPassword)
        if (hit == null) {
            toast(getString(R.string.live_search_none))
            return false
        }
        browseGroup.value = hit[0]
        return playChannel(hit[0], hit[1])
    }

    /** Another source of the current channel: a step (+1/-1, wrapping) from the one playing. */
    fun switchSource(step: Int) {
        val item = currentChannel ?: return
        if (item.sourceNum <= 1) return
        // floorMod keeps the result in range: sourceIndex 0, step -1, three sources gives 2.
        selectSource(Math.floorMod(item.sourceIndex + step, item.sourceNum))
    }

    fun selectSource(index: Int) {
        val item = currentChannel ?: return
        if (index !in 0 until item.sourceNum) return
        item.sourceIndex = index
        currentLiveLookBackIndex = -1
        play(item.url)
        showChannelInfo()
    }

    // ── EPG ──

    private fun loadEpg(item: LiveChannelItem) {
        // The list is cleared before the checks, so a channel without EPG never shows the previous
        // channel's programmes.
        epgList = emptyList()
        val live = source ?: return
        if (live.epg.isEmpty()) return
        epgJob?.cancel()
        epgJob = lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                runCatching { LiveSourceLoader.loadEpg(live.epg, item.channelName.orEmpty(), Date(), live.headers) }.getOrNull()
            }
            // The identity check drops a result that arrives after the user has already moved to
            // another channel.
            if (list != null && currentChannel === item) {
                epgList = list
                showChannelInfo()
            }
        }
    }

    /** Replay needs a catch-up rule in the live list. */
    val canCatchup: Boolean get() = source?.catchup != null

    /**
     * An EPG row: the programme on air returns to live, an earlier one is replayed (with catch-up).
     * True when the click was handled, so the sheet closes.
     */
    fun onEpgRowClicked(index: Int): Boolean {
        val epg = epgList.getOrNull(index) ?: return false
        val item = currentChannel ?: return false
        val start = epg.startdateTime ?: return false
        val end = epg.enddateTime ?: return false
        val now = Date()
        // A programme that has not started yet is ignored, and returning false keeps the sheet
        // open.
        if (now.before(start)) return false
        // Start ≤ now ≤ end counts as on air, so it simply goes back to live.
        if (!now.after(end)) {
            currentLiveLookBackIndex = -1
            play(item.url)
            return true
        }
        // A finished programme can only be replayed with a catch-up rule; its row is remembered
        // for the sheet.
        val catchup = source?.catchup ?: return false
        currentLiveLookBackIndex = index
        play(LiveSourceLoader.catchupUrl(item.url ?: return false, catchup, start, end))
        return true
    }

    private fun showChannelInfo() {
        val item = currentChannel ?: return
        val now = Date()
        // The row on air satisfies start ≤ now < end; the one after it in the list is shown as
        // next.
        val playing = epgList.indexOfFirst { e ->
            e.startdateTime != null && e.enddateTime != null && !now.before(e.startdateTime) && now.before(e.enddateTime)
        }
        val cur = epgList.getOrNull(playing)
        val next = if (playing >= 0) epgList.getOrNull(playing + 1) else null
        channelInfo = ChannelInfoUi(
            name = item.channelName.orEmpty(),
            num = item.channelNum,
            sourceText = item.channelSourceNames?.getOrNull(item.sourceIndex).orEmpty(),
            sourceIndex = item.sourceIndex,
            sourceNum = item.sourceNum,
            currentEpgTime = cur?.let { "${it.start}-${it.end}" }.orEmpty(),
            currentEpgTitle = cur?.title.orEmpty(),
            nextEpgTime = next?.let { "${it.start}-${it.end}" }.orEmpty(),
            nextEpgTitle = next?.title.orEmpty(),
        )
        // Bumped even when the data is unchanged, so a repeated switch still counts as a new
        // overlay request.
        infoToken++
    }

    internal val channelInfoToken: Int get() = infoToken

    fun hideChannelInfo() {
        channelInfo = null
    }

    // ── Settings ──

    /** The settings panel: 0 sources, 1 scale, 2 decoder (these three need a source), 3 preferences, 4 live config. */
    fun settingGroups(): List<LiveSettingGroup> {
        val item = currentChannel
        val followVod = KV.get(LiveSourceLoader.LIVE_FOLLOW_VOD, true)
        val history = LiveSourceLoader.subscriptionUrls()
        val configIndex = LiveSettingsRules.currentConfigIndex(followVod, history, KV.get(LiveSourceLoader.LIVE_API_URL, ""))
        // Only the exact value "软解码" selects the soft item; any other stored value shows hard
        // decoding.
        val soft = KV.get("exo_decode", "硬解码") == "软解码"
        val all = listOf(
            group(0, getString(R.string.live_setting_source), LiveSettingsRules.sourceItems(item?.channelSourceNames), item?.sourceIndex ?: -1),
            group(1, getString(R.string.live_setting_scale), LiveSettingsRules.sourceItems(SCALES), scaleIndex),
            group(2, getString(R.string.settings_play_decode),
                LiveSettingsRules.sourceItems(listOf(getString(R.string.player_decode_hard), getString(R.string.player_decode_soft))),
                if (soft) 1 else 0),
            group(3, getString(R.string.live_setting_prefs),
                LiveSettingsRules.sourceItems(listOf(getString(R.string.live_cross_group), getString(R.string.live_channel_reverse))), -1).apply {
                // This group is built with selected -1, so its two items are set here as
                // independent on/off toggles.
                liveSettingItems[0].isItemSelected = KV.get(LIVE_CROSS_GROUP, true)
                liveSettingItems[1].isItemSelected = KV.get(LIVE_CHANNEL_REVERSE, false)
            },
            group(4, getString(R.string.live_setting_config),
                LiveSettingsRules.sourceItems(listOf(getString(R.string.live_follow_vod)) + history), configIndex),
        )
        // Whether the current channel has a source decides which groups stay visible; groups keep
        // their groupIndex, which onSettingItemClicked switches on.
        return LiveSettingsRules.visibleGroups(all, LiveSettingsRules.hasChannelSource(item))
    }

    private fun group(index: Int, name: String, items: ArrayList<LiveSettingItem>, selected: Int) =
        LiveSettingGroup().apply {
            groupIndex = index
            groupName = name
            // Items are matched by itemIndex, so -1 leaves every item unselected.
            items.forEach { it.isItemSelected = it.itemIndex == selected }
            liveSettingItems = items
        }

    fun onSettingItemClicked(group: LiveSettingGroup, item: LiveSettingItem) {
        when (group.groupIndex) {
            0 -> selectSource(item.itemIndex)
            1 -> scaleIndex = item.itemIndex
            2 -> {
                KV.put("exo_decode", if (item.itemIndex == 1) "软解码" else "硬解码")
                // The old kernel is released and the last address replayed with a freshly made
                // kernel.
                restartKernel()
            }
            3 -> if (item.itemIndex == 0) {
                KV.put(LIVE_CROSS_GROUP, !KV.get(LIVE_CROSS_GROUP, true))
            } else {
                KV.put(LIVE_CHANNEL_REVERSE, !KV.get(LIVE_CHANNEL_REVERSE, false))
            }
            4 -> {
                if (item.itemIndex == 0) {
                    KV.put(LiveSourceLoader.LIVE_FOLLOW_VOD, true)
                } else {
                    KV.put(LiveSourceLoader.LIVE_API_URL, item.itemName)
                    KV.put(LiveSourceLoader.LIVE_FOLLOW_VOD, false)
                }
                // Current indices are reset to -1, so the first channel after reload is not
                // treated as the same channel and gets its EPG loaded.
                releaseKernel()
                currentGroupIndex = -1
                currentChannelIndex = -1
                load()
            }
        }
    }

    // ── Kernel ──

    /** The "play_type" setting: 1 is IJK, 3 mpv (when its library is there), anything else Exo. */
    private fun ensureKernel(): BasePlayer {
        // One kernel is reused across channels; a new one is made only after a release.
        kernel?.let { return it }
        val k = newKernel(this, kernelTypeOf((KV.get("play_type", 2) as Number).toInt()))
        k.setPlayerEventListener(this)
        k.initPlayer()
        // A surface that arrived before the kernel existed is attached here.
        surface?.let { k.setSurface(it) }
        kernel = k
        return k
    }

    private fun play(url: String?) {
        // A channel with no address leaves the current playback running.
        if (url.isNullOrEmpty()) return
        playingUrl = url
        val k = ensureKernel()
        // Reset comes before the new data source, so the previous stream is dropped before
        // preparing the next.
        k.reset()
        k.setDataSource(url, source?.headers.orEmpty())
        k.prepareAsync()
    }

    private fun restartKernel() {
        releaseKernel()
        // Replays whatever was last given to the kernel, live or catch-up.
        play(playingUrl)
    }

    private fun releaseKernel() {
        kernel?.release()
        kernel = null
    }

    fun setSurface(s: Surface?) {
        surface = s
        // Kept even without a kernel, so ensureKernel can attach it later.
        kernel?.setSurface(s)
    }

    override fun onPrepared() {
        // Playback starts only once preparation is done, after each play().
        kernel?.start()
    }

    override fun onError() {
        toast(getString(R.string.live_play_failed))
    }

    override fun onCompletion() {}

    override fun onInfo(what: Int, extra: Int) {}

    override fun onVideoSizeChanged(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    // ── Keys (TV remote) ──

    /** Without an open panel: up/down change channel, left/right source, OK opens the browser, menu the settings. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Any open sheet, the password dialog or a loading, empty or error state lets the key fall
        // through to the default handling.
        val idle = !browserVisible && !epgSheetVisible && !settingsSheetVisible && passwordGroupIndex < 0 && loadState == null
        if (idle && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> { playNext(-1); return true }
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> { playNext(1); return true }
                KeyEvent.KEYCODE_DPAD_LEFT -> { switchSource(-1); return true }
                KeyEvent.KEYCODE_DPAD_RIGHT -> { switchSource(1); return true }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    // Before the first channel plays currentGroupIndex is -1, so the browser opens
                    // on group 0.
                    browseGroup.value = currentGroupIndex.coerceAtLeast(0)
                    browserVisible = true
                    return true
                }
                KeyEvent.KEYCODE_MENU -> { settingsSheetVisible = true; return true }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onStop() {
        super.onStop()
        // With "background_play" at 0 the stream pauses when the activity is hidden; onRestart
        // starts it again.
        if ((KV.get("background_play", 0) as Number).toInt() == 0) kernel?.pause()
    }

    override fun onRestart() {
        super.onRestart()
        kernel?.start()
    }

    override fun onDestroy() {
        // The kernel is released before the activity is torn down, so no player outlives it.
        releaseKernel()
        super.onDestroy()
    }

    fun toast(msg: CharSequence) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
