package com.github.tvbox.osc.util

/** How far each watched title was played, in percent, keyed "sourceKey|vodId". */
object PlaybackProgress {
    private const val KEY = "playback_progress"

    @JvmStatic
    fun put(sourceKey: String?, vodId: String?, positionMs: Long, durationMs: Long) {
        if (durationMs <= 0) return
        val percent = (positionMs * 100 / durationMs).toInt().coerceIn(0, 100)
        KV.put(KEY, HashMap(snapshot()).apply { put("$sourceKey|$vodId", percent) })
    }

    @JvmStatic
    fun snapshot(): Map<String, Int> = readIntMap(KEY)
}
