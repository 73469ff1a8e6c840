package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.media.session.MediaSession;
import android.os.Binder;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inspector.InspectionCompanion;

import com.github.tvbox.osc.player.PlaybackService;

import java.util.Map;

/**
 * Static wrappers around platform constructors, each returning a new instance. All of these
 * constructors need API level 29 or higher, so callers must sit behind a matching version check.
 */
public abstract class PlatformObjectFactory {
    public static void noOp() {
    }

    public static RenderNode createOverscrollRenderNode() {
        // The string only names the render node for debugging. Rendering does not depend on it.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void secondNoOp() {
    }

    public static RenderNode createComposeRenderNode() {
        return new RenderNode("Compose");
    }

    public static MediaSession createMediaSession(PlaybackService playbackService) {
        // The string is the session tag. null means no extra session info bundle.
        return new MediaSession(playbackService, "Playback", null);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Colors are packed color longs. fArr may be null for even spacing, otherwise it needs one
     * position per color.
     */
    public static LinearGradient createLinearGradient(float f, float f2, float f3, float f4, long[] jArr, float[] fArr, Shader.TileMode tileMode) {
        return new LinearGradient(f, f2, f3, f4, jArr, fArr, tileMode);
    }

    public static BlendModeColorFilter createBlendModeColorFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static Binder createRearDisplayBinder() {
        // The string becomes the binder's interface descriptor.
        return new Binder("WINDOW_AREA_REAR_DISPLAY");
    }

    public static RadialGradient createRadialGradient(float f, float f2, float f3, long[] jArr, float[] fArr, Shader.TileMode tileMode) {
        return new RadialGradient(f, f2, f3, jArr, fArr, tileMode);
    }

    public static ComposeShader createComposeShader(Shader shader, Shader shader2, BlendMode blendMode) {
        return new ComposeShader(shader, shader2, blendMode);
    }

    public static SweepGradient createSweepGradient(float f, float f2, long[] jArr, float[] fArr) {
        return new SweepGradient(f, f2, jArr, fArr);
    }

    /**
     * Starts from a copy of the given insets' values. The no-argument variant below starts empty.
     */
    public static WindowInsets.Builder copyWindowInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
