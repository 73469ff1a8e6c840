/*
 * Shows the theme settings screen in a Compose view inside the shared main layout, wrapped in the
 * app theme and a sheet-hosting scaffold. Closing the screen finishes the activity.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent

import androidx.compose.ui.platform.ComposeView

import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.page.ThemeSettingsScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

class ThemeSettingsActivity : BaseActivity() {

    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)

        // R.layout.activity_main must contain a ComposeView with the id compose_view, or this
        // lookup finds no view to set content on.
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    ThemeSettingsScreen(onClose = { finish() })
                }
            }
        }
    }

    /**
     * The empty body means this activity does nothing when asked to hide the system bars.
     */
    override fun hideSysBar() {}
    override fun shouldRefreshAutoSize(): Boolean = true

    companion object {
        /**
         * Expects an activity context, because the intent sets no new-task flag.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ThemeSettingsActivity::class.java))
        }
    }
}
