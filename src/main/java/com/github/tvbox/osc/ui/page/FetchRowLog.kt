/*
 * Fetches the row's log tail from ServiceManager by the row's id, passing a limit of 200.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import com.github.tvbox.osc.plugin.ServiceManager

internal suspend fun fetchRowLog(context: Context, row: PluginRow): String =
    ServiceManager.get(context).tail(row.id, 200)
