package com.github.tvbox.osc.php

import com.github.tvbox.osc.TestHttp
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.PhpInterfaces
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Config sites whose api is a PHP script, and VOD-type PHP interfaces, run as spiders through the PHP CLI. */
@RunWith(RobolectricTestRunner::class)
class PhpSpiderSitesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val site = """<?php
        class Demo extends BaseSpider {
            function homeContent(${'$'}filter) { return ['class' => [['type_id' => '1', 'type_name' => '电影 ' . ${'$'}this->env['ext']]]]; }
            function categoryContent(${'$'}tid, ${'$'}pg, ${'$'}f, ${'$'}ext) { if (${'$'}pg > 1) throw new Exception('no more'); return ['page' => 1, 'list' => [['vod_id' => ${'$'}tid . '-1']]]; }
        }"""

    @Test
    fun phpSitesListTheirCategories() {
        // A script outside the app's folders, named by a file: URI as File.toURI() writes it (file:/abs/path).
        val local = File.createTempFile("site", ".php").apply { writeText(site) }
        val web = TestHttp(
            "/site.php" to site.toByteArray(),
            "/config.json" to """{"sites":[{"key":"p","name":"P","type":3,"api":"./site.php","ext":"E"},
                {"key":"f","name":"F","type":3,"api":"${local.toURI()}","ext":"F"}]}""".toByteArray(),
        )
        PhpInterfaces.save(app, "my_vod.php", site.toByteArray())
        KV.put(ApiConfig.API_URL, web.url("/config.json"))
        ApiConfig.get().loadConfig()

        val sites = ApiConfig.get().sourceBeanList
        assertEquals(listOf("p", "f", "php_my_vod.php"), sites.map { it.key })
        val remote = ApiConfig.get().getCSP(sites[0])
        assertEquals("""{"class":[{"type_id":"1","type_name":"电影 E"}]}""", remote.homeContent(true))
        assertEquals("""{"class":[{"type_id":"1","type_name":"电影 "}]}""", ApiConfig.get().getCSP(sites[2]).homeContent(true))
        assertEquals("""{"class":[{"type_id":"1","type_name":"电影 F"}]}""", ApiConfig.get().getCSP(sites[1]).homeContent(true))
        assertEquals("""{"page":1,"list":[{"vod_id":"7-1"}]}""", remote.categoryContent("7", "1", false, hashMapOf()))
        // A script that fails gives an empty answer, not an error in the app.
        assertEquals("", remote.categoryContent("7", "2", false, hashMapOf()))
    }
}
