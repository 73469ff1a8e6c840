/*
 * Shows the plugin center Compose screen in the same way, and also lets callers start or stop a
 * plugin service by launching the activity with an intent extra. Both the first launch (init) and
 * later launches delivered through onNewIntent go through handleServiceIntent, so a repeated
 * launch still acts on its new extras. The service call runs on a separate thread through
 * ServiceManager, off the main thread.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.plugin.ServiceManager
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.page.PluginCenterScreen
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

class PluginCenterActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {
        enableTransparentEdgeToEdge(this)
        findViewById<ComposeView>(R.id.compose_view).setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    PluginCenterScreen(onClose = { finish() })
                }
            }
        }
        handleServiceIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent() return this newest intent for any code that reads it later.
        setIntent(intent)
        handleServiceIntent(intent)
    }

    override fun hideSysBar() {}

    override fun shouldRefreshAutoSize(): Boolean = true

    /**
     * Starts or stops the plugin service named by the "start_service" / "stop_service"
     * extras on a background thread; "start_service" wins when both are set.
     */
    private fun handleServiceIntent(intent: Intent?) {
        if (intent == null) return
        val startId = intent.getStringExtra("start_service")
        val stopId = intent.getStringExtra("stop_service")
        val pluginId = when {
            !startId.isNullOrEmpty() -> startId
            !stopId.isNullOrEmpty() -> stopId
            else -> return
        }
        // This is derived from startId alone, so when only stop_service is non-empty, isStart is
        // false and pluginId holds stopId.
        val isStart = !startId.isNullOrEmpty()
        Thread({
            val mgr = ServiceManager.get(this)
            if (isStart) {
                mgr.start(pluginId)
                // lastError is read straight after start on the same worker thread, and a
                // non-empty value is only logged, never shown in the UI.
                val err = mgr.lastError()
                if (!err.isNullOrEmpty()) Log.w(TAG, "Service $pluginId did not start: $err")
            } else {
                mgr.stop(pluginId)
            }
        }, "svc-intent").start()
    }

    companion object {
        private const val TAG = "echo-pluginui"

        fun start(context: Context) {
            context.startActivity(Intent(context, PluginCenterActivity::class.java))
        }
    }
}
