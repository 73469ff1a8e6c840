/*
 * Holds the Collect page's favourites in state flows and reloads them from RoomDataManger on IO at
 * creation, on a RefreshEvent of type 8 and after each delete. The grid reads loading for its
 * spinner, scrollSignal to jump to the top and placementAnim to decide whether cards slide. The
 * model stays on the EventBus from init until onCleared.
 */
package com.github.tvbox.osc.ui.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.tvbox.osc.cache.RoomDataManger
import com.github.tvbox.osc.cache.VodCollect
import com.github.tvbox.osc.event.RefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 收藏页：收藏记录（新的在前），删除一条或全部。 */
class CollectViewModel : ViewModel() {
    val items = MutableStateFlow<List<VodCollect>>(emptyList())
    val loading = MutableStateFlow(true)
    // A counter, so each request to scroll to the top is a new value.
    val scrollSignal = MutableStateFlow(0)
    val placementAnim = MutableStateFlow(false)

    init {
        EventBus.getDefault().register(this)
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        // A new favourite comes first, so the grid goes back to the top.
        if (event.type == 8) refresh(true)
    }

    fun refresh(scrollToTop: Boolean = false) {
        // The spinner shows only while nothing is listed, so a reload over existing cards keeps
        // them on screen.
        if (items.value.isEmpty()) loading.value = true
        if (scrollToTop) placementAnim.value = false
        viewModelScope.launch(Dispatchers.IO) {
            // A failed read leaves the previous list in place, and finally still clears loading.
            try {
                items.value = RoomDataManger.getAllVodCollect()
            } catch (_: Throwable) {
            } finally {
                loading.value = false
            }
            // Bumped only after items holds the new list, so the grid jumps to the top of the
            // reloaded favourites.
            if (scrollToTop) scrollSignal.value = scrollSignal.value + 1
        }
    }

    fun deleteAll() {
        placementAnim.value = false
        viewModelScope.launch(Dispatchers.IO) {
            RoomDataManger.deleteVodCollectAll()
            refresh()
        }
    }

    fun deleteOne(item: VodCollect) {
        // A single delete lets the other cards slide into place.
        placementAnim.value = true
        viewModelScope.launch(Dispatchers.IO) {
            RoomDataManger.deleteVodCollect(item.id)
            refresh()
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }
}
