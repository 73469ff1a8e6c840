/*
 * Opens the kernel settings page with kernel_type 1, 2 and 3 and checks where each choice ends up.
 * Types 1 and 2 write to the IJK and Exo keys in KV, and each page is closed before its values are
 * read. A second type 2 launch then shows the stored value, and start with type 3 leads to the mpv
 * settings page instead.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.github.tvbox.osc.util.KV
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Kernel type 1 edits the IJK keys, 2 the Exo keys, and 3 leads to the mpv settings. */
@RunWith(RobolectricTestRunner::class)
class KernelSettingsActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * The page reads its kernel type from the kernel_type extra.
     */
    private fun launch(type: Int) = ActivityScenario.launch<KernelSettingsActivity>(
        Intent(ApplicationProvider.getApplicationContext(), KernelSettingsActivity::class.java).putExtra("kernel_type", type),
    )

    private fun pick(row: String, option: String) {
        // onNode needs exactly one match, so only the clickable node with this text is chosen:
        // first the row, then the option in the list it opens.
        rule.onNode(hasText(row) and hasClickAction()).performClick()
        rule.onNode(hasText(option) and hasClickAction()).performClick()
        // Lets the choice be stored and the page recompose before the next step.
        rule.waitForIdle()
    }

    @Test
    fun typesOneTwoAndThree() {
        launch(1).use {
            rule.onNodeWithText("IJK 内核设置").assertExists()
            pick("解码方式", "软解码")
            // A switch row changes its value on a single click, with no option list.
            rule.onNodeWithText("边下边播").performClick()
            rule.waitForIdle()
        }
        // Read after use has closed the page.
        assertEquals("软解码", KV.get("ijk_codec", ""))
        assertEquals(true, KV.get("ijk_cache_play", false))
        launch(2).use {
            rule.onNodeWithText("EXO 内核设置").assertExists()
            pick("缓存大小", "1024 MB")
        }
        assertEquals(1024, KV.get("exo_cache_size_mb", 0))
        // The default passed equals the expected value, so this only shows that no other decoding
        // value was written.
        assertEquals("硬解码", KV.get("exo_decode", "硬解码"))
        launch(2).use { scenario ->
            rule.onNodeWithText("1024 MB").assertExists()
            // Type 3 does not open this page again but starts MpvSettingsActivity.
            scenario.onActivity { KernelSettingsActivity.start(it, 3) }
            val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(MpvSettingsActivity::class.java.name, next.component?.className)
        }
    }
}
