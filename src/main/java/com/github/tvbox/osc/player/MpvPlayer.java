/*
 * Wraps the native mpv library behind the BasePlayer contract. initPlayer creates and initializes
 * mpv, registers an event observer and property observers, and publishes the instance through a
 * static reference that the static helpers read. prepareAsync sets headers and the start offset,
 * then loads the URL once a valid Surface is attached; otherwise it marks the load pending so
 * setSurface can start it later. mpv callbacks update volatile state such as prepared, ended,
 * position, duration and size, and pass listener notifications to a main-thread Handler. A
 * token-checked watchdog turns a file switch that never loads into an error, and stop, reset and
 * release cancel it by bumping the token.
 */
package com.github.tvbox.osc.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.github.tvbox.osc.player.mpv.MpvConfig;

import is.xyz.mpv.MPVLib;

import java.util.Map;

import unnamed.BasePlayer;

/**
 * 基于 mpv 的播放器实现。已创建与否仅由 {@link MPVLib#create()} 的结果决定。
 */
public class MpvPlayer extends BasePlayer {

    /** 默认 UA，通过 {@link #defaultUserAgent()} 对外提供 */
    private static final String DEFAULT_USER_AGENT =
        "Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    // 切换文件超时：超时仍未 prepared 则报错
    private static final long SWITCH_TIMEOUT_MS = 20_000L;

    /**
     * Last instance that finished initPlayer; the static helpers act on it, and release clears it
     * only while it still points at that instance.
     */
    private static volatile MpvPlayer current;

    private final Context context;
    /**
     * Listener callbacks are posted here so they run on the main thread, whatever thread mpv
     * reports from.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MPVLib.EventObserver mpvEventObserver = (eventId -> onMpvEvent(eventId));

    private volatile String url = "";
    private volatile Map<String, String> headers;
    private volatile Surface surface;

    private volatile boolean created;
    private volatile boolean prepared;
    /**
     * Set when prepareAsync runs without a valid surface; setSurface consumes it to start the
     * deferred load.
     */
    private volatile boolean pendingLoad;
    /**
     * True from loadfile or START_FILE until FILE_LOADED; while set, END_FILE events are ignored
     * because they belong to the file being replaced.
     */
    private volatile boolean switchingFile;
    private volatile boolean ended;
    private volatile boolean looping;

    private volatile long durationMs;
    private volatile long positionMs;
    private volatile float speed = 1.0f;
    private volatile float volume = 1.0f;
    private volatile int videoWidth;
    private volatile int videoHeight;
    private volatile long tcpSpeedBytes;
    /**
     * Incremented by each watchdog scheduling and by stop, reset and release; a watchdog acts only
     * if the token it captured is still current.
     */
    private volatile long switchToken;

    public MpvPlayer(Context context) {
        // Keeps the application context rather than the caller's; a null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static boolean isActive() {
        MpvPlayer cur = current;
        // Reads the static once so both checks see the same instance even if another thread
        // replaces it.
        return cur != null && cur.created;
    }

    public static long currentPositionMs() {
        MpvPlayer cur = current;
        return cur == null ? 0L : cur.getCurrentPosition();
    }

    public static String defaultUserAgent() {
        return DEFAULT_USER_AGENT;
    }

    public static Uri parseUri(String s) {
        try {
            // Any throwable from parsing, for example on a null string, becomes a null result.
            return Uri.parse(s);
        } catch (Throwable t) {
            return null;
        }
    }

    public static void runCommand(String... args) {
        MpvPlayer cur = current;
        if (cur == null) return;
        // The command goes to the global MPVLib; cur only guards that some instance has been
        // initialized.
        MPVLib.cmd(args);
    }

    public static void applySettingsNow() {
        MpvPlayer cur = current;
        if (cur == null) return;
        try {
            // Failures while reapplying runtime options are swallowed so a settings change cannot
            // break playback.
            MpvConfig.applyRuntimeOptions();
        } catch (Throwable ignored) {
        }
    }

