package com.github.tvbox.osc.util

/** Episode counts of watched titles, keyed "sourceKey|vodId", so the history can show "x/total". */
object EpisodeTotals {
    private const val KEY = "episode_totals"

    @JvmStatic
    fun put(sourceKey: String?, vodId: String?, total: Int) {
        KV.put(KEY, HashMap(snapshot()).apply { put("$sourceKey|$vodId", total) })
    }

    @JvmStatic
    fun snapshot(): Map<String, Int> = readIntMap(KEY)
}

internal fun readIntMap(key: String): Map<String, Int> =
    KV.get(key, HashMap<String, Any?>()).mapNotNull { (k, v) -> (v as? Number)?.let { k to it.toInt() } }.toMap()
