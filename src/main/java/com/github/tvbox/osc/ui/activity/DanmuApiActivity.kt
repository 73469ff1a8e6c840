/*
 * Hosts the Danmu API settings page as a Compose screen inside the shared activity_main layout.
 * init turns on transparent edge-to-edge drawing, then fills compose_view with AVBoxTheme, which
 * wraps SheetHostScaffold, which wraps DanmuApiSettingsScreen. The screen's close callback
 * finishes the activity, and start launches it from any Context.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.page.DanmuApiSettingsScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

class DanmuApiActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)
        findViewById<ComposeView>(R.id.compose_view).setContent { renderTheme(this) }
    }

    /**
     * An empty body keeps the base class's system-bar handling from running on this page.
     */
    override fun hideSysBar() {}

    override fun shouldRefreshAutoSize(): Boolean = true

    companion object {
        @Composable
        private fun renderTheme(activity: DanmuApiActivity) {
            AVBoxTheme {
                renderSheetHost(activity)
            }
        }

        @Composable
        private fun renderSheetHost(activity: DanmuApiActivity) {
            SheetHostScaffold {
                renderSettingsScreen(activity)
            }
        }

        @Composable
        private fun renderSettingsScreen(activity: DanmuApiActivity) {
            // The first argument is the screen's close action, which ends this activity.
            DanmuApiSettingsScreen(
                { activity.finish() },
            )
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, DanmuApiActivity::class.java))
        }
    }
}
