/*
 * Opens a category's full list the way Home's "more" does, against the local CategorySites server.
 * The test then filters by year, pages by swiping and opens a card. The Compose clock is manual,
 * so waitFor steps time through advanceUntil for up to 20 s and reports the server's hits if it
 * times out. Paging is checked from those hits: category requests carrying year 2024 must ask for
 * pg 1, 2 and 3, in that order. Clicking a card must start DetailActivity with that card's id.
 */
package com.github.tvbox.osc.ui.activity

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.github.tvbox.osc.CategorySites
import com.github.tvbox.osc.advanceUntil
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.ui.page.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A category's full list as "more" opens it, with its filter sheet and paging. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+w411dp-h891dp-xhdpi")
class PartitionListActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The fake sites server. It is stopped after each test by stop().
     */
    private val sites = CategorySites()
    /**
     * This is a getter, so ApplicationProvider is asked on each use rather than when the test
     * object is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = sites.stop()

    private fun shown(text: String) = compose.shown(text)

    private fun waitFor(what: String, cond: () -> Boolean) =
        compose.advanceUntil(20_000, { "timed out waiting for $what; hits=${sites.hits}" }, cond)

    @Test
    fun categoryListFiltersPagesAndOpensACard() {
        // The config is loaded first so homeSourceBean exists before the categories are read.
        ApiConfig.get().loadConfig()
        // With autoAdvance off, nothing loads or animates unless waitFor or advanceTimeBy steps
        // the clock.
        compose.mainClock.autoAdvance = false
        // As Home's "more" opens it: the category as the site gave it, with its filter.
        val sort = HomeViewModel.loadSorts(ApiConfig.get().homeSourceBean).first()
        // Under Robolectric the intent that startForPartition starts is captured on the shadow
        // application and launched here, so the screen gets exactly the extras the helper builds.
        PartitionListActivity.startForPartition(app, sort)
        val scenario = ActivityScenario.launch<PartitionListActivity>(shadowOf(app).nextStartedActivity)
        // Before filtering, the titles carry an empty year part (a1--p1-1). After the 2024 chip is
        // applied they carry 2024.
        waitFor("first page") { shown("电影") && shown("a1--p1-1") }

        compose.onNode(hasContentDescription("筛选") and hasClickAction()).performClick()
        waitFor("filter sheet") { shown("年份") && shown("2024年") }
        compose.mainClock.advanceTimeBy(1000)
        compose.onNode(hasText("2024年") and hasClickAction()).performClick()
        compose.onNode(hasText("确定") and hasClickAction()).performClick()
        // The wait requires both that a filtered title appears and that the unfiltered one is
        // gone, so old and new results are never mixed when it passes.
        waitFor("filtered titles") { shown("a1-2024-p1-1") && !shown("a1--p1-1") }

        // The lazy grid is matched as the node that can scroll to an index and has a vertical
        // scroll range.
        val grid = compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // Each failed check swipes up once. Scrolling therefore continues, pulling in further
        // pages, until the last item of page 3 is on screen.
        waitFor("page 3") { shown("a1-2024-p3-12").also { if (!it) grid.performTouchInput { swipeUp() } } }
        // An extra second lets any load started by the last swipe reach the server. A fourth page
        // request would then make the list below differ.
        compose.mainClock.advanceTimeBy(1000)
        // Hits are matched on their body text, and the pg value is pulled out with a regex. !!
        // fails the test if a matching hit carries no pg.
        val pages = sites.hits.filter { it.startsWith("a/category") && it.contains("\"year\":\"2024\"") }
            .map { Regex("\"pg\":\"(\\d+)\"").find(it)!!.groupValues[1] }
        assertEquals(listOf("1", "2", "3"), pages)

        // Cards expose their title as a content description, which is how this click finds the
        // card.
        compose.onNode(hasContentDescription("a1-2024-p3-12") and hasClickAction()).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("id") == "a1-2024-p3-12")
        scenario.close()
    }
}
