package com.github.tvbox.osc.ui.activity

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.catvod.net.OkHttp
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.cache.RoomDataManger
import com.github.tvbox.osc.download.DownloadManager
import com.github.tvbox.osc.download.DownloadTask
import com.github.tvbox.osc.download.DownloadUrlResolver
import com.github.tvbox.osc.event.RefreshEvent
import com.github.tvbox.osc.util.EpisodeTotals
import com.github.tvbox.osc.util.KV
import com.github.tvbox.osc.util.PlaybackProgress
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * 详情页：站点 spider 的 detailContent 给出线路与剧集，playerContent 给出每集的播放地址与请求头。
 * 一条线路播放失败时（开了“播放失败自动换线”）换下一条；所有线路都失败后到其它站点搜索同名影片并自动切换。
 */
class DetailViewModel : ViewModel() {

    /** 交给播放内核的一集：地址、请求头，以及它属于哪条线路的第几集 */
    data class PlayItem(
        val url: String,
        val headers: Map<String, String>,
        val flag: String,
        val index: Int,
        val token: Int,
    )

    val pageState = MutableStateFlow(PageState.LOADING)
    var vodInfo by mutableStateOf<VodInfo?>(null, neverEqualPolicy())
        private set
    var sourceKey: String = ""
        private set
    val playItem = MutableStateFlow<PlayItem?>(null)
    /** 正在向 spider 取当前集的地址 */
    val resolving = MutableStateFlow(false)
    val collected = MutableStateFlow(false)
    /** 提示文字（toast） */
    val message = MutableSharedFlow<String>(extraBufferCapacity = 8)
    /** 当前影片的所有线路都播放失败 */
    val linesExhausted = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** 本片已经换过源（换源后仍失败时不再重搜） */
    var fallbackTried = false
        private set

    private val failedFlags = mutableSetOf<String>()
    private var playToken = 0
    /** 预加载的下一集（"preload_next_episode"）：键 站点|线路|集，取到前值为 null */
    private var preloaded: Pair<String, PlayItem?>? = null

    // ── 换源搜索 ──
    val semaphore = Semaphore((KV.get("search_threads", 32) as Number).toInt().coerceIn(1, 64))
    val pendingSearchDone = ConcurrentHashMap<String, CompletableDeferred<Unit>>()
    val searchCaller = SearchCaller()
    val sourcesSearching = MutableStateFlow(false)
    /** 搜到的同名影片依次试播（所有线路失败时开启，换源成功后关闭） */
    var fallbackAutoSwitch = false
    var fallbackLoadingCandidate = false
    /** 其它站点搜到的同名影片，按到达先后 */
    val fallbackCandidates = mutableStateListOf<Movie.Video>()
    private var searchToken = 0

    fun currentTokenStr(): String = searchToken.toString()

    fun load(key: String, id: String, episode: Int = -1) {
        sourceKey = key
        fallbackTried = false
        pageState.value = PageState.LOADING
        viewModelScope.launch {
            val info = withContext(Dispatchers.IO) {
                fetchDetail(key, id)?.also { info ->
                    // 接着上次看到的线路与集数
                    RoomDataManger.getVodInfo(key, info.id)?.let { his ->
                        val eps = info.seriesMap[his.playFlag]
                        if (eps != null && his.playIndex in eps.indices) {
                            info.playFlag = his.playFlag
                            info.playIndex = his.playIndex
                        }
                    }
                    if (episode in info.seriesMap[info.playFlag].orEmpty().indices) info.playIndex = episode
                    collected.value = RoomDataManger.isVodCollect(key, info.id)
                }
            }
            if (info == null) {
                pageState.value = PageState.EMPTY
                return@launch
            }
            failedFlags.clear()
            vodInfo = info
            pageState.value = PageState.READY
            play(info.playFlag, info.playIndex)
        }
    }

