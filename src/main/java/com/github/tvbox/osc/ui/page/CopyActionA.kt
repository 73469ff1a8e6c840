/*
 * Adapts the shared copy helper into a (label, text) callback, binding one clipboard and one
 * message state at construction.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager

internal class CopyActionA(
    private val clipboard: ClipboardManager,
    private val messageState: MutableState<String>,
) : (String, String) -> Unit {
    override fun invoke(label: String, text: String) {
        copy(clipboard, messageState, label, text)
    }
}
