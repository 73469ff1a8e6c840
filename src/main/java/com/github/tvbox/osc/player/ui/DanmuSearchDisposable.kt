/*
 * Calls DanmakuApi.cancel whenever Compose disposes the effect that returned this result, such as
 * when the sheet leaves composition.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.runtime.DisposableEffectResult
import com.github.tvbox.osc.api.DanmakuApi

/**
 * DanmuSearchSheet DisposableEffect 的 onDispose Lambda。
 */
class DanmuSearchDisposable : DisposableEffectResult {
    override fun dispose() {
        DanmakuApi.cancel()
    }
}
