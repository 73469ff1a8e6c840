/*
 * Finds shows on one video platform and fills in their episode page links for danmaku lookup.
 * search queries a mobile-app search endpoint first and falls back to two web search endpoints
 * only when the app search yields nothing; both paths add Candidate entries to a shared output
 * list. resolveEpisodes then fetches the show list for one chosen candidate month by month,
 * filling candidate.episodes through parseShowList until the wanted episode appears. Network reads
 * go through PlatformSearch.httpGetText with the caller's SearchContext, and JSON or network
 * failures are swallowed so callers get partial results instead of exceptions.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class SearchMgtv implements PlatformSearcher {

    /**
     * Sent only by searchApp; WEB_UA below is sent only by searchWeb.
     */
    private static final String APP_UA = "Dalvik/2.1.0 (Linux; U; Android 13; 23127PN0CC Build/TP1A.220624.014)";
    private static final String WEB_UA = "Dalvik/2.1.0 (Linux; U; Android 13; Pixel 6 Build/TQ3A.230805.001)";
    /**
     * Upper bound on month-tab requests in resolveEpisodes, however many tabs the first response
     * lists.
     */
    private static final int MAX_MONTH_PAGES = 24;

    public SearchMgtv() {}

    @Override
    public String name() {
        // Stored as the platform tag on every Candidate built here.
        return "mgtv";
    }

    @Override
    public List<Candidate> search(SearchContext ctx) {
        List<Candidate> candidates = new ArrayList<>();
        if (ctx == null || TextUtils.isEmpty(ctx.keyword)) {
            return candidates;
        }
        searchApp(ctx, candidates);
        // The web endpoints are a fallback only: any app result, even a single one, skips them.
        if (candidates.isEmpty()) {
            searchWeb(ctx, candidates);
        }
        return candidates;
    }

    @Override
    public void resolveEpisodes(SearchContext ctx, Candidate candidate) {
        if (ctx == null || candidate == null) {
            return;
        }
        // With no series id there is nothing to request, but the candidate is still marked
        // resolved so it is not retried.
        if (TextUtils.isEmpty(candidate.id)) {
            candidate.episodesResolved = true;
            return;
        }
        Map<String, String> headers = PlatformDanmaku.headers(
                "User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36",
                "Referer", "https://www.mgtv.com/",
                "Accept", "application/json,text/plain,*/*");
        try {
            String month = "";
            int pages = 1;
            // Variety shows are paged by month tabs; the first request uses the default month.
            for (int p = 0; p < pages && p < MAX_MONTH_PAGES && ctx.canContinue(); p++) {
                String url = "https://pcweb.api.mgtv.com/variety/showlist?allowedRC=1"
                        + "&collection_id=" + PlatformSearch.encode(candidate.id)
                        + "&month=" + PlatformSearch.encode(month)
                        + "&page=1&_support=10000000";
                String body = PlatformSearch.httpGetText(ctx, url, headers);
                if (TextUtils.isEmpty(body)) break;
                JSONObject root = new JSONObject(body);
                JSONObject data = root.optJSONObject("data");
                if (data == null) break;
                JSONArray tabs = data.optJSONArray("tab_m");
                if (p == 0) pages = tabs != null && tabs.length() > 0 ? tabs.length() : 1;
                parseShowList(data.optJSONArray("list"), candidate.id, candidate, ctx.episode);
                // Stops early once hasRequested is satisfied, so a wanted episode in the first
                // month costs one request.
                if (hasRequested(candidate, ctx.episode) || tabs == null || p + 1 >= tabs.length()) break;
                JSONObject tab = tabs.optJSONObject(p + 1);
                month = tab == null ? "" : tab.optString("m", "");
            }
        } catch (Throwable ignored) {
        } finally {
            // Set in finally so that a failed parse or request still counts as resolved.
            candidate.episodesResolved = true;
        }
    }

    private void searchApp(SearchContext ctx, List<Candidate> out) {
        // The device id comes from the keyword, so repeated searches for the same keyword send the
        // same id. The constant is used only when md5 returns empty.
        String did = PlatformDanmaku.md5("app-mgtv-" + ctx.keyword);
        if (TextUtils.isEmpty(did)) did = "appmgtvdid000001";
        String seq = PlatformDanmaku.md5(did + "." + System.currentTimeMillis());
        String url = "https://mobileso.bz.mgtv.com/aphone/search/rebirth/v2?"
                + "q=" + PlatformSearch.encode(ctx.keyword)
                + "&_support=10100001&device=23127PN0CC&osVersion=13&appVersion=9.3.3"
                + "&did=" + did + "&mac=" + did + "&seqId=" + seq
                + "&ticket=&userId=0&osType=android&type=10&abroad=0";
        Map<String, String> headers = PlatformDanmaku.headers("User-Agent", APP_UA, "Accept", "application/json");
        String body = PlatformSearch.httpGetText(ctx, url, headers);
        // A body that does not start with '{' is treated as a non-JSON reply and ignored before
        // parsing.
        if (TextUtils.isEmpty(body) || body.charAt(0) != '{') return;
        try {
            JSONObject root = new JSONObject(body);
            JSONObject data = root.optJSONObject("data");
            JSONArray contents = data == null ? null : data.optJSONArray("contents");
            if (contents == null) return;
            for (int i = 0; i < contents.length(); i++) {
                JSONObject content = contents.optJSONObject(i);
                // Only content blocks of this type are read; other block types in the response are
                // skipped.
                if (content == null || !"mediaRebirthV2".equals(content.optString("type", ""))) continue;
                JSONArray list = content.optJSONArray("data");
                if (list == null) continue;
                for (int j = 0; j < list.length(); j++) {
                    JSONObject item = list.optJSONObject(j);
                    if (item == null) continue;
                    String source = item.optString("source", "");
                    // Items with an empty source or the source "imgo" are kept; any other
                    // non-empty source is dropped.
                    if (!TextUtils.isEmpty(source) && !"imgo".equals(source)) continue;
                    String id = item.optString("clipId", "");
                    if (TextUtils.isEmpty(id)) continue;
                    // ASCII colons are turned into full-width ones before plainText and the
                    // noise-word check run on the title.
                    String title = PlatformSearch.plainText(item.optString("title", "").replace(":", "："));
                    if (TextUtils.isEmpty(title) || PlatformSearch.isNoiseWord(title)) continue;
                    // App results carry no episodes and no URL; resolveEpisodes fills episodes
                    // later from the clip id.
                    out.add(new Candidate(name(), title, id, new LinkedHashMap<Integer, String>(), ""));
                }
            }
        } catch (Throwable ignored) {
        }
    }

    private void searchWeb(SearchContext ctx, List<Candidate> out) {
        String[] urls = new String[] {
                "https://mobileso.bz.mgtv.com/msite/search/v2?q=" + PlatformSearch.encode(ctx.keyword) + "&pn=1&pc=10",
                "https://mobileso.bz.mgtv.com/pc/search/v1?q=" + PlatformSearch.encode(ctx.keyword) + "&pn=1&pc=10"
        };
        for (String url : urls) {
            // Each URL is tried in order, and the second is fetched only if the first added
            // nothing.
            if (!ctx.canContinue() || !out.isEmpty()) break;
            HashMap<String, String> headers = PlatformDanmaku.headers(
                    "User-Agent", WEB_UA,
                    "Referer", "https://www.mgtv.com/",
                    "Accept", "application/json,text/plain,*/*");
            String body = PlatformSearch.httpGetText(ctx, url, headers);
            if (TextUtils.isEmpty(body) || body.charAt(0) != '{') continue;
            try {
                JSONObject root = new JSONObject(body);
                JSONObject data = root.optJSONObject("data");
                if (data == null) continue;
                JSONArray contents = data.optJSONArray("contents");
                // The two endpoints nest results differently: "contents" is tried first, then
                // "list".
                if (contents == null) contents = data.optJSONArray("list");
                if (contents == null) continue;
                for (int i = 0; i < contents.length(); i++) {
                    JSONObject content = contents.optJSONObject(i);
                    if (content == null) continue;
                    JSONArray list = content.optJSONArray("data");
                    // A content entry may hold an array of items, a single item object under
                    // "data", or be the item itself.
                    if (list != null) {
                        for (int j = 0; j < list.length(); j++) addCandidate(out, buildCandidate(list.optJSONObject(j)));
                    } else {
                        JSONObject item = content.optJSONObject("data");
                        addCandidate(out, buildCandidate(item != null ? item : content));
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    private void addCandidate(List<Candidate> out, Candidate c) {
        if (c != null) out.add(c);
    }

    /**
     * Builds a Candidate from a web search item, or returns null when the title is empty or a
     * noise word, or when it has no id, no episodes and no URL.
     */
    private Candidate buildCandidate(JSONObject obj) {
        if (obj == null) return null;
        String title = PlatformSearch.plainText(obj.optString("title", obj.optString("name", "")));
        if (TextUtils.isEmpty(title) || PlatformSearch.isNoiseWord(title)) return null;
        String id = obj.optString("clipId", obj.optString("cid", ""));
        String firstVid = obj.optString("partId", obj.optString("vid", ""));
        LinkedHashMap<Integer, String> eps = new LinkedHashMap<>();
        JSONArray sources = obj.optJSONArray("sourceList");
        if (sources == null) sources = obj.optJSONArray("episodeList");
        if (sources != null) {
            for (int i = 0; i < sources.length(); i++) {
                JSONObject s = sources.optJSONObject(i);
                if (s == null) continue;
                // The episode number is taken from "srcorder", then "order", then the 1-based
                // position, so the third entry with neither key becomes episode 3.
                int num = s.optInt("srcorder", s.optInt("order", i + 1));
                // An episode entry without its own "clipId" falls back to the show's id.
                String epId = s.optString("clipId", id);
                String epVid = s.optString("partId", s.optString("vid", ""));
                if (TextUtils.isEmpty(epId) || TextUtils.isEmpty(epVid)) continue;
                PlatformSearch.putEpisode(eps, num, "https://www.mgtv.com/b/" + epId + "/" + epVid + ".html");
            }
        }
        String url = "";
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(firstVid)) {
            url = "https://www.mgtv.com/b/" + id + "/" + firstVid + ".html";
        }
        // An item without a show id is still kept if it yields episodes from its own episode
        // entries.
        if (TextUtils.isEmpty(id) && eps.isEmpty() && TextUtils.isEmpty(url)) return null;
        return new Candidate(name(), title, id, eps, url);
    }

    /**
     * Adds episode links for the entries in one month's show list that belong to seriesId.
     */
    private void parseShowList(JSONArray list, String seriesId, Candidate candidate, int targetEpisode) {
        if (list == null) return;
        for (int i = 0; i < list.length(); i++) {
            JSONObject show = list.optJSONObject(i);
            if (show == null) continue;
            // Entries without "src_clip_id" default to seriesId and pass; entries naming a
            // different collection are skipped.
            String srcId = show.optString("src_clip_id", seriesId);
            if (!TextUtils.isEmpty(srcId) && !seriesId.equals(srcId)) continue;
            if ("2".equals(show.optString("isnew", ""))) continue;
            int duration = PlatformSearch.seconds("time", show);
            String t1 = show.optString("t1", "");
            String t2 = show.optString("t2", "");
            String full = (t2 + " " + t1).trim();
            // Entries whose combined title or first title is a noise word, or whose duration
            // counts as a clip, are dropped before any episode number is read.
            if (!TextUtils.isEmpty(full) && PlatformSearch.isNoiseWord(full)) continue;
            if (!TextUtils.isEmpty(t1) && PlatformSearch.isNoiseWord(t1)) continue;
            if (PlatformSearch.isClipDuration(duration)) continue;
            String vid = show.optString("video_id", show.optString("vid", ""));
            if (TextUtils.isEmpty(vid)) continue;
            // The number is read from the combined "t2 t1" text first and from t2 alone only if
            // that yields none; entries without a positive number are never stored.
            int num = PlatformSearch.extractEpNum(full);
            if (num <= 0) num = PlatformSearch.extractEpNum(t2);
            if (num > 0) PlatformSearch.putEpisode(candidate.episodes, num, "https://www.mgtv.com/b/" + seriesId + "/" + vid + ".html");
        }
    }

    /**
     * With a positive target, true only when that episode has a non-empty link; otherwise any
     * episode at all counts.
     */
    private boolean hasRequested(Candidate candidate, int targetEpisode) {
        if (targetEpisode > 0) return !TextUtils.isEmpty(candidate.episodes.get(targetEpisode));
        return !candidate.episodes.isEmpty();
    }
}
