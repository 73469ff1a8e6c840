package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.page.KernelSettingsScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

/**
 * Hosts [KernelSettingsScreen] for the kernel type passed as an int extra.
 * MPV (type 3) opens [MpvSettingsActivity] instead.
 */
class KernelSettingsActivity : BaseActivity() {

    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)
        // A missing extra or a null intent both fall back to kernel type 2.
        val kernelType = intent?.getIntExtra(EXTRA_KERNEL, 2)
            ?: 2
        findViewById<ComposeView>(R.id.compose_view).setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    KernelSettingsScreen(
                        index = kernelType,
                        onBack = { finish() },
                    )
                }
            }
        }
    }

    override fun hideSysBar() {
        // System bars are left as they are; edge-to-edge is set up in init().
    }

    override fun shouldRefreshAutoSize() = true

    companion object {
        private const val EXTRA_KERNEL = "kernel_type"

        fun start(context: Context, kernelType: Int) {
            // Type 3 never reaches this screen through start(); MPV has its own settings activity,
            // so the caller gets MpvSettingsActivity instead.
            if (kernelType == 3) {
                MpvSettingsActivity.start(context)
                return
            }
            context.startActivity(
                Intent(context, KernelSettingsActivity::class.java)
                    .putExtra(EXTRA_KERNEL, kernelType),
            )
        }
    }
}
