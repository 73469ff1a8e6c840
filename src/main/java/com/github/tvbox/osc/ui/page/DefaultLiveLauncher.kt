package com.github.tvbox.osc.ui.page

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import com.github.tvbox.osc.util.BootGuard
import com.github.tvbox.osc.util.KV
import kotlinx.coroutines.flow.FlowCollector

/** Once boot is ready, shows the auto-disabled notice and starts live playback if enabled. */
internal class DefaultLiveLauncher(
    private val homeViewModel: HomeViewModel,
    private val context: Context,
) : FlowCollector<AppBootstrap.Boot> {
    override suspend fun emit(value: AppBootstrap.Boot) {
        // Other boot states are ignored.
        if (value is AppBootstrap.Boot.Ready && !homeViewModel.defaultLiveLaunched) {
            // Set before any side effect, so a repeated Ready, or another collector on the same
            // view model, never shows the notice or starts live playback twice.
            homeViewModel.defaultLiveLaunched = true
            // The notice is shown independent of DEFAULT_LOAD_LIVE; it is empty
            // when nothing was auto-disabled.
            val disabled = BootGuard.takeSafeDisabledNotice()
            if (disabled.isNotEmpty()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.toast_source_auto_disabled),
                    Toast.LENGTH_LONG,
                ).show()
            }
            // A missing setting reads as false, so live playback starts only when it was turned
            // on.
            if (KV.get("DEFAULT_LOAD_LIVE", false)) {
                context.startActivity(Intent(context, LivePlayActivity::class.java))
            }
        }
    }
}
