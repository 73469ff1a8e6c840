/*
 * Adapts a media3 ExoPlayer to the BasePlayer interface. Callers may set a load control, renderers
 * factory, track selector and looper, then call initPlayer to build the player, setDataSource to
 * build a MediaSource, and prepareAsync to load it. The wrapper registers itself as the player's
 * listener and turns media3 state changes, size changes, cues and errors into calls on
 * mPlayerEventListener and onSubtitleText. mIsPreparing marks a load in progress, so that load's
 * first READY is reported as prepared rather than as the end of buffering. On certain IO and
 * parsing errors it rebuilds the same path once as HLS before reporting the error.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.TrafficStats;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.github.tvbox.osc.util.KV;

import java.util.HashMap;
import java.util.Map;

/**
 * 适配 media3 ExoPlayer
 */
public class ExoPlayerWrapper extends BasePlayer implements Player.Listener {


    protected Context mAppContext;
    protected ExoPlayer mInternalPlayer;
    protected MediaSourceHelper mMediaSourceHelper;
    /**
     * Rebuilt by setDataSource, addSubtitle and the HLS retry; prepareAsync loads whatever it
     * holds at that moment.
     */
    protected MediaSource mMediaSource;
    protected String currentPlayPath;
    protected Map<String, String> currentHeaders;
    /**
     * Set once the HLS retry in onPlayerError has run, and cleared by setDataSource and reset, so
     * each source gets at most one retry.
     */
    private boolean mRetriedAsHls;

    private LoadControl mLoadControl;

    /**
     * These four setters feed fields that only initPlayer reads, so they take effect only when
     * called before it.
     */
    public void setLoadControl(LoadControl loadControl) {
        mLoadControl = loadControl;
    }

    private Looper mPlaybackLooper;

    public void setPlaybackLooper(Looper looper) {
        mPlaybackLooper = looper;
    }

    public void setRenderersFactory(RenderersFactory factory) {
        mRenderersFactory = factory;
    }

    public void setTrackSelector(TrackSelector selector) {
        mTrackSelector = selector;
    }

    private RenderersFactory mRenderersFactory;
    protected TrackSelector mTrackSelector;
    /**
     * Kept apart from the player so that a speed set before initPlayer, or before a new source, is
     * applied by prepareAsync. Null means 1x, as getSpeed shows.
     */
    private PlaybackParameters mSpeedPlaybackParameters;

    /**
     * True from prepareAsync or the HLS retry until the next READY. While it is set,
     * onPlaybackStateChanged reports nothing but that READY.
     */
    private boolean mIsPreparing;

    /**
     * Refers to the same object as mTrackSelector once initPlayer runs. If a selector that is not
     * a DefaultTrackSelector was set, the cast in initPlayer throws ClassCastException.
     */
    protected DefaultTrackSelector trackSelector;

    /** Receives the text of the subtitle lines now due (empty between lines). */
    public androidx.core.util.Consumer<String> onSubtitleText;

    /**
     * Keeps only the application context and the helper; no player exists until initPlayer.
     */
    public ExoPlayerWrapper(Context context) {
        mAppContext = context.getApplicationContext();
        mMediaSourceHelper = MediaSourceHelper.getInstance(context);
    }

    /**
     * Has no null check, so it must run after the player is built, as initPlayer does. With
     * playWhenReady true, playback begins as soon as preparation finishes.
     */
    @Override
    public void setOptions() {
        mInternalPlayer.setPlayWhenReady(true);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (holder == null) setSurface(null);
        else setSurface(holder.getSurface());
    }

    @Override
    public void setSurface(Surface surface) {
        if (mInternalPlayer != null) {
            mInternalPlayer.setVideoSurface(surface);
        }
    }

    /**
     * Does nothing unless both initPlayer and setDataSource have run. The start position is given
     * to setMediaSource before prepare, so playback starts there instead of at zero.
     */
    @Override
    public void prepareAsync() {
        if (mInternalPlayer == null || mMediaSource == null)
            return;
        if (mSpeedPlaybackParameters != null) {
            mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
        }
        mIsPreparing = true;
        mInternalPlayer.setMediaSource(mMediaSource, getStartPosition());
        markStartPositionApplied();
        mInternalPlayer.prepare();
    }

    @Override
    public void reset() {
        // Also clears the retry flag so the next source may retry as HLS again. The player itself
        // stays built for reuse.
        if (mInternalPlayer != null) {
            mInternalPlayer.stop();
            mInternalPlayer.clearMediaItems();
            mIsPreparing = false;
            mRetriedAsHls = false;
        }
    }

