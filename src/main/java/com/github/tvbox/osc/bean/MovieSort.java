package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A site's categories with their filters. */
public class MovieSort implements Serializable {
    public List<SortData> sortList = new ArrayList<>();

    public static class SortData implements Serializable {
        public String id;
        public String name;
        public int sort = -1;
        public boolean select;
        public ArrayList<SortFilter> filters = new ArrayList<>();
        /** Filter key → the value picked for it. */
        public HashMap<String, String> filterSelect = new HashMap<>();
        public String flag;

        public SortData() {
        }

        public SortData(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /** How many filters have a value picked. */
        public int filterSelectCount() {
            if (filterSelect == null) return 0;
            int count = 0;
            for (Map.Entry<String, String> e : filterSelect.entrySet()) {
                if (e.getValue() != null && !e.getValue().isEmpty()) count++;
            }
            return count;
        }
    }

    public static class SortFilter implements Serializable {
        public String key;
        public String name;
        /** Value sent to the site → shown label, in the site's order. */
        public LinkedHashMap<String, String> values = new LinkedHashMap<>();
    }
}
