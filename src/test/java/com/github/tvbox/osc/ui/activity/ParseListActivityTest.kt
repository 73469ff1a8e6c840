/*
 * Drives the parse-source list screen through its Compose nodes under Robolectric, then checks
 * what ParseSourceStore and ApiConfig hold. import() fills and confirms the import dialog. The
 * single test imports a truncated object, then a two-entry array, makes the second row default,
 * moves it up, toggles A and exports. Each step reads the latest toast or the stores, and later
 * assertions rely on the list state left by earlier steps, so the order of actions matters.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.util.ParseSourceStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A bad import is refused; an imported list is set default, reordered, disabled and exported. */
@RunWith(RobolectricTestRunner::class)
class ParseListActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * The 导入 button is scrolled to first because it can sit below the list. The dialog must have
     * exactly one text-input node, or onNode fails on several matches. waitForIdle lets the import
     * finish so its toast can be read right after.
     */
    private fun import(text: String) {
        rule.onNodeWithText("导入").performScrollTo().performClick()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithText("确定").performClick()
        rule.waitForIdle()
    }

    @Test
    fun importDefaultReorderDisableExport() {
        ActivityScenario.launch(ParseListActivity::class.java).use {
            import("{\"name\":\"A\"")
            // The object above is never closed, so it must be refused with this toast and add
            // nothing.
            assertEquals("无法识别导入的内容", ShadowToast.getTextOfLatestToast())

            import("""[{"name":"A","url":"https://jx.example.com/?url=","type":1},{"name":"B","url":"https://jx2.example.com/?url="}]""")
            // B has no type field yet both entries count, and the live ApiConfig list keeps their
            // import order.
            assertEquals("已导入 2 条", ShadowToast.getTextOfLatestToast())
            assertEquals(listOf("A", "B"), ApiConfig.get().parseList.map { it.name })

            // Rows appear in import order A, B, so index 1 is B's button. hasClickAction keeps a
            // plain label with the same text from matching.
            rule.onAllNodes(hasText("设为默认") and hasClickAction())[1].performScrollTo().performClick()
            // 上移 on the second row puts B first, giving the order B, A that the assertions below
            // expect.
            rule.onAllNodesWithContentDescription("上移")[1].performScrollTo().performClick()
            rule.waitForIdle()
            // The row's own click (its centre lies on its arrow buttons) toggles it.
            rule.onNode(hasText("A") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
            // The default is both persisted in the store and mirrored on ApiConfig's defaultParse.
            assertEquals("B", ParseSourceStore.defaultName())
            assertEquals("B", ApiConfig.get().defaultParse.name)
            // A is now second and disabled, so the live list holds only B.
            assertEquals(listOf("B" to true, "A" to false), ParseSourceStore.load().map { it.name to it.enabled })
            assertEquals(listOf("B"), ApiConfig.get().parseList.map { it.name })

            // The export must write the state after the reorder and toggle, since the file is
            // compared with the store's current JSON.
            rule.onNodeWithText("导出").performScrollTo().performClick()
            rule.waitForIdle()
            // The path is whatever follows 并保存到 in the toast, so the wording of that toast is part
            // of what is tested.
            val path = ShadowToast.getTextOfLatestToast().substringAfter("并保存到 ")
            assertEquals(ParseSourceStore.toJson(ParseSourceStore.load()), File(path).readText())
        }
    }
}
