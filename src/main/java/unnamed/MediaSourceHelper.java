/*
 * Turns a play address into a media3 MediaSource. getInstance keeps one helper per process holding
 * only the application context, and getMediaSourceOfType picks an HLS or a progressive factory
 * over a data stack of HTTP with the line's headers, optionally wrapped by a shared LRU disk
 * cache. With "m3u8_purify" on, every playlist the HLS source loads is read whole, passed through
 * purify and then parsed by media3's default parser. withSubtitle merges a side-loaded text track
 * beside a source built here.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistParserFactory;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleExtractor;

import com.github.tvbox.osc.util.KV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the media3 source for a play URL (the media3 form of DKPlayer's ExoMediaSourceHelper):
 * HLS for m3u8 addresses, progressive for everything else, with the line's request headers and,
 * when asked, through a disk cache of "exo_cache_size_mb" MB (read once per process).
 */
public final class MediaSourceHelper {

    /**
     * Published through double-checked locking in getInstance; volatile so another thread sees
     * either null or a fully built helper.
     */
    private static volatile MediaSourceHelper sInstance;

    private final Context mAppContext;
    /**
     * Created by getCache on the first cached request and reused for all later ones; only touched
     * inside the synchronized getCache.
     */
    private Cache mCache;

    private MediaSourceHelper(Context context) {
        // Only the application context is kept, so the process-wide helper holds no activity.
        mAppContext = context.getApplicationContext();
    }

