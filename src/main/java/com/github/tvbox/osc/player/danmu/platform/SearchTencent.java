/*
 * Finds Tencent Video shows for a keyword and fills in their episode links. `search` posts a JSON
 * query to the main search endpoint. When that yields no items, it falls back to a GET recall
 * endpoint. It then turns each `videoInfo` item into a `Candidate` holding a title, a cover id and
 * whatever episode URLs the result already lists. `resolveEpisodes` later asks the page-data
 * endpoint for that cover id, reading the first page and then up to `MAX_TABS` tab pages until the
 * requested episode has a URL. A one-element counter array is shared across every page of one
 * resolve, so unnumbered videos keep getting rising numbers.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FormatUtils;
import unnamed.IoUtils;

final class SearchTencent implements PlatformSearcher {
    private static final String SEARCH_URL = "https://pbaccess.video.qq.com/trpc.videosearch.mobile_search.MultiTerminalSearch/MbSearch?vplatform=2";
    private static final String RECALL_URL = "https://pbaccess.video.qq.com/trpc.videosearch.mobile_search.HttpMobileRecall/MbSearchHttp";
    private static final String PAGE_URL = "https://pbaccess.video.qq.com/trpc.universal_backend_service.page_server_rpc.PageServer/GetPageData?video_appid=3000010&vversion_name=8.2.96&vversion_platform=2";
    /**
     * Caps how many tab pages one resolve may request after the first page.
     */
    private static final int MAX_TABS = 8;

    @Override
    public String name() {
        return "tencent";
    }

    @Override
    public List<Candidate> search(SearchContext context) {
        List<Candidate> result = new ArrayList<>();
        // A null context or empty keyword returns an empty list without any request.
        if (context == null || TextUtils.isEmpty(context.keyword)) return result;
        String body = buildSearchBody(context.keyword);
        JSONArray itemList = null;
        // `buildSearchBody` returns "" when building fails, so the primary request is skipped and
        // only the recall endpoint is tried.
        if (!TextUtils.isEmpty(body)) {
            String response = PlatformSearch.httpPostJson(context, SEARCH_URL, body, PlatformDanmaku.headers(
                    "User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36",
                    "Accept", "application/json,text/plain,*/*",
                    "Origin", "https://v.qq.com",
                    "Content-Type", "application/json; charset=utf-8",
                    "Referer", "https://v.qq.com/x/search/?q=" + PlatformSearch.encode(context.keyword) + "&stag=&smartbox_ab="
            ));
            itemList = pickItemList(response);
        }
        // The fallback runs both when the primary path fails (null) and when it succeeds with zero
        // items.
        if (itemList == null || itemList.length() == 0) {
            itemList = recall(context);
        }
        if (itemList == null) return result;
        // Cancellation is checked before each item, so a stopped search returns the candidates
        // parsed so far.
        for (int i = 0; i < itemList.length() && context.canContinue(); i++) {
            JSONObject item = itemList.optJSONObject(i);
            Candidate candidate = parseItem(item);
            if (candidate != null) result.add(candidate);
        }
        return result;
    }

    /**
     * Builds the search request body with a fresh uppercase random UUID on each call and a page
     * size of 30. Any exception turns into "".
     */
    private String buildSearchBody(String keyword) {
        try {
            JSONObject body = new JSONObject();
            body.put("version", "25071701");
            body.put("clientType", 1);
            body.put("filterValue", "");
            body.put("uuid", UUID.randomUUID().toString().toUpperCase(Locale.US));
            body.put("query", keyword);
            body.put("retry", 0);
            body.put("pagenum", 0);
            body.put("isPrefetch", true);
            body.put("pagesize", 30);
            body.put("queryFrom", 0);
            body.put("searchDatakey", "");
            body.put("transInfo", "");
            body.put("isneedQc", true);
            body.put("preQid", "");
            body.put("adClientInfo", "");
            JSONObject extra = new JSONObject();
            extra.put("multi_terminal_pc", "1");
            extra.put("themeType", "1");
            extra.put("sugRelatedIds", "{}");
            extra.put("appVersion", "");
            body.put("extraInfo", extra);
            return body.toString();
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Returns a non-empty item array or null. A missing `ret` defaults to -1 and is rejected like
     * any non-zero code. `normalList.itemList` is preferred; otherwise the first `areaBoxList`
     * entry whose `boxId` is "MainNeed" and whose item list is non-empty is used.
     */
    private JSONArray pickItemList(String response) {
        if (TextUtils.isEmpty(response)) return null;
        try {
            JSONObject root = new JSONObject(response);
            if (root.optInt("ret", -1) != 0) return null;
            JSONObject data = root.optJSONObject("data");
            if (data == null) return null;
            JSONObject normalList = data.optJSONObject("normalList");
            JSONArray itemList = normalList == null ? null : normalList.optJSONArray("itemList");
            if (itemList != null && itemList.length() > 0) return itemList;
            JSONArray areaBoxList = data.optJSONArray("areaBoxList");
            if (areaBoxList == null) return null;
            for (int i = 0; i < areaBoxList.length(); i++) {
                JSONObject area = areaBoxList.optJSONObject(i);
                if (area != null && "MainNeed".equals(area.optString("boxId", ""))) {
                    JSONArray list = area.optJSONArray("itemList");
                    if (list != null && list.length() > 0) return list;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Secondary search fixed at page 0, size 20. Unlike `pickItemList`, it does not check `ret`
     * and may return an empty array.
     */
    private JSONArray recall(SearchContext context) {
        if (!context.canContinue()) return null;
        Map<String, String> headers = PlatformDanmaku.headers(
                "User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36",
                "Referer", "https://v.qq.com/",
                "Accept", "application/json,text/plain,*/*"
        );
        String response = PlatformSearch.httpGetText(context, RECALL_URL + "?query=" + PlatformSearch.encode(context.keyword) + "&pageNum=0&pageSize=20&platform=2", headers);
        if (TextUtils.isEmpty(response)) return null;
        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = root.optJSONObject("data");
            JSONObject normalList = data == null ? null : data.optJSONObject("normalList");
            return normalList == null ? null : normalList.optJSONArray("itemList");
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Converts one search item into a `Candidate`, or returns null when it is filtered out. Spaces
     * are stripped from the title before `plainText`, so "Some Show" becomes "SomeShow".
     */
    private Candidate parseItem(JSONObject item) {
        if (item == null) return null;
        JSONObject info = item.optJSONObject("videoInfo");
        if (info == null) return null;
        String title = PlatformSearch.plainText(info.optString("title", "").replace(" ", ""));
        if (TextUtils.isEmpty(title) || PlatformSearch.isNoiseWord(title)) return null;
        // Items whose `subTitle` equals this fixed marker are dropped, as are items with
        // `playFlag` 2.
        if ("全网搜".equals(info.optString("subTitle", ""))) return null;
        if (info.optInt("playFlag", 0) == 2) return null;
        String fieldType = info.optString("typeName", "");
        if (!TextUtils.isEmpty(fieldType) && PlatformSearch.isFieldNoise(fieldType)) return null;
        JSONObject doc = item.optJSONObject("doc");
        String id = doc == null ? "" : doc.optString("id", "");
        // The id is taken from `doc.id`, then `cid`, then `cover_id`.
        if (TextUtils.isEmpty(id)) id = info.optString("cid", info.optString("cover_id", ""));
        LinkedHashMap<Integer, String> episodes = new LinkedHashMap<>();
        JSONArray sites = info.optJSONArray("episodeSites");
        // `playSites` is read only when `episodeSites` is absent entirely, not when it is empty.
        if (sites == null) sites = info.optJSONArray("playSites");
        if (sites != null) {
            for (int i = 0; i < sites.length(); i++) {
                JSONObject site = sites.optJSONObject(i);
                if (site == null) continue;
                String siteName = site.optString("enName", "");
                // Only sites with no `enName` or with `enName` "qq" contribute episodes.
                if (!TextUtils.isEmpty(siteName) && !"qq".equals(siteName)) continue;
                JSONArray episodeInfo = site.optJSONArray("episodeInfoList");
                if (episodeInfo == null) continue;
                for (int k = 0; k < episodeInfo.length(); k++) {
                    JSONObject ep = episodeInfo.optJSONObject(k);
                    if (ep == null) continue;
                    String episodeTitle = ep.optString("title", "");
                    if (TextUtils.isEmpty(episodeTitle) || "...".equals(episodeTitle) || PlatformSearch.isNoiseWord(episodeTitle)) continue;
                    // The number is taken from the title text first, then from `index`. For
                    // example, a title with no number and `index` 3 becomes episode 3. If both are
                    // non-positive, the episode is skipped.
                    int num = PlatformSearch.extractEpNum(episodeTitle);
                    if (num <= 0) num = ep.optInt("index", 0);
                    if (num <= 0) continue;
                    String url = PlatformSearch.https(ep.optString("url", ""));
                    // A URL is built from the cover id and `vid` only when both exist; otherwise
                    // `putEpisode` gets the empty URL.
                    if (TextUtils.isEmpty(url)) {
                        String vid = ep.optString("vid", ep.optString("id", ""));
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(vid)) url = IoUtils.join("https://v.qq.com/x/cover/", id, "/", vid, ".html");
                    }
                    PlatformSearch.putEpisode(episodes, num, url);
                }
            }
        }
        // Title stands in for a missing id. `resolveEpisodes` treats id equal to title as having
        // no cover id and makes no request.
        if (TextUtils.isEmpty(id)) id = title;
        return new Candidate(name(), title, id, episodes, "");
    }

    /**
     * Fills `candidate.episodes` from the page-data endpoint, stopping as soon as `hasRequested`
     * is satisfied or the context stops.
     */
    @Override
    public void resolveEpisodes(SearchContext context, Candidate candidate) {
        if (context == null || candidate == null) return;
        String cid = candidate.id;
        // With no real cover id, the candidate is marked resolved without any network call.
        if (TextUtils.isEmpty(cid) || cid.equals(candidate.title)) {
            candidate.episodesResolved = true;
            return;
        }
        Map<String, String> headers = PlatformDanmaku.headers("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36",
                "Accept", "application/json,text/plain,*/*",
                "Origin", "https://v.qq.com",
                "Content-Type", "application/json; charset=utf-8",
                "Referer", FormatUtils.concat("https://v.qq.com/x/cover/", cid, ".html"));
        // One counter is shared by the first page and every tab page. Two unnumbered videos on the
        // first page get 1 and 2, and the next unnumbered one on a tab gets 3.
        int[] counter = new int[]{0};
        try {
            // The first page uses a `page_context` built from the cid; later pages use each tab's
            // own `page_context`.
            JSONObject root = postPage(context, headers, cid, "cid=" + cid + "&detail_page_type=1&req_from=web_vsite&req_from_second_type=&req_type=0");
            if (root == null) return;
            parseModules(root, cid, candidate.episodes, counter);
            if (hasRequested(candidate, context.episode)) return;
            JSONArray tabs = tabs(root);
            if (tabs == null) return;
            // For example, 12 tabs are cut to 8; tabs without a `page_context` are skipped but
            // still count toward the cap.
            int tabCount = Math.min(tabs.length(), MAX_TABS);
            for (int i = 0; i < tabCount && context.canContinue(); i++) {
                JSONObject tab = tabs.optJSONObject(i);
                if (tab == null) continue;
                String pageContext = tab.optString("page_context", "");
                if (TextUtils.isEmpty(pageContext)) continue;
                JSONObject tabRoot = postPage(context, headers, cid, pageContext);
                if (tabRoot == null) continue;
                parseModules(tabRoot, cid, candidate.episodes, counter);
                if (hasRequested(candidate, context.episode)) break;
            }
        } catch (Throwable ignored) {
        } finally {
            // Runs on every exit, including the early returns and swallowed exceptions, so callers
            // always see the candidate as resolved.
            candidate.episodesResolved = true;
        }
    }

    /**
     * When no specific episode is requested (0 or below), any episode at all is enough. Otherwise
     * that episode number must map to a non-empty URL.
     */
    private boolean hasRequested(Candidate candidate, int requestedEpisode) {
        if (requestedEpisode <= 0) return !candidate.episodes.isEmpty();
        return !TextUtils.isEmpty(candidate.episodes.get(requestedEpisode));
    }

    /**
     * Posts one page-data request and returns its `data` object. It returns null when the context
     * has stopped, the response is empty, `ret` is not 0, or anything throws.
     */
    private JSONObject postPage(SearchContext context, Map<String, String> headers, String cid, String pageContext) {
        if (!context.canContinue()) return null;
        try {
            JSONObject pageParams = new JSONObject();
            pageParams.put("req_from", "web_vsite");
            pageParams.put("page_id", "vsite_episode_list");
            pageParams.put("page_type", "detail_operation");
            pageParams.put("id_type", "1");
            pageParams.put("page_size", "");
            pageParams.put("cid", cid);
            pageParams.put("vid", "");
            pageParams.put("lid", "");
            pageParams.put("page_num", "");
            pageParams.put("page_context", pageContext);
            pageParams.put("detail_page_type", "1");
            JSONObject body = new JSONObject();
            body.put("has_cache", 1);
            body.put("page_params", pageParams);
            String response = PlatformSearch.httpPostJson(context, PAGE_URL, body.toString(), headers);
            if (TextUtils.isEmpty(response)) return null;
            JSONObject root = new JSONObject(response);
            if (root.optInt("ret", -1) != 0) return null;
            return root.optJSONObject("data");
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Walks `module_list_datas` → `module_datas` → `item_data_lists.item_datas`, adding one
     * episode per non-trailer item that has a `vid`.
     */
    private void parseModules(JSONObject data, String cid, LinkedHashMap<Integer, String> episodes, int[] counter) {
        if (data == null) return;
        JSONArray moduleLists = data.optJSONArray("module_list_datas");
        if (moduleLists == null) return;
        for (int i = 0; i < moduleLists.length(); i++) {
            JSONObject moduleListData = moduleLists.optJSONObject(i);
            if (moduleListData == null) continue;
            JSONArray moduleDatas = moduleListData.optJSONArray("module_datas");
            if (moduleDatas == null) continue;
            for (int k = 0; k < moduleDatas.length(); k++) {
                JSONObject module = moduleDatas.optJSONObject(k);
                if (module == null) continue;
                JSONObject itemDataLists = module.optJSONObject("item_data_lists");
                JSONArray itemList = itemDataLists == null ? null : itemDataLists.optJSONArray("item_datas");
                if (itemList == null) continue;
                for (int j = 0; j < itemList.length(); j++) {
                    JSONObject item = itemList.optJSONObject(j);
                    if (item == null) continue;
                    JSONObject params = item.optJSONObject("item_params");
                    if (params == null) continue;
                    if ("1".equals(params.optString("is_trailer", "0"))) continue;
                    String vid = params.optString("vid", "");
                    if (TextUtils.isEmpty(vid)) continue;
                    // `union_title` is preferred; plain `title` is used only when `union_title` is
                    // absent.
                    String title = params.optString("union_title", params.optString("title", ""));
                    if (!TextUtils.isEmpty(title) && PlatformSearch.isNoiseWord(title)) continue;
                    int num = PlatformSearch.extractEpNum(title);
                    if (num <= 0) num = PlatformSearch.extractEpNum(params.optString("title", ""));
                    // The last numbering source parses `episode_on_chapter`, or `video_idx` when
                    // that field is absent, with -1 on failure.
                    if (num <= 0) num = PlatformSearch.parseIntSafe(params.optString("episode_on_chapter", params.optString("video_idx", "0")), -1);
                    // No usable episode number: fall back to a running counter
                    if (num <= 0) {
                        counter[0]++;
                        num = counter[0];
                    }
                    // Episode URLs are built from the cid and vid rather than taken from the
                    // response.
                    PlatformSearch.putEpisode(episodes, num, IoUtils.join("https://v.qq.com/x/cover/", cid, "/", vid, ".html"));
                }
            }
        }
    }

    /**
     * Returns the first `module_params.tabs` string that starts with '[' and parses as a JSON
     * array. Strings that fail to parse are skipped and the search continues.
     */
    private JSONArray tabs(JSONObject data) {
        if (data == null) return null;
        JSONArray moduleLists = data.optJSONArray("module_list_datas");
        if (moduleLists == null) return null;
        for (int i = 0; i < moduleLists.length(); i++) {
            JSONObject moduleListData = moduleLists.optJSONObject(i);
            if (moduleListData == null) continue;
            JSONArray moduleDatas = moduleListData.optJSONArray("module_datas");
            if (moduleDatas == null) continue;
            for (int k = 0; k < moduleDatas.length(); k++) {
                JSONObject module = moduleDatas.optJSONObject(k);
                JSONObject params = module == null ? null : module.optJSONObject("module_params");
                if (params == null) continue;
                String tabs = params.optString("tabs", "");
                if (TextUtils.isEmpty(tabs) || tabs.charAt(0) != '[') continue;
                try {
                    return new JSONArray(tabs);
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }
}
