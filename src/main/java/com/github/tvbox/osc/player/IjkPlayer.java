/*
 * Adapts IjkMediaPlayer to the BasePlayer contract. initPlayer creates the native player, applies
 * the decoder options and registers this object as every listener. The listener callbacks then
 * forward prepared, completion, error, info and size events to mPlayerEventListener. reset clears
 * the decoder options, so they are applied again after each reset. setDataSource can rewrite an
 * http URL into an ijkio cache URL backed by two files named after the URL hash. The buffered
 * percent is kept here from onBufferingUpdate. Every control method expects initPlayer to have
 * created mMediaPlayer first.
 */
package com.github.tvbox.osc.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.github.tvbox.osc.util.KV;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import unnamed.BasePlayer;

/**
 * 基于 IjkPlayer 的播放器实现（内核 1）。"ijk_codec" 为硬解码时用 mediacodec，软解码时用 ffmpeg；
 * "ijk_cache_play" 打开时经 ijkio 缓存协议边下边播，缓存文件放在 cacheDir/ijkcache。
 */
public class IjkPlayer extends BasePlayer implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnVideoSizeChangedListener {

    protected IjkMediaPlayer mMediaPlayer;
    private final Context mAppContext;
    /**
     * Holds the last percent reported by onBufferingUpdate. getBufferedPercentage returns this
     * value instead of asking the player, and reset sets it back to 0.
     */
    private int mBufferedPercent;

    public IjkPlayer(Context context) {
        // Only the application context is kept; setDataSource uses it to find the cache directory.
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
        mMediaPlayer = new IjkMediaPlayer();
        // Options are set before any data source is given, so they apply to the first prepare.
        setOptions();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
    }

    /** 解码方式；reset 会清掉选项，所以每次 reset 后重设 */
    @Override
    public void setOptions() {
        // Any stored value other than the exact string 软解码 selects hardware decoding (1),
        // including the default 硬解码. Only 软解码 gives 0, which turns all three mediacodec options
        // off.
        long hard = "软解码".equals(KV.get("ijk_codec", "硬解码")) ? 0 : 1;
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", hard);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", hard);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", hard);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        String url = path;
        // Only paths starting with http are cached, which covers https as well. A null path or a
        // local path skips this block and is passed through unchanged.
        if (KV.get("ijk_cache_play", false) && path != null && path.startsWith("http")) {
            File dir = new File(mAppContext.getCacheDir(), "ijkcache");
            dir.mkdirs();
            // The same URL always maps to the same hex name, so replaying it points at the same
            // .tmp data file and .map index file. For example, a hash of 255 gives ff.tmp and
            // ff.map.
            String name = Integer.toHexString(path.hashCode());
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_path", new File(dir, name + ".tmp").getAbsolutePath());
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_map_path", new File(dir, name + ".map").getAbsolutePath());
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "parse_cache_map", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1);
            // The prefix routes reading through ijkio's cache layer on top of ffio; the cache
            // options above are set for this URL.
            url = "ijkio:cache:ffio:" + path;
        }
        try {
            mMediaPlayer.setDataSource(url, headers);
        } catch (Exception e) {
            // A failure to set the source is not thrown to the caller. It is reported as a player
            // error instead, and only if a listener is attached.
            if (mPlayerEventListener != null) mPlayerEventListener.onError();
        }
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        // 不支持
    }

    @Override
    public void prepareAsync() {
        // A start position is handed to the native player as seek-at-start before preparing.
        // markStartPositionApplied then records that this position has been used.
        if (getStartPosition() > 0) {
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "seek-at-start", getStartPosition());
            markStartPositionApplied();
        }
        mMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mMediaPlayer.start();
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public void stop() {
        mMediaPlayer.stop();
    }

    @Override
    public void reset() {
        mMediaPlayer.reset();
        mBufferedPercent = 0;
        // reset wipes every option, so the decoder options are restored here. The cache options
        // are not restored; setDataSource sets them again for each cached URL.
        setOptions();
    }

    @Override
    public void release() {
        mMediaPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mMediaPlayer.seekTo(time);
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return mBufferedPercent;
    }

    @Override
    public void setSurface(Surface surface) {
        mMediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // A null holder clears the surface instead of failing.
        setSurface(holder == null ? null : holder.getSurface());
    }

    @Override
    public void setVolume(float v1, float v2) {
        mMediaPlayer.setVolume(v1, v2);
    }

    @Override
    public void setLooping(boolean isLooping) {
        mMediaPlayer.setLooping(isLooping);
    }

    @Override
    public void setSpeed(float speed) {
        mMediaPlayer.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        // 1f is the value passed to getSpeed as the fallback speed.
        return mMediaPlayer.getSpeed(1f);
    }

    @Override
    public long getTcpSpeed() {
        return mMediaPlayer.getTcpSpeed();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mPlayerEventListener.onPrepared();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        mPlayerEventListener.onCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        mPlayerEventListener.onError();
        // Returning true marks the error as handled by this listener.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        mPlayerEventListener.onInfo(what, extra);
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        mBufferedPercent = percent;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // Only positive sizes reach the listener; a report with a zero width or height is ignored.
        if (width > 0 && height > 0) mPlayerEventListener.onVideoSizeChanged(width, height);
    }
}
