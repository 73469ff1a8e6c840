package com.github.tvbox.osc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.bean.Subtitle
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.OkGoHelper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.json.JSONObject
import java.io.File

/**
 * Online subtitle search on an assrt-style API (KV "subtitle_api", token KV "subtitle_token"):
 * `/v1/sub/search` gives subtitle packs page by page, `/v1/sub/detail` the files inside a pack.
 * Results arrive through [searchResult]; a chosen file is downloaded and handed to a [SubtitleLoader].
 */
class SubtitleViewModel : ViewModel() {

    /** One answer: a page of packs (isZip) or the files of one pack; isNew starts a new list. */
    class SubtitleData(val isNew: Boolean, val subtitleList: List<Subtitle>?, val isZip: Boolean)

    interface SubtitleLoader {
        fun loadSubtitle(subtitle: Subtitle)
    }

    val searchResult = MutableLiveData<SubtitleData>()

    private val base get() = KV.get("subtitle_api", DEFAULT_API).trimEnd('/')
    private val token get() = KV.get("subtitle_token", "")

    /** page starts at 1; page 1 starts a new list. */
    fun searchResult(word: String, page: Int) {
        Thread {
            val list = try {
                val req = (base + "/v1/sub/search").toHttpUrlOrNull()!!.newBuilder()
                    .addQueryParameter("token", token)
                    .addQueryParameter("q", word)
                    .addQueryParameter("pos", ((page - 1).coerceAtLeast(0) * PAGE_SIZE).toString())
                    .addQueryParameter("cnt", PAGE_SIZE.toString())
                    .build()
                val subs = JSONObject(get(req.toString())).optJSONObject("sub")?.optJSONArray("subs")
                (0 until (subs?.length() ?: 0)).mapNotNull { subs!!.optJSONObject(it) }.map { o ->
                    Subtitle().apply {
                        name = o.optString("native_name").ifBlank { o.optString("videoname") }
                        url = o.optString("id")
                        setIsZip(true)
                    }
                }
            } catch (e: Exception) {
                null
            }
            searchResult.postValue(SubtitleData(page <= 1, list, true))
        }.start()
    }

    /** The files inside a pack, as a new list. */
    fun getSearchResultSubtitleUrls(subtitle: Subtitle) {
        Thread {
            val list = try {
                val req = (base + "/v1/sub/detail").toHttpUrlOrNull()!!.newBuilder()
                    .addQueryParameter("token", token)
                    .addQueryParameter("id", subtitle.url)
                    .build()
                val sub = JSONObject(get(req.toString())).optJSONObject("sub")?.optJSONArray("subs")?.optJSONObject(0)
                val files = sub?.optJSONArray("filelist")
                if (files != null && files.length() > 0) {
                    (0 until files.length()).mapNotNull { files.optJSONObject(it) }.map { f ->
                        Subtitle().apply {
                            name = f.optString("f")
                            url = f.optString("url")
                            setIsZip(false)
                        }
                    }
                } else if (sub != null) {
                    listOf(Subtitle().apply {
                        name = sub.optString("filename")
                        url = sub.optString("url")
                        setIsZip(false)
                    })
                } else emptyList()
            } catch (e: Exception) {
                null
            }
            searchResult.postValue(SubtitleData(true, list, false))
        }.start()
    }

    /** Downloads a subtitle file to the cache; the loader gets it with its local path as url. */
    fun getSubtitleUrl(subtitle: Subtitle, loader: SubtitleLoader) {
        Thread {
            try {
                val name = subtitle.name.orEmpty().ifBlank { "subtitle.srt" }.replace('/', '_')
                val file = File(App.getInstance().cacheDir, "subtitle/$name")
                file.parentFile?.mkdirs()
                file.writeText(get(subtitle.url))
                loader.loadSubtitle(Subtitle().apply {
                    this.name = subtitle.name
                    url = file.absolutePath
                    setIsZip(false)
                })
            } catch (e: Exception) {
                loader.loadSubtitle(Subtitle().apply { this.name = subtitle.name })
            }
        }.start()
    }

    private fun get(url: String): String =
        OkGoHelper.getDefaultClient().newCall(Request.Builder().url(url).build()).execute().use { r ->
            if (!r.isSuccessful) throw IllegalStateException("HTTP " + r.code)
            r.body?.string().orEmpty()
        }

    companion object {
        private const val DEFAULT_API = "https://api.assrt.net"
        private const val PAGE_SIZE = 15
    }
}
