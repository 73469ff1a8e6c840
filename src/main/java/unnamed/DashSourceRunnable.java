/*
 * A Runnable that calls one of two static DashMediaSource helpers on the stored source. kind 0
 * selects b, and any other kind selects a.
 */
package unnamed;

import androidx.media3.exoplayer.dash.DashMediaSource;

public final class DashSourceRunnable implements Runnable {
    public final int kind;
    public final DashMediaSource dashMediaSource;

    public DashSourceRunnable(DashMediaSource dashMediaSource, int t) {
        this.kind = t;
        this.dashMediaSource = dashMediaSource;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DashMediaSource dashMediaSource = this.dashMediaSource;

        switch (kind) {
            case 0:
                DashMediaSource.b(dashMediaSource);
                return;
            default:
                DashMediaSource.a(dashMediaSource);
                return;
        }
    }
}
