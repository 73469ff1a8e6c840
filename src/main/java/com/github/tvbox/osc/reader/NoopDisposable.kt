/*
 * Disposable effect result whose dispose does nothing, for effects needing no cleanup.
 */
package com.github.tvbox.osc.reader

import androidx.compose.runtime.DisposableEffectResult

internal class NoopDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
