package com.github.tvbox.osc.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** History settings and records: search history, the size of the watch history, config lines. */
public class HistoryHelper {
    private static final String SEARCH_HISTORY = "search_history";
    private static final String API_LINES = "api_line_source";
    private static final String LIVE_API_LINES = "live_api_line_source";
    /** The "history_num" setting's choices: how many watch records are kept. */
    private static final int[] HIS_NUM = {30, 50, 70};

    public static int getHisNum(int index) {
        return index >= 0 && index < HIS_NUM.length ? HIS_NUM[index] : HIS_NUM[0];
    }

    public static void clearSearchHistory() {
        KV.put(SEARCH_HISTORY, new ArrayList<String>());
    }

    public static void removeSearchHistory(String keyword) {
        List<Object> list = new ArrayList<>(KV.get(SEARCH_HISTORY, new ArrayList<>()));
        list.remove(keyword);
        KV.put(SEARCH_HISTORY, list);
    }

    /** Records that line (a config URL) is one of the lines of the subscription source. */
    public static void rememberApiLine(String source, String line) {
        remember(API_LINES, source, line);
    }

    public static void rememberLiveApiLine(String source, String line) {
        remember(LIVE_API_LINES, source, line);
    }

    /** Whether line was recorded as one of the lines of source. */
    public static boolean isApiLineSourceOf(String source, String line) {
        return isLineOf(API_LINES, source, line);
    }

    public static boolean isLiveApiLineSourceOf(String source, String line) {
        return isLineOf(LIVE_API_LINES, source, line);
    }

    private static void remember(String key, String source, String line) {
        if (source == null || line == null) return;
        Map<String, Object> map = KV.get(key, new HashMap<>());
        map.put(line, source);
        KV.put(key, map);
    }

    private static boolean isLineOf(String key, String source, String line) {
        if (source == null || line == null || source.isEmpty() || line.isEmpty()) return false;
        return source.equals(KV.get(key, new HashMap<String, Object>()).get(line));
    }
}
