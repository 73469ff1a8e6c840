/*
 * Forwards the wanted auto-start setting for the row's id to ServiceManager and returns its
 * boolean result.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import com.github.tvbox.osc.plugin.ServiceManager

internal suspend fun setAutoStart(context: Context, row: PluginRow, want: Boolean): Boolean =
    ServiceManager.get(context).setAutoStart(row.id, want)
