/*
 * Shows the config management screen in a plain activity: init() turns on transparent edge-to-edge
 * drawing, then fills the layout's ComposeView with ConfigManageScreen inside the app theme and
 * sheet scaffold. The screen's back callback finishes the activity, and start() opens it from any
 * Context.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.page.ConfigManageScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

/** Hosts ConfigManageScreen; closing the screen finishes the activity. */
class ConfigManageActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)
        findViewById<ComposeView>(R.id.compose_view).setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    ConfigManageScreen(onBack = { finish() })
                }
            }
        }
    }

    /**
     * Overridden with an empty body, so this page does nothing to hide the system bars.
     */
    override fun hideSysBar() {}

    override fun shouldRefreshAutoSize(): Boolean = true

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ConfigManageActivity::class.java))
        }
    }
}