    /** 播放某条线路的第 index 集：已下载完的集直接播本地文件，否则先问 spider 的 playerContent，再把地址交给内核 */
    fun play(flag: String, index: Int) {
        val info = vodInfo ?: return
        val eps = info.seriesMap[flag] ?: return
        val ep = eps.getOrNull(index) ?: return
        info.playFlag = flag
        info.playIndex = index
        eps.forEachIndexed { i, s -> s.selected = i == index }
        vodInfo = info
        val key = sourceKey
        val token = ++playToken
        val pre = preloaded?.takeIf { it.first == "$key|$flag|$index" }?.second?.copy(token = token)
        if (pre != null) preloaded = null
        resolving.value = true
        viewModelScope.launch {
            val item = withContext(Dispatchers.IO) {
                DownloadManager.localFileFor(info.id, index)?.let { PlayItem(it.absolutePath, emptyMap(), flag, index, token) }
                    ?: pre ?: resolvePlay(key, flag, ep.url, index, token)
            }
            if (token != playToken) return@launch
            resolving.value = false
            if (item == null) onPlayFailed() else playItem.value = item
            // 历史记录显示看到的集与总集数
            info.playNote = ep.name
            EpisodeTotals.put(key, info.id, eps.size)
            withContext(Dispatchers.IO) { RoomDataManger.insertVodRecord(key, info) }
            EventBus.getDefault().post(RefreshEvent(8))
        }
    }

    /** 当前集快结束时（"preload_duration" 秒内）先向 spider 取下一集的地址，切到下一集时直接用 */
    fun preloadNext() {
        val info = vodInfo ?: return
        val index = info.playIndex + 1
        val ep = info.seriesMap[info.playFlag]?.getOrNull(index) ?: return
        val id = "$sourceKey|${info.playFlag}|$index"
        if (preloaded?.first == id) return
        preloaded = id to null
        val key = sourceKey
        val flag = info.playFlag
        viewModelScope.launch {
            val item = withContext(Dispatchers.IO) { resolvePlay(key, flag, ep.url, index, 0) }
            if (preloaded?.first == id) preloaded = id to item
        }
    }

    /** 内核已开始播放 */
    fun onPlayPrepared() {
        fallbackAutoSwitch = false
    }

    fun saveProgress(positionMs: Long, durationMs: Long) {
        val info = vodInfo ?: return
        PlaybackProgress.put(sourceKey, info.id, positionMs, durationMs)
        EventBus.getDefault().post(RefreshEvent(8))
    }

    /** 当前线路播放失败：换下一条线路；所有线路都失败时发出 [linesExhausted]（换源中则试下一个同名影片） */
    fun onPlayFailed() {
        val info = vodInfo ?: return
        failedFlags.add(info.playFlag)
        val next = info.seriesMap.keys.firstOrNull { it !in failedFlags }
        if (next == null) {
            if (fallbackAutoSwitch) {
                if (!sourcesSearching.value && !fallbackLoadingCandidate) loadNextFallbackCandidate()
            } else {
                linesExhausted.tryEmit(Unit)
            }
            return
        }
        if (KV.get("auto_switch_line", false)) {
            message.tryEmit("播放失败，切换到线路：$next")
            val size = info.seriesMap[next]?.size ?: 0
            play(next, info.playIndex.coerceAtMost(size - 1).coerceAtLeast(0))
        } else {
            message.tryEmit("播放失败，请切换线路")
        }
    }

    fun toggleCollect() {
        val info = vodInfo ?: return
        val key = sourceKey
        viewModelScope.launch(Dispatchers.IO) {
            if (RoomDataManger.isVodCollect(key, info.id)) RoomDataManger.deleteVodCollect(key, info.id)
            else RoomDataManger.insertVodCollect(key, info)
            collected.value = RoomDataManger.isVodCollect(key, info.id)
            EventBus.getDefault().post(RefreshEvent(8))
        }
    }

