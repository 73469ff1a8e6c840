package com.github.tvbox.osc.ui.page

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.util.KV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the Settings tab: each preference writes its KV key and shows again; a language change asks to restart. */
@RunWith(RobolectricTestRunner::class)
class PreferenceSettingsTest {
    @get:Rule val rule = createEmptyComposeRule()

    /** The Settings tab, then its preferences row. */
    private fun open() = Robolectric.buildActivity(ComponentActivity::class.java).setup().also {
        it.get().setContent { AVBoxTheme { SheetHostScaffold { SettingsPage(PaddingValues()) } } }
        click("偏好设置")
    }

    private fun click(text: String) {
        val node = rule.onNode(hasText(text) and hasClickAction())
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.waitForIdle()
    }

    @Test
    fun preferencesAreKeptAndLanguageAsksToRestart() {
        val first = open()
        click("无痕模式")
        click("合并历史记录")
        click("屏幕方向")
        click("竖屏")
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(5f) }
        rule.waitForIdle()
        assertEquals(true, KV.get("incognito", false))
        assertEquals(true, KV.get("history_merge", false))
        assertEquals(1, KV.get("screen_orientation", 0))
        assertEquals(5, KV.get("long_press_speed", 3))
        first.pause().stop().destroy()

        // A new screen reads the stored values: the history merge switch turns off, the slider shows 5x.
        open()
        rule.onNodeWithText("5x").assertExists()
        click("合并历史记录")
        assertEquals(false, KV.get("history_merge", true))

        // The choice applies at once, so the dialog asks in English; Cancel puts the language back;
        // choosing again asks again, and restarting starts the launcher anew.
        click("语言")
        click("English")
        rule.onNodeWithText("Switching the language needs an app restart. Restart now?").assertExists()
        assertEquals("en", KV.get("app_language", ""))
        click("Cancel")
        assertEquals("", KV.get("app_language", "x"))
        click("语言")
        click("English")
        click("Restart now")
        rule.mainClock.advanceTimeBy(500)
        rule.waitForIdle()
        val restart = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals("en", KV.get("app_language", ""))
    }
}
