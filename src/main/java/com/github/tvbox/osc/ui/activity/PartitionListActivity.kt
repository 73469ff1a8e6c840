/*
 * Starts the full-list page and reads its intent. startForPartition packs a category into extras,
 * with the category serialized to JSON by Gson. init then unpacks those extras and passes them,
 * unparsed, to PartitionListScreen inside AVBoxTheme and SheetHostScaffold. Only the partition
 * mode is built here; other callers may send the "search" mode with videosJson instead.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge
import com.google.gson.Gson

/**
 * Hosts [PartitionListScreen]: the extras "mode" ("partition" or "search"), "title", and "sortJson"
 * (a category as JSON) or "videosJson" (a list of titles as JSON).
 */
class PartitionListActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)
        // A missing mode falls back to the partition mode, and a missing title becomes an empty
        // string. sortJson and videosJson stay null when absent, and the screen must handle that.
        val mode = intent.getStringExtra(EXTRA_MODE) ?: MODE_PARTITION
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val sortJson = intent.getStringExtra(EXTRA_SORT)
        val videosJson = intent.getStringExtra(EXTRA_VIDEOS)
        findViewById<ComposeView>(R.id.compose_view).setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    PartitionListScreen(mode, title, sortJson, videosJson)
                }
            }
        }
    }

    override fun hideSysBar() {}

    override fun shouldRefreshAutoSize(): Boolean = true

    companion object {
        const val EXTRA_MODE = "mode"
        const val EXTRA_TITLE = "title"
        const val EXTRA_SORT = "sortJson"
        const val EXTRA_VIDEOS = "videosJson"
        const val MODE_PARTITION = "partition"

        /** Opens the full list of a category of the Home site. */
        @JvmStatic
        fun startForPartition(context: Context, sort: MovieSort.SortData) {
            // The category goes in whole as JSON, so the screen can rebuild it with its filters
            // and selection. The title extra duplicates its name, with null sent as an empty
            // string.
            val intent = Intent(context, PartitionListActivity::class.java)
                .putExtra(EXTRA_MODE, MODE_PARTITION)
                .putExtra(EXTRA_TITLE, sort.name.orEmpty())
                .putExtra(EXTRA_SORT, Gson().toJson(sort))
            // Starting an activity from a non-Activity context, such as an application context,
            // needs a new task, so the flag is added only in that case.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
