/*
 * Hosts the danmaku settings screen: init() turns on edge-to-edge drawing and sets the ComposeView
 * content to the lambda built by DanmuSettingsComposable, cast unchecked to a composable function
 * type. The companion's three composables nest one inside the next, with the theme around the
 * scaffold around DanmuSettingsScreen, and each returns Unit typed as Any.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.page.DanmuSettingsScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge
import unnamed.DanmuSettingsComposable

/** 弹幕设置页（设置页"弹幕"一组与播放器的弹幕设置浮层打开）。 */
class DanmuSettingsActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)
        @Suppress("UNCHECKED_CAST")
        findViewById<ComposeView>(R.id.compose_view).setContent(DanmuSettingsComposable(this, 0) as @Composable () -> Unit)
    }

    /**
     * Overridden with an empty body, so this page leaves the system bars alone.
     */
    override fun hideSysBar() {}

    override fun shouldRefreshAutoSize(): Boolean = true

    companion object {
        @JvmStatic
        @Composable
        fun composeRoot(activity: DanmuSettingsActivity): Any {
            AVBoxTheme { composeBody(activity) }
            return Unit
        }

        @JvmStatic
        @Composable
        fun composeBody(activity: DanmuSettingsActivity): Any {
            SheetHostScaffold { composeSection(activity) }
            return Unit
        }

        @JvmStatic
        @Composable
        fun composeSection(activity: DanmuSettingsActivity): Any {
            // The trailing lambda is the screen's close callback, and it finishes the activity.
            DanmuSettingsScreen { activity.finish() }
            return Unit
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DanmuSettingsActivity::class.java))
        }
    }
}