    public static MediaSourceHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MediaSourceHelper.class) {
                if (sInstance == null) sInstance = new MediaSourceHelper(context);
            }
        }
        return sInstance;
    }

    /** The type is read from the address (".m3u8" gives HLS). */
    public MediaSource getMediaSource(boolean isCache, String uri, Map<String, String> headers) {
        // Util.inferContentType looks at the address's extension, e.g. ".../index.m3u8" gives
        // C.CONTENT_TYPE_HLS; every other type, DASH included, is built as progressive below.
        return getMediaSourceOfType(uri, headers, isCache, Util.inferContentType(Uri.parse(uri)));
    }

    public MediaSource getMediaSourceOfType(String uri, Map<String, String> headers, boolean isCache, int contentType) {
        MediaItem item = MediaItem.fromUri(Uri.parse(uri));
        DataSource.Factory factory = isCache ? getCacheDataSourceFactory(headers) : getDataSourceFactory(headers);
        if (contentType == C.CONTENT_TYPE_HLS) {
            HlsMediaSource.Factory hls = new HlsMediaSource.Factory(factory);
            // Read on each call, so changing the setting affects the next source built.
            if (KV.get("m3u8_purify", false)) hls.setPlaylistParserFactory(new PurifyingParserFactory());
            return hls.createMediaSource(item);
        }
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(item);
    }

    /** The source with a side-loaded subtitle file merged in, parsed by media3 as it loads (type from the name). */
    public MediaSource withSubtitle(MediaSource source, String uri) {
        // Lower-cased so ".ASS" matches like ".ass"; anything not ending in .ass, .ssa or .vtt,
        // such as ".srt" or a path with no extension, is parsed as SubRip.
        String name = uri.toLowerCase();
        String mime = name.endsWith(".ass") || name.endsWith(".ssa") ? MimeTypes.TEXT_SSA
                : name.endsWith(".vtt") ? MimeTypes.TEXT_VTT : MimeTypes.APPLICATION_SUBRIP;
        // SELECTION_FLAG_DEFAULT marks the side-loaded track as a default track for media3's track
        // selection.
        Format format = new Format.Builder().setSampleMimeType(mime).setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build();
        DefaultSubtitleParserFactory parsers = new DefaultSubtitleParserFactory();
        // The subtitle file is fetched with no request headers and never through the disk cache;
        // the single SubtitleExtractor hands its bytes to the parser made for this format.
        MediaSource text = new ProgressiveMediaSource.Factory(getDataSourceFactory(null),
                () -> new Extractor[]{new SubtitleExtractor(parsers.create(format), format)})
                .createMediaSource(MediaItem.fromUri(Uri.parse(uri)));
        // The two sources play as one timeline, so the text track appears beside the main source's
        // own tracks.
        return new MergingMediaSource(source, text);
    }

    /**
     * "m3u8_purify": takes the ad runs out of a media list before media3 reads it. The runs are the
     * segment runs set apart by #EXT-X-DISCONTINUITY; the main stream is the longest one, and a run
     * whose segments lie elsewhere (another directory or host) is dropped.
     */
    static String purify(String list) {
        // Lines are split on \n or \r\n; first becomes the first #EXTINF line and last the last
        // segment address, so header tags before and tags such as #EXT-X-ENDLIST after stay
        // outside the runs.
        String[] lines = list.split("\r?\n");
        int first = -1;
        int last = -1;
        for (int i = 0; i < lines.length; i++) {
            if (first < 0 && lines[i].startsWith("#EXTINF")) first = i;
            if (!lines[i].isEmpty() && !lines[i].startsWith("#")) last = i;
        }
        // A list with no segments or with no discontinuity tag anywhere is returned exactly as
        // loaded, including every multivariant list, which has no #EXTINF lines.
        if (first < 0 || last < first || !list.contains("#EXT-X-DISCONTINUITY")) return list;
        List<List<String>> runs = new ArrayList<>();
        List<String> run = new ArrayList<>();
        // Each #EXT-X-DISCONTINUITY inside the segment area closes the current run, so N tags give
        // N+1 runs; the tag lines are dropped here and written again only between kept runs.
        for (int i = first; i <= last; i++) {
            if (lines[i].startsWith("#EXT-X-DISCONTINUITY")) {
                runs.add(run);
                run = new ArrayList<>();
            } else {
                run.add(lines[i]);
            }
        }
        runs.add(run);
        List<String> main = runs.get(0);
        // Strict > keeps the earliest run on a tie; e.g. runs of 10 s, 600 s and 15 s make the 600
        // s run main.
        for (List<String> r : runs) if (runDuration(r) > runDuration(main)) main = r;
        String home = runHome(main);
        StringBuilder out = new StringBuilder();
        // Header lines are copied in order, each ended with \n whatever line ending the source
        // used.
        for (int i = 0; i < first; i++) out.append(lines[i]).append('\n');
        boolean kept = false;
        for (List<String> r : runs) {
            // A run with no #EXTINF (duration 0) is dropped, as is one from another home; any run
            // whose first segment shares main's directory stays, whatever its length.
            if (runDuration(r) == 0 || !runHome(r).equals(home)) continue;
            // kept tells whether a run was already written, so a discontinuity goes only between
            // two kept runs and never before the first.
            if (kept) out.append("#EXT-X-DISCONTINUITY\n");
            for (String line : r) out.append(line).append('\n');
            kept = true;
        }
        // Lines after the last segment address are copied through unchanged.
        for (int i = last + 1; i < lines.length; i++) out.append(lines[i]).append('\n');
        return out.toString();
    }

    private static double runDuration(List<String> run) {
        double sum = 0;
        for (String line : run) {
            // Only "#EXTINF:<seconds>[,title]" lines count; the text between the 8-character
            // prefix and the first comma is the duration, e.g. "#EXTINF:9.5,ad" adds 9.5.
            if (!line.startsWith("#EXTINF:")) continue;
            int end = line.indexOf(',');
            sum += Double.parseDouble(line.substring(8, end < 0 ? line.length() : end).trim());
        }
        return sum;
    }

    /** Where a run's first segment lies: its address up to the last '/'. */
    private static String runHome(List<String> run) {
        for (String line : run) {
            // A bare name with no '/', e.g. "seg1.ts", gives home "", so all such relative names
            // in one list share that home.
            if (!line.isEmpty() && !line.startsWith("#")) return line.substring(0, Math.max(0, line.lastIndexOf('/')));
        }
        return "";
    }

    /** media3's playlist parsers, reading each media list through [purify] first. */
    private static final class PurifyingParserFactory implements HlsPlaylistParserFactory {
        /**
         * Delegation keeps media3's own parsing; only the bytes it is given change.
         */
        private final HlsPlaylistParserFactory parsers = new DefaultHlsPlaylistParserFactory();

        @Override
        public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
            // Serves multivariant and media lists alike; purify hands a multivariant list back
            // unchanged.
            return purifying(parsers.createPlaylistParser());
        }

        @Override
        public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMultivariantPlaylist multivariant, HlsMediaPlaylist previous) {
            // multivariant and previous are passed on as given, so the default parser still gets
            // the prior snapshot when a live list is reloaded.
            return purifying(parsers.createPlaylistParser(multivariant, previous));
        }

        private static ParsingLoadable.Parser<HlsPlaylist> purifying(ParsingLoadable.Parser<HlsPlaylist> parser) {
            return (uri, in) -> {
                // The loaded bytes are decoded as UTF-8, purified and encoded again, and the
                // parser gets the same uri, so relative segment addresses still resolve against
                // the playlist's address.
                String list = purify(new String(readAll(in), StandardCharsets.UTF_8));
                return parser.parse(uri, new ByteArrayInputStream(list.getBytes(StandardCharsets.UTF_8)));
            };
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Collects the whole playlist in memory in 8 KiB reads before any of it is parsed.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private DataSource.Factory getDataSourceFactory(Map<String, String> headers) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        if (headers != null && !headers.isEmpty()) {
            // Works on a copy, so the caller's map keeps its User-Agent entry.
            Map<String, String> props = new HashMap<>(headers);
            // DKPlayer passes the user agent on its own and the rest as request properties.
            for (String key : headers.keySet()) {
                // Matched case-insensitively, so "user-agent" is taken out too; an empty value is
                // still removed but leaves media3's default user agent in place.
                if ("User-Agent".equalsIgnoreCase(key)) {
                    String ua = props.remove(key);
                    if (!TextUtils.isEmpty(ua)) http.setUserAgent(ua);
                }
            }
            // Every remaining header is sent with each request this factory opens, playlists and
            // segments alike.
            http.setDefaultRequestProperties(props);
        }
        // file://, content:// and asset addresses go to the local sources, http(s) to the one above.
        return new DefaultDataSource.Factory(mAppContext, http);
    }

    private DataSource.Factory getCacheDataSourceFactory(Map<String, String> headers) {
        // FLAG_IGNORE_CACHE_ON_ERROR sends the rest of a request to the network when reading the
        // cache fails, instead of failing playback.
        return new CacheDataSource.Factory()
                .setCache(getCache())
                .setUpstreamDataSourceFactory(getDataSourceFactory(headers))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    private synchronized Cache getCache() {
        if (mCache == null) {
            // Read once, when the first cached source is built; e.g. 512 gives an evictor limit of
            // 536,870,912 bytes, and a later change takes effect only in a new process.
            long mb = ((Number) KV.get("exo_cache_size_mb", 512)).longValue();
            // SimpleCache allows one instance per folder, which the single helper and the null
            // check under this lock keep to.
            mCache = new SimpleCache(new File(mAppContext.getCacheDir(), "exo-video-cache"),
                    new LeastRecentlyUsedCacheEvictor(mb * 1024 * 1024),
                    new StandaloneDatabaseProvider(mAppContext));
        }
        return mCache;
    }
}
