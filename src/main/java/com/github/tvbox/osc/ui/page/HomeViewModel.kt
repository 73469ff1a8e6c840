package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.bean.SourceBean
import com.github.tvbox.osc.ui.activity.DetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class HomeViewModel : ViewModel() {
    /** Set once the default live channel was opened (or skipped) after boot. */
    var defaultLiveLaunched = false

    /** Time of the last back press on the main screen, for the press-twice-to-exit rule. */
    var lastBackTime = 0L

    /** Once boot is ready, shows the auto-disabled notice and opens live TV if set to. */
    suspend fun launchDefaultLive(context: Context, boot: AppBootstrap.Boot) {
        DefaultLiveLauncher(this, context).emit(boot)
    }

    /** The load state of one category (partition) of the current site. */
    enum class PartitionState { Loading, Ready, Empty, Error }

    /** One category of the current site with the pages of titles loaded so far. */
    data class Partition(
        val sort: MovieSort.SortData,
        val state: PartitionState = PartitionState.Loading,
        val videos: List<Movie.Video> = emptyList(),
        /** The last page loaded (0 before the first). */
        val page: Int = 0,
        val hasMore: Boolean = false,
        /** A next page is being fetched. */
        val loadingMore: Boolean = false,
    )

    /** The category list of the current site: loading its home content, shown, or failed. */
    sealed class HomeState {
        data object Loading : HomeState()
        data object Ready : HomeState()
        data class Error(val msg: String) : HomeState()
    }

    private val _currentSource = MutableStateFlow<SourceBean?>(null)
    /** The site Home shows. */
    val currentSource: StateFlow<SourceBean?> = _currentSource

    private val _homeState = MutableStateFlow<HomeState>(HomeState.Loading)
    val homeState: StateFlow<HomeState> = _homeState

    private val _partitions = MutableStateFlow<List<Partition>>(emptyList())
    val partitions: StateFlow<List<Partition>> = _partitions

    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    /** Failures the page shows as toasts (a next page that did not load). */
    val messages: SharedFlow<String> = _messages

    private val _actionMessages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    /** The answers of card actions; each is shown and the categories are loaded again. */
    val actionMessages: SharedFlow<String> = _actionMessages

    /** Bumped by every reload, so answers for an earlier site or filter are dropped. */
    private var generation = 0

    init {
        // Every finished boot (the first launch, a retry, another subscription) loads Home again.
        viewModelScope.launch {
            AppBootstrap.state.collect { boot ->
                if (boot is AppBootstrap.Boot.Ready) {
                    _currentSource.value = ApiConfig.get().homeSourceBean
                    refreshPartitions()
                }
            }
        }
    }

    /** Makes the site the one on Home and loads its categories. */
    fun switchSource(source: SourceBean) {
        ApiConfig.get().setSourceBean(source)
        _currentSource.value = source
        refreshPartitions()
    }

    /** Loads the current site's categories (homeContent), then the first page of each. */
    fun refreshPartitions() {
        val source = _currentSource.value
        val gen = ++generation
        _partitions.value = emptyList()
        if (source == null) {
            _homeState.value = HomeState.Ready
            return
        }
        _homeState.value = HomeState.Loading
        viewModelScope.launch {
            val sorts = withContext(Dispatchers.IO) {
                runCatching { loadSorts(source) }
            }
            if (gen != generation) return@launch
            sorts.onFailure { _homeState.value = HomeState.Error(it.message ?: it.toString()) }
            sorts.onSuccess { list ->
                _partitions.value = list.map { Partition(it) }
                _homeState.value = HomeState.Ready
                list.forEach { loadPage(source, it.id, 1, gen) }
            }
        }
    }

    /** Fetches the next page of the category, unless one is on its way or there is none. */
    fun loadMorePartition(partition: Partition) {
        val current = find(partition.sort.id) ?: return
        if (current.state != PartitionState.Ready || !current.hasMore || current.loadingMore) return
        val source = _currentSource.value ?: return
        set(current.sort.id) { it.copy(loadingMore = true) }
        loadPage(source, current.sort.id, current.page + 1, generation)
    }

    /** Loads the category's first page again after it failed. */
    fun retryPartition(partition: Partition) {
        val source = _currentSource.value ?: return
        set(partition.sort.id) { Partition(it.sort) }
        loadPage(source, partition.sort.id, 1, generation)
    }

    /** Applies the picked filter values (filter key → value) to the category and loads it anew. */
    fun filterPartition(partition: Partition, selected: Map<String, String>) {
        val source = _currentSource.value ?: return
        partition.sort.filterSelect = HashMap(selected)
        set(partition.sort.id) { Partition(it.sort) }
        loadPage(source, partition.sort.id, 1, generation)
    }

    /** Runs a card's action on the current site's spider; its answer comes in [actionMessages]. */
    fun runAction(target: String) {
        val source = _currentSource.value ?: return
        viewModelScope.launch {
            val msg = withContext(Dispatchers.IO) { runCatching { actionMessage(source, target) }.getOrNull() }
            if (!msg.isNullOrEmpty()) _actionMessages.emit(msg)
        }
    }

    private fun find(id: String?) = _partitions.value.firstOrNull { it.sort.id == id }

    private fun set(id: String?, change: (Partition) -> Partition) {
        _partitions.update { list -> list.map { if (it.sort.id == id) change(it) else it } }
    }

    private fun loadPage(source: SourceBean, id: String?, page: Int, gen: Int) {
        val sort = find(id)?.sort ?: return
        val filter = HashMap(sort.filterSelect)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { loadCategoryPage(source, sort.id, page, filter) } }
            // A newer load of the site, or a new filter on this category, owns the partition now.
            if (gen != generation || find(id)?.sort?.filterSelect != filter) return@launch
            val pageResult = result.getOrNull()
            if (pageResult == null) {
                if (page > 1) {
                    set(id) { it.copy(loadingMore = false) }
                    _messages.emit(App.getInstance().getString(R.string.home_load_more_failed))
                } else {
                    set(id) { it.copy(state = PartitionState.Error) }
                }
                return@launch
            }
            set(id) {
                val videos = if (page == 1) pageResult.videos else it.videos + pageResult.videos
                it.copy(
                    state = if (videos.isEmpty()) PartitionState.Empty else PartitionState.Ready,
                    videos = videos,
                    page = page,
                    hasMore = pageResult.hasMore,
                    loadingMore = false,
                )
            }
        }
    }

    /** One page of a category. */
    class Page(val videos: List<Movie.Video>, val hasMore: Boolean)

    companion object {
        private const val NO_ANSWER = "站点无响应"

        /**
         * The site's categories from its homeContent: "class" [{type_id, type_name}] with the
         * "filters" of each type id [{key, name, value: [{n, v}]}]. A site's "categories" list in
         * the config keeps only the named ones, in its order. Blocking.
         */
        internal fun loadSorts(source: SourceBean): List<MovieSort.SortData> {
            val json = ApiConfig.get().getCSP(source).homeContent(source.isFilterable)
                ?: throw IllegalStateException(NO_ANSWER)
            if (json.isBlank()) return emptyList()
            val root = JSONObject(json)
            val filters = root.optJSONObject("filters")
            val classes = root.optJSONArray("class") ?: JSONArray()
            val sorts = (0 until classes.length()).mapNotNull { classes.optJSONObject(it) }.map { c ->
                MovieSort.SortData(c.optString("type_id"), c.optString("type_name")).also { sort ->
                    val list = filters?.optJSONArray(sort.id) ?: JSONArray()
                    for (i in 0 until list.length()) {
                        val f = list.optJSONObject(i) ?: continue
                        sort.filters.add(MovieSort.SortFilter().also { filter ->
                            filter.key = f.optString("key")
                            filter.name = f.optString("name")
                            val values = f.optJSONArray("value") ?: JSONArray()
                            for (j in 0 until values.length()) {
                                val v = values.optJSONObject(j) ?: continue
                                filter.values[v.optString("v")] = v.optString("n")
                            }
                        })
                    }
                }
            }
            val wanted = source.categories
            if (wanted.isEmpty()) return sorts
            return wanted.mapNotNull { name -> sorts.firstOrNull { it.name == name } }
        }

        /**
         * A page of the category from the site's categoryContent with the picked filter values.
         * There is a next page while the page brought titles and "pagecount", where given, is
         * beyond it. Blocking.
         */
        internal fun loadCategoryPage(source: SourceBean, tid: String?, page: Int, extend: HashMap<String, String>): Page {
            val json = ApiConfig.get().getCSP(source).categoryContent(tid, page.toString(), source.isFilterable, extend)
                ?: throw IllegalStateException(NO_ANSWER)
            val videos = DetailViewModel.parseVideos(json, source.key)
            val pageCount = if (json.isBlank()) 0 else JSONObject(json).optInt("pagecount", 0)
            return Page(videos, videos.isNotEmpty() && (pageCount <= 0 || page < pageCount))
        }

        /** A card action's answer: its "msg", or the spider's whole answer when it has none. Blocking. */
        internal fun actionMessage(source: SourceBean, target: String): String {
            val res = ApiConfig.get().getCSP(source).action(target).orEmpty()
            return runCatching { JSONObject(res).optString("msg") }.getOrNull()?.ifEmpty { null } ?: res
        }
    }
}
