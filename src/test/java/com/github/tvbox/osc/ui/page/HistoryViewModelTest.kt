/*
 * Works on RoomDataManger and HistoryViewModel without any UI. It inserts records, then checks
 * newest-first ordering, source tab names, reloads through a RefreshEvent posted on EventBus,
 * merging by name, deletion, incognito, and the favourites store. The view model publishes its
 * records asynchronously, so await polls while draining the main looper.
 */
package com.github.tvbox.osc.ui.page

import android.os.Looper
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.cache.RoomDataManger
import com.github.tvbox.osc.event.RefreshEvent
import com.github.tvbox.osc.util.HistoryMerge
import com.github.tvbox.osc.util.KV
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    /**
     * Fills only the fields the record calls use, with the picture URL built from the id.
     */
    private fun vod(key: String, id: String, name: String) = VodInfo().apply {
        sourceKey = key; this.id = id; this.name = name; pic = "http://127.0.0.1/$id.jpg"
    }

    /** Waits for the view model's IO refresh to publish the records with these ids. */
    private fun HistoryViewModel.await(vararg ids: String) {
        // Polls for up to 5 s, draining the main looper each round so posted results reach items.
        // The final assert reports the last list if it times out.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && items.value.map { it.id } != ids.toList()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(ids.toList(), items.value.map { it.id })
    }

    @Test
    fun historyIsSavedListedNewestFirstAndDeleted() {
        RoomDataManger.insertVodRecord("a", vod("a", "1", "甲"))
        // The pause gives the two inserts distinct save times, so the newest-first order is fixed.
        Thread.sleep(5)
        RoomDataManger.insertVodRecord("b", vod("b", "2", "乙"))
        // No config holds "a" now: its tab takes the name remembered from an earlier config.
        KV.put("source_name_cache", hashMapOf("a" to "甲源"))
        val vm = HistoryViewModel()
        vm.await("2", "1")
        // The tabs follow the record order: b first, then a under its cached name.
        assertEquals(listOf("b", "甲源"), vm.sourceTabs.value.map { it.name })

        // Playing "甲" again moves it to the top; the player's save arrives as a RefreshEvent.
        Thread.sleep(5)
        RoomDataManger.insertVodRecord("a", vod("a", "1", "甲"))
        // Record c reuses the name 乙 of b's title, which the merge below relies on.
        RoomDataManger.insertVodRecord("c", vod("c", "3", "乙"))
        // Posting the event makes the view model reload; 甲's new save puts it second, giving 3, 1,
        // 2.
        EventBus.getDefault().post(RefreshEvent(8))
        vm.await("3", "1", "2")

        HistoryMerge.setEnabled(true)
        vm.refresh()
        // With merging on, one row is kept per name: the newer 乙 (3) stays and b's 2 drops out.
        vm.await("3", "1")
        // Turned off again so that later lists hold every record.
        HistoryMerge.setEnabled(false)

        vm.deleteOne(vm.items.value.first())
        vm.await("1", "2")
        vm.deleteAll()
        // No ids means waiting for an empty list.
        vm.await()
    }

    @Test
    fun incognitoKeepsNoHistory() {
        KV.put("incognito", true)
        RoomDataManger.insertVodRecord("a", vod("a", "1", "甲"))
        // With incognito set, the insert stores nothing.
        assertTrue(RoomDataManger.getAllVodRecord(30).isEmpty())
    }

    @Test
    fun favouritesAreSavedReadAndDeleted() {
        RoomDataManger.insertVodCollect("a", vod("a", "1", "甲"))
        Thread.sleep(5)
        RoomDataManger.insertVodCollect("b", vod("b", "2", "乙"))
        // Inserting b twice still leaves one favourite, as the two-name list below shows.
        RoomDataManger.insertVodCollect("b", vod("b", "2", "乙"))
        val all = RoomDataManger.getAllVodCollect()
        assertEquals(listOf("乙", "甲"), all.map { it.name })
        assertTrue(RoomDataManger.isVodCollect("a", "1"))
        // all.last() is a's favourite, which is deleted by its row id.
        RoomDataManger.deleteVodCollect(all.last().id)
        assertFalse(RoomDataManger.isVodCollect("a", "1"))
        RoomDataManger.deleteVodCollectAll()
        assertTrue(RoomDataManger.getAllVodCollect().isEmpty())
    }
}
