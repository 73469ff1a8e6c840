package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.Epginfo
import com.github.tvbox.osc.bean.LiveChannelGroup
import com.github.tvbox.osc.bean.LiveChannelItem
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.OkGoHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Request
import org.json.JSONObject
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The catch-up rule of a live list: "append" adds the filled [source] to the live URL, any other type
 * takes the filled source as the whole URL. [regex]/[replace] rewrite the live URL first.
 */
internal class LiveCatchup(val type: String, val source: String, val regex: String = "", val replace: String = "")

/** A loaded live list: the channel groups, the EPG address, the catch-up rule and the request headers. */
internal class LiveSource(
    val groups: List<LiveChannelGroup>,
    val epg: String,
    val catchup: LiveCatchup?,
    val headers: Map<String, String>,
)

/**
 * Loads the live list: the first "lives" entry of the active config (or, while live does not
 * follow the VOD config, of the live subscription) names an m3u or txt playlist by "url", with
 * optional "epg", "ua", "header" and "catchup". A group written "name_password" is locked by the
 * password; every other group gets an empty password.
 */
internal object LiveSourceLoader {
    /** KV keys the config page writes: live takes the VOD config's lives unless follow is false. */
    const val LIVE_FOLLOW_VOD = "live_follow_vod"
    const val LIVE_API_URL = "live_api_url"
    /** KV key of the live subscriptions, each a JSON object {"name","url"} or a bare URL. */
    const val LIVE_SUBSCRIBES = "live_config_subscribes"

