package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {
    /** Set once the default live channel was opened (or skipped) after boot. */
    var defaultLiveLaunched = false

    /** Time of the last back press on the main screen, for the press-twice-to-exit rule. */
    var lastBackTime = 0L

    /** Once boot is ready, shows the auto-disabled notice and opens live TV if set to. */
    suspend fun launchDefaultLive(context: Context, boot: AppBootstrap.Boot) {
        DefaultLiveLauncher(this, context).emit(boot)
    }
}
