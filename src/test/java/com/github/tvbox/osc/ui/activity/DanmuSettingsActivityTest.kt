/*
 * Opens the danmaku settings page, picks a value for size, lines and offset, turns off scrolling
 * danmaku, and adds a block word. It then checks that DanmuHelper returns each choice once the
 * page has closed.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.util.DanmuHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The danmaku settings page writes each choice into DanmuHelper, which the player's danmaku layer reads. */
@RunWith(RobolectricTestRunner::class)
class DanmuSettingsActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Clicks the one clickable node with this text. Scrolling is tried first, and a failure to
     * scroll, such as in a dialog, is ignored. The method waits for idle so the next lookup sees
     * the new state.
     */
    private fun click(text: String) {
        val node = rule.onNode(hasText(text) and hasClickAction())
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.waitForIdle()
    }

    @Test
    fun choicesSwitchesAndBlockWordsAreStored() {
        ActivityScenario.launch(DanmuSettingsActivity::class.java).use {
            // Each setting row opens a list of choices, and clicking a choice picks it.
            click("字号")
            rule.onNodeWithText("24sp").performClick()
            click("行数")
            rule.onNodeWithText("8").performClick()
            click("时间偏移")
            // The choice +2.0s is stored as an offset of 2000 milliseconds.
            rule.onNodeWithText("+2.0s").performClick()
            // A single click must turn scrolling danmaku off, as showScroll then returns false.
            click("滚动弹幕")
            click("屏蔽词")
            rule.onNode(hasSetTextAction()).performTextInput("剧透")
            click("确定")
            rule.onNodeWithText("剧透").assertExists()
        }
        assertEquals(24f, DanmuHelper.getSizeSp())
        assertEquals(8, DanmuHelper.getMaxLine())
        assertEquals(2000L, DanmuHelper.getOffset())
        assertFalse(DanmuHelper.showScroll())
        // Blocking matches the word inside longer text, so "有剧透" is blocked by "剧透".
        assertTrue(DanmuHelper.isBlocked("有剧透"))
    }
}
