/*
 * Keeps a list of parse entries as a JSON array string under one key, and the name of a default
 * entry under another, both read and written through KV. load turns the stored string into Items
 * with parse, and save writes a list back. toJson builds an indented copy of the list for export.
 * parse reads "url", or "api" when "url" is absent, keeps only the part before '|' and drops
 * entries whose address does not start with "http". enabled and dropDefaultIfMissing call load
 * again on every call.
 */
package com.github.tvbox.osc.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseSourceStore {
    private static final String KEY = "local_parse_list";
    private static final String KEY_DEFAULT = "local_parse_default";

    public static class Item {
        public String name;
        public String url;
        public int type;
        public String ext;
        public boolean enabled;

        public Item(String name, String url, int type, String ext, boolean enabled) {
            this.name = name;
            this.url = url;
            this.type = type;
            // A null ext becomes an empty string, while name and url are kept as given and may be
            // null.
            this.ext = ext == null ? "" : ext;
            this.enabled = enabled;
        }

        public Item copy() {
            return new Item(name, url, type, ext, enabled);
        }
    }

    public static List<Item> load() {
        String raw = KV.get(KEY, "");
        // An empty stored value and a value that parse rejects both give a new empty list, so
        // callers never receive null.
        if (TextUtils.isEmpty(raw)) return new ArrayList<>();
        List<Item> out = parse(raw);
        if (out == null) return new ArrayList<>();
        return out;
    }

    public static void save(List<Item> list) {
        if (list == null) list = new ArrayList<>();
        JSONArray arr = new JSONArray();
        for (Item item : list) {
            if (item == null) continue;
            JSONObject o = new JSONObject();
            try {
                o.put("name", item.name == null ? "" : item.name);
                // The url is only trimmed here, not passed through cleanUrl, so a non-http url is
                // stored and then dropped by parse on the next load.
                o.put("url", item.url == null ? "" : item.url.trim());
                o.put("type", item.type);
                o.put("ext", item.ext == null ? "" : item.ext);
                o.put("enabled", item.enabled);
            } catch (Throwable ignored) {
                continue;
            }
            arr.put(o);
        }
        KV.put(KEY, arr.toString());
    }

    public static String toJson(List<Item> list) {
        if (list == null) list = new ArrayList<>();
        JSONArray arr = new JSONArray();
        for (Item item : list) {
            if (item == null) continue;
            JSONObject o = new JSONObject();
            try {
                o.put("name", item.name == null ? "" : item.name);
                o.put("url", item.url == null ? "" : item.url.trim());
                o.put("type", item.type);
                // Unlike save, an empty ext is left out entirely; parse reads a missing ext as "",
                // so both forms load the same.
                if (!TextUtils.isEmpty(item.ext)) o.put("ext", item.ext);
                o.put("enabled", item.enabled);
            } catch (Throwable ignored) {
                continue;
            }
            arr.put(o);
        }
        try {
            // The output is indented by two spaces, with the compact form used if that throws.
            return arr.toString(2);
        } catch (Throwable ignored) {
            return arr.toString();
        }
    }

    public static List<Item> parse(String raw) {
        if (TextUtils.isEmpty(raw)) return null;
        try {
            JSONArray arr = new JSONArray(raw.trim());
            List<Item> out = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                if (o == null) continue;
                String url = cleanUrl(o.optString("url", o.optString("api", "")));
                if (url == null) continue;
                String name = o.optString("name", "").trim();
                // A missing or blank name falls back to the cleaned url.
                if (TextUtils.isEmpty(name)) name = url;
                out.add(new Item(
                        name,
                        url,
                        o.optInt("type", 0),
                        o.optString("ext", ""),
                        o.optBoolean("enabled", true)));
            }
            return out;
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static List<Item> enabled() {
        List<Item> out = new ArrayList<>();
        for (Item item : load()) {
            if (item != null && item.enabled && cleanUrl(item.url) != null) out.add(item);
        }
        return out;
    }

    public static String defaultName() {
        return KV.get(KEY_DEFAULT, "");
    }

    public static void setDefaultName(String name) {
        KV.put(KEY_DEFAULT, name == null ? "" : name);
    }

    /**
     * Clears the default only when no loaded item has exactly that name; the comparison is
     * case-sensitive.
     */
    public static void dropDefaultIfMissing() {
        String name = defaultName();
        if (TextUtils.isEmpty(name)) return;
        for (Item item : load()) {
            if (item != null && name.equals(item.name)) return;
        }
        setDefaultName("");
    }

    // Keeps only the part before '|' and accepts it only if it is an http(s) address.
    public static String cleanUrl(String raw) {
        String url = raw == null ? "" : raw.trim();
        int cut = url.indexOf('|');
        if (cut >= 0) url = url.substring(0, cut).trim();
        if (!url.startsWith("http")) return null;
        return url;
    }

    public static String normalize(String raw) {
        String url = raw == null ? "" : raw.trim().toLowerCase(Locale.ROOT);
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        return url;
    }

    public static String typeLabel(int type) {
        // Any value other than 1, 2 or 3, including 0, gets the default label.
        switch (type) {
            case 1: return "JSON";
            case 2: return "JSON+";
            case 3: return "聚合";
            default: return "嗅探";
        }
    }
}
