/*
 * Tests HomeViewModel without UI. A ViewModelStore owns each view model, the boot is restarted
 * before each test, and until drains the main looper while it polls. One test makes category 9 of
 * site b fail, then checks the retry and that an empty category asks for no more pages. The other
 * delays site a's home answer and checks that the late answer does not replace b's categories.
 */
package com.github.tvbox.osc.ui.page

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.github.tvbox.osc.CategorySites
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.ui.page.HomeViewModel.PartitionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** HomeViewModel's rules for a category that fails, one that is empty, and a site left while loading. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelBrowseTest {
    private val sites = CategorySites()
    private val store = ViewModelStore()
    /**
     * NewInstanceFactory builds the view model with its no-argument constructor; store.clear() in
     * stop clears it again.
     */
    private fun newVm() = ViewModelProvider.create(store, ViewModelProvider.NewInstanceFactory())[HomeViewModel::class.java]

    @Before
    fun boot() {
        AppBootstrap.retry()
        // Each test starts from a finished boot.
        until("boot") { AppBootstrap.state.value == AppBootstrap.Boot.Ready }
    }

    @After
    fun stop() {
        store.clear()
        sites.stop()
    }

    /**
     * Unlike a compose wait, this polls the main looper itself and fails with the site hits after
     * 20 s.
     */
    private fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; hits=${sites.hits}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun HomeViewModel.names() = partitions.value.map { it.sort.name }

    @Test
    fun failedCategoryRetriesAndAnEmptyOneAsksForNoMorePages() {
        // Requests for category 9 fail until the set is cleared.
        sites.failing += "9"
        val vm = newVm()
        vm.switchSource(ApiConfig.get().getSource("b"))
        // Site b has two categories: the failing one ends in Error, the other in Empty.
        until("b's categories") { vm.partitions.value.map { it.state } == listOf(PartitionState.Error, PartitionState.Empty) }
        sites.failing.clear()
        vm.retryPartition(vm.partitions.value[0])
        until("retried category") { vm.partitions.value[0].state == PartitionState.Ready }
        // The retried category loads its first page of 12 titles.
        assertEquals(12, vm.partitions.value[0].videos.size)
        vm.loadMorePartition(vm.partitions.value[1])
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // After the wait and a looper drain, only the first request for tid 0 exists, so the empty
        // category asked for no further page.
        assertEquals(1, sites.hits.count { it.startsWith("b/category") && it.contains("\"tid\":\"0\"") })
    }

    @Test
    fun lateAnswerOfTheSiteLeftIsDropped() {
        // Site a's home answers a second late, after b has already loaded.
        sites.homeDelayMs = 1000
        val vm = newVm()
        // The view model asks for a's home on its own, before b is chosen.
        until("a's home asked") { sites.hits.any { it.startsWith("a/home") } }
        vm.switchSource(ApiConfig.get().getSource("b"))
        until("b's categories") { vm.names() == listOf("动漫", "空") }
        Thread.sleep(1500)
        // Waits past the delay and drains the looper so a's late answer has been delivered.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("动漫", "空"), vm.names())
    }
}
