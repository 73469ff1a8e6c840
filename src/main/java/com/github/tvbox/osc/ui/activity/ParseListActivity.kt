/*
 * Shows the parse interface settings Compose screen inside the shared activity_main layout,
 * wrapped in the app theme and a sheet host. start launches it from any context. init turns on
 * transparent edge-to-edge mode, finds compose_view and sets its content. The screen's close
 * callback finishes the activity.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.page.ParseListSettingsScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

/**
 * 解析接口设置页。
 */
class ParseListActivity : BaseActivity() {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, ParseListActivity::class.java))
    }

    override fun getLayoutResID(): Int = R.layout.activity_main

    /**
     * Empty body, so this activity does nothing to hide the system bars.
     */
    override fun hideSysBar() { }

    override fun init() {
        enableTransparentEdgeToEdge(this)
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    ParseListSettingsScreen(onClose = { finish() })
                }
            }
        }
    }

    /**
     * Always answers true to BaseActivity's auto-size refresh check.
     */
    override fun shouldRefreshAutoSize(): Boolean = true
}
