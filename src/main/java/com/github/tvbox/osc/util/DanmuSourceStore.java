package com.github.tvbox.osc.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The danmaku (dandanplay-protocol) API servers, in the order the player tries them. The list is
 * kept in KV "danmu_api_list"; its first URL is also written to KV "danmu_api", the server in use.
 */
public final class DanmuSourceStore {
    private static final String KEY_LIST = "danmu_api_list";
    private static final String KEY_ACTIVE = "danmu_api";
    /** The local danmu-api service that ServiceManager ships (port 9321). */
    public static final String LOCAL_SERVICE = "http://127.0.0.1:9321";
    /** Published default list: a JSON array of URLs or of {"name","url"} objects. */
    private static final String REMOTE_DEFAULTS_URL = "https://danmu-sources.example.com/danmu_api.json";

    private static volatile OkHttpClient client;

    public static class Item {
        public final String url;
        public final String name;
        /** Last measured round trip in ms; negative when not measured or unreachable. */
        public final long latency;

        public Item(String url, String name, long latency) {
            this.url = url;
            this.name = name == null ? "" : name;
            this.latency = latency;
        }

        public Item withLatency(long latency) {
            return new Item(url, name, latency);
        }
    }

    private DanmuSourceStore() {}

    /** The saved list; before anything is saved, the server in KV "danmu_api" or the built-in list. */
    public static List<Item> load() {
        List<Item> out = parse(KV.get(KEY_LIST, ""));
        if (out != null) return out;
        String active = KV.get(KEY_ACTIVE, "");
        if (!TextUtils.isEmpty(active)) {
            out = new ArrayList<>();
            out.add(new Item(active.trim(), "", -1L));
            return out;
        }
        return defaults();
    }

    public static void save(List<Item> list) {
        JSONArray arr = new JSONArray();
        for (Item item : list) {
            try {
                arr.put(new JSONObject().put("name", item.name).put("url", item.url));
            } catch (Throwable ignored) {
            }
        }
        KV.put(KEY_LIST, arr.toString());
        KV.put(KEY_ACTIVE, list.isEmpty() ? "" : list.get(0).url);
    }

    public static List<Item> defaults() {
        List<Item> out = new ArrayList<>();
        out.add(new Item(LOCAL_SERVICE, "本地 danmu-api", -1L));
        return out;
    }

    /** The published default list; throws when it cannot be fetched or holds no server. */
    public static List<Item> fetchRemoteDefaults() throws Exception {
        Request req = new Request.Builder().url(REMOTE_DEFAULTS_URL).build();
        try (Response r = client().newCall(req).execute()) {
            if (!r.isSuccessful() || r.body() == null) throw new IllegalStateException("HTTP " + r.code());
            List<Item> list = parse(r.body().string());
            if (list == null || list.isEmpty()) throw new IllegalStateException("empty list");
            return list;
        }
    }

    /** Items of a JSON array of URLs or {"name","url"} objects; null when it is not such an array. */
    public static List<Item> parse(String raw) {
        if (TextUtils.isEmpty(raw)) return null;
        try {
            JSONArray arr = new JSONArray(raw.trim());
            List<Item> out = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                String url = o == null ? arr.optString(i, "") : o.optString("url", "");
                String name = o == null ? "" : o.optString("name", "");
                url = url.trim();
                if (url.startsWith("http://") || url.startsWith("https://")) out.add(new Item(url, name, -1L));
            }
            return out;
        } catch (Throwable e) {
            return null;
        }
    }

    private static OkHttpClient client() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (DanmuSourceStore.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(8, TimeUnit.SECONDS)
                            .readTimeout(8, TimeUnit.SECONDS)
                            .build();
                }
                c = client;
            }
        }
        return c;
    }
}