    /** 到其它可搜索站点搜同名影片；auto 时搜到即依次试播 */
    fun startSourceSearch(auto: Boolean) {
        val info = vodInfo ?: return
        val title = info.name?.trim().orEmpty()
        if (title.isEmpty()) return
        searchToken++
        val token = currentTokenStr()
        fallbackCandidates.clear()
        fallbackAutoSwitch = auto
        fallbackLoadingCandidate = false
        if (auto) fallbackTried = true
        val config = ApiConfig.get()
        val home = config.homeSourceBean
        var sources = config.sourceBeanList.filter { it.isSearchable && it.key != sourceKey }
        if (home != null) sources = sources.sortedWith(SourceKeyComparator(home))
        if (sources.isEmpty()) {
            fallbackAutoSwitch = false
            message.tryEmit("没有可换的源")
            return
        }
        sourcesSearching.value = true
        message.tryEmit("正在其它源搜索《$title》")
        viewModelScope.launch { runSourceSearch(sources, title, token) }
    }

    /** 试播下一个搜到的同名影片；没有时结束换源 */
    fun loadNextFallbackCandidate() {
        if (fallbackCandidates.isEmpty()) {
            if (!sourcesSearching.value && fallbackAutoSwitch) {
                fallbackAutoSwitch = false
                message.tryEmit("其它源也没有可播放的《${vodInfo?.name.orEmpty()}》")
            }
            return
        }
        val next = fallbackCandidates.removeAt(0)
        fallbackLoadingCandidate = true
        val token = currentTokenStr()
        viewModelScope.launch {
            val info = withContext(Dispatchers.IO) { fetchDetail(next.sourceKey, next.id) }
            if (token != currentTokenStr()) return@launch
            fallbackLoadingCandidate = false
            if (info == null) {
                loadNextFallbackCandidate()
                return@launch
            }
            switchTo(next.sourceKey, info)
        }
    }

    /** 用户在“其它源”里选了一个 */
    fun pickCandidate(video: Movie.Video) {
        fallbackCandidates.remove(video)
        viewModelScope.launch {
            val info = withContext(Dispatchers.IO) { fetchDetail(video.sourceKey, video.id) }
            if (info == null) message.tryEmit("该源没有可播放的内容") else switchTo(video.sourceKey, info)
        }
    }

    /** 换到另一个站点的同名影片，尽量停在同一集 */
    fun switchTo(key: String, info: VodInfo) {
        val index = vodInfo?.playIndex ?: 0
        sourceKey = key
        failedFlags.clear()
        info.playIndex = index.coerceAtMost((info.seriesMap[info.playFlag]?.size ?: 1) - 1).coerceAtLeast(0)
        vodInfo = info
        collected.value = false
        message.tryEmit("已换到：${ApiConfig.get().getSource(key)?.name ?: key}")
        play(info.playFlag, info.playIndex)
    }

    // ── 离线下载（DownloadSheet） ──
    val downloadSheet = MutableStateFlow(false)
    /** 每次加入下载后加一，面板据此重读已下载的集 */
    var downloadRevision by mutableStateOf(0)
        private set
    /** 下载任务按这个 id 归组（同 [DetailActivity.start] 的影片 id） */
    val downloadVodId: String get() = vodInfo?.id.orEmpty()

    fun openDownloadSheet() {
        if (vodInfo != null) downloadSheet.value = true
    }

    fun dismissDownloadSheet() {
        downloadSheet.value = false
    }

    /** 探测过画质的集：探测出的画质地址只用于这一集 */
    private var probedIndex = -1

    /** 探测当前集能否缓存、有哪些画质（主列表给出多档） */
    suspend fun probeDownloadQuality(): DownloadUrlResolver.Result? {
        val info = vodInfo ?: return null
        val key = sourceKey
        val index = info.playIndex
        probedIndex = index
        return withContext(Dispatchers.IO) {
            DownloadUrlResolver.resolve(key, DownloadUrlResolver.episodeUrlAt(info, index))
        }
    }

