/*
 * Imports the picked URI with no name and returns the import call's string, null included, without
 * switching dispatcher.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import android.net.Uri
import com.github.tvbox.osc.util.PhpInterfaces

internal class PickerImportError(
    private val context: Context,
    private val uri: Uri,
) {
    suspend fun invoke(): String? {
        return PhpInterfaces.importFromUri(context, uri, null)
    }
}
