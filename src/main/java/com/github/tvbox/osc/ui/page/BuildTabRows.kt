/*
 * Reads the tab index's current value once and returns the rows and nullable string that buildRows
 * produces.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlin.Pair

internal suspend fun buildTabRows(context: Context, tabIndex: MutableState<Int>): Pair<List<PluginRow>, String?> =
    buildRows(context, tabIndex.value)
