/*
 * Immutable record of one matched episode: platform key, page URL, title, episode number and match
 * score, plus a verified flag and the danmaku XML bytes. Every field is final, so attaching
 * danmaku never changes an existing result; withDanmaku builds a second instance instead.
 */
package com.github.tvbox.osc.player.danmu.platform;

/** One matched episode on a platform; after verification it also carries the danmaku XML. */
public final class PlatformSearchResult {
    private final String platform;
    private final String url;
    private final String title;
    private final int episode;
    private final int matchScore;
    private final boolean verified;
    private final byte[] danmaku;

    public PlatformSearchResult(String platform, String url, String title, int episode,
                                int matchScore, boolean verified, byte[] danmaku) {
        this.platform = platform;
        this.url = url;
        this.title = title;
        this.episode = episode;
        this.matchScore = matchScore;
        this.verified = verified;
        this.danmaku = danmaku;
    }

    public String getPlatform() { return platform; }

    public String getUrl() { return url; }

    public String getTitle() { return title; }

    public int getEpisode() { return episode; }

    public int getMatchScore() { return matchScore; }

    public boolean isVerified() { return verified; }

    public byte[] getDanmaku() { return danmaku; }

    /**
     * Keeps platform, URL, title, episode and score, and swaps in the given XML and flag; the byte
     * array is stored and later returned by reference, not copied.
     */
    public PlatformSearchResult withDanmaku(byte[] xml, boolean verified) {
        return new PlatformSearchResult(platform, url, title, episode, matchScore, verified, xml);
    }
}
