package com.github.tvbox.osc.util

/** Music settings kept in KV. */
object MusicSettings {
    private const val KEY_AUTO_OPEN_PAGE = "music_auto_open_page"

    /** Whether starting a song opens the full player page. */
    @JvmStatic
    fun autoOpenPage(): Boolean = KV.get(KEY_AUTO_OPEN_PAGE, false)
}
