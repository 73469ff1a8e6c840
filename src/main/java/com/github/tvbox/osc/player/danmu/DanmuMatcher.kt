/*
 * Finds danmaku for one episode. The platform branch writes the XML bytes into the cache and
 * returns the path of that file. The subscription branch returns the string delivered by
 * DanmakuApi.loadSearchResult, or null on any failure. Both stages are gated by the DanmuHelper
 * mode checks.
 */
package com.github.tvbox.osc.player.danmu

import com.github.tvbox.osc.api.DanmakuApi
import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.bean.DanmuSearchResult
import com.github.tvbox.osc.player.danmu.platform.PlatformCancel
import com.github.tvbox.osc.player.danmu.platform.PlatformDanmaku
import com.github.tvbox.osc.player.danmu.platform.PlatformSearch
import com.github.tvbox.osc.util.DanmuHelper
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 按弹幕模式为一集找弹幕（自动加载与"重新匹配"）：平台识别开启时先取这一集自己的平台页，再跨平台搜索同名同集
 * （[PlatformSearch]）；都没有且弹幕 API 源匹配开启时，取 API 源搜到的第一集。返回保存的弹幕文件路径，找不到为 null。
 */
object DanmuMatcher {

    suspend fun match(title: String, episodeName: String, episodeUrl: String, cancel: PlatformCancel): String? {
        if (DanmuHelper.isPlatformMode()) {
            val own = PlatformDanmaku.resolve(episodeUrl, cancel)
            // The episode's own page wins; the search across platforms runs only when that page
            // yields no entries.
            val xml = if (PlatformDanmaku.hasEntries(own)) own
                else PlatformSearch.search(title, episodeName, PlatformSearch.defaultOrder(), cancel)?.danmaku
            if (PlatformDanmaku.hasEntries(xml)) {
                // The file is named after the hex hash of the title plus the episode name, so
                // rematching the same episode overwrites the same file.
                val file = File(App.getInstance().cacheDir, "danmu/" + Integer.toHexString((title + episodeName).hashCode()) + ".xml")
                file.parentFile?.mkdirs()
                file.writeBytes(xml!!)
                return file.absolutePath
            }
        }
        // Cancellation is checked here, between the two sources. A match cancelled after the
        // platform stage returns null without querying the API source.
        if (!DanmuHelper.isSubscriptionMode() || cancel.isCancelled) return null
        // The first run of digits becomes the episode number, so 第12集 gives 12. A name without
        // digits gives an empty string.
        val episode = Regex("\\d+").find(episodeName)?.value.orEmpty()
        // Every path resumes the coroutine exactly once: with null on either error or an empty
        // result list, or with the loaded result.
        return suspendCoroutine { c ->
            DanmakuApi.search(title, episode, object : DanmakuApi.SearchListCallback {
                override fun onSuccess(items: List<DanmuSearchResult>?) {
                    // Only the first search hit is loaded; a null or empty list resumes with null.
                    val first = items?.firstOrNull() ?: return c.resume(null)
                    DanmakuApi.loadSearchResult(first, object : DanmakuApi.SearchResultCallback {
                        override fun onSuccess(danmu: String?) = c.resume(danmu)
                        override fun onError(message: String?) = c.resume(null)
                    })
                }

                override fun onError(message: String?) = c.resume(null)
            })
        }
    }
}
