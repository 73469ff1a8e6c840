/*
 * STAND-IN for ijkplayer-java's IjkMediaPlayer, the Java side of the native IJK player (libijkplayer,
 * libijksdl, libijkffmpeg), which cannot be had here. It holds only the members that the app's
 * IjkPlayer kernel calls, plus getVideoDecoder. It decodes nothing: it keeps the options it is given,
 * reads the data source (HTTP with the given headers, or a file) when prepared, copies what it read to
 * the "cache_file_path" option's file for an "ijkio:cache:ffio:" source, and reports prepared (an
 * error when the source cannot be read), rendering start on start(), and completion when its play
 * clock reaches the duration, which it takes from a WAV header (other media: 0, unknown, as live).
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int FFP_PROPV_DECODER_AVCODEC = 1;
    public static final int FFP_PROPV_DECODER_MEDIACODEC = 2;

    private static final String CACHE_PROTOCOL = "ijkio:cache:ffio:";
    private static final int MEDIA_ERROR_IO = -1004;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> options = new HashMap<>();
    private String dataSource;
    private Map<String, String> headers;
    private Surface surface;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    /** Bumped by reset and release, so answers for an earlier source are dropped. */
    private int generation;
    /** Bumped whenever the play clock changes, so an earlier completion timer does nothing. */
    private int clockToken;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private long positionMs;
    private long durationMs;
    private long clockBase;
    private float speed = 1f;
    private float volume = 1f;
    private long tcpSpeed;

    public void setOption(int category, String name, long value) {
        setOption(category, name, String.valueOf(value));
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        dataSource = path;
        this.headers = headers;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void prepareAsync() {
        final int gen = generation;
        final String source = dataSource;
        final Map<String, String> h = headers;
        final String cacheFile = options.get(OPT_CATEGORY_FORMAT + ":cache_file_path");
        // Reads the whole source into memory on a new thread before reporting prepared, where
        // ijkplayer streams and demuxes it; an unreadable source gives one onError with -1004 on
        // the main thread.
        new Thread(() -> {
            try {
                boolean cached = source != null && source.startsWith(CACHE_PROTOCOL);
                long t = System.nanoTime();
                byte[] body = read(cached ? source.substring(CACHE_PROTOCOL.length()) : source, h);
                long ms = Math.max(1L, (System.nanoTime() - t) / 1_000_000L);
                if (cached && cacheFile != null) {
                    try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                        out.write(body);
                    }
                }
                long duration = wavDurationMs(body);
                main.post(() -> {
                    if (gen != generation) return;
                    // Set once from the whole read, in bytes per second, unlike ijkplayer's
                    // running network figure: 2,000,000 bytes read in 500 ms gives 4,000,000.
                    tcpSpeed = body.length * 1000L / ms;
                    durationMs = duration;
                    String start = options.get(OPT_CATEGORY_PLAYER + ":seek-at-start");
                    positionMs = start == null ? 0L : Long.parseLong(start);
                    prepared = true;
                    if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(this, 100);
                    if (onPrepared != null) onPrepared.onPrepared(this);
                });
            } catch (IOException | RuntimeException e) {
                main.post(() -> {
                    if (gen == generation && onError != null) onError.onError(this, MEDIA_ERROR_IO, 0);
                });
            }
        }).start();
    }

    private static byte[] read(String source, Map<String, String> headers) throws IOException {
        if (source == null) throw new IOException("no data source");
        InputStream in;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection c = (HttpURLConnection) new URL(source).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) c.setRequestProperty(e.getKey(), e.getValue());
            }
            if (c.getResponseCode() >= 400) throw new IOException("HTTP " + c.getResponseCode());
            in = c.getInputStream();
        } else {
            in = new FileInputStream(source.startsWith("file:") ? new File(Uri.parse(source).getPath()) : new File(source));
        }
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = i.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** A WAV header's byte rate (bytes 28-31) gives the length; anything else is of unknown length. */
    private static long wavDurationMs(byte[] b) {
        if (b.length <= 44 || b[0] != 'R' || b[1] != 'I' || b[8] != 'W' || b[9] != 'A') return 0L;
        int byteRate = ByteBuffer.wrap(b, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        return byteRate <= 0 ? 0L : (b.length - 44) * 1000L / byteRate;
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        clockBase = SystemClock.uptimeMillis();
        scheduleCompletion();
        // Rendering start is reported without any decoding or drawing to the surface, and this
        // stub never calls onVideoSizeChanged, unlike ijkplayer, which reports the video size once
        // it is decoded.
        main.post(() -> {
            if (playing && onInfo != null) onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        });
    }

    private void scheduleCompletion() {
        final int token = ++clockToken;
        if (!playing || durationMs <= 0) return;
        main.postDelayed(() -> {
            if (token != clockToken || !playing) return;
            if (looping) {
                positionMs = 0L;
                clockBase = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            positionMs = durationMs;
            playing = false;
            if (onCompletion != null) onCompletion.onCompletion(this);
        }, (long) (Math.max(0L, durationMs - getCurrentPosition()) / speed));
    }

    public void pause() {
        positionMs = getCurrentPosition();
        playing = false;
        clockToken++;
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        generation++;
        stop();
        options.clear();
        dataSource = null;
        headers = null;
        positionMs = 0L;
        durationMs = 0L;
        speed = 1f;
    }

    public void release() {
        reset();
        surface = null;
        onPrepared = null;
        onCompletion = null;
        onBufferingUpdate = null;
        onVideoSizeChanged = null;
        onError = null;
        onInfo = null;
    }

    public void seekTo(long msec) {
        positionMs = durationMs > 0 ? Math.min(Math.max(0L, msec), durationMs) : Math.max(0L, msec);
        clockBase = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        if (!playing) return positionMs;
        long p = positionMs + (long) ((SystemClock.uptimeMillis() - clockBase) * speed);
        return durationMs > 0 ? Math.min(p, durationMs) : p;
    }

    public long getDuration() {
        return durationMs;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) return;
        positionMs = getCurrentPosition();
        clockBase = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    public float getSpeed(float defaultSpeed) {
        // Ignores defaultSpeed and returns the last speed set.
        return speed;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        // Only the mean of the two volumes is kept; no audio is played.
        volume = (leftVolume + rightVolume) / 2f;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public long getTcpSpeed() {
        return tcpSpeed;
    }

    /** The video decoder the "mediacodec" player option asks for. */
    public int getVideoDecoder() {
        return "1".equals(options.get(OPT_CATEGORY_PLAYER + ":mediacodec")) ? FFP_PROPV_DECODER_MEDIACODEC : FFP_PROPV_DECODER_AVCODEC;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChanged = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