    /**
     * 把所选集加入下载队列：探测过的那一集用选中画质的地址，其它集用原地址并按画质标签挑主列表里的同一档。
     * 不是 http(s) 地址的集跳过。返回加入的集数。
     */
    fun startDownload(indices: List<Int>, qualityLabel: String, qualityUrl: String): Int {
        val info = vodInfo ?: return 0
        val key = sourceKey
        val headers = JSONObject(ApiConfig.get().getSource(key)?.header ?: emptyMap<String, String>()).toString()
        val manager = DownloadManager.get(App.getInstance())
        var count = 0
        for (i in indices.sorted()) {
            val raw = if (i == probedIndex && qualityUrl.isNotEmpty()) qualityUrl
                else DownloadUrlResolver.episodeUrlAt(info, i)?.removePrefix("push:") ?: continue
            if (!isHttp(raw)) continue
            manager.enqueue(DownloadTask().apply {
                vodId = info.id
                vodName = info.name
                sourceKey = key
                episodeIndex = i
                episodeName = DownloadUrlResolver.episodeNameAt(info, i)
                url = raw
                quality = qualityLabel
                headersJson = headers
                // The target is fixed before enqueue, so a changed address clears the old file there.
                targetFile()
            })
            count++
        }
        message.tryEmit(if (count > 0) "已加入下载：$count 集" else "所选剧集需要在线解析，无法缓存")
        downloadRevision++
        return count
    }

    private fun onSearchResult(key: String, videos: List<Movie.Video>, token: String) {
        if (token == currentTokenStr()) {
            val title = vodInfo?.name?.trim().orEmpty()
            fallbackCandidates.addAll(videos.filter { it.name?.trim() == title })
            if (fallbackAutoSwitch && !fallbackLoadingCandidate && fallbackCandidates.isNotEmpty()) {
                loadNextFallbackCandidate()
            }
        }
        pendingSearchDone[key]?.complete(Unit)
    }

    /** 在一个站点搜索（阻塞，在 IO 线程调用）；结果回到主线程 */
    inner class SearchCaller {
        fun getSearch(key: String, wd: String, token: String) {
            val videos = try {
                val source = ApiConfig.get().getSource(key)
                val json = ApiConfig.get().getCSP(source).searchContent(wd, false)
                parseVideos(json, key)
            } catch (e: Exception) {
                emptyList()
            }
            viewModelScope.launch(Dispatchers.Main) { onSearchResult(key, videos, token) }
        }
    }

