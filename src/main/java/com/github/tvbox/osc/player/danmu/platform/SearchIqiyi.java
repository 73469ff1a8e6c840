/*
 * Searches the video site's html5 search endpoint by keyword and turns each album result into a
 * Candidate carrying the episodes listed inline with it. resolveEpisodes later fetches the album
 * list endpoint for a candidate's id and adds those episodes to the same map. Both requests go
 * through PlatformSearch.httpGetText with the same headers. Episode numbers come from a numeric
 * field, or from PlatformSearch.extractEpNum on the title when that field is zero or missing. A
 * parse error ends the work early and keeps whatever was gathered so far.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds albums with the html5 search API (its first episodes come inline) and loads an album's
 * episode list from the album API when needed.
 */
final class SearchIqiyi implements PlatformSearcher {
    /**
     * Only the first page of 20 results is requested; the encoded keyword is appended to the end.
     */
    private static final String SEARCH_URL = "https://search.video.iqiyi.com/o?if=html5&pageNum=1&pageSize=20&key=";
    /**
     * Asks for the first page of up to 200 episodes; later pages are never requested.
     */
    private static final String LIST_URL = "https://pcw-api.iqiyi.com/albums/album/avlistinfo?page=1&size=200&aid=";

    @Override
    public String name() {
        return "iqiyi";
    }

    private static Map<String, String> headers() {
        return PlatformDanmaku.headers("User-Agent", PlatformDanmaku.UA,
                "Referer", "https://www.iqiyi.com/",
                "Accept", "application/json,text/plain,*/*");
    }

    @Override
    public List<Candidate> search(SearchContext ctx) {
        List<Candidate> out = new ArrayList<>();
        // A null context or an empty keyword returns an empty list without sending any request.
        if (ctx == null || TextUtils.isEmpty(ctx.keyword)) return out;
        String body = PlatformSearch.httpGetText(ctx, SEARCH_URL + PlatformSearch.encode(ctx.keyword), headers());
        if (TextUtils.isEmpty(body)) return out;
        try {
            JSONObject data = new JSONObject(body).optJSONObject("data");
            JSONArray docs = data == null ? null : data.optJSONArray("docinfos");
            if (docs == null) return out;
            // canContinue is checked before each result, so a stop ends the loop and keeps the
            // candidates already added.
            for (int i = 0; i < docs.length() && ctx.canContinue(); i++) {
                JSONObject doc = docs.optJSONObject(i);
                JSONObject album = doc == null ? null : doc.optJSONObject("albumDocInfo");
                if (album == null) continue;
                // Entries from other sites that the search also lists are skipped.
                String site = album.optString("siteId", "");
                // An empty siteId counts as this site, so the entry is kept.
                if (!TextUtils.isEmpty(site) && !"iqiyi".equals(site)) continue;
                String title = PlatformSearch.plainText(album.optString("albumTitle", ""));
                if (TextUtils.isEmpty(title) || PlatformSearch.isNoiseWord(title)) continue;
                String channel = album.optString("channel", "");
                if (!TextUtils.isEmpty(channel) && PlatformSearch.isFieldNoise(channel)) continue;
                // The map keeps insertion order; PlatformSearch.putEpisode decides what it does
                // with each number and link.
                LinkedHashMap<Integer, String> episodes = new LinkedHashMap<>();
                JSONArray videos = album.optJSONArray("videoinfos");
                if (videos != null) {
                    for (int j = 0; j < videos.length(); j++) {
                        JSONObject v = videos.optJSONObject(j);
                        if (v == null) continue;
                        // A missing itemNumber reads as 0 and falls back to the title, so an item
                        // titled with an episode number still gets that number.
                        int num = v.optInt("itemNumber", 0);
                        if (num <= 0) num = PlatformSearch.extractEpNum(v.optString("itemTitle", ""));
                        PlatformSearch.putEpisode(episodes, num, PlatformSearch.https(v.optString("itemLink", "")));
                    }
                }
                // The id is albumId, or "" when it is missing; resolveEpisodes later sends no
                // request for an empty id.
                out.add(new Candidate(name(), title, album.optString("albumId", ""), episodes,
                        PlatformSearch.https(album.optString("albumLink", ""))));
            }
        } catch (Throwable ignored) {
        }
        return out;
    }

    @Override
    public void resolveEpisodes(SearchContext ctx, Candidate candidate) {
        // Null arguments return before the try block, so episodesResolved is left unchanged.
        if (ctx == null || candidate == null) return;
        try {
            // This check sits inside the try block, so an empty id still reaches the finally block
            // and marks the candidate resolved.
            if (TextUtils.isEmpty(candidate.id)) return;
            String body = PlatformSearch.httpGetText(ctx, LIST_URL + PlatformSearch.encode(candidate.id), headers());
            if (TextUtils.isEmpty(body)) return;
            JSONObject data = new JSONObject(body).optJSONObject("data");
            // The response key is spelled "epsodelist" and is read exactly as it stands.
            JSONArray list = data == null ? null : data.optJSONArray("epsodelist");
            if (list == null) return;
            for (int i = 0; i < list.length(); i++) {
                JSONObject ep = list.optJSONObject(i);
                if (ep == null) continue;
                String name = ep.optString("name", "");
                if (PlatformSearch.isNoiseWord(name)) continue;
                int num = ep.optInt("order", 0);
                if (num <= 0) num = PlatformSearch.extractEpNum(name);
                // Episodes are added to candidate.episodes, which may already hold the inline
                // episodes from search.
                PlatformSearch.putEpisode(candidate.episodes, num, PlatformSearch.https(ep.optString("playUrl", "")));
            }
        } catch (Throwable ignored) {
        } finally {
            // Set on every path past the null check: success, failure, empty body or missing list.
            candidate.episodesResolved = true;
        }
    }
}
