/*
 * Contract for an overlay that reports its cutout and lock state and starts or stops progress and
 * fade-out.
 */
package unnamed;

public interface ProgressOverlay {
    int getCutoutHeight();

    boolean hasCutout();

    boolean isLocked();

    boolean isShowing();

    void startFadeOut();

    void startProgress();

    void stopFadeOut();

    void stopProgress();
}
