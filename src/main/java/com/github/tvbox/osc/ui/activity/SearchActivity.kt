/*
 * Hosts the search page. start builds the intent and adds the keyword only when there is one. init
 * shows SearchScreen inside AVBoxTheme and SheetHostScaffold, and the screen reads EXTRA_TITLE
 * itself.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

/** Hosts [SearchScreen]; a "title" extra is searched at once. */
class SearchActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)
        findViewById<ComposeView>(R.id.compose_view).setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    SearchScreen()
                }
            }
        }
    }

    override fun hideSysBar() {}

    override fun shouldRefreshAutoSize(): Boolean = true

    companion object {
        /** The keyword SearchScreen searches as soon as it opens. */
        const val EXTRA_TITLE = "title"

        /**
         * JvmOverloads also emits a one-argument start(context) for Java callers, which opens
         * search without a keyword.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, title: String? = null) {
            val intent = Intent(context, SearchActivity::class.java)
            // A null or empty title leaves the extra out, so the screen opens idle instead of
            // searching for an empty string.
            if (!title.isNullOrEmpty()) intent.putExtra(EXTRA_TITLE, title)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start the page.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
