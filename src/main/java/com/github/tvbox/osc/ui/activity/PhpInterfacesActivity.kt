/*
 * Shows the PHP interfaces Compose screen inside the shared activity_main layout, wrapped in the
 * app theme and a sheet host. The screen's back action finishes the activity.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.page.PhpInterfacesScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

class PhpInterfacesActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)
        findViewById<ComposeView>(R.id.compose_view).setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    PhpInterfacesScreen(onBack = { finish() })
                }
            }
        }
    }

    /**
     * Left empty, so this activity keeps the system bars visible.
     */
    override fun hideSysBar() {}

    override fun shouldRefreshAutoSize(): Boolean = true

    companion object {
        /**
         * Builds an explicit intent with no extras, so the screen opens in its default state.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PhpInterfacesActivity::class.java))
        }
    }
}
