package com.github.tvbox.osc.util

import org.json.JSONObject

/** How far each watched title was played, in percent, keyed "sourceKey|vodId". */
object PlaybackProgress {
    private const val KEY = "playback_progress"

    @JvmStatic
    fun put(sourceKey: String?, vodId: String?, positionMs: Long, durationMs: Long) {
        if (durationMs <= 0) return
        val map = HashMap(snapshot())
        map["$sourceKey|$vodId"] = (positionMs * 100 / durationMs).toInt().coerceIn(0, 100)
        KV.put(KEY, JSONObject(map as Map<*, *>).toString())
    }

    @JvmStatic
    fun snapshot(): Map<String, Int> = readIntMap(KEY)
}
