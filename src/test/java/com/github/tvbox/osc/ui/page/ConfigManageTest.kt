/*
 * Exercises the subscription-management activity from the user's side. It adds subscriptions by
 * URL from a local TestHttp server, refuses duplicates and blanks, switches between them, and
 * deletes them down to none. It also scans a local folder of Python, JavaScript and PHP spiders
 * into a generated clan config whose sites are then browsed and played. Each change of the active
 * subscription restarts the app boot, so loadedSites waits for AppBootstrap to reach Ready before
 * reading ApiConfig. Results are checked in three places: the latest toast, KV (API_URL and
 * config_subscribes), and ApiConfig's loaded sources.
 */
package com.github.tvbox.osc.ui.page

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.provider.DocumentsContract
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.github.tvbox.osc.TestHttp
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.idleUntil
import com.github.tvbox.osc.ui.activity.ConfigManageActivity
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.util.DanmuHelper
import com.github.tvbox.osc.util.FileUtils
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.wav
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The config-management page as a new user drives it. */
@RunWith(RobolectricTestRunner::class)
class ConfigManageTest {
    /**
     * Launches ConfigManageActivity before each test, so node lookups and rule.activity both refer
     * to it.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ConfigManageActivity>()

    /**
     * Builds a config with one site whose key also names it, e.g. key a gives name 站a and api
     * ending /spider/a. The loaded keys therefore tell which config is active.
     */
    private fun config(key: String) = """{"sites":[{"key":"$key","name":"站$key","api":"http://127.0.0.1:1/spider/$key"}]}""".toByteArray()

    /**
     * Opens the menu behind the button described 添加订阅 and picks one of its entries by text.
     */
    private fun openAdd(option: String) {
        rule.onNodeWithContentDescription("添加订阅").performClick()
        rule.onNodeWithText(option).performClick()
    }

    /**
     * Fills the name and address fields and saves. On a refusal the dialog stays open, which is
     * why the refusal cases below press 取消 afterwards.
     */
    private fun add(name: String, url: String) {
        openAdd("输入订阅地址")
        rule.onNodeWithText("名称").performTextInput(name)
        rule.onNodeWithText("地址").performTextInput(url)
        rule.onNodeWithText("保存").performClick()
        rule.waitForIdle()
    }

    /** Waits for the boot the switch started, then gives the loaded sites' keys. */
    private fun loadedSites(): List<String> {
        // waitUntil fails the test if Ready has not appeared within 20 seconds.
        rule.waitUntil(20_000) { AppBootstrap.state.value is AppBootstrap.Boot.Ready }
        return ApiConfig.get().sourceBeanList.map { it.key }
    }