    @Override
    public boolean isPlaying() {
        if (mInternalPlayer == null) return false;
        int state = mInternalPlayer.getPlaybackState();
        // Buffering with playWhenReady true still counts as playing; either state with
        // playWhenReady false does not.
        switch (state) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                return mInternalPlayer.getPlayWhenReady();
            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
            default:
                return false;
        }
    }

    @Override
    public void seekTo(long time) {
        if (mInternalPlayer == null)
            return;
        mInternalPlayer.seekTo(time);
    }

    @Override
    public void pause() {
        if (mInternalPlayer == null)
            return;
        mInternalPlayer.setPlayWhenReady(false);
    }

    @Override
    public void start() {
        if (mInternalPlayer == null)
            return;
        mInternalPlayer.setPlayWhenReady(true);
    }

    @Override
    public void stop() {
        if (mInternalPlayer == null)
            return;
        mInternalPlayer.stop();
    }

    @Override
    public int getBufferedPercentage() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getBufferedPercentage();
    }

    @Override
    public void setSpeed(float speed) {
        mSpeedPlaybackParameters = new PlaybackParameters(speed);
        if (mInternalPlayer != null) mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
    }

    @Override
    public float getSpeed() {
        if (mSpeedPlaybackParameters != null) {
            return mSpeedPlaybackParameters.speed;
        }
        return 1f;
    }

    @Override
    public long getTcpSpeed() {
        // Returns bytes per second since the previous call. The previous sample lives in
        // ResultHelper's static fields, so all instances share it. For example, 500,000 more bytes
        // over 250 ms gives 500,000 * 1000 / 250 = 2,000,000. A second call within the same
        // millisecond returns 0 and leaves the sample unchanged.
        if (mAppContext == null) return 0;
        // speed from received bytes (TrafficStats) since the previous call
        long totalRx;
        // When per-UID counts are unsupported the reading is 0; otherwise the device-wide total is
        // used.
        if (TrafficStats.getUidRxBytes(mAppContext.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            totalRx = 0;
        } else {
            totalRx = TrafficStats.getTotalRxBytes();
        }
        long current = System.currentTimeMillis();
        long elapsed = current - ResultHelper.lastTimeMillis;
        if (elapsed == 0) return elapsed;
        long speed = (totalRx - ResultHelper.lastRxBytes) * 1000 / elapsed;
        ResultHelper.lastTimeMillis = current;
        ResultHelper.lastRxBytes = totalRx;
        return speed;
    }

    @Override
    public long getCurrentPosition() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mInternalPlayer != null) {
            // media3 has a single volume, so the two channels are averaged: 1.0 and 0.0 give 0.5.
            mInternalPlayer.setVolume((leftVolume + rightVolume) / 2f);
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
        // true repeats all items, false turns repeat off; before initPlayer the call is ignored.
        if (mInternalPlayer != null)
            mInternalPlayer.setRepeatMode(isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        // Only builds the MediaSource, and nothing loads until prepareAsync. The path and headers
        // are kept for the HLS retry in onPlayerError.
        currentPlayPath = path;
        // copy headers so later changes by the caller don't affect them
        currentHeaders = (headers == null) ? null : new HashMap<>(headers);
        mRetriedAsHls = false;
        // Passes a second copy, so the helper never holds the stored map. The play_cache setting,
        // false by default, goes in as the helper's first argument.
        mMediaSource = mMediaSourceHelper.getMediaSource(KV.get("play_cache", false), path, currentHeaders != null ? new HashMap<>(currentHeaders) : null);
    }

    /** Side-loads a subtitle file (media3 parses it) next to the current source, from the current position. */
    public void addSubtitle(String path) {
        // Replaces the source with the one withSubtitle returns and prepares it again at the
        // current position. mIsPreparing is not set here, so the READY that follows is reported as
        // the end of buffering, not as onPrepared.
        if (mInternalPlayer == null || mMediaSource == null) return;
        mMediaSource = mMediaSourceHelper.withSubtitle(mMediaSource, path);
        mInternalPlayer.setMediaSource(mMediaSource, mInternalPlayer.getCurrentPosition());
        mInternalPlayer.prepare();
    }

    /** The media3 player that initPlayer built (its tracks and track selection), or null before. */
    public ExoPlayer getExoPlayer() {
        return mInternalPlayer;
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        if (onSubtitleText == null) return;
        // Cues without text are skipped and the rest are joined by newlines: cues "A", null and
        // "B" give "A\nB". An empty group sends an empty string.
        StringBuilder text = new StringBuilder();
        for (Cue cue : cueGroup.cues) {
            if (cue.text == null) continue;
            if (text.length() > 0) text.append('\n');
            text.append(cue.text);
        }
        onSubtitleText.accept(text.toString());
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        //no support
    }

    @Override
    public void initPlayer() {
        // Keeps 15 to 30 s ("buffer_times" times that) buffered, starts after 1 s, and resumes
        // after 3 s following a rebuffer. The back buffer is 0 ms, so played media is not kept.
        if (mLoadControl == null) {
            // With the default of 3, the buffer targets 45,000 to 90,000 ms.
            int times = ((Number) KV.get("buffer_times", 3)).intValue();
            // 32MB byte cap; prioritizeTimeOverSizeThresholds=false keeps the byte cap enforced
            mLoadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(15000 * times, 30000 * times, 1000, 3000)
                    .setTargetBufferBytes(32 * 1024 * 1024)
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .setBackBuffer(0, false)
                    .build();
        }
        Context context = mAppContext;
        RenderersFactory renderersFactory = mRenderersFactory;
        // A factory built here is stored, so a later initPlayer after release reuses it. Decoder
        // fallback lets another decoder be tried when one fails to initialize, and extension
        // renderers are preferred over platform ones.
        if (renderersFactory == null) {
            renderersFactory = new DefaultRenderersFactory(context)
                    .setEnableDecoderFallback(true)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            mRenderersFactory = renderersFactory;
        }
        // A DefaultTrackSelector created inline is stored back into mTrackSelector, so later
        // builds reuse it too.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(
                context,
                renderersFactory,
                new DefaultMediaSourceFactory(mAppContext),
                mTrackSelector != null ? mTrackSelector : (mTrackSelector = new DefaultTrackSelector(mAppContext)),
                mLoadControl,
                DefaultBandwidthMeter.getSingletonInstance(mAppContext),
                new DefaultAnalyticsCollector(Clock.DEFAULT)
        );
        if (mPlaybackLooper != null) builder.setPlaybackLooper(mPlaybackLooper);
        mInternalPlayer = builder.build();
        setOptions();

        ExoPlayerSetup.init();

        // 对显式添加的trackSelector赋值，方便以后使用
        if (trackSelector == null) {
            trackSelector = (DefaultTrackSelector) mTrackSelector;
        }

        // Registered last, so no callback reaches this object before the player and trackSelector
        // are set.
        mInternalPlayer.addListener(this);
    }

    @Override
    public void release() {
        // The listener is removed before release so no late callbacks arrive. The speed is
        // dropped, so the next player runs at 1x unless setSpeed is called again. The source and
        // retry flag are kept.
        if (mInternalPlayer != null) {
            mInternalPlayer.removeListener(this);
            mInternalPlayer.release();
            mInternalPlayer = null;
        }
        mIsPreparing = false;
        mSpeedPlaybackParameters = null;
    }

    @Override
    public boolean keepRenderViewOnReset() { return true; }



    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (mPlayerEventListener == null) return;
        // During preparation only READY is reported, as onPrepared plus a rendering-start info;
        // buffering and idle before it are swallowed.
        if (mIsPreparing) {
            if (playbackState == Player.STATE_READY) {
                mPlayerEventListener.onPrepared();
                mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
                mIsPreparing = false;
            }
            return;
        }

        // After preparation, a BUFFERING then READY pair brackets each rebuffer and is reported
        // with the buffered percentage. ENDED becomes onCompletion, and IDLE is ignored.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
                break;
            case Player.STATE_READY:
                mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
                break;
            case Player.STATE_ENDED:
                mPlayerEventListener.onCompletion();
                break;
            case Player.STATE_IDLE:
                break;
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onVideoSizeChanged(videoSize.width, videoSize.height);
            // Rotation is reported only for a positive angle still left for the view to apply.
            if (videoSize.unappliedRotationDegrees > 0) {
                mPlayerEventListener.onInfo(MEDIA_INFO_VIDEO_ROTATION_CHANGED, videoSize.unappliedRotationDegrees);
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        final String path = currentPlayPath;
        // on IO/parsing errors retry once as HLS
        if (!mRetriedAsHls && mInternalPlayer != null && path != null) {
            int code = error.errorCode;
            if (code == PlaybackException.ERROR_CODE_IO_UNSPECIFIED
                    || code == PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED
                    || code == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED
                    || code == PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED
                    || code == PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED) {
                mRetriedAsHls = true;
                // Forces the HLS content type whatever the path looks like. mIsPreparing is set so
                // the retry's READY is again reported as onPrepared, and playback restarts from
                // the same start position.
                mMediaSource = mMediaSourceHelper.getMediaSourceOfType(path,
                        currentHeaders == null ? null : new HashMap<>(currentHeaders),
                        false, C.CONTENT_TYPE_HLS);
                mIsPreparing = true;
                mInternalPlayer.setMediaSource(mMediaSource, getStartPosition());
                markStartPositionApplied();
                mInternalPlayer.prepare();
                mInternalPlayer.setPlayWhenReady(true);
                return;
            }
        }
        // otherwise report the error
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onError();
        }
    }
}
