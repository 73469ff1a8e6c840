/*
 * Wraps one of two static callbacks on an AudioBecomingNoisyManager as a Runnable, so it can be
 * passed to anything that accepts one; the integer given at construction picks which callback runs
 * when run() executes.
 */
package unnamed;

import androidx.media3.common.audio.AudioBecomingNoisyManager;

public final class AudioNoisyRunnable implements Runnable {
    // Selects which manager callback runs.
    public final int kind;
    public final AudioBecomingNoisyManager manager;

    public AudioNoisyRunnable(AudioBecomingNoisyManager audioBecomingNoisyManager, int i) {
        this.kind = i;
        this.manager = audioBecomingNoisyManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        AudioBecomingNoisyManager audioBecomingNoisyManager = this.manager;
        // Only 0 maps to the first callback; every other value, negative or above 1, falls through
        // to the second.
        switch (i) {
            case 0:
                AudioBecomingNoisyManager.a(audioBecomingNoisyManager);
                return;
            default:
                AudioBecomingNoisyManager.b(audioBecomingNoisyManager);
                return;
        }
    }
}
