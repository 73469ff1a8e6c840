package com.github.tvbox.osc

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Idles the main looper and Compose until [cond] holds, for at most 10 s. */
fun ComposeTestRule.until(cond: () -> Boolean) =
    waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); waitForIdle(); cond() }

/** Whether a node with this text is on screen; with [substring], one whose text holds it. */
fun ComposeTestRule.shown(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

/** Steps the Compose clock 100 ms at a time, idling after each step, until [cond] holds; fails after [steps] steps. */
fun ComposeTestRule.stepUntil(what: String, steps: Int, pauseMs: Long, cond: () -> Boolean) {
    repeat(steps) {
        mainClock.advanceTimeBy(100)
        waitForIdle()
        if (cond()) return
        Thread.sleep(pauseMs)
    }
    fail("timed out waiting for $what")
}

/** Advances the Compose clock 100 ms at a time until [cond] holds; fails after [ms] with [why]. */
fun ComposeTestRule.advanceUntil(ms: Long, why: () -> String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!cond()) {
        if (System.currentTimeMillis() > end) fail(why())
        mainClock.advanceTimeBy(100)
        Thread.sleep(20)
    }
}

/** Idles the main looper 50 ms at a time until [cond] holds, for at most 15 s; then asserts it with [why]. */
fun idleUntil(why: () -> String, cond: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!cond() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    assertTrue(why(), cond())
}
