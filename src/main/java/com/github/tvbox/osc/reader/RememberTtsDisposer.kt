/*
 * Tears down text-to-speech when its effect is disposed, first marking it not ready and last
 * clearing the shared engine state.
 */
package com.github.tvbox.osc.reader

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class RememberTtsDisposer(
    private val local: Ref.ObjectRef<TextToSpeech?>,
    private val readyState: MutableState<Boolean>,
    private val ttsState: MutableState<TextToSpeech?>
) : DisposableEffectResult {
    override fun dispose() {
        readyState.value = false
        // Any throw from stop or shutdown is swallowed, so the state is still cleared.
        try { local.element?.stop(); local.element?.shutdown() } catch (_: Throwable) {}
        ttsState.value = null
    }
}
