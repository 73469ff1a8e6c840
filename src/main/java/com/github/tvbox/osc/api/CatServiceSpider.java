/*
 * Adapts the Spider callbacks to a remote HTTP service: each content method builds a JSON body,
 * posts it to the api base URL plus a segment such as home, category or play, and returns the raw
 * response text or null. Before any forwarded call, ensureInit posts an init request once per
 * instance with the api path, site key and ext. When a post yields nothing, call polls the
 * service's /health endpoint and retries once if it reports ok. handles decides from the URL
 * string alone whether an api address is served this way.
 */
package com.github.tvbox.osc.api;

import android.content.Context;
import android.text.TextUtils;

import com.github.catvod.crawler.Spider;
import com.github.catvod.net.OkHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把 Spider 调用以 JSON POST 转发到 api 指向的 HTTP 服务.
 */
public class CatServiceSpider extends Spider {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String api;
    private final String ext;
    /**
     * Set before the init request is sent, so an init that fails is never attempted again on this
     * instance.
     */
    private boolean inited = false;
    private static final long TIMEOUT_MS = 40000L;

    public CatServiceSpider(String key, String api, String ext) {
        this.siteKey = key;
        this.api = trimSlash(api == null ? "" : api.trim());
        this.ext = ext == null ? "" : ext;
    }

    /**
     * Requires an http(s) URL whose path contains /spider/ and is longer than 8 characters, e.g.
     * "/spider/" alone is refused while "/spider/a" passes; script, jar and md5 addresses are
     * rejected before parsing.
     */
    public static boolean handles(String apiUrl) {
        if (TextUtils.isEmpty(apiUrl)) return false;
        String t = apiUrl.trim();
        if (!(t.startsWith("http://") || t.startsWith("https://"))) return false;
        String lower = t.toLowerCase();
        if (lower.endsWith(".js")
                || lower.contains(".js?")
                || lower.contains(".py")
                || lower.contains(".php")
                || lower.endsWith(".jar")
                || lower.endsWith(".md5")) return false;
        // HttpUrl.get throws on malformed input, which is reported as not handled.
        try {
            HttpUrl url = HttpUrl.get(t);
            String path = url.encodedPath();
            return path != null && path.contains("/spider/") && path.length() > 8;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context, extend);
        ensureInit();
    }

    @Override
    public String homeContent(boolean filter) {
        ensureInit();
        return call("home", "{\"filter\":" + filter + "}");
    }

    @Override
    public String homeVideoContent() {
        ensureInit();
        return call("homeVod", "{}");
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        ensureInit();
        JSONObject body = new JSONObject();
        // Values are written under both key names (id and tid, page and pg) and the filter map
        // under both extend and filters; a null extend map sends an empty object.
        try {
            body.put("id", tid);
            body.put("tid", tid);
            body.put("page", pg);
            body.put("pg", pg);
            body.put("filter", filter);
            JSONObject ext = new JSONObject();
            if (extend != null) {
                for (Map.Entry<String, String> e : extend.entrySet()) {
                    ext.put(e.getKey(), e.getValue());
                }
            }
            body.put("extend", ext);
            body.put("filters", ext);
        } catch (Throwable ignored) {
        }
        return call("category", body.toString());
    }

    @Override
    public String detailContent(List<String> ids) {
        ensureInit();
        JSONObject body = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            if (ids != null) {
                for (String id : ids) arr.put(id);
            }
            body.put("id", arr);
            // id is always sent, as an empty array when ids is null or empty, while ids appears
            // only when there is at least one entry.
            if (ids != null && !ids.isEmpty()) body.put("ids", arr);
        } catch (Throwable ignored) {
        }
        return call("detail", body.toString());
    }

    @Override
    public String searchContent(String key, boolean quick) {
        ensureInit();
        JSONObject body = new JSONObject();
        try {
            body.put("key", key);
            body.put("wd", key);
            body.put("quick", quick);
            // Search always asks for the first page.
            body.put("page", "1");
            body.put("pg", "1");
        } catch (Throwable ignored) {
        }
        return call("search", body.toString());
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        ensureInit();
        JSONObject body = new JSONObject();
        try {
            body.put("flag", flag);
            body.put("id", id);
            body.put("flags", flag);
            JSONArray arr = new JSONArray();
            if (vipFlags != null) {
                for (String item : vipFlags) arr.put(item);
            }
            body.put("vipFlags", arr);
        } catch (Throwable ignored) {
        }
        return call("play", body.toString());
    }

    /**
     * Called at the top of every forwarded method and from init, so whichever runs first triggers
     * the single init post.
     */
    private void ensureInit() {
        if (inited) return;
        inited = true;
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(ext)) json.put("ext", ext);
            // Only the path of api is sent, e.g. "/spider/x"; if api cannot be parsed the
            // exception skips api and key, though ext may already be set.
            String apiPath = HttpUrl.get(api).encodedPath();
            json.put("api", apiPath);
            json.put("key", siteKey);
        } catch (Throwable ignored) {
        }
        call("init", json.toString());
    }

    private String call(String method, String json) {
        String res = callOnce(method, json);
        // The second attempt happens only when the first returned null and the health check
        // succeeded.
        if (res == null && waitServiceReady()) {
            res = callOnce(method, json);
        }
        return res;
    }

    private String callOnce(String method, String json) {
        String url = api + "/" + method;
        try {
            Request req = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(JSON, json == null ? "{}" : json))
                    .build();
            try (Response r = httpClient().newCall(req).execute()) {
                // A 404, any other non-success code, a missing body or any exception all collapse
                // to null, so callers cannot tell these apart.
                if (r.code() == 404) return null;
                if (!r.isSuccessful() || r.body() == null) return null;
                return r.body().string();
            }
        } catch (Throwable e) {
            return null;
        }
    }

    private boolean waitServiceReady() {
        String healthURL = origin() + "/health";
        // Up to 20 checks with a one-second pause after each failure, about 20 seconds in all; an
        // interrupt stops polling and reports not ready.
        for (int i = 0; i < 20; i++) {
            String res = getText(healthURL);
            // Readiness means only that the body contains the quoted token "ok".
            if (res != null && res.contains("\"ok\"")) return true;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
        return false;
    }

    private String getText(String url) {
        try {
            Request req = new Request.Builder().url(url).build();
            try (Response r = httpClient().newCall(req).execute()) {
                return r.isSuccessful() && r.body() != null ? r.body().string() : null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    private OkHttpClient httpClient() {
        // Every request, including health checks, uses the 40-second timeout client.
        return OkHttp.client(TIMEOUT_MS);
    }

    private String origin() {
        try {
            HttpUrl url = HttpUrl.get(api);
            return url.scheme() + "://" + url.host() + ":" + url.port();
        } catch (Throwable e) {
            return api;
        }
    }

    /**
     * Strips every trailing slash, not just one; an empty string stays empty.
     */
    private static String trimSlash(String s) {
        int e = s.length();
        while (e > 0 && s.charAt(e - 1) == '/') e--;
        return s.substring(0, e);
    }
}
