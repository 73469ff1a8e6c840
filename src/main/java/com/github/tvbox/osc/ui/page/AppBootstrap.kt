package com.github.tvbox.osc.ui.page

import com.github.tvbox.osc.api.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AppException

/** Loads the active config (subscription) at launch; the main screen follows [state]. */
object AppBootstrap {
    sealed class Boot {
        /** Nothing started yet. */
        data object Idle : Boot()
        data object Loading : Boot()
        /** The config is loaded, or the user chose to go on without it. */
        data object Ready : Boot()
        data class Error(val msg: String) : Boot()
    }

    private val _state = MutableStateFlow<Boot>(Boot.Idle)
    val state: StateFlow<Boot> = _state

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Starts loading unless a load is running or the app is already up. */
    fun start() {
        val s = _state.value
        if (s !is Boot.Loading && s !is Boot.Ready) load()
    }

    fun retry() = load()

    /** Goes on without a config: Home then shows its empty state. */
    fun continueOffline() {
        _state.value = Boot.Ready
    }

    private fun load() {
        _state.value = Boot.Loading
        scope.launch {
            _state.value = try {
                ApiConfig.get().loadConfig()
                Boot.Ready
            } catch (e: AppException) {
                Boot.Error(e.message.orEmpty())
            }
        }
    }
}
