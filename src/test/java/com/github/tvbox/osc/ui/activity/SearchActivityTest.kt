/*
 * Runs SearchActivity against an in-process HttpServer whose config lists three spider sites, the
 * third with searchable 0. Each site's search handler records its key and request body, tracks how
 * many searches run at once, and sleeps 300 ms so that parallel calls overlap. Every other method
 * gets an empty object. setUp loads the config through ApiConfig and stops the Compose clock, so
 * open() and waitFor step time by hand. One test types a query, then filters, switches layout,
 * opens a result and clears history. The other starts from a title extra with one search thread.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.advanceUntil
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.shown
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.SearchSettings
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/** Two local spider sites (and one not searchable); the search page is used as a user would. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Port 0 binds any free port, and base reads the actual port after binding.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Handlers run on pool threads, so the recorded searches go in a concurrent list.
     */
    private val searches = CopyOnWriteArrayList<String>()
    private val inSearch = AtomicInteger()
    /**
     * This is the peak of inSearch over the test, showing how many searches overlapped.
     */
    private val mostInSearch = AtomicInteger()
    private val base get() = "http://127.0.0.1:${server.address.port}"
    private var scenario: ActivityScenario<SearchActivity>? = null

    /**
     * The context covers every path under /spider/key, and the spider method is the last path
     * segment.
     */
    private fun site(key: String, list: String) = server.createContext("/spider/$key") { ex ->
        val method = ex.requestURI.path.substringAfterLast('/')
        if (method == "search") {
            searches.add("$key " + ex.requestBody.readBytes().decodeToString())
            // The peak is taken after incrementing, so two overlapping searches record 2. The
            // sleep keeps them overlapping whenever both are sent in parallel.
            mostInSearch.accumulateAndGet(inSearch.incrementAndGet(), ::maxOf)
            Thread.sleep(300)
            inSearch.decrementAndGet()
        }
        val out = (if (method == "search") """{"list":[$list]}""" else "{}").toByteArray()
        ex.sendResponseHeaders(200, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    @Before
    fun setUp() {
        site("a", """{"vod_id":"1","vod_name":"测试片A"}""")
        site("b", """{"vod_id":"9","vod_name":"测试片B1"},{"vod_id":"7","vod_name":"测试片B2"}""")
        site("c", """{"vod_id":"5","vod_name":"测试片C"}""")
        server.createContext("/config.json") { ex ->
            val out = """{"sites":[{"key":"a","name":"站A","api":"$base/spider/a"},{"key":"b","name":"站B","api":"$base/spider/b"},
                {"key":"c","name":"站C","api":"$base/spider/c","searchable":0}]}""".toByteArray()
            ex.sendResponseHeaders(200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        // Without an executor the server handles requests on one thread, which would serialise the
        // searches and hold the peak at 1.
        server.executor = Executors.newCachedThreadPool()
        server.start()
        // The app's config URL points at this server, so loadConfig reads the three sites above.
        KV.put(ApiConfig.API_URL, "$base/config.json")
        ApiConfig.get().loadConfig()
        rule.mainClock.autoAdvance = false
    }

    @After
    fun tearDown() {
        scenario?.close()
        server.stop(0)
    }

    /**
     * Any earlier page is closed first, so a test can reopen the screen. A title extra starts a
     * search straight away, and 500 ms of clock lets the page settle.
     */
    private fun open(title: String? = null) {
        scenario?.close()
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
        if (title != null) intent.putExtra("title", title)
        scenario = ActivityScenario.launch(intent)
        rule.mainClock.advanceTimeBy(500)
    }

    private fun shown(text: String) = rule.shown(text)

    private fun waitFor(what: String, cond: () -> Boolean) =
        rule.advanceUntil(30_000, { "timed out waiting for $what; searches=$searches" }, cond)

    @Test
    fun typedTitleSearchesBothSitesFiltersBySourceSwitchesLayoutAndKeepsHistory() {
        open()
        rule.onNodeWithText("暂无搜索历史").assertExists()
        // An empty query does nothing.
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.mainClock.advanceTimeBy(500)
        assertTrue(searches.isEmpty())

        rule.onNode(hasSetTextAction()).performTextInput("测试")
        rule.onNode(hasSetTextAction()).performImeAction()
        waitFor("results of both sites") { shown("站A(1)") && shown("站B(2)") && shown("测试片B2") }
        // Only a and b are searched because c has searchable 0. The keys are sorted since the two
        // requests can arrive in either order.
        assertEquals(listOf("a", "b"), searches.map { it.substringBefore(' ') }.sorted())
        assertTrue(searches.all { it.contains("\"wd\":\"测试\"") })
        // A peak of 2 shows both sites were searched in parallel.
        assertEquals(2, mostInSearch.get())

        rule.onNodeWithText("站A(1)").performClick()
        waitFor("only site A") { !shown("测试片B2") }
        assertTrue(shown("测试片A"))

        rule.onNodeWithContentDescription("切换结果布局").performClick()
        // The vertical layout replaces the count chips with a rail of site names, and the choice
        // is stored in SearchSettings.
        waitFor("rail layout") { shown("全部") && shown("站B") && !shown("站A(1)") }
        assertEquals(SearchSettings.SearchLayout.Vertical, SearchSettings.resultLayout())
        // A result opens the detail page.
        rule.onNodeWithText("测试片B1").performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, next.component?.className)
        // The detail page gets the source key and id of the clicked result, here b and 9.
        assertEquals("b" to "9", next.getStringExtra("sourceKey") to next.getStringExtra("id"))

        // History is kept, shown the next time, and can be cleared.
        open()
        waitFor("history chip") { shown("测试") }
        rule.onNodeWithContentDescription("清空历史").performClick()
        waitFor("history cleared") { shown("暂无搜索历史") }
        // The default is non-empty, so the check also fails if the key is missing rather than
        // stored as an empty list.
        assertEquals(emptyList<Any>(), KV.get("search_history", arrayListOf<Any>("x")))
    }

    @Test
    fun titleExtraSearchesAtOnceWithTheSetThreadCount() {
        // With one thread the sites are searched one after another, so the peak below must stay 1.
        KV.put("search_threads", 1)
        open("测试片B1")
        waitFor("results of both sites") { shown("站A(1)") && shown("站B(2)") }
        assertTrue(searches.all { it.contains("测试片B1") })
        assertEquals(1, mostInSearch.get())
    }
}
