/*
 * Keeps the watch-history list for one page. `refresh` loads records on the IO dispatcher, fills
 * in display source names, rebuilds the per-source tabs and then filters by the selected source
 * into `items`. The instance registers with EventBus when built and unregisters in `onCleared`,
 * reloading on refresh events. `items` is derived from `allItems` plus `selectedSource`, so
 * `applySelection` must run after either one changes. `scrollSignal` is a counter the UI watches
 * to scroll to the top, and `placementAnim` turns item placement animation on only for single
 * deletes.
 */
package com.github.tvbox.osc.ui.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.cache.RoomDataManger
import com.github.tvbox.osc.event.RefreshEvent
import com.github.tvbox.osc.util.EpisodeTotals
import com.github.tvbox.osc.util.HistoryHelper
import com.github.tvbox.osc.util.HistoryMerge
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.PlaybackProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryViewModel : ViewModel() {
    /**
     * Visible list: `allItems` filtered by source and optionally merged by name.
     */
    val items = MutableStateFlow<List<VodInfo>>(emptyList())
    /**
     * Full loaded history, unfiltered, kept so switching tabs needs no reload.
     */
    private val allItems = MutableStateFlow<List<VodInfo>>(emptyList())
    val loading = MutableStateFlow(true)
    val episodeTotals = MutableStateFlow<Map<String, Int>>(emptyMap())
    val playedPercents = MutableStateFlow<Map<String, Int>>(emptyMap())
    // 来源 tab：按出现顺序排列。selectedSource=null 表示「全部」。
    val sourceTabs = MutableStateFlow<List<HistorySourceTab>>(emptyList())
    val selectedSource = MutableStateFlow<String?>(null)

    init {
        // This init block runs before `scrollSignal` and `placementAnim` are initialized, so the
        // call below must not touch them synchronously; with `scrollToTop` false it does not.
        EventBus.getDefault().register(this)
        refresh()
    }

    val scrollSignal = MutableStateFlow(0)
    val placementAnim = MutableStateFlow(false)

    companion object {
        private const val UNKNOWN_SOURCE_KEY = "其他"
        // Identity key combining source and id, for example "abc|42"; a null `sourceKey` becomes
        // the text "null".
        fun key(item: VodInfo): String = "${item.sourceKey}|${item.id}"
        // Null or empty source keys all fall into one shared bucket.
        fun sourceKeyOf(item: VodInfo): String = item.sourceKey?.takeIf { it.isNotEmpty() } ?: UNKNOWN_SOURCE_KEY
    }

    private fun applySelection() {
        var base = allItems.value
        val sel = selectedSource.value
        if (sel != null) base = base.filter { sourceKeyOf(it) == sel }
        // When merging is on, entries with the same name collapse via `dedupe`, and only the list
        // half of its pair is kept.
        val merged = if (HistoryMerge.isEnabled()) HistoryMerge.dedupe(base) { it.name }.first else base
        items.value = merged
    }

    /** 按当前排序的全量重建 tab；名字取该 key 第一条的 sourceName，缺失回退到 key。 */
    private fun rebuildTabs(all: List<VodInfo>) {
        // Insertion order keeps tabs in order of first appearance: keys A, B, A give tabs A(2),
        // B(1).
        val counts = LinkedHashMap<String, Int>()
        val names = HashMap<String, String>()
        for (v in all) {
            val k = sourceKeyOf(v)
            counts[k] = (counts[k] ?: 0) + 1
            // The first item seen for a key decides the tab label.
            if (!names.containsKey(k)) names[k] = v.sourceName?.takeIf { it.isNotEmpty() } ?: k.ifEmpty { UNKNOWN_SOURCE_KEY }
        }
        // 若当前选中的来源已无历史记录，回落到「全部」
        val sel = selectedSource.value
        if (sel != null && !counts.containsKey(sel)) selectedSource.value = null
        sourceTabs.value = counts.map { (k, c) -> HistorySourceTab(k, names[k] ?: k, c) }
    }

    /**
     * 三级名称解析：source.name → 本地名字缓存 → 真实 key / 空时「其他」。
     * 仅把拿到的 source.name 写入缓存；拿不到名字时沿用缓存，避免退化成 key。
     */
    private fun resolveNames(list: List<VodInfo>) {
        if (list.isEmpty()) return
        // Persisted map from source key to last known name, kept so a source missing from the
        // current config still shows its name.
        val cache = KV.get("source_name_cache", HashMap<String, String>())
        var dirty = false
        for (item in list) {
            val key = item.sourceKey
            val name = if (key.isNullOrEmpty()) {
                UNKNOWN_SOURCE_KEY
            } else {
                val sourceName = ApiConfig.get().getSource(key)?.name
                if (!sourceName.isNullOrEmpty()) {
                    if (cache[key] != sourceName) { // 新名与缓存不同时写回
                        cache[key] = sourceName
                        dirty = true
                    }
                    sourceName
                } else {
                    cache[key] ?: key
                }
            }
            // Mutates the loaded records in place, before they are published to `allItems`.
            item.sourceName = name
        }
        if (dirty) KV.put("source_name_cache", cache)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        // Type 1 reloads and scrolls to the top, type 8 reloads in place, and all other types are
        // ignored.
        if (event.type == 1) {
            refresh(true)
        } else if (event.type == 8) {
            refresh()
        }
    }

    fun refresh(scrollToTop: Boolean = false) {
        // The spinner shows only when nothing is displayed, so reloads don't blank an existing
        // list.
        if (items.value.isEmpty()) {
            loading.value = true
        }
        if (scrollToTop) {
            placementAnim.value = false
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = RoomDataManger.getAllVodRecord(HistoryHelper.getHisNum(KV.get("history_num", 0)))
                resolveNames(list)
                allItems.value = list
                rebuildTabs(list)
                applySelection()
                episodeTotals.value = EpisodeTotals.snapshot()
                playedPercents.value = PlaybackProgress.snapshot()
            } catch (t: Throwable) {
                t.toString()
            } finally {
                // Loading is cleared even when the query or name lookup throws.
                loading.value = false
            }
            // The scroll is requested even if loading failed.
            if (scrollToTop) {
                scrollSignal.value = scrollSignal.value + 1
            }
        }
    }

    // 重新加载以重映射来源名字。
    fun resolveSourceNames() = refresh()

    fun selectSource(key: String?) {
        // Re-selecting the current tab does nothing, which avoids a spurious scroll.
        if (selectedSource.value == key) return
        selectedSource.value = key
        placementAnim.value = false
        applySelection()
        // Scrolling is requested only when the filtered list has something to show.
        if (items.value.isNotEmpty()) {
            scrollSignal.value = scrollSignal.value + 1
        }
    }

    fun deleteAll() {
        placementAnim.value = false
        viewModelScope.launch(Dispatchers.IO) {
            RoomDataManger.deleteVodRecordAll()
            // Falls back to "all" so the emptied list isn't filtered by a tab that no longer
            // exists.
            selectedSource.value = null
            refresh()
        }
    }

    fun deleteOne(item: VodInfo) {
        // Animation is on so the removed row's neighbours slide into place.
        placementAnim.value = true
        viewModelScope.launch(Dispatchers.IO) {
            RoomDataManger.deleteVodRecord(item.sourceKey, item)
            refresh()
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }
}