    private void applyHeaders() {
        Map<String, String> h = headers;
        if (h == null || h.isEmpty()) {
            // The header list is cleared on both paths, so headers from a previous source never
            // carry over to the next load.
            MPVLib.setOption("http-header-fields", "");
            return;
        }
        MPVLib.setOption("http-header-fields", "");
        for (Map.Entry<String, String> entry : h.entrySet()) {
            // Entries with an empty key or null value are skipped; each header is appended as
            // one list item, so commas inside a value are kept.
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) continue;
            MPVLib.setOption("http-header-fields-append", entry.getKey() + ": " + entry.getValue());
        }
    }

    private void loadFile() {
        // Clears the pending flag and arms the watchdog before issuing loadfile, so a load that
        // never reaches FILE_LOADED is reported after SWITCH_TIMEOUT_MS; replace makes mpv end the
        // current file while switchingFile is already true.
        pendingLoad = false;
        switchingFile = true;
        scheduleSwitchWatchdog();
        MPVLib.cmd("loadfile", url, "replace");
        safeUrl();
    }

    /** 去掉查询参数后的地址 */
    private String safeUrl() {
        String s = url == null ? "" : url;
        int query = s.indexOf('?');
        return query > 0 ? s.substring(0, query).concat("?\u2026") : s;
    }

    private void scheduleSwitchWatchdog() {
        // The pre-increment both invalidates any earlier watchdog and gives this one its own
        // token.
        final long token = ++switchToken;
        main.postDelayed(() -> {
            if (token != switchToken) return;
            // Even with a current token, nothing is reported once the file loaded or the switch
            // was cleared.
            if (!switchingFile || prepared) return;
            switchingFile = false;
            notifyError();
        }, SWITCH_TIMEOUT_MS);
    }

    private void onMpvEvent(int eventId) {
        switch (eventId) {
            case 7: // MPV_EVENT_END_FILE
                // END_FILE during a switch belongs to the replaced file and is dropped.
                if (!switchingFile) {
                    if (!prepared) {
                        // prepared 前文件结束：按起播失败处理
                        main.post(this::notifyError);
                    } else {
                        handleEnded();
                    }
                }
                break;
            case 6: // MPV_EVENT_START_FILE
                switchingFile = true;
                break;
            case 8: // MPV_EVENT_FILE_LOADED
                switchingFile = false;
                // Only the first FILE_LOADED after prepareAsync dispatches onPrepared; prepared
                // then stays true until stop, reset, release or the next prepareAsync.
                if (!prepared) {
                    prepared = true;
                    ended = false;
                    handleVideoSizeChanged();
                    main.post(this::dispatchPrepared);
                }
                break;
            case 1: // MPV_EVENT_SHUTDOWN
                // After shutdown every control method that checks created becomes a no-op.
                created = false;
                break;
            default:
                break;
        }
    }

    private void handleEnded() {
        // Both eof-reached and END_FILE lead here, and the ended flag keeps completion from being
        // dispatched twice for one end.
        if (ended) return;
        ended = true;
        // With looping on, playback is sent back to 0 and unpaused instead of completing, and
        // ended is cleared so the next end is handled again.
        if (looping) {
            MPVLib.cmd("seek", "0", "absolute");
            MPVLib.setBoolean("pause", false);
            ended = false;
            return;
        }
        main.post(this::dispatchCompletion);
    }

    private void handleVideoSizeChanged() {
        // Current values serve as fallbacks, so a missing property reads as no change;
        // non-positive sizes are ignored, and a repeated 1920x1080 posts to the listener only
        // once.
        int width = MPVLib.getInt("width", videoWidth);
        int height = MPVLib.getInt("height", videoHeight);
        if (width <= 0 || height <= 0) return;
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            main.post(() -> dispatchVideoSizeToListener(width, height));
        }
    }

    private void notifyError() {
        // The error is only queued when a listener is set at the time of the call.
        if (mPlayerEventListener != null) {
            main.post(this::dispatchError);
        }
    }

    private void dispatchPrepared() {
        mPlayerEventListener.onPrepared();
        // The pause observer sends the same onInfo(3, 0) again when playback resumes.
        mPlayerEventListener.onInfo(3, 0);
    }

    private void dispatchCompletion() {
        mPlayerEventListener.onCompletion();
    }

    private void dispatchError() {
        mPlayerEventListener.onError();
    }

    private void dispatchVideoSizeToListener(int width, int height) {
        mPlayerEventListener.onVideoSizeChanged(width, height);
    }

    @Override
    public void initPlayer() {
        // Repeated calls are ignored once mpv was created.
        if (created) return;
        // 是否创建成功以 MPVLib.create() 的返回值为准
        if (!MPVLib.create()) {
            notifyError();
            return;
        }
        created = true;
        // Boot options go between create and initialize; runtime options are applied later, after
        // current is published.
        MpvConfig.applyBootOptions(context);
        MPVLib.initialize();
        MPVLib.addObserver(mpvEventObserver);
        // 格式：5 = double，3 = flag，0 = none
        MPVLib.observeProperty("time-pos", 5, new MPVLib.PropertyObserver() {
            @Override
            public void eventProperty(String name) {
            }

            @Override
            public void eventProperty(String name, double value) {
                // mpv reports seconds as a double; 12.3456 s becomes 12345 ms after truncation.
                positionMs = (long) (value * 1000.0);
            }
        });
        MPVLib.observeProperty("duration", 5, new MPVLib.PropertyObserver() {
            @Override
            public void eventProperty(String name) {
            }

            @Override
            public void eventProperty(String name, double value) {
                durationMs = (long) (value * 1000.0);
            }
        });
        MPVLib.observeProperty("pause", 3, new MPVLib.PropertyObserver() {
            @Override
            public void eventProperty(String name) {
            }

            @Override
            public void eventProperty(String name, boolean value) {
                // Only an unpause after preparation and before the end re-sends onInfo(3, 0).
                if (!value && prepared && !ended) {
                    main.post(() -> {
                        if (mPlayerEventListener != null) mPlayerEventListener.onInfo(3, 0);
                    });
                }
            }
        });
        MPVLib.observeProperty("video-params", 0, new MPVLib.PropertyObserver() {
            @Override
            public void eventProperty(String name) {
                // Observed with no value format, so any change just triggers a fresh read of width
                // and height.
                handleVideoSizeChanged();
            }
        });
        MPVLib.observeProperty("eof-reached", 3, new MPVLib.PropertyObserver() {
            @Override
            public void eventProperty(String name) {
            }

            @Override
            public void eventProperty(String name, boolean value) {
                if (value) handleEnded();
            }
        });
        current = this;
        MpvConfig.applyRuntimeOptions();
        // A surface that arrived before initPlayer is attached now.
        if (surface != null && surface.isValid()) {
            MPVLib.attach(surface);
        }
    }

    @Override
    public void setOptions() {
        if (!created) return;
        MpvConfig.applyBootOptions(context);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        // Only stores the source; nothing is loaded until prepareAsync.
        url = path == null ? "" : path;
        this.headers = headers;
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        try {
            ParcelFileDescriptor pfd = fd.getParcelFileDescriptor();
            url = "fd://" + pfd.getFd();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        // The surface is stored even before creation so initPlayer or prepareAsync can attach it
        // later.
        if (!created) return;
        if (surface != null && surface.isValid()) {
            MPVLib.attach(surface);
            // A load deferred by prepareAsync starts here once a valid surface arrives and a URL
            // is set.
            if (pendingLoad && !TextUtils.isEmpty(url)) {
                loadFile();
                return;
            }
            if (prepared) {
                // For an already prepared file, hwdec is reapplied from the current config after
                // the surface returns.
                MPVLib.setString("hwdec", MpvConfig.currentHwdec());
            }
        } else {
            try {
                // A null or invalid surface detaches video output; detach errors are swallowed.
                MPVLib.detach();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        setSurface(holder == null ? null : holder.getSurface());
    }

    @Override
    public void prepareAsync() {
        // Creates mpv lazily; if creation failed, notifyError already ran and the method returns.
        if (!created) initPlayer();
        if (!created) return;
        // Per-load state is reset so events from this load start from a clean prepared, ended,
        // position and duration.
        prepared = false;
        ended = false;
        positionMs = 0L;
        durationMs = 0L;
        applyHeaders();
        if (getStartPosition() > 0L) {
            // The start position is in milliseconds and mpv's start option in seconds: 90500
            // becomes 90.5; otherwise none clears an offset left from a previous source.
            MPVLib.setOption("start", String.valueOf(getStartPosition() / 1000.0));
            markStartPositionApplied();
        } else {
            MPVLib.setOption("start", "none");
        }
        Surface surface = this.surface;
        if (surface != null && surface.isValid()) {
            MPVLib.attach(surface);
            loadFile();
        } else {
            // Without a valid surface the load waits for setSurface.
            pendingLoad = true;
        }
    }

    @Override
    public void start() {
        if (!created) return;
        MPVLib.setBoolean("pause", false);
    }

    @Override
    public void pause() {
        if (!created) return;
        MPVLib.setBoolean("pause", true);
    }

    @Override
    public void stop() {
        if (!created) return;
        // Bumping the token cancels a pending watchdog; ended, position, duration and size are
        // kept, unlike in reset.
        MPVLib.cmd("stop");
        prepared = false;
        pendingLoad = false;
        switchingFile = false;
        switchToken++;
    }

    @Override
    public void reset() {
        if (!created) return;
        MPVLib.cmd("stop");
        prepared = false;
        pendingLoad = false;
        switchingFile = false;
        switchToken++;
        ended = false;
        positionMs = 0L;
        durationMs = 0L;
        // Clearing the size means the next file's size is reported even if it matches the old one.
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public void release() {
        // The observer is removed first so no mpv event reaches this instance during teardown;
        // this part runs even when created is false.
        MPVLib.removeObserver(mpvEventObserver);
        try {
            MPVLib.detach();
        } catch (Throwable ignored) {
        }
        if (created) {
            MPVLib.terminate();
            created = false;
        }
        // Clears the static reference only if no newer instance replaced it.
        if (current == this) {
            current = null;
        }
        prepared = false;
        pendingLoad = false;
        switchingFile = false;
        switchToken++;
        surface = null;
    }

    @Override
    public void seekTo(long time) {
        if (!created) return;
        // Negative times clamp to 0; 65000 ms is sent as 65.0 seconds.
        MPVLib.cmd("seek", String.valueOf(Math.max(0L, time) / 1000.0), "absolute");
    }

    @Override
    public boolean isPlaying() {
        // Pause is read with true as default, so an unreadable property counts as not playing.
        return created && prepared && !MPVLib.getBoolean("pause", true) && !ended;
    }

    @Override
    public long getCurrentPosition() {
        return Math.max(0L, positionMs);
    }

    @Override
    public long getDuration() {
        return Math.max(0L, durationMs);
    }

    @Override
    public int getBufferedPercentage() {
        try {
            double cacheSeconds = MPVLib.getDouble("demuxer-cache-duration", -1d);
            double durSec = durationMs / 1000.0;
            // Example: position 30 s, 20 s cached and duration 100 s give 50; the result is
            // clamped to 0..100, and an unknown cache or duration gives 0.
            if (cacheSeconds <= 0 || durSec <= 0) return 0;
            double cur = positionMs / 1000.0;
            double pct = (cur + cacheSeconds) * 100.0 / durSec;
            return (int) Math.min(100.0, Math.max(0.0, pct));
        } catch (Throwable ignore) {
            return 0;
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        // The requested speed is remembered in any case, but only positive values reach mpv.
        if (!created || speed <= 0) return;
        MPVLib.setDouble("speed", speed);
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public long getTcpSpeed() {
        return tcpSpeedBytes;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Averages both channels and clamps to 0..1, then scales to mpv's 0..100: 0.6 and 0.4 give
        // 0.5, sent as 50.
        volume = Math.max(0f, Math.min(1f, (leftVolume + rightVolume) / 2f));
        if (!created) return;
        MPVLib.setDouble("volume", volume * 100.0);
    }

    @Override
    public void setLooping(boolean isLooping) {
        looping = isLooping;
        if (!created) return;
        // mpv repeats the file itself with inf; handleEnded also seeks back while looping is set.
        MPVLib.setString("loop-file", isLooping ? "inf" : "no");
    }

    public TrackInfo getTrackInfo() {
        TrackInfo info = new TrackInfo();
        if (!created) return info;
        int audioIdx = 0;
        int videoIdx = 0;
        int subIdx = 0;
        int count;
        try {
            // A failing count read returns the empty TrackInfo instead of throwing.
            count = MPVLib.getInt("track-list/count", 0);
        } catch (Throwable ignored) {
            return info;
        }
        if (count <= 0) return info;
        for (int i = 0; i < count; i++) {
            String prefix = "track-list/" + i + "/";
            String type = MPVLib.getString(prefix + "type", "");
            // Entries without a type are skipped, and types other than audio, video and sub are
            // read but not added; index counts per type, so the third audio track gets index 2
            // whatever came before it, while trackId falls back to the loop position.
            if (TextUtils.isEmpty(type)) continue;
            TrackInfoBean bean = new TrackInfoBean();
            bean.trackId = MPVLib.getInt(prefix + "id", i);
            bean.name = MPVLib.getString(prefix + "title", "");
            bean.language = MPVLib.getString(prefix + "lang", "");
            bean.selected = MPVLib.getBoolean(prefix + "selected", false);
            if ("audio".equals(type)) {
                bean.index = audioIdx++;
                bean.groupIndex = 0;
                info.addAudio(bean);
            } else if ("video".equals(type)) {
                bean.index = videoIdx++;
                bean.groupIndex = 0;
                info.addVideo(bean);
            } else if ("sub".equals(type)) {
                bean.index = subIdx++;
                bean.groupIndex = 0;
                bean.bitmapSubtitle = MPVLib.getBoolean(prefix + "image", false);
                info.addSubtitle(bean);
            }
        }
        return info;
    }

    public boolean isCreated() {
        return created;
    }
}
