package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.tvbox.osc.download.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadViewModel : ViewModel() {

    private var manager: DownloadManager? = null
    val groups = MutableStateFlow<List<DownloadManager.VodGroup>>(emptyList())
    val loading = MutableStateFlow(true)
    val expanded = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Every manager change reloads the grouped list.
     */
    private val listener = DownloadManager.Listener { refresh() }

    fun attach(context: Context) {
        // Only the first attach registers the listener, so repeat calls never add it twice.
        if (manager != null) return
        val m = DownloadManager.get(context)
        manager = m
        m.addListener(listener)
        refresh()
    }

    override fun onCleared() {
        // Unregister so the manager stops calling into this cleared ViewModel.
        manager?.removeListener(listener)
        manager = null
        super.onCleared()
    }

    fun refresh() {
        // Does nothing before attach.
        val m = manager ?: return
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) { m.grouped() }
            groups.value = list
            // Loading stays true until the first refresh completes.
            loading.value = false
        }
    }

    fun pauseAll() {
        manager?.pauseAll()
    }

    fun pause(id: String) {
        manager?.pause(id)
    }

    fun resume(id: String) {
        manager?.resume(id)
    }

    fun remove(id: String) {
        manager?.remove(id)
    }

    fun removeVod(vodId: String) {
        manager?.removeVod(vodId)
    }

    fun toggleExpand(vodId: String) {
        // Assigns a new set, so the StateFlow sees a changed value.
        expanded.value = if (expanded.value.contains(vodId)) {
            expanded.value - vodId
        } else {
            expanded.value + vodId
        }
    }
}
