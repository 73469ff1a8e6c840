/*
 * Turns a search keyword into Bilibili season candidates with their episode maps. search queries
 * the typed search endpoint once per entry of TYPES and turns each result item through parseItem
 * into a Candidate, whose episodes come from the item's inline eps array. resolveEpisodes later
 * reads the season endpoint for a candidate that has a season id and adds to that same episode
 * map. Both paths share headers() and putEpisode, so episode numbering and the URL fallback are
 * the same either way.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds bangumi and film/TV seasons with the typed search API (episodes come inline), and loads
 * the full episode list of a season from the season API when needed.
 */
final class SearchBilibili implements PlatformSearcher {
    /**
     * Ends at search_type=, so search appends the type and then "&keyword=" with the encoded
     * keyword.
     */
    private static final String SEARCH_URL = "https://api.bilibili.com/x/web-interface/search/type?search_type=";
    private static final String SEASON_URL = "https://api.bilibili.com/pgc/view/web/season?season_id=";
    /**
     * Queried in this order, so items found under the first type come first in the result list.
     */
    private static final String[] TYPES = {"media_bangumi", "media_ft"};
    /**
     * The ep id is appended directly: id 12345 gives ".../bangumi/play/ep12345".
     */
    private static final String EP_PAGE = "https://www.bilibili.com/bangumi/play/ep";

    /** The search API answers -412 without a buvid3 cookie; any well-formed value is taken. */
    private static final String BUVID = "buvid3=" + UUID.randomUUID().toString().toUpperCase() + "infoc";

    @Override
    public String name() {
        return "bilibili";
    }

    /**
     * Built on every call, but the Cookie value is the static BUVID, so it is the same for the
     * whole process.
     */
    private static Map<String, String> headers() {
        return PlatformDanmaku.headers("User-Agent", PlatformDanmaku.UA,
                "Referer", "https://search.bilibili.com/",
                "Accept", "application/json,text/plain,*/*",
                "Cookie", BUVID);
    }

    @Override
    public List<Candidate> search(SearchContext ctx) {
        List<Candidate> out = new ArrayList<>();
        // A null context or an empty keyword returns an empty list without any request.
        if (ctx == null || TextUtils.isEmpty(ctx.keyword)) return out;
        Set<String> seen = new HashSet<>();
        for (String type : TYPES) {
            // Checked before each type, so a deadline or cancel reached after the first query
            // skips the second.
            if (!ctx.canContinue()) break;
            String body = PlatformSearch.httpGetText(ctx,
                    SEARCH_URL + type + "&keyword=" + PlatformSearch.encode(ctx.keyword), headers());
            if (TextUtils.isEmpty(body)) continue;
            try {
                JSONObject root = new JSONObject(body);
                // A non-zero code such as -412 skips this type; a parse error is swallowed by the
                // catch and also moves on.
                if (root.optInt("code", -1) != 0) continue;
                JSONObject data = root.optJSONObject("data");
                JSONArray result = data == null ? null : data.optJSONArray("result");
                if (result == null) continue;
                for (int i = 0; i < result.length(); i++) {
                    Candidate c = parseItem(result.optJSONObject(i));
                    // A season listed under both types is kept once.
                    if (c != null && seen.add(c.id.isEmpty() ? c.title : c.id)) out.add(c);
                }
            } catch (Throwable ignored) {
            }
        }
        return out;
    }

    private Candidate parseItem(JSONObject item) {
        if (item == null) return null;
        String title = PlatformSearch.plainText(item.optString("title", ""));
        if (TextUtils.isEmpty(title) || PlatformSearch.isNoiseWord(title)) return null;
        String id = item.optString("season_id", "");
        // A season id of "0" counts as none, so resolveEpisodes sends no request and the duplicate
        // check falls back to the title.
        if ("0".equals(id)) id = "";
        LinkedHashMap<Integer, String> episodes = new LinkedHashMap<>();
        JSONArray eps = item.optJSONArray("eps");
        if (eps != null) {
            for (int j = 0; j < eps.length(); j++) {
                JSONObject ep = eps.optJSONObject(j);
                if (ep == null) continue;
                // The label is index_title, else title, else empty; j is the position used when
                // the label gives no number.
                putEpisode(episodes, ep, ep.optString("index_title", ep.optString("title", "")), j);
            }
        }
        return new Candidate(name(), title, id, episodes, PlatformSearch.https(item.optString("url", "")));
    }

    /** Number from the label, else the 1-based position; URL from the entry, else its ep id. */
    private static void putEpisode(Map<Integer, String> episodes, JSONObject ep, String label, int position) {
        // A noise label drops the entry, yet later entries keep their own positions, so fallback
        // numbers leave a gap.
        if (PlatformSearch.isNoiseWord(label)) return;
        int num = PlatformSearch.extractEpNum(label);
        // A label without a number at position 2 becomes episode 3.
        if (num <= 0) num = position + 1;
        String url = PlatformSearch.https(ep.optString("url", ep.optString("link", "")));
        if (TextUtils.isEmpty(url)) {
            // Uses id, else ep_id; 0 from both leaves the URL empty.
            long epId = ep.optLong("id", ep.optLong("ep_id", 0L));
            if (epId > 0) url = EP_PAGE + epId;
        }
        PlatformSearch.putEpisode(episodes, num, url);
    }

    @Override
    public void resolveEpisodes(SearchContext ctx, Candidate candidate) {
        if (ctx == null || candidate == null) return;
        try {
            // This return is inside the try, so the finally still marks the candidate resolved
            // even without an id.
            if (TextUtils.isEmpty(candidate.id)) return;
            String body = PlatformSearch.httpGetText(ctx, SEASON_URL + PlatformSearch.encode(candidate.id), headers());
            if (TextUtils.isEmpty(body)) return;
            JSONObject root = new JSONObject(body);
            JSONObject result = root.optJSONObject("result");
            JSONArray eps = result == null ? null : result.optJSONArray("episodes");
            if (eps == null) return;
            for (int i = 0; i < eps.length(); i++) {
                JSONObject ep = eps.optJSONObject(i);
                // Here the label is "title" only, unlike the search items, which prefer
                // index_title.
                if (ep != null) putEpisode(candidate.episodes, ep, ep.optString("title", ""), i);
            }
        } catch (Throwable ignored) {
        } finally {
            // Set on success, failure and early return alike, so a candidate is resolved at most
            // once.
            candidate.episodesResolved = true;
        }
    }
}