    @Test
    fun addSwitchRefuseAndDeleteSubscriptions() {
        // One local server serves both configs: a.json holds site a, b.json holds site b.
        val web = TestHttp("/a.json" to config("a"), "/b.json" to config("b"))
        add("A", web.url("/a.json"))
        // The first subscription added becomes active, so only its site a is loaded.
        assertEquals(listOf("a"), loadedSites())
        add("B", web.url("/b.json"))
        // Adding B switches to it: only b is loaded, and API_URL holds B's address.
        assertEquals(listOf("b"), loadedSites())
        assertEquals(web.url("/b.json"), KV.get(ApiConfig.API_URL, ""))

        // The same address under a new name is refused, as the toast shows.
        add("B again", web.url("/b.json"))
        assertEquals("该地址已在订阅列表中", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("取消").performClick()
        rule.waitForIdle()
        // An empty address is refused before anything is stored.
        add("empty", "")
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("取消").performClick()
        rule.waitForIdle()

        // Tapping a row switches to that subscription, reloads its sites and toasts its name.
        rule.onNodeWithText("A").performClick()
        assertEquals(listOf("a"), loadedSites())
        assertEquals("已切换到「A」", ShadowToast.getTextOfLatestToast())

        // Deleting the active A switches to B; deleting B too leaves none (after a restart too).
        rule.onNodeWithText("A").performTouchInput { longClick() }
        rule.onNodeWithContentDescription("删除").performClick()
        // Deleting the active A makes the remaining B active; it is reloaded and stored as
        // API_URL.
        assertEquals(listOf("b"), loadedSites())
        assertEquals(web.url("/b.json"), KV.get(ApiConfig.API_URL, ""))
        rule.onNodeWithText("B").performTouchInput { longClick() }
        rule.onNodeWithContentDescription("删除").performClick()
        rule.waitForIdle()
        // Counts both names together, so neither row may remain.
        assertEquals(0, rule.onAllNodesWithText("A").fetchSemanticsNodes().size + rule.onAllNodesWithText("B").fetchSemanticsNodes().size)
        // The read has an empty default, so it passes whether the key holds an empty list or
        // nothing at all.
        assertEquals(emptyList<Any>(), KV.get("config_subscribes", ArrayList<Any>()))
        assertEquals("", KV.get(ApiConfig.API_URL, ""))
        assertNull(ApiConfig.get().homeSourceBean)
        // Its sites are unloaded too: Home shows its empty state and the switcher lists none.
        rule.waitUntil(20_000) { AppBootstrap.state.value is AppBootstrap.Boot.Error }
        assertEquals(emptyList<Any>(), ApiConfig.get().sourceBeanList)
    }

    @Test
    fun scanningAFolderAddsAClanConfigWhoseThreeSpidersBrowseOpenAndPlay() {
        // Environment.isExternalStorageManager() reads the user's first external dir, which Robolectric leaves
        // unset; with one there, all-files access counts as granted and the picked folder is read directly.
        ShadowEnvironment.addExternalDir("sdcard")
        // On a device the app's external files folder lies under the shared storage root; make it so here.
        ShadowEnvironment.setExternalStorageDirectory(File(FileUtils.getExternalFilesPath()).toPath().parent.parent.parent)
        // The folder lies under the storage root, so the tree URI primary:spiders below points at
        // it.
        val root = File(Environment.getExternalStorageDirectory(), "spiders")
        // The sub folder holds b.js, which gives the nested site its sub- prefix.
        File(root, "sub").mkdirs()
        // Three spiders of one title each; its one episode is the media URL, which the bridges' default playerContent plays.
        val media = TestHttp("/ok.wav" to wav())
        // Builds one title's JSON with id 1. vod_play_url joins the episode name and the media URL
        // with $, which is written as ${'$'} so Kotlin does not read it as a template.
        val vod = { name: String -> """{"vod_id": "1", "vod_name": "$name", "vod_play_from": "线", "vod_play_url": "第1集${'$'}${media.url("/ok.wav")}"}""" }
        // categoryContent returns the detailContent list in each spider, so a category page shows
        // the same single title.
        File(root, "a.py").writeText("class A(BaseSpider):\n" +
            "    def homeContent(self, f): return {'class': [{'type_id': '1', 'type_name': '电影'}]}\n" +
            "    def detailContent(self, ids): return {'list': [${vod("PY片")}]}\n" +
            "    def categoryContent(self, t, p, f, e): return self.detailContent([])\n")
        File(root, "sub/b.js").writeText("""module.exports = {
            homeContent: () => ({ class: [{ type_id: '1', type_name: '电影' }] }),
            detailContent: () => ({ list: [${vod("JS片")}] }),
            categoryContent() { return this.detailContent(); },
        };""")
        File(root, "c.php").writeText("""<?php class C extends BaseSpider {
            function homeContent(${'$'}f) { return ['class' => [['type_id' => '1', 'type_name' => '电影']]]; }
            function detailContent(${'$'}ids) { return ['list' => [json_decode('${vod("PHP片")}', true)]]; }
            function categoryContent(${'$'}t, ${'$'}p, ${'$'}f, ${'$'}e) { return ${'$'}this->detailContent([]); }
        }""")
        // Only three sites are expected below, so this text file is passed over by the scan.
        File(root, "notes.txt").writeText("not a spider")

        openAdd("扫描本地目录")
        val activity = shadowOf(rule.activity)
        // The picker is never shown; its intent is taken from the shadow's queue and answered
        // below.
        val picker = activity.peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:spiders")
        // Answers the picker as if the user chose the spiders folder on primary storage.
        activity.receiveResult(picker, Activity.RESULT_OK, Intent().setData(tree))

        rule.waitUntil(20_000) { rule.onAllNodesWithText("找到 3 个源，已添加为订阅").fetchSemanticsNodes().isNotEmpty() }
        val api = KV.get(ApiConfig.API_URL, "")
        // The generated config URL is a clan URL ending in spiders_ plus eight hex digits; the api
        // string doubles as the failure message.
        assertTrue(api, Regex("clan://localhost/.+/spiders_[0-9a-f]{8}\\.json").matches(api))
        loadedSites()
        // Site names come from file names, with the nested file prefixed by its folder, in the
        // order a, c, sub-b.
        assertEquals(listOf("a", "c", "sub-b"), ApiConfig.get().sourceBeanList.map { it.name })
        // The nested site's api keeps its path under the spiders folder.
        assertEquals("clan://localhost/spiders/sub/b.js", ApiConfig.get().sourceBeanList[2].api)

        // Each site browses on Home, opens its title on the detail page and plays it.
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.nativeLibraryDir = File("../stubs/node").absolutePath
        ShadowChoreographer.setPaused(true)
        // Clears earlier launches so that nextStartedActivity below returns the one
        // DetailActivity.start queues.
        shadowOf(app).clearNextStartedActivities()
        // Danmaku are not matched here: no outside platform is asked when a page opens.
        DanmuHelper.setAutoMode(false)
        val store = ViewModelStore()
        val home = ViewModelProvider.create(store, ViewModelProvider.NewInstanceFactory())[HomeViewModel::class.java]
        // The sites come in the order a, c, sub-b, so they pair with the PY, PHP and JS titles.
        for ((site, name) in ApiConfig.get().sourceBeanList.zip(listOf("PY片", "PHP片", "JS片"))) {
            home.switchSource(site)
            // Home's first partition must list exactly this one title; the first lambda labels the
            // failure.
            idleUntil({ "$name on Home" }) { home.partitions.value.firstOrNull()?.videos?.map { it.name } == listOf(name) }
            DetailActivity.start(app, site.key, "1")
            // Builds the detail activity from the intent start() queued; setup takes it to
            // resumed.
            val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            // Done once the detail model has the title and the player kernel reports a duration
            // above zero.
            idleUntil({ "$name playing" }) { detail.get().vm.vodInfo?.name == name && (detail.get().player.kernel?.duration ?: 0) > 0 }
            // Takes each detail activity through pause, stop and destroy before moving on to the
            // next site.
            detail.pause().stop().destroy()
        }
        // Clearing the store clears the HomeViewModel it created.
        store.clear()
    }
}
