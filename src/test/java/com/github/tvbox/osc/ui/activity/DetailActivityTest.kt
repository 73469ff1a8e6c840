/*
 * Drives the detail page under Robolectric against the sites of LocalSites, opening it through
 * DetailActivity.start as the app does and then waiting on the main looper until the player kernel
 * reports a duration. The sites start before any page opens, and tearDown destroys the page before
 * the server stops. Every request lands in hits, so each test checks what the page asked the
 * spider and media server for, alongside the view model and kernel state.
 */
package com.github.tvbox.osc.ui.activity

import android.os.Looper
import com.github.tvbox.osc.idleUntil
import com.github.tvbox.osc.player.PlaybackService
import com.github.tvbox.osc.util.KV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** The detail page against the local sites of [LocalSites]; it plays through the app's own code. */
@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    private val sites = LocalSites()
    private val hits get() = sites.hits
    private var controller: ActivityController<DetailActivity>? = null

    @Before
    fun setUp() {
        sites.start()
        // Pauses the shadow choreographer so frame callbacks run as the looper clock moves rather
        // than as soon as they are posted.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        // The safe calls cover a test that has already destroyed the page and cleared controller
        // itself.
        controller?.pause()?.stop()?.destroy()
        sites.stop()
    }

    private fun open(key: String, id: String): DetailActivity {
        val app = RuntimeEnvironment.getApplication()
        DetailActivity.start(app, key, id)
        // The intent that start fired is taken back here, so the page is built with exactly the
        // extras start put on it.
        val intent = shadowOf(app).nextStartedActivity
        controller = Robolectric.buildActivity(DetailActivity::class.java, intent).setup()
        return controller!!.get()
    }

    /**
     * The message lists every recorded request, so a timeout shows how far the page got.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = idleUntil({ "timed out waiting for $what; hits=$hits" }, cond)

    @Test
    fun cardOpensPageThatAsksSpiderAndPlaysEpisodeWithItsHeaders() {
        val page = open("b", "9")
        // A duration above 0 means the media was opened; a missing kernel counts as 0.
        waitFor("playback") { (page.player.kernel?.duration ?: 0) > 0 }
        assertEquals(PageState.READY, page.vm.pageState.value)
        assertEquals("测试片", page.vm.vodInfo?.name)
        assertEquals(listOf("线B"), page.vm.vodInfo?.seriesMap?.keys?.toList())
        // The play request body is JSON carrying the line name and the episode id; b-ep1 is site
        // b's default first episode.
        assertTrue(hits.any { it.startsWith("b/play") && it.contains("\"flag\":\"线B\"") && it.contains("\"id\":\"b-ep1\"") })
        // The Referer from b's play reply must reach the media request.
        assertTrue("hits=$hits", hits.contains("media /media/ok.wav http://b.local/"))
        assertTrue(page.player.kernel!!.isPlaying)
    }

    @Test
    fun whenEveryLineFailsSourceSearchFindsTitleOnAnotherSiteAndSwitches() {
        val page = open("a", "1")
        // Site a's only line points at gone.wav, which answers 404, so the page has to search the
        // other sites and land on b's vod 9.
        waitFor("switch to site b") { page.vm.sourceKey == "b" && (page.player.kernel?.duration ?: 0) > 0 }
        // The null is the missing Referer: a's play reply sets no header.
        assertTrue(hits.contains("media /media/gone.wav null"))
        assertTrue(page.player.kernel!!.isPlaying)
        assertTrue(hits.any { it.startsWith("b/search") && it.contains("测试片") })
        assertTrue(hits.any { it.startsWith("b/detail") && it.contains("\"9\"") })
        assertEquals("9", page.vm.vodInfo?.id)
    }

    @Test
    fun withBackgroundPlayOnLeavingPageStartsSessionThatPausesKernel() {
        // Set before the page opens.
        KV.put("background_play", 1)
        val page = open("b", "9")
        waitFor("playback") { page.player.kernel?.isPlaying == true }
        // Leaving the page is what starts the playback service; the page itself is not destroyed
        // yet.
        controller!!.pause().stop()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(PlaybackService::class.java.name, intent.component?.className)
        val service = Robolectric.buildService(PlaybackService::class.java, intent).create().startCommand(0, 1).get()
        // A session pause as it would come from outside the app.
        service.callback.onPause()
        // Runs the posted work so the pause reaches the kernel before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.player.kernel!!.isPlaying)
        controller!!.destroy()
        // Cleared so tearDown does not drive the already destroyed page again.
        controller = null
    }
}
