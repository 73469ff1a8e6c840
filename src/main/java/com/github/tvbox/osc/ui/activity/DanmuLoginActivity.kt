/*
 * Shows DanmuLoginScreen for an optional platform. start stores the platform string under the
 * "platform" extra, and init reads it back before setContent. The platform is then passed through
 * AVBoxTheme to the screen, together with a callback that finishes the activity.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.page.DanmuLoginScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

class DanmuLoginActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)
        // platform is null when the activity was started without the extra or with a null
        // platform, and the screen receives that null unchanged.
        val platform = intent?.getStringExtra(EXTRA_PLATFORM)
        findViewById<ComposeView>(R.id.compose_view).setContent {
            renderTheme(this, platform)
        }
    }

    override fun hideSysBar() {}

    override fun shouldRefreshAutoSize(): Boolean = true

    companion object {
        private const val EXTRA_PLATFORM = "platform"

        @Composable
        private fun renderTheme(activity: DanmuLoginActivity, platform: String?) {
            AVBoxTheme {
                renderLoginScreen(activity, platform)
            }
        }

        @Composable
        private fun renderLoginScreen(activity: DanmuLoginActivity, platform: String?) {
            DanmuLoginScreen(
                { activity.finish() },
                platform,
            )
        }

        /**
         * The extra is put even when platform is null, and init then reads it back as null.
         */
        fun start(context: Context, platform: String? = null) {
            context.startActivity(Intent(context, DanmuLoginActivity::class.java).putExtra(EXTRA_PLATFORM, platform))
        }
    }
}
