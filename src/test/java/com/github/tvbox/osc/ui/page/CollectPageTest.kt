/*
 * Drives CollectPage against a local spider site. The page starts empty, gains a title when a
 * DetailViewModel collects one, opens the detail activity on a click, drops the title after a long
 * press and confirm, and opens the reader from the shelf tab. The rule at order 0 wraps the
 * compose rule. Launched activities are not actually started; their intents are read back from the
 * Robolectric application shadow.
 */
package com.github.tvbox.osc.ui.page

import android.content.Intent
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.github.tvbox.osc.ComposeHostRule
import com.github.tvbox.osc.LocalSpiderSite
import com.github.tvbox.osc.reader.ReaderStore
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.DetailViewModel
import com.github.tvbox.osc.ui.activity.ReaderActivity
import com.github.tvbox.osc.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectPageTest {
    @get:Rule(order = 0)
    val host = ComposeHostRule()
    @get:Rule(order = 1)
    val compose = createComposeRule()
    private val site = LocalSpiderSite()

    @After
    fun stop() = site.stop()

    private fun until(cond: () -> Boolean) = compose.until(cond)

    private fun shown(text: String) = compose.shown(text)

    /**
     * Polls until the application shadow records a started activity. nextStartedActivity takes the
     * intent off the queue, so each call returns a later launch.
     */
    private fun started(): Intent {
        var intent: Intent? = null
        until { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        return intent!!
    }

    @Test
    fun collectedTitleOpensAndIsRemovedAfterConfirmingAndTheShelfOpensTheReader() {
        val model = CollectViewModel()
        compose.setContent { CollectPage(model) }
        until { shown("暂无收藏") }
        // Collect on the detail page.
        val detail = DetailViewModel().apply { load("v1", "1") }
        // Collecting needs the loaded vodInfo, so the wait comes before toggleCollect.
        until { detail.vodInfo != null }
        detail.toggleCollect()
        // The new favourite shows, and the grid goes back to the top (after the play and the collect).
        until { shown("片1") && model.scrollSignal.value == 2 }
        // Lets the scroll back to the top finish so the click lands on a settled grid.
        compose.waitForIdle()

        compose.onNodeWithText("片1").performClick()
        started().let {
            assertEquals(DetailActivity::class.java.name, it.component!!.className)
            // The intent names DetailActivity and carries the title id in EXTRA_ID.
            assertEquals("1", it.getStringExtra(DetailActivity.EXTRA_ID))
        }

        compose.onNodeWithText("片1").performTouchInput { longClick() }
        // The long press opens a confirmation; only 确定 removes the favourite, after which the
        // empty text returns.
        compose.onNodeWithText("确定").performClick()
        until { shown("暂无收藏") }

        // Puts a book on the shelf directly through ReaderStore, so the shelf tab has one entry
        // without any reader session.
        ReaderStore.saveProgress("novel", "b1", "小说一", "novel", 1, "第2章", 0, 2)
        ReaderStore.setOnShelf("novel", "b1", true)
        compose.onNodeWithText("我的书架").performClick()
        until { shown("小说一") }
        compose.onNodeWithText("小说一").performClick()
        started().let {
            assertEquals(ReaderActivity::class.java.name, it.component!!.className)
            // The reader receives the content type saved above through EXTRA_CONTENT_TYPE.
            assertEquals("novel", it.getStringExtra(ReaderActivity.EXTRA_CONTENT_TYPE))
        }
    }
}
