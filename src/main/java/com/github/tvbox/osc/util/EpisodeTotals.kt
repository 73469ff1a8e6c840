package com.github.tvbox.osc.util

import org.json.JSONObject

/** Episode counts of watched titles, keyed "sourceKey|vodId", so the history can show "x/total". */
object EpisodeTotals {
    private const val KEY = "episode_totals"

    @JvmStatic
    fun put(sourceKey: String?, vodId: String?, total: Int) {
        val map = HashMap(snapshot())
        map["$sourceKey|$vodId"] = total
        KV.put(KEY, JSONObject(map as Map<*, *>).toString())
    }

    @JvmStatic
    fun snapshot(): Map<String, Int> = readIntMap(KEY)
}

internal fun readIntMap(key: String): Map<String, Int> {
    val out = HashMap<String, Int>()
    runCatching {
        val o = JSONObject(KV.get(key, "{}"))
        for (k in o.keys()) out[k] = o.optInt(k)
    }
    return out
}
