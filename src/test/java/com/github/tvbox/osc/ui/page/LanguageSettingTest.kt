package com.github.tvbox.osc.ui.page

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.until
import com.github.tvbox.osc.util.KV
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** From the launcher on a Simplified Chinese device: 偏好设置 → 语言, then the restart shows the choice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+w411dp-h891dp-xhdpi")
class LanguageSettingTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val main = "com.github.tvbox.osc.ui.activity.MainActivity"
    private lateinit var screen: ActivityScenario<Activity>

    private fun click(text: String) {
        compose.onNode(hasText(text) and hasClickAction()).performClick()
        compose.waitForIdle()
    }

    private fun assertShown(text: String) = assertTrue("$text not shown", compose.shown(text))

    /** The Home tab's label and empty state, then the Settings tab and its preferences row, in one language. */
    private fun assertScreens(home: String, noSite: String, settings: String, preferences: String) {
        listOf(home, noSite, settings).forEach(::assertShown)
        click(settings)
        assertShown(preferences)
    }

    /**
     * From the Settings tab: preferences → language → [option] → [restart], the dialog's button (in the
     * new language where the screen follows the system, else in the screen's); then the launcher it starts opens.
     */
    private fun choose(preferences: String, language: String, option: String, restart: String) {
        listOf(preferences, language, option).forEach(::click)
        click(restart)
        compose.until { shadowOf(app).peekNextStartedActivity() != null }
        // The restart finished the old screen: it is closed and the launcher it started opens.
        screen.close()
        screen = ActivityScenario.launch(shadowOf(app).nextStartedActivity)
        compose.waitForIdle()
    }

    @Test
    fun eachLanguageShowsAfterRestartAndSystemFollowsTheDevice() {
        // Taps put a phone in touch mode; Robolectric does not, and out of it a cleared focus moves to Home.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // A subscription without sites, so Home shows its empty state.
        val config = File.createTempFile("config", ".json").apply { writeText("""{"sites":[]}"""); deleteOnExit() }
        KV.put(ApiConfig.API_URL, config.path)
        AppBootstrap.retry()
        compose.waitUntil(10_000) { AppBootstrap.state.value == AppBootstrap.Boot.Ready }
        screen = ActivityScenario.launch(Intent().setClassName(app, main))
        assertScreens("首页", "暂无站点，请先添加订阅", "设置", "偏好设置")

        choose("偏好设置", "语言", "English", "Restart now")
        assertScreens("Home", "No sites yet. Add a subscription first", "Settings", "Preferences")
        choose("Preferences", "Language", "繁體中文（台灣）", "Restart now")
        assertScreens("首頁", "暫無站點，請先新增訂閱", "設定", "偏好設定")
        choose("偏好設定", "語言", "繁體中文（香港）", "立即重新啟動")
        assertScreens("首頁", "暫無站點，請先新增訂閱", "設定", "偏好設定")
        choose("偏好設定", "語言", "跟隨系統", "立即重新啟動")
        assertScreens("首页", "暂无站点，请先添加订阅", "设置", "偏好设置")

        // The device's language changes to English: the next start follows it.
        screen.close()
        RuntimeEnvironment.setQualifiers("+en-rUS")
        ActivityScenario.launch<Activity>(Intent().setClassName(app, main)).use {
            compose.waitForIdle()
            assertShown("No sites yet. Add a subscription first")
        }
    }
}
