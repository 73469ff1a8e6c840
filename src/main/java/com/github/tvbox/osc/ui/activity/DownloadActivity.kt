/*
 * Shows the download screen inside the shared main layout, hosting the Compose `DownloadScreen`
 * under `AVBoxTheme`. `start` opens it from any Context, and `init` turns on edge-to-edge drawing,
 * then fills the layout's Compose view.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.page.DownloadScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

class DownloadActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    /**
     * Does nothing, so this screen leaves the system bars visible.
     */
    override fun hideSysBar() = Unit

    override fun shouldRefreshAutoSize(): Boolean = true

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DownloadActivity::class.java))
        }
    }

    override fun init() {
        enableTransparentEdgeToEdge()
        // `compose_view` must exist in `activity_main`; otherwise `findViewById` returns null and
        // `setContent` throws.
        findViewById<ComposeView>(R.id.compose_view).setContent { AVBoxTheme { DownloadScreen() } }
    }
}
