/*
 * Drives HomePage against CategorySites, two local sites a and b whose requests are logged in
 * sites.hits, as a user would. It covers the overview rows, a category's 更多, filter chips, paging
 * to the end, opening a card, switching site and the long-press menu. The compose clock is
 * advanced by hand, so waitFor advances it until a condition holds, and the checks on hits confirm
 * which requests reached a site. Activity launches are read back from the application shadow.
 * Config fixes a 411×891 dp xhdpi screen.
 */
package com.github.tvbox.osc.ui.page

import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.tvbox.osc.CategorySites
import com.github.tvbox.osc.ComposeHostRule
import com.github.tvbox.osc.advanceUntil
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.PartitionListActivity
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home on a site served by a local spider, used as a new user would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+w411dp-h891dp-xhdpi")
class HomePageTest {
    @get:Rule(order = 0)
    val host = ComposeHostRule()
    @get:Rule(order = 1)
    val compose = createComposeRule()
    private val sites = CategorySites()

    @After
    fun stop() = sites.stop()

    private fun shown(text: String) = compose.shown(text)

    /**
     * Advances the test clock for up to 20 s until cond holds; the timeout message lists the hits
     * seen so far.
     */
    private fun waitFor(what: String, cond: () -> Boolean) =
        compose.advanceUntil(20_000, { "timed out waiting for $what; hits=${sites.hits}" }, cond)

    /**
     * Returns and removes the next queued launch, or null when there is none; it is only called
     * after a click that starts an activity.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun categoriesFilterPageSwitchSourceViewMoreAndOpenACard() {
        // With auto advance off, time moves only in waitFor and advanceTimeBy.
        compose.mainClock.autoAdvance = false
        // Restarts the boot so Home loads the configured sites.
        AppBootstrap.retry()
        compose.setContent { AVBoxTheme { SheetHostScaffold { HomePage(viewModel(), PaddingValues()) } } }
        // The overview: every category as a row with its first page; "more" opens its full list.
        waitFor("category rows") { shown("剧集") && shown("a1--p1-1") && shown("a2--p1-1") }
        // The rows must come from site a's home request.
        assertTrue(sites.hits.any { it.startsWith("a/home") })
        compose.onAllNodes(hasText("更多") and hasClickAction()).onFirst().performClick()
        started().let {
            assertEquals(PartitionListActivity::class.java.name, it.component?.className)
            // The first 更多 belongs to 电影, whose name is passed on as the title extra.
            assertEquals("电影", it.getStringExtra("title"))
        }

        // A category tab: its filter chips narrow it, and the site gets the picked value.
        compose.onNode(hasText("电影") and hasClickAction()).performClick()
        waitFor("year chips") { shown("2024年") }
        compose.mainClock.advanceTimeBy(1000)
        compose.onNode(hasText("2024年") and hasClickAction()).performClick()
        waitFor("filtered titles") { shown("a1-2024-p1-1") }
        // The category request carries the filter as JSON: year 2024 and page 1.
        assertTrue(sites.hits.any { it.startsWith("a/category") && it.contains("\"year\":\"2024\"") && it.contains("\"pg\":\"1\"") })

        // Scrolling to the end of the grid loads the next pages; pagecount 3 ends it.
        val grid = compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // Swipes the grid up on each round that the last expected title is still missing.
        waitFor("page 3") { shown("a1-2024-p3-12").also { if (!it) grid.performTouchInput { swipeUp() } } }
        // Reaching page 3 needs page 2, which must also carry the year filter.
        assertTrue(sites.hits.any { it.contains("\"year\":\"2024\"") && it.contains("\"pg\":\"2\"") })
        compose.mainClock.advanceTimeBy(1000)
        // A further second passes with no request for page 4.
        assertTrue(sites.hits.none { it.contains("\"pg\":\"4\"") })

        // A card opens the detail page.
        compose.onNode(hasContentDescription("a1-2024-p3-12") and hasClickAction()).performClick()
        started().let {
            assertEquals(DetailActivity::class.java.name, it.component?.className)
            // The detail intent carries the site key and the title id.
            assertEquals("a" to "a1-2024-p3-12", it.getStringExtra("sourceKey") to it.getStringExtra("id"))
        }

        // Switching the site reloads Home with its categories.
        compose.onNode(hasContentDescription("切换站点") and hasClickAction()).performClick()
        waitFor("switcher") { shown("站B") }
        compose.mainClock.advanceTimeBy(1000)
        compose.onNode(hasText("站B") and hasClickAction()).performClick()
        // Home reloads for b: its 动漫 row appears and a's 剧集 row is gone.
        waitFor("site B") { shown("动漫") && shown("b9--p1-1") && !shown("剧集") }
        assertEquals("b", ApiConfig.get().homeSourceBean.key)

        // A long press opens the card menu.
        compose.onNode(hasContentDescription("b9--p1-1") and hasClickAction()).performTouchInput { longClick() }
        // The menu is open once 收藏 shows.
        waitFor("card menu") { shown("收藏") }
    }
}
