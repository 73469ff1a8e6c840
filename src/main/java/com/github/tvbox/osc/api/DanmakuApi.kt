/*
 * Fetches danmaku on background threads and reports through callbacks run on those same threads,
 * so callers must move UI work to the main thread themselves. search queries each server of
 * DanmuSourceStore in turn and stops at the first one whose answer parses and has an "animes"
 * array; each episode becomes a DanmuSearchResult whose url points back at that server.
 * loadSearchResult downloads such a url and writes it to the cache as XML. Both requests go
 * through get, which stores the call in current so that cancel can abort it and the catch blocks
 * can tell a cancel from a failure.
 */
package com.github.tvbox.osc.api

import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.bean.DanmuSearchResult
import com.github.tvbox.osc.util.DanmuSourceStore
import com.github.tvbox.osc.util.OkGoHelper
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.json.JSONObject
import java.io.File

/**
 * Danmaku through the dandanplay-protocol servers of [DanmuSourceStore] (tried in order):
 * `/api/v2/search/episodes` finds the episodes of a title, `/api/v2/comment/{episodeId}` gives
 * their danmaku, saved as a Bilibili-style XML file. One request runs at a time; [cancel] stops it.
 */
object DanmakuApi {

    interface SearchListCallback {
        fun onSuccess(items: List<DanmuSearchResult>?)
        fun onError(message: String?)
    }

    interface SearchResultCallback {
        /** danmu: path of the saved danmaku XML file */
        fun onSuccess(danmu: String?)
        fun onError(message: String?)
    }

    /**
     * Written by get before each request, so cancel reaches only the most recent call; volatile
     * because cancel runs on another thread than get.
     */
    @Volatile
    private var current: Call? = null

    @JvmStatic
    fun cancel() {
        // Does nothing before any request; a cancelled call makes execute throw, and the catch
        // blocks then stay silent.
        current?.cancel()
    }

    /** Episodes matching the title (and, when given, the episode number) on the first server that answers. */
    @JvmStatic
    fun search(title: String, episode: String, callback: SearchListCallback) {
        Thread {
            var error: String? = null
            // Servers are tried in stored order; error keeps only the last failure's message.
            for (server in DanmuSourceStore.load()) {
                val url = (server.url.trimEnd('/') + "/api/v2/search/episodes").toHttpUrlOrNull()?.newBuilder()
                    ?.addQueryParameter("anime", title)
                    ?.apply { if (episode.isNotBlank()) addQueryParameter("episode", episode) }
                    ?.build() ?: continue
                try {
                    val o = JSONObject(get(url.toString()))
                    // An answer without "animes" skips to the next server without setting error.
                    val animes = o.optJSONArray("animes") ?: continue
                    val out = ArrayList<DanmuSearchResult>()
                    for (i in 0 until animes.length()) {
                        val a = animes.optJSONObject(i) ?: continue
                        val eps = a.optJSONArray("episodes") ?: continue
                        for (j in 0 until eps.length()) {
                            val e = eps.optJSONObject(j) ?: continue
                            out.add(DanmuSearchResult().apply {
                                name = a.optString("animeTitle") + " " + e.optString("episodeTitle")
                                // The comment URL uses the same server that answered the search.
                                this.url = server.url.trimEnd('/') + "/api/v2/comment/" + e.optString("episodeId") + "?withRelated=true"
                            })
                        }
                    }
                    // An empty list still counts as success and ends the search.
                    callback.onSuccess(out)
                    return@Thread
                } catch (e: Exception) {
                    if (current?.isCanceled() == true) return@Thread
                    error = e.message
                }
            }
            // error stays null when there are no servers or every one was skipped.
            callback.onError(error ?: "没有可用的弹幕服务器")
        }.start()
    }

    /** Downloads the chosen episode's danmaku and saves it as XML. */
    @JvmStatic
    fun loadSearchResult(item: DanmuSearchResult, callback: SearchResultCallback) {
        Thread {
            try {
                val body = get(item.url)
                // A body starting with "<" after leading whitespace is kept as XML; anything else
                // must be JSON, or the parse throws into the catch.
                val xml = if (body.trimStart().startsWith("<")) body else toXml(JSONObject(body))
                // Named from the URL's hash, so loading the same episode again overwrites its
                // file.
                val file = File(App.getInstance().cacheDir, "danmu/" + Integer.toHexString(item.url.hashCode()) + ".xml")
                file.parentFile?.mkdirs()
                file.writeText(xml)
                callback.onSuccess(file.absolutePath)
            } catch (e: Exception) {
                if (current?.isCanceled() != true) callback.onError(e.message ?: "弹幕加载失败")
            }
        }.start()
    }

    private fun get(url: String): String {
        val call = OkGoHelper.getDefaultClient().newCall(Request.Builder().url(url).build())
        // Stored before execute, so cancel can abort the connect and the read too.
        current = call
        call.execute().use { r ->
            if (!r.isSuccessful) throw IllegalStateException("HTTP " + r.code)
            // A missing body gives "", which the JSON parsers then reject.
            return r.body?.string().orEmpty()
        }
    }

    /** comments[{p: "time,mode,color,uid", m: text}] → <i><d p="time,mode,25,color">text</d></i> */
    private fun toXml(o: JSONObject): String {
        val sb = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><i>")
        val list = o.optJSONArray("comments")
        for (i in 0 until (list?.length() ?: 0)) {
            val c = list!!.optJSONObject(i) ?: continue
            val p = c.optString("p").split(",")
            // Example: p "12.5,1,16711680,u1" gives "12.5,1,25,16711680"; the uid is dropped, and
            // missing fields default to 0, 1 and white.
            val attrs = listOf(p.getOrElse(0) { "0" }, p.getOrElse(1) { "1" }, "25", p.getOrElse(2) { "16777215" })
            // "&" is replaced first so the entities added for "<" and ">" are not escaped twice.
            sb.append("<d p=\"").append(attrs.joinToString(",")).append("\">")
                .append(c.optString("m").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</d>")
        }
        return sb.append("</i>").toString()
    }
}
