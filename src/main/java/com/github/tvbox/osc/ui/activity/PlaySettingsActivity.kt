/*
 * Opens the play settings screen in its own activity. start launches it with a plain intent, and
 * init shows PlaySettingsScreen inside AVBoxTheme. The screen's back callback finishes the
 * activity.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.page.PlaySettingsScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

/**
 * 播放设置页面 Activity
 */
class PlaySettingsActivity : BaseActivity() {

    companion object {
        /**
         * No flags are added to the intent, so callers pass a context that can start activities
         * directly.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PlaySettingsActivity::class.java))
        }
    }

    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun hideSysBar() {}

    override fun init() {
        enableTransparentEdgeToEdge()

        findViewById<ComposeView>(R.id.compose_view).setContent {
            AVBoxTheme {
                PlaySettingsScreen(
                    onBack = { finish() }
                )
            }
        }
    }

    override fun shouldRefreshAutoSize(): Boolean = true
}
