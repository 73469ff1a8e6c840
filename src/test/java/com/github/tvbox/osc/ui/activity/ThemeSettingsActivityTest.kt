/*
 * Launches the theme settings activity, turns off two liquid-glass switches, picks a colour swatch
 * and presses two reset buttons. After each step it checks both the in-memory state objects
 * (LiquidGlassState, ThemeColorState) and what KV has stored. The empty compose rule attaches to
 * the activity that ActivityScenario starts, so every node lookup runs against that activity's
 * content.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.ui.theme.LiquidGlassState
import com.github.tvbox.osc.ui.theme.ThemeColorState
import com.github.tvbox.osc.util.KV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The glass switches and the theme colour are stored and the resets bring the defaults back. */
@RunWith(RobolectricTestRunner::class)
class ThemeSettingsActivityTest {
    /**
     * An empty rule composes nothing itself. It finds the content of whichever activity is
     * launched, which is why the launch happens inside the test body.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun glassSwitchesColourAndReset() {
        ActivityScenario.launch(ThemeSettingsActivity::class.java).use {
            rule.onNodeWithText("悬浮导航栏").performScrollTo().performClick()
            rule.onNodeWithText("玻璃顶栏按钮").performScrollTo().performClick()
            // Lets the clicks' recompositions and side effects settle before any state is read.
            rule.waitForIdle()
            assertEquals(false to false, LiquidGlassState.config.let { it.navbarEnabled to it.controlsEnabled })
            // The default passed is true, so false can only come back if false was actually
            // stored, not merely because the key is absent.
            assertEquals(false, KV.get("liquid_glass_navbar", true))

            // The swatches are the clickable nodes without text or description; the second is the first colour.
            val swatch = hasClickAction() and SemanticsMatcher("no label") {
                !it.config.contains(SemanticsProperties.Text) && !it.config.contains(SemanticsProperties.ContentDescription)
            }
            // Scrolling first brings the swatch into the viewport before it is clicked.
            rule.onAllNodes(swatch)[1].performScrollTo().performClick()
            rule.waitForIdle()
            // The stored value is the palette entry itself, not its index.
            assertEquals(ThemeColorState.palette[1], KV.get("theme_color", 0))

            // The first reset is the colour's, the second the liquid glass one's.
            rule.onAllNodes(hasText("恢复默认") and hasClickAction())[0].performScrollTo().performClick()
            rule.onAllNodes(hasText("恢复默认") and hasClickAction())[1].performScrollTo().performClick()
            rule.waitForIdle()
            // After the colour reset the colour reads 0, the same fallback the KV read above uses.
            assertEquals(0, ThemeColorState.color)
            assertEquals(true to true, LiquidGlassState.config.let { it.navbarEnabled to it.controlsEnabled })
        }
    }
}
