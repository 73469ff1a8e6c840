/*
 * Keeps the search page's state in StateFlows: per-site results, a running flag, hot words,
 * suggestions, the last keyword and its exact-match setting. search() first creates one Pending
 * entry per site. It then starts one child coroutine per site, limited by a semaphore, and
 * switches each entry to Done as its site returns. running drops to false once every child has
 * joined. The site list lives in the companion, is shared by all instances, and is read again only
 * when the config's site list or home site changes.
 */
package com.github.tvbox.osc.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.catvod.net.OkHttp
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.SourceBean
import com.github.tvbox.osc.util.KV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.net.URLEncoder

/**
 * 搜索页：一个关键词同时交给每个可搜索站点的 spider（searchContent），并发数取设置里的“搜索线程数”；
 * 每个站点一条结果，先是 Pending，搜完（或出错）即换成它的影片。另有热搜榜与输入联想。
 */
class SearchViewModel : ViewModel() {

    /**
     * Pending means the site has not finished yet. Done means its videos, possibly empty after an
     * error, are final.
     */
    enum class ResultState { Pending, Done }

    /** 一个站点的搜索结果 */
    data class SourceResult(
        val sourceKey: String,
        val sourceName: String,
        val videos: List<Movie.Video>,
        val state: ResultState,
    )

    /**
     * Each list is replaced as a whole, never mutated in place, so collectors always receive a new
     * list.
     */
    private val _results = MutableStateFlow<List<SourceResult>>(emptyList())
    val results: StateFlow<List<SourceResult>> = _results
    private val _running = MutableStateFlow(false)
    val running: StateFlow<Boolean> = _running
    private val _hotSearch = MutableStateFlow<List<String>>(emptyList())
    val hotSearch: StateFlow<List<String>> = _hotSearch
    private val _suggest = MutableStateFlow<List<String>>(emptyList())
    val suggest: StateFlow<List<String>> = _suggest
    /** 最近一次搜索的关键词 */
    private val _searchedTitle = MutableStateFlow("")
    val searchedTitle: StateFlow<String> = _searchedTitle
    /** 最近一次搜索只保留与关键词完全相同的片名 */
    private val _exactMatch = MutableStateFlow(false)
    val exactMatch: StateFlow<Boolean> = _exactMatch
    /** 当前配置没有可搜索的站点 */
    val sitesEmpty: StateFlow<Boolean> =
        checkedSources.map { it?.isEmpty() == true }
            .stateIn(viewModelScope, SharingStarted.Eagerly, checkedSources.value?.isEmpty() == true)

    /**
     * Only the latest search and suggestion jobs are kept, so that starting a new one can cancel
     * the old one.
     */
    private var searchJob: Job? = null
    private var suggestJob: Job? = null

    init {
        // Hot words are fetched once per ViewModel, and only when a URL is configured; otherwise
        // the list stays empty.
        val url = KV.get(HOT_SEARCH_URL, "")
        if (url.isNotEmpty()) {
            viewModelScope.launch { _hotSearch.value = withContext(Dispatchers.IO) { fetchWords(url) } }
        }
    }

    /** 在所有选中的站点搜索 title（上一次未完成的搜索作废），并记入搜索历史 */
    fun search(title: String) {
        // Cancelling first stops the sites of the previous search from writing into the new result
        // list.
        searchJob?.cancel()
        addSearchHistory(title)
        _searchedTitle.value = title
        // The exact-match setting is read once per search and shown through exactMatch, so
        // changing it mid-search does not affect sites that are already running.
        val exact = KV.get(EXACT_MATCH, false)
        _exactMatch.value = exact
        // The site list is read again before the Pending entries are built, so a changed config or
        // home site is picked up by this search.
        if (isCheckedSourcesStale()) loadCheckedSources()
        val sources = checkedSources.value.orEmpty()
        _results.value = sources.map { SourceResult(it.key, it.name ?: it.key, emptyList(), ResultState.Pending) }
        // With no sites, results becomes empty, running stays false and no job is started.
        _running.value = sources.isNotEmpty()
        if (sources.isEmpty()) return
        // Concurrency comes from the "search_threads" setting, 32 by default. A stored 0 or a
        // negative value is raised to 1, so the search always makes progress.
        val permits = Semaphore((KV.get("search_threads", 32) as Number).toInt().coerceAtLeast(1))
        searchJob = viewModelScope.launch {
            sources.map { source ->
                launch {
                    // The permit is held only around the blocking call on the IO dispatcher, so at
                    // most that many sites search at once.
                    val videos = permits.withPermit {
                        withContext(Dispatchers.IO) { searchSite(source, title, exact) }
                    }
                    // update() replaces the list atomically while other sites finish concurrently.
                    // Only the entry whose key matches this site switches to Done with its videos.
                    _results.update { list ->
                        list.map { if (it.sourceKey == source.key) it.copy(videos = videos, state = ResultState.Done) else it }
                    }
                }
            }.joinAll()
            // Reached only after every site's child coroutine has finished.
            _running.value = false
        }
    }

