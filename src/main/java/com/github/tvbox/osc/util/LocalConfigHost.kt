package com.github.tvbox.osc.util

import java.io.File

/**
 * Shared state for a local config that is waiting to be loaded: the config's API, name, data folder
 * and callbacks are parked here until the host picks them up.
 */
object LocalConfigHost {
    /** Pending config API (null = none pending). */
    var pendingApi: String? = null
    /** Pending config display name. */
    var pendingName: String = ""
    /** Local folder the pending config belongs to. */
    var pendingDir: File? = null
    /** Direct path of an on-disk source directory, if any. */
    var pendingDirectPath: String? = null
    /** Refs of the pending config that nothing on disk backs. */
    var pendingRefs: List<String> = emptyList()
    /** Callback taking two strings. */
    var pending: ((String, String) -> Unit)? = null
    /** Scan callback for an on-disk source directory. */
    var pendingDirScan: ((String, String, Int?, String) -> Unit)? = null
}
