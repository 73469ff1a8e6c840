/*
 * Keeps a media session alive while playback continues in the background. start stores the player
 * in a static field and starts the service. The session's play and pause callbacks act on that
 * player and then republish the playback state. stop clears the player before stopping the
 * service, so any callback that arrives later leaves the kernel alone. The service cannot be
 * bound.
 */
package com.github.tvbox.osc.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.IBinder;

import unnamed.BasePlayer;
import unnamed.PlatformObjectFactory;

/**
 * 后台播放：详情页切到后台（后台播放设为"后台继续播放"）时启动，用一个媒体会话把播放、暂停交给当前内核；
 * 页面回到前台或关闭时停掉。
 */
public class PlaybackService extends Service {

    /**
     * Volatile because start and stop write it from the caller's thread while the session
     * callbacks read it. Each reader copies it to a local first, so a concurrent stop cannot null
     * it between the check and the call.
     */
    private static volatile BasePlayer kernel;

    public static void start(Context ctx, BasePlayer player) {
        kernel = player;
        ctx.startService(new Intent(ctx, PlaybackService.class));
    }

    public static void stop(Context ctx) {
        kernel = null;
        ctx.stopService(new Intent(ctx, PlaybackService.class));
    }

    MediaSession session;

    public final MediaSession.Callback callback = new MediaSession.Callback() {
        @Override
        public void onPlay() {
            BasePlayer k = kernel;
            if (k != null) k.start();
            updateState();
        }

        @Override
        public void onPause() {
            BasePlayer k = kernel;
            if (k != null) k.pause();
            updateState();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 29 the session comes from PlatformObjectFactory; on older versions it is built
        // directly with the tag Playback.
        session = Build.VERSION.SDK_INT >= 29
                ? PlatformObjectFactory.createMediaSession(this)
                : new MediaSession(this, "Playback");
        session.setCallback(callback);
        session.setActive(true);
        updateState();
    }

    private void updateState() {
        BasePlayer k = kernel;
        // With no player, the state is paused at position 0 with speed 0. While playing, the
        // published speed is 1 so the position advances.
        boolean playing = k != null && k.isPlaying();
        session.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE)
                .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED,
                        k != null ? k.getCurrentPosition() : 0, playing ? 1f : 0f)
                .build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateState();
        // START_NOT_STICKY means the system does not recreate the service after the process is
        // killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        session.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
