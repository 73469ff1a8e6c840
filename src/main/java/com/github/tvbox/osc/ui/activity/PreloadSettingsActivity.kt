/*
 * Shows the preload settings Compose screen inside the shared main layout, drawn edge to edge
 * under the app theme, and closes itself when the screen calls back.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.page.PreloadSettingsScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

/**
 * 预加载设置页面 Activity
 */
class PreloadSettingsActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PreloadSettingsActivity::class.java))
        }
    }

    override fun getLayoutResID(): Int = R.layout.activity_main

    /**
     * Empty override, so this activity does nothing when asked to hide the system bars.
     */
    override fun hideSysBar() {}

    override fun init() {
        enableTransparentEdgeToEdge()

        // Relies on activity_main holding a ComposeView with id compose_view; ReaderActivity
        // reuses that same layout.
        findViewById<ComposeView>(R.id.compose_view).setContent {
            AVBoxTheme {
                PreloadSettingsScreen(
                    onBack = { finish() }
                )
            }
        }
    }

    override fun shouldRefreshAutoSize(): Boolean = true
}
