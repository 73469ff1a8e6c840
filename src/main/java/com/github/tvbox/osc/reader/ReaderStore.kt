/*
 * Keeps per-book reading records as one JSON array string under a single KV key. Every public call
 * reads and parses the whole list, changes it in memory and writes it all back, so the stored
 * string is the only shared state. Records are matched by source key plus book id. saveProgress
 * inserts or replaces a record and keeps its shelf flag. setOnShelf only changes records that
 * already exist, so progress must be saved before a book can be shelved.
 */
package com.github.tvbox.osc.reader

import com.github.tvbox.osc.util.KV
import java.util.Objects
import org.json.JSONArray
import org.json.JSONObject

/** 书架条目：阅读进度 + 封面快照。 */
object ReaderStore {
    private const val KEY = "reader_shelf_v1"

    data class Entry(
        val sourceKey: String,
        val bookId: String,
        val name: String,
        val cover: String = "",
        val contentType: String = "novel",
        val chapterIndex: Int = 0,
        val chapterTitle: String = "",
        val offset: Int = 0,
        val chapterCount: Int = 0,
        val updatedAt: Long = 0L,
        val onShelf: Boolean = false
    ) {
        /**
         * Source key and book id joined by a slash.
         */
        val identity: String get() = "$sourceKey/$bookId"
        val percent: Int
            get() {
                if (chapterCount <= 0) return 0
                // chapterIndex is zero-based, so index 4 of 10 chapters gives 5/10*100 = 50, and
                // index 9 gives 100. coerceIn clamps an index past the count, or a negative one,
                // into 0..100.
                return (((chapterIndex + 1).toFloat() / chapterCount) * 100f).toInt().coerceIn(0, 100)
            }
    }

    private fun matchesBook(sourceKey: String, bookId: String, entry: Entry): Boolean =
        entry.sourceKey == sourceKey && entry.bookId == bookId

    /**
     * Uses the same source and id comparison as matchesBook; it serves the paths that drop
     * records.
     */
    private fun matchesBookForRemoval(sourceKey: String, bookId: String, entry: Entry): Boolean =
        entry.sourceKey == sourceKey && entry.bookId == bookId

    private fun readAll(): MutableList<Entry> {
        // Any parse failure returns an empty list, so a corrupt store reads as empty and the next
        // write replaces it.
        return try {
            val raw = KV.get(KEY, "").orEmpty()
            if (raw.isEmpty()) return mutableListOf()
            val arr = JSONArray(raw)
            val list = mutableListOf<Entry>()
            for (i in 0 until arr.length()) {
                // Array elements that are not objects are skipped.
                val o = arr.optJSONObject(i) ?: continue
                // Missing string fields read as empty strings, and missing numbers and flags fall
                // back to the defaults given here.
                list.add(
                    Entry(
                        Objects.requireNonNull(o.optString("sourceKey")),
                        Objects.requireNonNull(o.optString("bookId")),
                        Objects.requireNonNull(o.optString("name")),
                        Objects.requireNonNull(o.optString("cover")),
                        Objects.requireNonNull(o.optString("contentType", "novel")),
                        o.optInt("chapterIndex", 0),
                        Objects.requireNonNull(o.optString("chapterTitle")),
                        o.optInt("offset", 0),
                        o.optInt("chapterCount", 0),
                        o.optLong("updatedAt", 0),
                        o.optBoolean("onShelf", false)
                    )
                )
            }
            list
        } catch (_: Throwable) {
            mutableListOf()
        }
    }

    /**
     * Writes the same field names that readAll reads. Errors are swallowed, so callers get no
     * signal that a save failed.
     */
    private fun writeAll(list: List<Entry>) {
        try {
            val arr = JSONArray()
            for (e in list) {
                val o = JSONObject()
                o.put("sourceKey", e.sourceKey)
                o.put("bookId", e.bookId)
                o.put("name", e.name)
                o.put("cover", e.cover)
                o.put("contentType", e.contentType)
                o.put("chapterIndex", e.chapterIndex)
                o.put("chapterTitle", e.chapterTitle)
                o.put("offset", e.offset)
                o.put("chapterCount", e.chapterCount)
                o.put("updatedAt", e.updatedAt)
                o.put("onShelf", e.onShelf)
                arr.put(o)
            }
            KV.put(KEY, arr.toString())
        } catch (_: Throwable) {
        }
    }

    /**
     * Parses the full store on each call.
     */
    fun get(sourceKey: String, bookId: String): Entry? =
        readAll().firstOrNull { matchesBook(sourceKey, bookId, it) }

    fun isOnShelf(sourceKey: String, bookId: String): Boolean =
        get(sourceKey, bookId)?.onShelf == true

    /** 删除该书的记录 */
    fun remove(sourceKey: String, bookId: String) {
        val list = readAll()
        // Drops every matching record, including any duplicates.
        list.removeAll { matchesBookForRemoval(sourceKey, bookId, it) }
        writeAll(list)
    }

    /** 写入阅读进度；书名为空、封面为null、总章数不大于0时沿用旧值 */
    fun saveProgress(
        sourceKey: String,
        bookId: String,
        name: String,
        contentType: String,
        chapterIndex: Int,
        chapterTitle: String,
        offset: Int,
        chapterCount: Int,
        cover: String? = null
    ): Entry {
        // A null cover keeps the old one, but an empty string replaces it. An empty name or a
        // count of 0 or less keeps the old value.
        val all = readAll()
        val old = all.firstOrNull { matchesBook(sourceKey, bookId, it) }
        val entry = Entry(
            sourceKey = sourceKey,
            bookId = bookId,
            name = name.ifEmpty { old?.name.orEmpty() },
            cover = cover ?: old?.cover.orEmpty(),
            contentType = contentType,
            chapterIndex = chapterIndex,
            chapterTitle = chapterTitle,
            offset = offset,
            chapterCount = if (chapterCount > 0) chapterCount else (old?.chapterCount ?: 0),
            updatedAt = System.currentTimeMillis(),
            onShelf = old?.onShelf ?: false
        )
        // The old record is removed and the new one is put at index 0, so the book is replaced
        // rather than duplicated and sits first in stored order.
        all.removeAll { matchesBookForRemoval(sourceKey, bookId, it) }
        all.add(0, entry)
        writeAll(all)
        return entry
    }

    // ---------- 书架 ----------

    /** 加入或移出书架；返回是否找到该书 */
    fun setOnShelf(sourceKey: String, bookId: String, on: Boolean): Boolean {
        val all = readAll()
        val idx = all.indexOfFirst { matchesBook(sourceKey, bookId, it) }
        // Nothing is written when the book has no record.
        if (idx < 0) return false
        val old = all[idx]
        // copy keeps the progress fields. Refreshing updatedAt moves the book to the top of
        // shelf().
        all[idx] = old.copy(onShelf = on, updatedAt = System.currentTimeMillis())
        writeAll(all)
        return true
    }

    /** 书架列表（按更新时间倒序，不含仅有阅读进度的） */
    fun shelf(): List<Entry> =
        readAll().filter { it.onShelf }.sortedByDescending { it.updatedAt }
}
