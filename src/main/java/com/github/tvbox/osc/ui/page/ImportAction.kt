/*
 * Imports from the URL held in state on the IO dispatcher, then reloads the item list and posts a
 * message.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.compose.runtime.MutableState
import com.github.tvbox.osc.util.PhpInterfaces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImportAction(
    private val context: Context,
    private val urlState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val itemsState: MutableState<List<PhpInterfaces.Item>>,
    private val messageState: MutableState<String>,
) {
    suspend fun invoke() {
        val result = withContext(Dispatchers.IO) {
            // A blank name is passed as null.
            PhpInterfaces.importFromUrl(context, urlState.value, nameState.value.ifBlank { null })
        }
        // The list is reloaded on the caller's context whether or not the import returned a
        // string.
        itemsState.value = PhpInterfaces.list(context)
        // A null result shows the fixed success text; any non-null string is shown as returned.
        messageState.value = result ?: "导入成功"
    }
}
