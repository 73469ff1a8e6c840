package com.github.tvbox.osc.player.danmu.platform;

import java.util.LinkedHashMap;
import java.util.List;

/** Search on one platform: title → candidates, then a candidate's episode list. */
public interface PlatformSearcher {

    String name();

    List<Candidate> search(SearchContext ctx);

    /** Fills candidate.episodes and sets candidate.episodesResolved. */
    void resolveEpisodes(SearchContext ctx, Candidate candidate);

    /** One show found on a platform. */
    final class Candidate {
        public final String platform;
        public final String title;
        /** Platform id used to load the episode list; may be empty. */
        public final String id;
        /** Episode number → episode page URL, in the order found. */
        public final LinkedHashMap<Integer, String> episodes;
        /** Page URL of the show itself, used when no episode is asked for. */
        public final String originalUrl;
        /** Title score set by the searcher, or 0 to let PlatformSearch score it. */
        public int matchScore;
        public boolean episodesResolved;

        public Candidate(String platform, String title, String id,
                         LinkedHashMap<Integer, String> episodes, String originalUrl) {
            this.platform = platform;
            this.title = title == null ? "" : title;
            this.id = id == null ? "" : id;
            this.episodes = episodes == null ? new LinkedHashMap<Integer, String>() : episodes;
            this.originalUrl = originalUrl == null ? "" : originalUrl;
        }
    }

    /** What is searched for, with the shared deadline and cancel source. */
    final class SearchContext {
        /** The title as given. */
        public final String title;
        /** The cleaned search keyword. */
        public final String keyword;
        /** Requested episode number, 0 when unknown. */
        public final int episode;
        /** Wall-clock time (ms) after which no request is started. */
        public final long deadline;
        public final PlatformCancel cancel;

        public SearchContext(String title, String keyword, int episode, long deadline, PlatformCancel cancel) {
            this.title = title == null ? "" : title;
            this.keyword = keyword == null ? "" : keyword;
            this.episode = episode;
            this.deadline = deadline;
            this.cancel = cancel;
        }

        public long remaining() {
            return deadline - System.currentTimeMillis();
        }

        public boolean canContinue() {
            if (cancel != null && cancel.isCancelled()) return false;
            if (Thread.currentThread().isInterrupted()) return false;
            return remaining() > 0;
        }

        public SearchContext withKeyword(String keyword) {
            return new SearchContext(title, keyword, episode, deadline, cancel);
        }
    }
}
