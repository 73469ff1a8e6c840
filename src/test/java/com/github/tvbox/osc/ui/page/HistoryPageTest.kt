/*
 * Keeps HistoryPage composed while titles are played through DetailViewModel against a local
 * spider site. It checks that the page updates on its own: rows appear, the 站B 1 tab filters, a
 * row opens its title, and single and full deletes empty the list. The second test checks that a
 * row's label shows the episode, the episode count and, once progress is saved, the percentage
 * watched.
 */
package com.github.tvbox.osc.ui.page

import android.app.Application
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.github.tvbox.osc.ComposeHostRule
import com.github.tvbox.osc.LocalSpiderSite
import com.github.tvbox.osc.cache.RoomDataManger
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.ui.activity.DetailViewModel
import com.github.tvbox.osc.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryPageTest {
    @get:Rule(order = 0)
    val host = ComposeHostRule()
    @get:Rule(order = 1)
    val compose = createComposeRule()
    private val site = LocalSpiderSite()

    @After
    fun stop() = site.stop()

    private fun until(cond: () -> Boolean) = compose.until(cond)

    private fun shown(text: String) = compose.shown(text)

    /** Opens the title on the detail page, which plays its first episode. */
    private fun play(key: String, id: String) {
        DetailViewModel().load(key, id)
        until { RoomDataManger.getVodInfo(key, id) != null }
    }

    @Test
    fun playedTitlesShowBySourceAndAreDeleted() {
        compose.setContent { HistoryPage(PaddingValues()) }
        until { shown("暂无观看记录") }
        play("v1", "1")
        play("v2", "2")
        // The page was open all along: the plays reach it through the player's RefreshEvent.
        until { shown("片1") && shown("片2") }

        // Filtering by the 站B 1 tab hides 片1; 全部 then brings every source back.
        compose.onNodeWithText("站B 1").performClick()
        until { !shown("片1") }
        compose.onNodeWithText("全部").performClick()
        until { shown("片1") }
        compose.onNodeWithText("片1").performClick()
        // The click starts an activity whose id extra is the title's id.
        assertEquals("1", shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity.getStringExtra("id"))

        compose.onAllNodesWithContentDescription("删除")[0].performClick() // the newest, 片2
        // Removing 片2 also removes its source tab, since no record from that source remains.
        until { !shown("片2") && !shown("站B 1") }

        // Clearing asks for confirmation before the list empties.
        compose.onNodeWithContentDescription("清空历史").performClick()
        compose.onAllNodesWithText("删除").onLast().performClick() // the dialog's, over the row's button
        until { shown("暂无观看记录") }
    }

    @Test
    fun rowShowsTheEpisodeWatchedAndTheEpisodeCount() {
        compose.setContent { HistoryPage(PaddingValues()) }
        val page = DetailViewModel()
        page.load("v1", "1")
        until { page.vodInfo != null }
        // Index 1 is the second episode; with three episodes the label reads 第2集 · 2/3.
        page.play(page.vodInfo!!.playFlag, 1)
        until { compose.shown("第2集 · 2/3", substring = true) }
        // The progress saved when the page closes reaches the open page too.
        page.saveProgress(30_000, 60_000)
        // 30_000 of 60_000 ms gives 50%, appended after the episode count.
        until { compose.shown("第2集 · 2/3 · 50%", substring = true) }
    }
}
