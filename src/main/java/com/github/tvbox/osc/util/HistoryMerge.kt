package com.github.tvbox.osc.util

/** The "history merge" setting: records of the same title from different sources show as one. */
object HistoryMerge {
    private const val KEY = "history_merge"

    @JvmStatic
    fun isEnabled(): Boolean = KV.get(KEY, false)

    @JvmStatic
    fun setEnabled(enabled: Boolean) = KV.put(KEY, enabled)

    /**
     * Keeps the first record of each name (the list is newest first) and drops the rest. Returns the
     * kept records and, per kept name, how many records were merged into it (1 = none). A blank
     * name is never merged.
     */
    fun <T> dedupe(list: List<T>, nameOf: (T) -> String?): Pair<List<T>, Map<String, Int>> {
        val kept = ArrayList<T>()
        val counts = LinkedHashMap<String, Int>()
        for (item in list) {
            val name = nameOf(item)?.trim().orEmpty()
            if (name.isEmpty()) {
                kept.add(item)
                continue
            }
            val n = counts[name]
            if (n == null) kept.add(item)
            counts[name] = (n ?: 0) + 1
        }
        return kept to counts
    }
}
