package com.github.tvbox.osc.util

import android.content.Context
import android.content.SharedPreferences
import com.github.tvbox.osc.base.App
import org.json.JSONArray
import org.json.JSONObject

/** The app's key-value store over SharedPreferences; lists and maps are kept as JSON. */
object KV {
    private val prefs: SharedPreferences
        get() = App.getInstance().getSharedPreferences("kv", Context.MODE_PRIVATE)

    @JvmStatic
    fun get(key: String): Any? = prefs.all[key]

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, def: T): T {
        val v = prefs.all[key] ?: return def
        return when (def) {
            is Int -> (v as? Number)?.toInt() ?: def
            is Long -> (v as? Number)?.toLong() ?: def
            is Float -> (v as? Number)?.toFloat() ?: def
            is List<*> -> (v as? String)?.let { s ->
                runCatching { JSONArray(s).let { a -> ArrayList((0 until a.length()).map { a.get(it) }) } }.getOrNull()
            } ?: def
            is Map<*, *> -> (v as? String)?.let { s ->
                runCatching { JSONObject(s).let { o -> HashMap<String, Any?>().also { m -> o.keys().forEach { k -> m[k] = o.get(k) } } } }.getOrNull()
            } ?: def
            null -> v
            else -> if (def!!::class.javaObjectType.isInstance(v)) v else def
        } as T
    }

    @JvmStatic
    fun put(key: String, value: Any?) {
        val e = prefs.edit()
        when (value) {
            null -> e.remove(key)
            is Boolean -> e.putBoolean(key, value)
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Float -> e.putFloat(key, value)
            is Double -> e.putFloat(key, value.toFloat())
            is Collection<*> -> e.putString(key, JSONArray(value).toString())
            is Map<*, *> -> e.putString(key, JSONObject(value).toString())
            else -> e.putString(key, value.toString())
        }
        e.apply()
    }

    @JvmStatic
    fun delete(key: String) = prefs.edit().remove(key).apply()
}