    /** 输入联想：关键词交给联想接口（设置 [SUGGEST_URL]，没有时不联想） */
    fun fetchSuggest(keyword: String) {
        // Cancelling the previous request means only the latest keyword can write suggestions.
        suggestJob?.cancel()
        val url = KV.get(SUGGEST_URL, "")
        // Without a suggestion URL the call returns and leaves the current suggestions unchanged.
        if (url.isEmpty()) return
        suggestJob = viewModelScope.launch {
            // The keyword is URL-encoded as UTF-8 and appended to the URL as is. For example, "a
            // b" becomes "a+b".
            _suggest.value = withContext(Dispatchers.IO) { fetchWords(url + URLEncoder.encode(keyword, "UTF-8")) }
        }
    }

    fun clearSuggest() {
        // The job is cancelled as well as the list emptied, so a late response cannot fill the
        // list again.
        suggestJob?.cancel()
        _suggest.value = emptyList()
    }

    companion object {
        /** 热搜榜接口地址：GET 返回词的 JSON 数组 */
        const val HOT_SEARCH_URL = "search_hot_url"
        /** 联想接口地址，关键词接在其后：GET 返回词的 JSON 数组 */
        const val SUGGEST_URL = "search_suggest_url"
        /** 搜索只保留与关键词完全相同的片名 */
        const val EXACT_MATCH = "search_exact_match"
        private const val SEARCH_HISTORY = "search_history"
        private const val HISTORY_MAX = 30

        /** 搜索要去的站点（配置里可搜索的站点，首页站点在前）；null 为尚未读取 */
        private val checkedSources = MutableStateFlow<List<SourceBean>?>(null)
        @Volatile
        private var checkedFrom: List<SourceBean>? = null
        @Volatile
        private var checkedHome: SourceBean? = null

        /** 配置重新加载过，或换了首页站点，选中的站点要重读 */
        @JvmStatic
        fun isCheckedSourcesStale(): Boolean {
            val config = ApiConfig.get()
            // The site list is compared by equality, while the home site is compared by identity.
            return checkedFrom != config.sourceBeanList || checkedHome !== config.homeSourceBean
        }

        @JvmStatic
        fun loadCheckedSources() {
            val config = ApiConfig.get()
            val all = config.sourceBeanList
            val home = config.homeSourceBean
            // Only searchable sites are kept. When a home site exists, SourceKeyComparator orders
            // the list around it.
            var list = all.filter { it.isSearchable }
            if (home != null) list = list.sortedWith(SourceKeyComparator(home))
            // The inputs are recorded together with the new list, so isCheckedSourcesStale returns
            // false until the config changes again.
            checkedFrom = all
            checkedHome = home
            checkedSources.value = list
        }

        /** 一个站点的搜索（阻塞）；出错时没有结果 */
        private fun searchSite(source: SourceBean, title: String, exact: Boolean): List<Movie.Video> {
            val videos = try {
                // The spider is called on the calling thread. Its raw output is parsed into videos
                // tagged with this site's key.
                DetailViewModel.parseVideos(ApiConfig.get().getCSP(source).searchContent(title, false), source.key)
            } catch (e: Exception) {
                // Any exception from the spider or the parser counts as no results, so one failing
                // site never fails the whole search.
                emptyList()
            }
            // The comparison trims both sides, so " Foo " matches "Foo". A title with a null name
            // never matches.
            return if (exact) videos.filter { it.name?.trim() == title.trim() } else videos
        }

        /** 最新的在前，不重复 */
        private fun addSearchHistory(keyword: String) {
            // The stored history is copied into a new ArrayList before it is edited.
            val list = ArrayList<Any?>(KV.get(SEARCH_HISTORY, ArrayList<Any?>()))
            list.remove(keyword)
            // Removing the keyword before inserting it keeps it unique and moves it to the front.
            // For example, ["b","a"] with "a" becomes ["a","b"]. Only the first 30 entries are
            // saved.
            list.add(0, keyword)
            KV.put(SEARCH_HISTORY, list.take(HISTORY_MAX))
        }

        private fun fetchWords(url: String): List<String> = try {
            // The response must be a JSON array. Each element is read with optString, and blank
            // entries are dropped.
            val array = JSONArray(OkHttp.string(url))
            (0 until array.length()).map { array.optString(it) }.filter { it.isNotBlank() }
        } catch (e: Exception) {
            // A network or JSON failure gives an empty list.
            emptyList()
        }
    }
}
