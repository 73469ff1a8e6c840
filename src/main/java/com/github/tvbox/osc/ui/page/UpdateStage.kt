/*
 * Models the update check and download stages; only Available and Downloading carry the
 * UpdateInfo, and the other stages are singletons.
 */
package com.github.tvbox.osc.ui.page

import com.github.tvbox.osc.util.UpdateInfo

sealed interface UpdateStage {
    object Idle : UpdateStage
    object Checking : UpdateStage
    object Latest : UpdateStage
    object CheckFailed : UpdateStage
    object DownloadFailed : UpdateStage
    data class Available(val info: UpdateInfo) : UpdateStage
    data class Downloading(val info: UpdateInfo) : UpdateStage
}
