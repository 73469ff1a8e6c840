package com.github.tvbox.osc.ui.page

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.github.tvbox.osc.util.PhpInterfaces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Imports the picked file off the main thread, then refreshes the list and shows the outcome.
internal suspend fun CoroutineScope.importPhpInterfaces(
    context: Context,
    uri: Uri,
    items: MutableState<List<PhpInterfaces.Item>>,
    message: MutableState<String>,
) {
    val result = withContext(Dispatchers.IO) {
        importError(context, uri)
    }
    // Reloads the list whether or not the import succeeded.
    items.value = PhpInterfaces.list(context)
    // A null result from importError counts as success; any other value is shown as the message.
    message.value = result ?: "导入成功"
}
