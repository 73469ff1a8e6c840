/*
 * Stops and then shuts down the given text-to-speech engine on dispose, and does nothing when the
 * engine is null.
 */
package com.github.tvbox.osc.reader

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.DisposableEffectResult

internal class TtsDisposer(private val tts: TextToSpeech?) : DisposableEffectResult {
    override fun dispose() {
        tts?.stop()
        tts?.shutdown()
    }
}
