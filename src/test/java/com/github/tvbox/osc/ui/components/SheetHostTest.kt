/*
 * Hosts one AVBoxAlertDialog inside SheetHostScaffold on a bare ComponentActivity and drives it
 * with back presses and with a button that goes through LocalSheetDismissThen. shown and
 * dismissible are Compose state, so changing them recomposes the dialog, while dismissed and
 * actions are plain counters the callbacks bump. The checks run in this order: back is ignored
 * while dismissible is false, dismissThen runs its action without calling onDismissRequest, the
 * dialog stays clickable while its caller still composes it, and back closes it once dismissible
 * is true.
 */
package com.github.tvbox.osc.ui.components

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The overlay rules the boot dialog and every settings dialog rest on. */
@RunWith(RobolectricTestRunner::class)
class SheetHostTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun backDismissesOnlyDismissibleDialogsAndDismissThenReopensWhatTheCallerKeeps() {
        var shown by mutableStateOf(true)
        var dismissed = 0
        var actions = 0
        var dismissible by mutableStateOf(false)
        // setup() takes the activity through create, start and resume, so its back dispatcher and
        // setContent are usable. The empty compose rule then finds this content.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SheetHostScaffold {
                if (shown) {
                    AVBoxAlertDialog(
                        onDismissRequest = { dismissed++; shown = false },
                        confirmButton = {
                            val dismissThen = LocalSheetDismissThen.current
                            // The action leaves the dialog in place, as a retry that fails again does.
                            TextButton(onClick = { dismissThen { actions++ } }) { Text("again") }
                        },
                        text = { Text("body") },
                        dismissible = dismissible,
                    )
                }
            }
        }
        compose.onNodeWithText("body").assertExists()
        // With dismissible false, the back press must not reach onDismissRequest, so dismissed
        // stays 0.
        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertEquals(0, dismissed)

        // Each click runs its lambda through dismissThen. actions counts the runs while dismissed
        // stays 0, showing that this path does not call onDismissRequest.
        compose.onNodeWithText("again").performClick()
        compose.waitForIdle()
        assertEquals(1, actions)
        assertEquals(0, dismissed)
        // Still composed by its caller, so it is open again and takes clicks.
        compose.onNodeWithText("again").performClick()
        compose.waitForIdle()
        assertEquals(2, actions)

        // Recomposes the dialog with dismissible true; waitForIdle lets that land before the next
        // back press.
        dismissible = true
        compose.waitForIdle()
        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        // onDismissRequest sets shown to false, so the caller stops composing the dialog and its
        // body disappears.
        assertEquals(1, dismissed)
        compose.onNodeWithText("body").assertDoesNotExist()
    }

}
