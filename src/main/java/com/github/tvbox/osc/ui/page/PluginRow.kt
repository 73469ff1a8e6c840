/*
 * Holds the values for one immutable row describing a plugin or service: the text and action
 * fields must be given, while the running, install, auto-start, port and web fields fall back to
 * defaults.
 */
package com.github.tvbox.osc.ui.page

/**
 * Only the first seven parameters lack defaults, so a minimal row needs just those. As a data
 * class it gets copy(), which builds a new row with one field such as running changed and the rest
 * kept.
 */
internal data class PluginRow(
    val id: String, val title: String, val subtitle: String,
    val state: String, val action: String, val actionEnabled: Boolean, val isPlugin: Boolean,
    val running: Boolean = false, val loggable: Boolean = false, val icon: String = "",
    val need: String = "", val steps: String = "", val techDetail: String = "",
    val groupHeader: String = "",
    val installed: Boolean = false, val storedAt: String = "", val autoStartAvailable: Boolean = false, val autoStart: Boolean = false,
    val isService: Boolean = false, val port: Int = 0, val webAvailable: Boolean = false, val webReachable: Boolean = false,
    val startingUp: Boolean = false,
    val webPath: String = "/",
    val managed: Boolean = false)
