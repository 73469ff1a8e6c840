/*
 * Checks that PreloadSettingsActivity writes the next-episode switch and the lead time to KV, and
 * shows them again. The first launch turns the switch on and sets the slider to 120. The second
 * launch must show that lead time and turn the switch back off. The KV defaults in the asserts are
 * the opposite of the expected values, so a missing write fails rather than passing by default.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.util.KV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The preload switch and lead time are stored and shown again on the next visit. */
@RunWith(RobolectricTestRunner::class)
class PreloadSettingsActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun switchAndDurationAreKept() {
        ActivityScenario.launch(PreloadSettingsActivity::class.java).use {
            rule.onNodeWithText("预加载下一集").performClick()
            // The slider is found by its SetProgress action and set directly to 120 instead of
            // being dragged.
            rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
                .performSemanticsAction(SemanticsActions.SetProgress) { it(120f) }
            rule.waitForIdle()
        }
        assertEquals(true, KV.get("preload_next_episode", false))
        assertEquals(120, KV.get("preload_duration", 60))
        // Reopened, the screen shows the stored values: the lead time, and the switch turns off.
        ActivityScenario.launch(PreloadSettingsActivity::class.java).use {
            rule.onNodeWithText("结束前 120 秒").assertExists()
            rule.onNodeWithText("预加载下一集").performClick()
            rule.waitForIdle()
        }
        assertEquals(false, KV.get("preload_next_episode", true))
    }
}
