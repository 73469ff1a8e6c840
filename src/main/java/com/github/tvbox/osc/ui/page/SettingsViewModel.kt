/*
 * Exposes the app's settings to Compose as one SettingsState snapshot, read from key-value
 * storage, plus a readable cache size measured off the main thread. Reads go through loadState,
 * and writes go through put, which stores the value and rebuilds the whole snapshot. The cache
 * text is kept in its own field, so each rebuild keeps the last measured size instead of blanking
 * it while the IO job runs.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.tvbox.osc.util.FileUtils
import com.github.tvbox.osc.util.HistoryMerge
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.MusicSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel : ViewModel() {

    /**
     * Holds the last measured cache text, and is declared before _state because loadState reads it
     * while _state is being initialized.
     */
    private var cacheSizeText: String = ""
    private val _state = mutableStateOf(loadState())
    val state: State<SettingsState> = _state

    init {
        refresh()
    }

    /**
     * Changes only the cache text in the current snapshot, and returns early when the text is
     * unchanged, so an identical measurement causes no state write.
     */
    private fun applyCacheSizeText(nextText: String) {
        if (nextText == cacheSizeText) return
        cacheSizeText = nextText
        _state.value = _state.value.copy(cacheSizeText = nextText)
    }

    /**
     * Each key falls back to its default when unset, so search_threads gives 32; numbers are read
     * as Number, so any stored numeric type converts through toInt.
     */
    private fun loadState(): SettingsState = SettingsState(
        playType = (KV.get("play_type", 2) as Number).toInt(),
        playRender = (KV.get("play_render", 1) as Number).toInt(),
        playScale = (KV.get("play_scale", 0) as Number).toInt(),
        ijkCodec = KV.get("ijk_codec", "硬解码") as String,
        exoDecode = KV.get("exo_decode", "硬解码") as String,
        ijkCachePlay = KV.get("ijk_cache_play", false) as Boolean,
        playTunnel = KV.get("play_tunnel", false) as Boolean,
        playPreferAac = KV.get("play_prefer_aac", false) as Boolean,
        autoOpenPage = MusicSettings.autoOpenPage(),
        backgroundPlay = (KV.get("background_play", 0) as Number).toInt(),
        autoSwitchLine = KV.get("auto_switch_line", false) as Boolean,
        m3u8Purify = KV.get("m3u8_purify", false) as Boolean,
        incognito = KV.get("incognito", false) as Boolean,
        gestureControlDisabled = KV.get("gesture_control_disabled", false) as Boolean,
        navAnimationDisabled = KV.get("nav_animation_disabled", false) as Boolean,
        musicTabEnabled = KV.get("music_tab_enabled", false) as Boolean,
        danmuOpen = KV.get("danmu_open", true) as Boolean,
        danmuApi = KV.get("danmu_api", "") as String,
        defaultLoadLive = KV.get("DEFAULT_LOAD_LIVE", false) as Boolean,
        historyNum = (KV.get("history_num", 0) as Number).toInt(),
        historyMerge = HistoryMerge.isEnabled(),
        screenOrientation = (KV.get("screen_orientation", 0) as Number).toInt(),
        searchThreads = (KV.get("search_threads", 32) as Number).toInt(),
        longPressSpeed = (KV.get("long_press_speed", 3) as Number).toInt(),
        bufferTimes = (KV.get("buffer_times", 3) as Number).toInt(),
        preloadNextEpisode = KV.get("preload_next_episode", false) as Boolean,
        preloadDuration = (KV.get("preload_duration", 60) as Number).toInt(),
        playCache = KV.get("play_cache", false) as Boolean,
        exoCacheSizeMb = (KV.get("exo_cache_size_mb", 512) as Number).toInt(),
        dohUrl = (KV.get("doh_url", 0) as Number).toInt(),
        cacheSizeText = cacheSizeText
    )

    /**
     * Replaces the snapshot at once, keeping the old cache text, then re-measures the cache size
     * asynchronously.
     */
    fun refresh() {
        _state.value = loadState()
        refreshCacheSize()
    }

    /**
     * Reloads the settings only, leaving the cache text as it is.
     */
    fun refreshState() {
        _state.value = loadState()
    }

    fun refreshCacheSize() {
        viewModelScope.launch {
            val text = withContext(Dispatchers.IO) {
                FileUtils.formatCacheSize(FileUtils.getCacheSize())
            }
            applyCacheSizeText(text)
        }
    }

    /**
     * Stores the value, then runs a full refresh, so every write also starts a new cache
     * measurement.
     */
    fun <T> put(key: String, value: T) {
        KV.put(key, value)
        refresh()
    }

    /**
     * Clearing and re-measuring run in order on the IO dispatcher; the text is applied back in the
     * ViewModel scope before onCleared runs, so the callback sees the new size.
     */
    fun clearCache(onCleared: () -> Unit = {}) {
        viewModelScope.launch {
            val text = withContext(Dispatchers.IO) {
                FileUtils.clearCache()
                FileUtils.formatCacheSize(FileUtils.getCacheSize())
            }
            applyCacheSizeText(text)
            onCleared()
        }
    }
}
