/*
 * Sets the shared activity_main layout, turns on transparent edge-to-edge, then fills the layout's
 * ComposeView with MainScreen inside AVBoxTheme. hideSysBar is overridden with an empty body.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.page.MainScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

/** The launcher: hosts the main screen (boot, tabs, Live button). */
class MainActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)
        findViewById<ComposeView>(R.id.compose_view).setContent { AVBoxTheme { MainScreen() } }
    }

    override fun hideSysBar() {}
}
