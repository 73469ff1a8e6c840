/*
 * Opens books from LocalSpiderSite the way the app's pages do, then drives ReaderActivity through
 * compose semantics. Comic tests turn chapters, scroll vertically and horizontally, and check the
 * saved chapter index. One test holds chapter answers on latches to check which chapter's result
 * shows after the reader has moved on. The novel test changes font and night mode, adds the book
 * to the shelf, and reads aloud through Robolectric's TextToSpeech shadow. It then reopens the
 * reader with the same intent and expects the same chapter.
 */
package com.github.tvbox.osc.reader

import android.app.Activity
import android.content.Intent
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange
import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.LocalSpiderSite
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.ui.activity.ReaderActivity
import com.github.tvbox.osc.ui.page.jumpToDetail
import com.github.tvbox.osc.until
import com.github.tvbox.osc.util.KV
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The site records request paths in hits, and in holds keeps latches by chapter id that the
     * tests count down to let an answer go. It is stopped after each test.
     */
    private val site = LocalSpiderSite()

    @After
    fun stop() = site.stop()

    /**
     * until and shown forward to the shared compose helpers of the same names.
     */
    private fun until(cond: () -> Boolean) = compose.until(cond)

    private fun shown(text: String) = compose.shown(text)

    /** Opens the site's book as the pages do; a comic or novel site leads to the reader. */
    private fun open(key: String, id: String): Pair<Intent, ActivityScenario<ReaderActivity>> {
        // jumpToDetail only starts an activity, so a bare created Activity is enough. Its shadow
        // records the intent, which is then launched for real.
        val page = Robolectric.buildActivity(Activity::class.java).create().get()
        jumpToDetail(page, id, key, "书", null, false)
        val intent = shadowOf(page).nextStartedActivity
        // The intent is returned as well, so a test can check its extras or relaunch the reader
        // with it.
        return intent to ActivityScenario.launch(intent)
    }

    @Test
    fun comicChaptersTurnAndProgressIsSaved() {
        val (intent, reader) = open("comic", "m1")
        assertEquals("comic", intent.getStringExtra(ReaderActivity.EXTRA_CONTENT_TYPE))
        until { shown("1/2 · 第1话") }
        // The play request for chapter c1 must have reached the site.
        assertTrue(site.hits.any { it.startsWith("/spider/comic/play") && it.contains("\"c1\"") })
        // One finger dragging over a page scrolls the list once the pages are taller than the screen.
        until { range(VerticalScrollAxisRange).maxValue() > 0 }
        compose.onNode(hasScrollAction()).performTouchInput { swipeUp() }
        until { range(VerticalScrollAxisRange).value() > 0 }
        compose.onNodeWithText("下一话 →").performClick()
        until { shown("2/2 · 第2话") && ReaderStore.get("comic", "m1")?.chapterIndex == 1 }
        // Switches the reading direction, and the button's label then changes to 上下.
        compose.onNodeWithText("左右").performClick()
        until { shown("上下") }
        // A swipe turns to the second page; the chapter turned to then opens at its first page.
        compose.onNode(hasScrollAction()).performTouchInput { swipeLeft() }
        until { range(HorizontalScrollAxisRange).value() > 0 }
        compose.onNodeWithText("← 上一话").performClick()
        // Going back a chapter must reset the horizontal position to 0, the first page.
        until { shown("1/2 · 第1话") && range(HorizontalScrollAxisRange).value() == 0f }
        reader.close()
    }

    /**
     * Reads the scroll axis range of the one scrollable node. fetchSemanticsNode fails if no node,
     * or more than one, matches.
     */
    private fun range(axis: SemanticsPropertyKey<ScrollAxisRange>) = compose.onNode(hasScrollAction()).fetchSemanticsNode().config[axis]

    @Test
    fun aChapterLeftWhileLoadingLeavesTheNextOneLoading() {
        // Both chapters' answers are held until their latches are counted down.
        val first = CountDownLatch(1).also { site.holds["c1"] = it }
        val second = CountDownLatch(1).also { site.holds["c2"] = it }
        open("comic", "m1").second.use {
            until { shown("1/2") && shown("正在加载这一话…") }
            // Moves to chapter 2 while chapter 1 is still loading, then lets chapter 1's answer
            // go.
            compose.onNodeWithText("下一话 →").performClick()
            first.countDown()
            // The server takes the second chapter's request once it has answered the first.
            until { site.hits.any { it.startsWith("/spider/comic/play") && it.contains("\"c2\"") } }
            // The pause gives the late chapter 1 answer time to arrive. Chapter 2 must then still
            // show its loading text, so the late answer did not fill the new chapter.
            Thread.sleep(300)
            until { shown("2/2") }
            assertTrue(shown("正在加载这一话…"))
            second.countDown()
            until { shown("2/2 · 第2话") }
        }
    }

    @Test
    fun novelTurnsAppliesFontAndNightReadsAloudAndReopensWhereLeft() {
        val (intent, reader) = open("novel", "b1")
        until { shown("n1 的正文。下一句！") }
        compose.onNodeWithText("下一章 →").performClick()
        until { shown("n2 的正文。下一句！") }

        compose.onNodeWithText("Aa").performClick()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(24f) }
        compose.onNodeWithText("切成夜间").performClick()
        compose.onNodeWithText("加入书架").performClick()
        until { shown("字号 24sp") && shown("夜间模式：开") && shown("已在书架 ✓") }
        // The font size is stored under reader_font_size, with 18 as the fallback read here.
        assertEquals(24, KV.get("reader_font_size", 18))
        assertTrue(KV.get("reader_night", false))
        compose.onNodeWithText("收起").performClick()

        compose.onNodeWithText("🔊 听书").performClick()
        until { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        // The engine reports that it is ready, as the system's would.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The chapter text is spoken as two sentences, split after each end mark.
        until { tts.spokenTextList == listOf("n2 的正文。", "下一句！") }

        reader.close()
        // Index 1 is the second chapter, the one shown when the reader closed.
        assertEquals(1, ReaderStore.get("novel", "b1")!!.chapterIndex)
        assertTrue(ReaderStore.shelf().single().onShelf)
        // Reopening with the same intent must open chapter 2 again, shown as 2/2.
        ActivityScenario.launch<ReaderActivity>(intent).use {
            until { shown("n2 的正文。下一句！") && shown("2/2") }
        }
    }
}
