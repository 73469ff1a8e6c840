package com.github.tvbox.osc.util

import org.json.JSONArray
import org.json.JSONObject

/** The config JSON of a pack of local spider sources. */
object PySourcePack {
    /** (key, name, api) triples as a config whose "sites" are type-3 spiders, searchable and filterable. */
    fun sites(sites: List<Triple<String, String, String>>): String {
        val arr = JSONArray()
        for ((key, name, api) in sites) {
            arr.put(
                JSONObject()
                    .put("key", key)
                    .put("name", name)
                    .put("type", 3)
                    .put("api", api)
                    .put("searchable", 1)
                    .put("quickSearch", 1)
                    .put("filterable", 1)
            )
        }
        return JSONObject().put("sites", arr).toString(2)
    }
}
