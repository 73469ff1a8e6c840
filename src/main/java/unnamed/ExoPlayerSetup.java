package unnamed;

import androidx.media3.common.util.Log;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Process-wide setup of the media3 kernel, done once: media3's log level follows the player
 * config's log switch (all messages when it is on, errors only when it is off).
 */
public final class ExoPlayerSetup {
    private static boolean done;

    private ExoPlayerSetup() {
    }

    public static synchronized void init() {
        if (done) return;
        done = true;
        Log.setLogLevel(VideoViewManager.getConfig().mIsEnableLog ? Log.LOG_LEVEL_ALL : Log.LOG_LEVEL_ERROR);
    }
}
