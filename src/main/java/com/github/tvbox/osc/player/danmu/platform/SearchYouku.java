/*
 * Finds Youku shows for a keyword and lists their episode links. `search` does one GET on the
 * Youku search API and keeps only components flagged `isYouku`=1. Each becomes a `Candidate` with
 * a title, a `showId`, any episodes listed under component "1052", and a play URL limited to
 * youku.com hosts. `resolveEpisodes` pages through the open API's show-videos list, 100 per page,
 * adding episodes to the candidate. It marks the candidate resolved however it ends.
 */
package com.github.tvbox.osc.player.danmu.platform;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class SearchYouku implements PlatformSearcher {
    private static final String CLIENT_ID = "YOUR_YOUKU_CLIENT_ID";
    /**
     * At 100 videos per page, this caps a resolve at 2000 videos.
     */
    private static final int MAX_PAGES = 20;

    @Override
    public String name() {
        return "youku";
    }

    @Override
    public List<Candidate> search(SearchContext context) {
        List<Candidate> result = new ArrayList<>();
        if (context == null || TextUtils.isEmpty(context.keyword)) return result;
        Map<String, String> headers = PlatformDanmaku.headers("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36",
                "Referer", "https://so.youku.com/",
                "Accept", "application/json,text/plain,*/*");
        String response = PlatformSearch.httpGetText(context, "https://search.youku.com/api/search?keyword=" + PlatformSearch.encode(context.keyword), headers);
        if (TextUtils.isEmpty(response)) return result;
        try {
            JSONObject root = new JSONObject(response);
            JSONArray components = root.optJSONArray("pageComponentList");
            if (components == null) return result;
            for (int i = 0; i < components.length(); i++) {
                JSONObject component = components.optJSONObject(i);
                if (component == null) continue;
                JSONObject common = component.optJSONObject("commonData");
                // Components without `commonData`, or without `isYouku` equal to 1, are skipped.
                if (common == null || common.optInt("isYouku", 0) != 1) continue;
                JSONObject titleDto = common.optJSONObject("titleDTO");
                String title = titleDto == null ? "" : PlatformSearch.plainText(titleDto.optString("displayName", ""));
                if (TextUtils.isEmpty(title) || PlatformSearch.isNoiseWord(title)) continue;
                String id = common.optString("showId", "");
                LinkedHashMap<Integer, String> episodes = new LinkedHashMap<>();
                JSONObject componentMap = component.optJSONObject("componentMap");
                JSONObject episodeComponent = componentMap == null ? null : componentMap.optJSONObject("1052");
                JSONArray episodeList = episodeComponent == null ? null : episodeComponent.optJSONArray("data");
                if (episodeList != null) {
                    for (int j = 0; j < episodeList.length(); j++) {
                        JSONObject ep = episodeList.optJSONObject(j);
                        if (ep == null) continue;
                        String stage = ep.optString("showVideoStage", ep.optString("displayName", ""));
                        if (!TextUtils.isEmpty(stage) && PlatformSearch.isNoiseWord(stage)) continue;
                        int num = PlatformSearch.extractEpNum(stage);
                        String videoId = ep.optString("videoId", "");
                        // An episode is kept only when both a positive number from the stage text
                        // and a `videoId` exist.
                        if (num > 0 && !TextUtils.isEmpty(videoId)) PlatformSearch.putEpisode(episodes, num, "https://v.youku.com/v_show/id_" + videoId + ".html");
                    }
                }
                JSONObject leftButton = common.optJSONObject("leftButtonDTO");
                JSONObject action = leftButton == null ? null : leftButton.optJSONObject("action");
                String url = action == null ? "" : PlatformSearch.https(action.optString("value", ""));
                // A button URL that does not contain "youku.com" is discarded.
                if (!TextUtils.isEmpty(url) && !url.contains("youku.com")) url = "";
                // A component is dropped only when it has no id, no episodes and no URL all at
                // once.
                if (TextUtils.isEmpty(id) && episodes.isEmpty() && TextUtils.isEmpty(url)) continue;
                result.add(new Candidate(name(), title, id, episodes, url));
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    @Override
    public void resolveEpisodes(SearchContext context, Candidate candidate) {
        if (context == null || candidate == null) return;
        // Without a show id the candidate is marked resolved with no request.
        if (TextUtils.isEmpty(candidate.id)) {
            candidate.episodesResolved = true;
            return;
        }
        Map<String, String> headers = PlatformDanmaku.headers("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36",
                "Referer", "https://v.youku.com/",
                "Accept", "application/json,text/plain,*/*");
        int page = 1;
        int total = Integer.MAX_VALUE;
        int serial = 0;
        try {
            // `total` starts at `Integer.MAX_VALUE` until the first response sets it. With a total
            // of 250, pages 1–3 run and page 4 stops because (4-1)*100 ≥ 250.
            while ((page - 1) * 100 < total && page <= MAX_PAGES && context.canContinue()) {
                String url = "https://openapi.youku.com/v2/shows/videos.json?client_id=" + CLIENT_ID +
                        "&package=com.huawei.hwvplayer.youku&ext=show&show_id=" + PlatformSearch.encode(candidate.id) +
                        "&page=" + page + "&count=100";
                String response = PlatformSearch.httpGetText(context, url, headers);
                if (TextUtils.isEmpty(response)) break;
                JSONObject root = new JSONObject(response);
                JSONArray videos = root.optJSONArray("videos");
                if (videos == null || videos.length() == 0) break;
                // `total` defaults to this page's length when absent, and non-positive values
                // leave the previous total in place.
                int currentTotal = root.optInt("total", videos.length());
                if (currentTotal > 0) total = currentTotal;
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject video = videos.optJSONObject(i);
                    if (video == null) continue;
                    String videoId = video.optString("id", video.optString("video_id", ""));
                    if (TextUtils.isEmpty(videoId)) continue;
                    // The duration is rounded to an int before the clip check, and clips are
                    // skipped.
                    int duration = (int) Math.round(video.optDouble("duration", 0));
                    if (PlatformSearch.isClipDuration(duration)) continue;
                    String title = video.optString("title", video.optString("name", ""));
                    if (!TextUtils.isEmpty(title) && PlatformSearch.isNoiseWord(title)) continue;
                    int num = PlatformSearch.extractEpNum(title);
                    if (num <= 0) num = video.optInt("seq", video.optInt("stage", 0));
                    // Unnumbered videos get one more than the highest number seen so far. After
                    // episodes 1–12, an unnumbered video becomes 13.
                    if (num <= 0) num = serial + 1;
                    PlatformSearch.putEpisode(candidate.episodes, num, "https://v.youku.com/v_show/id_" + videoId + ".html");
                    if (num > serial) serial = num;
                }
                // A short page is taken as the last one.
                if (videos.length() < 100) break;
                page++;
            }
        } catch (Throwable ignored) {
        } finally {
            // Runs on every exit, including breaks and swallowed exceptions.
            candidate.episodesResolved = true;
        }
    }
}