    /** Blocking; null when the config has no live list. */
    fun load(): LiveSource? {
        val entry = liveEntry() ?: return null
        val url = entry.str("url")
        if (url.isEmpty()) return null
        val headers = LinkedHashMap<String, String>()
        entry.get("header")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) ->
            headers[k] = v.asString
        }
        entry.str("ua").takeIf { it.isNotEmpty() }?.let { headers["User-Agent"] = it }
        val text = fetch(url, headers)
        val parsed = parse(text)
        val catchup = entry.get("catchup")?.takeIf { it.isJsonObject }?.asJsonObject?.let {
            LiveCatchup(it.str("type"), it.str("source"), it.str("regex"), it.str("replace"))
        } ?: parsed.catchup
        return LiveSource(parsed.groups, entry.str("epg"), catchup, headers)
    }

    /** The live subscriptions' URLs in the order kept. */
    fun subscriptionUrls(): List<String> = KV.get(LIVE_SUBSCRIBES, ArrayList<Any?>()).mapNotNull { raw ->
        val s = (raw as? String)?.trim() ?: return@mapNotNull null
        if (s.startsWith("{")) runCatching { JSONObject(s).optString("url").trim() }.getOrNull() else s
    }

    private fun liveEntry(): JsonObject? {
        if (!KV.get(LIVE_FOLLOW_VOD, true)) {
            val liveUrl = KV.get(LIVE_API_URL, "").trim()
            if (liveUrl.isNotEmpty()) {
                val text = fetch(liveUrl, emptyMap())
                // A live subscription is a config with "lives" or the playlist itself.
                if (!text.trimStart().startsWith("{")) return JsonObject().apply { addProperty("url", liveUrl) }
                val lives = JsonParser.parseString(text).asJsonObject.get("lives")
                return lives?.takeIf { it.isJsonArray }?.asJsonArray?.firstOrNull { it.isJsonObject }?.asJsonObject
            }
        }
        return ApiConfig.get().lives.firstOrNull()
    }

    private fun JsonObject.str(name: String): String =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()

    private fun fetch(url: String, headers: Map<String, String>): String {
        val request = Request.Builder().url(url).apply { headers.forEach { (k, v) -> header(k, v) } }.build()
        OkGoHelper.getDefaultClient().newCall(request).execute().use { r ->
            if (!r.isSuccessful) throw java.io.IOException("HTTP ${r.code} $url")
            return r.body!!.string()
        }
    }

    internal class Parsed(val groups: List<LiveChannelGroup>, val catchup: LiveCatchup?)

    /** An m3u playlist (it holds "#EXTM3U") or a txt one ("group,#genre#" lines, then "name,url#url2"). */
    internal fun parse(text: String): Parsed {
        val builder = GroupBuilder()
        var catchup: LiveCatchup? = null
        if (text.contains("#EXTM3U")) {
            var name: String? = null
            var group = ""
            for (raw in text.lineSequence()) {
                val line = raw.trim()
                when {
                    line.isEmpty() -> {}
                    line.startsWith("#EXTM3U") -> {
                        val source = attr(line, "catchup-source")
                        if (source.isNotEmpty()) catchup = LiveCatchup(attr(line, "catchup").ifEmpty { "append" }, source)
                    }
                    line.startsWith("#EXTINF") -> {
                        name = line.substringAfterLast(',').trim()
                        group = attr(line, "group-title")
                    }
                    line.startsWith("#") -> {}
                    name != null -> {
                        builder.add(group, name, line)
                        name = null
                    }
                }
            }
        } else {
            var group = ""
            for (raw in text.lineSequence()) {
                val line = raw.trim()
                val comma = line.indexOf(',')
                if (comma < 0 || line.startsWith("#")) continue
                val name = line.substring(0, comma).trim()
                val value = line.substring(comma + 1).trim()
                if (value == "#genre#") {
                    group = name
                } else {
                    value.split('#').map { it.trim() }.filter { it.isNotEmpty() }.forEach { builder.add(group, name, it) }
                }
            }
        }
        return Parsed(builder.build(), catchup)
    }

    private fun attr(line: String, name: String): String =
        Regex("""\b$name="([^"]*)"""").find(line)?.groupValues?.get(1)?.trim().orEmpty()

    /** Channels of the same name in a group become one channel with several sources. */
    private class GroupBuilder {
        private val groups = LinkedHashMap<String, LinkedHashMap<String, MutableList<String>>>()

        fun add(group: String, name: String, url: String) {
            groups.getOrPut(group.ifEmpty { "未分组" }) { LinkedHashMap() }.getOrPut(name) { ArrayList() }.add(url)
        }

        fun build(): List<LiveChannelGroup> {
            var num = 0
            return groups.entries.mapIndexed { gi, (title, channels) ->
                LiveChannelGroup().apply {
                    groupIndex = gi
                    groupName = title.substringBefore('_')
                    groupPassword = if ('_' in title) title.substringAfter('_') else ""
                    liveChannels = ArrayList(channels.entries.mapIndexed { ci, (name, urls) ->
                        LiveChannelItem().apply {
                            channelIndex = ci
                            channelNum = ++num
                            channelName = name
                            // "url$name" names the source; otherwise 源1, 源2, ...
                            channelUrls = ArrayList(urls.map { it.substringBefore('$') })
                            channelSourceNames = ArrayList(urls.mapIndexed { i, u ->
                                if ('$' in u) u.substringAfter('$') else "源${i + 1}"
                            })
                        }
                    })
                }
            }
        }
    }

    /**
     * The day's programmes of a channel: the EPG address with {name} and {date} filled in (or
     * ch= and date= appended), answering {"epg_data":[{"start":"HH:mm","end":"HH:mm","title":...}]}.
     */
    fun loadEpg(epg: String, channelName: String, day: Date, headers: Map<String, String>): List<Epginfo> {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day)
        val name = URLEncoder.encode(channelName, "UTF-8")
        val url = if (epg.contains("{name}")) {
            epg.replace("{name}", name).replace("{date}", date)
        } else {
            epg + (if ('?' in epg) "&" else "?") + "ch=" + name + "&date=" + date
        }
        val data = JsonParser.parseString(fetch(url, headers)).asJsonObject.getAsJsonArray("epg_data") ?: return emptyList()
        return data.mapIndexed { i, e ->
            val o = e.asJsonObject
            Epginfo(day, o.str("title"), o.str("start"), o.str("end"), i)
        }
    }

    /** The replay URL of [liveUrl] between start and end: ${(b)FORMAT}, ${(e)FORMAT}, {utc} and {utcend} filled in. */
    fun catchupUrl(liveUrl: String, catchup: LiveCatchup, start: Date, end: Date): String {
        val base = if (catchup.regex.isNotEmpty()) liveUrl.replace(Regex(catchup.regex), catchup.replace) else liveUrl
        val filled = Regex("""\$\{\(([be])\)([^}]*)\}""").replace(catchup.source) { m ->
            SimpleDateFormat(m.groupValues[2], Locale.ROOT).format(if (m.groupValues[1] == "b") start else end)
        }.replace("{utcend}", (end.time / 1000).toString()).replace("{utc}", (start.time / 1000).toString())
        return if (catchup.type == "append" || filled.isEmpty()) base + filled else filled
    }
}