    companion object {
        internal fun parseVideos(json: String?, key: String): List<Movie.Video> {
            if (json.isNullOrBlank()) return emptyList()
            val list = JSONObject(json).optJSONArray("list") ?: return emptyList()
            return (0 until list.length()).mapNotNull { list.optJSONObject(it) }.map { o ->
                Movie.Video().apply {
                    id = o.optString("vod_id")
                    name = o.optString("vod_name")
                    pic = o.optString("vod_pic")
                    note = o.optString("vod_remarks")
                    year = o.optString("vod_year")
                    tag = o.optString("vod_tag")
                    sourceKey = key
                }
            }
        }

        /** 站点的 detailContent：vod_play_from 以 $$$ 分线路，vod_play_url 以 $$$ 分线路、# 分集、$ 分名称与地址 */
        internal fun fetchDetail(key: String, id: String): VodInfo? {
            val config = ApiConfig.get()
            val source = config.getSource(key) ?: return null
            val json = try {
                config.getCSP(source).detailContent(listOf(id))
            } catch (e: Exception) {
                null
            }
            if (json.isNullOrBlank()) return null
            val vod = try {
                JSONObject(json).optJSONArray("list")?.optJSONObject(0)
            } catch (e: Exception) {
                null
            } ?: return null
            val info = VodInfo()
            info.id = vod.optString("vod_id", id).ifEmpty { id }
            info.name = vod.optString("vod_name")
            info.pic = vod.optString("vod_pic")
            info.note = vod.optString("vod_remarks")
            info.type = vod.optString("type_name")
            info.year = vod.optString("vod_year")
            info.area = vod.optString("vod_area")
            info.director = vod.optString("vod_director")
            info.actor = vod.optString("vod_actor")
            info.des = vod.optString("vod_content")
            info.sourceKey = key
            info.sourceName = source.name
            info.seriesMap = LinkedHashMap()
            val froms = vod.optString("vod_play_from").split("$$$")
            val urls = vod.optString("vod_play_url").split("$$$")
            urls.forEachIndexed { i, lineUrls ->
                val eps = lineUrls.split("#").mapIndexedNotNull { j, e ->
                    val t = e.trim()
                    val d = t.indexOf('$')
                    val name = if (d >= 0) t.substring(0, d) else "第${j + 1}集"
                    val url = if (d >= 0) t.substring(d + 1) else t
                    if (url.isBlank()) null else VodInfo.VodSeries(name.ifBlank { "第${j + 1}集" }, url)
                }
                if (eps.isEmpty()) return@forEachIndexed
                var flag = froms.getOrNull(i)?.trim().orEmpty().ifEmpty { "线路${i + 1}" }
                while (info.seriesMap.containsKey(flag)) flag += "+"
                info.seriesMap[flag] = eps
            }
            if (info.seriesMap.isEmpty()) return null
            info.playFlag = info.seriesMap.keys.first()
            info.playIndex = 0
            return info
        }

        /**
         * 站点的 playerContent：{url, header, parse, jx, playUrl}。parse/jx 为 1 时经默认的 JSON 解析接口取真实地址；
         * spider 不给结果时，http 地址直接播放。
         */
        internal fun resolvePlay(key: String, flag: String, id: String, index: Int, token: Int): PlayItem? {
            val config = ApiConfig.get()
            val source = config.getSource(key)
            val headers = LinkedHashMap<String, String>(source?.header ?: emptyMap())
            val json = try {
                config.getCSP(source).playerContent(flag, id, ArrayList())
            } catch (e: Exception) {
                null
            }
            if (json.isNullOrBlank()) {
                return if (isHttp(id)) PlayItem(id, headers, flag, index, token) else null
            }
            val o = try {
                JSONObject(json)
            } catch (e: Exception) {
                return null
            }
            headerObject(o.opt("header"))?.let { h -> h.keys().forEach { k -> headers[k] = h.optString(k) } }
            var url = o.optString("url")
            if (url.isBlank()) return null
            if (o.optInt("parse") == 1 || o.optInt("jx") == 1) {
                url = parseWithDefault(url, headers) ?: return null
            } else {
                url = o.optString("playUrl") + url
            }
            return PlayItem(url, headers, flag, index, token)
        }

        private fun headerObject(v: Any?): JSONObject? = when (v) {
            is JSONObject -> v
            is String -> if (v.isBlank()) null else try {
                JSONObject(v)
            } catch (e: Exception) {
                null
            }
            else -> null
        }

        /** 默认解析接口（JSON 类型 1/2）：GET 接口地址 + 原地址，返回 {url, header} */
        private fun parseWithDefault(url: String, headers: MutableMap<String, String>): String? {
            val parse = ApiConfig.get().defaultParse ?: return null
            if (parse.type != 1 && parse.type != 2) return null
            return try {
                val o = JSONObject(OkHttp.string(parse.url + url))
                headerObject(o.opt("header"))?.let { h -> h.keys().forEach { k -> headers[k] = h.optString(k) } }
                o.optString("url").ifBlank { null }
            } catch (e: Exception) {
                null
            }
        }

        private fun isHttp(s: String): Boolean = s.startsWith("http://") || s.startsWith("https://")
    }
}
