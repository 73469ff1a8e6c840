package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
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
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.github.tvbox.osc.util.KV;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the media3 source for a play URL (the media3 form of DKPlayer's ExoMediaSourceHelper):
 * HLS for m3u8 addresses, progressive for everything else, with the line's request headers and,
 * when asked, through a disk cache of "exo_cache_size_mb" MB (read once per process).
 */
public final class MediaSourceHelper {

    private static volatile MediaSourceHelper sInstance;

    private final Context mAppContext;
    private Cache mCache;

    private MediaSourceHelper(Context context) {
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
        return getMediaSourceOfType(uri, headers, isCache, Util.inferContentType(Uri.parse(uri)));
    }

    public MediaSource getMediaSourceOfType(String uri, Map<String, String> headers, boolean isCache, int contentType) {
        MediaItem item = MediaItem.fromUri(Uri.parse(uri));
        DataSource.Factory factory = isCache ? getCacheDataSourceFactory(headers) : getDataSourceFactory(headers);
        if (contentType == C.CONTENT_TYPE_HLS) {
            return new HlsMediaSource.Factory(factory).createMediaSource(item);
        }
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(item);
    }

    private DataSource.Factory getDataSourceFactory(Map<String, String> headers) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        if (headers != null && !headers.isEmpty()) {
            Map<String, String> props = new HashMap<>(headers);
            // DKPlayer passes the user agent on its own and the rest as request properties.
            for (String key : headers.keySet()) {
                if ("User-Agent".equalsIgnoreCase(key)) {
                    String ua = props.remove(key);
                    if (!TextUtils.isEmpty(ua)) http.setUserAgent(ua);
                }
            }
            http.setDefaultRequestProperties(props);
        }
        // file://, content:// and asset addresses go to the local sources, http(s) to the one above.
        return new DefaultDataSource.Factory(mAppContext, http);
    }

    private DataSource.Factory getCacheDataSourceFactory(Map<String, String> headers) {
        return new CacheDataSource.Factory()
                .setCache(getCache())
                .setUpstreamDataSourceFactory(getDataSourceFactory(headers))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    private synchronized Cache getCache() {
        if (mCache == null) {
            long mb = ((Number) KV.get("exo_cache_size_mb", 512)).longValue();
            mCache = new SimpleCache(new File(mAppContext.getCacheDir(), "exo-video-cache"),
                    new LeastRecentlyUsedCacheEvictor(mb * 1024 * 1024),
                    new StandaloneDatabaseProvider(mAppContext));
        }
        return mCache;
    }
}
