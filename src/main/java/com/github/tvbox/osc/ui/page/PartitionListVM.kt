package com.github.tvbox.osc.ui.page

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.bean.SourceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The full list of one category of the Home site: its pages one after another, with its filters. */
class PartitionListVM : ViewModel() {
    enum class State { Loading, Empty, Ready }

    data class Ui(val state: State = State.Loading, val videos: List<Movie.Video> = emptyList())

    private val _ui = MutableStateFlow(Ui())
    val ui: StateFlow<Ui> = _ui

    /** The category; set again (same object) after a filter change, so its filter count is read anew. */
    var sort by mutableStateOf<MovieSort.SortData?>(null, neverEqualPolicy())
        private set

    private val _actionMessages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    /** The answers of card actions, shown as toasts. */
    val actionMessages: SharedFlow<String> = _actionMessages

    private var source: SourceBean? = null
    private var page = 0
    private var hasMore = false
    private var loading = false
    /** Bumped by a filter change, so pages asked for under the old filter are dropped. */
    private var generation = 0

    /** Takes the category (once: a screen built again keeps its list) and loads its first page. */
    fun initIfNeed(sortData: MovieSort.SortData) {
        if (sort != null) return
        source = ApiConfig.get().homeSourceBean
        sort = sortData
        load(1)
    }

    /** Loads the next page, unless one is on its way or the last one said there is no more. */
    fun loadMore() {
        if (loading || !hasMore) return
        load(page + 1)
    }

    /** Applies the filter values picked in the sheet (filter key → value) and loads from page one. */
    fun applyFilter(selected: Map<String, String>) {
        val s = sort ?: return
        s.filterSelect = HashMap(selected)
        sort = s
        generation++
        _ui.value = Ui()
        load(1)
    }

    /** Runs a card's action on the site's spider; the answer comes in [actionMessages]. */
    fun runAction(target: String) {
        val src = source ?: return
        viewModelScope.launch {
            val msg = withContext(Dispatchers.IO) { runCatching { HomeViewModel.actionMessage(src, target) }.getOrNull() }
            if (!msg.isNullOrEmpty()) _actionMessages.emit(msg)
        }
    }

    private fun load(pg: Int) {
        val src = source
        val s = sort
        if (src == null || s == null) {
            _ui.value = Ui(State.Empty)
            return
        }
        loading = true
        val gen = generation
        val filter = HashMap(s.filterSelect)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { HomeViewModel.loadCategoryPage(src, s.id, pg, filter) }.getOrNull()
            }
            if (gen != generation) return@launch
            loading = false
            if (result == null) {
                // A first page that failed shows as empty; a later one leaves the list as it is.
                if (pg == 1) _ui.value = Ui(State.Empty)
                return@launch
            }
            page = pg
            hasMore = result.hasMore
            val videos = if (pg == 1) result.videos else _ui.value.videos + result.videos
            _ui.value = Ui(if (videos.isEmpty()) State.Empty else State.Ready, videos)
        }
    }
}
