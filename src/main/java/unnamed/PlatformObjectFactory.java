/*
 * Groups static helpers that each build one Android graphics, media, accessibility, binder or
 * window-inset object from their arguments and return it, plus two helpers with empty bodies. None
 * of them share state, and every call that returns a value creates a new instance. The class is
 * abstract and has only static members, so it cannot be instantiated directly.
 */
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

public abstract class PlatformObjectFactory {
    /**
     * Has an empty body; calling it has no effect.
     */
    public static void noOp() {
    }

    /**
     * The string only names the RenderNode for debugging and has no effect on drawing.
     */
    public static RenderNode createOverscrollRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void secondNoOp() {
    }

    public static RenderNode createComposeRenderNode() {
        return new RenderNode("Compose");
    }

    /**
     * The service serves as the Context, "Playback" is the session tag, and null is passed for the
     * session info Bundle.
     */
    public static MediaSession createMediaSession(PlaybackService playbackService) {
        return new MediaSession(playbackService, "Playback", null);
    }

    /**
     * The raw Map goes straight to the platform constructor, which expects a Map of Region to
     * View; other key or value types are not checked at compile time.
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map targetMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
    }

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Colors are packed color longs. positions may be null for even spacing, otherwise it needs one
     * position per color.
     */
    public static LinearGradient createLinearGradient(float x0, float y0, float x1, float y1, long[] colors, float[] positions, Shader.TileMode tileMode) {
        // The gradient runs along the line from (x0, y0) to (x1, y1); tileMode decides what is
        // drawn past either end.
        return new LinearGradient(x0, y0, x1, y1, colors, positions, tileMode);
    }

    /**
     * color is a packed ARGB int, not the long color form that the gradient helpers take.
     */
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    /**
     * The string becomes the Binder's interface descriptor.
     */
    public static Binder createRearDisplayBinder() {
        return new Binder("WINDOW_AREA_REAR_DISPLAY");
    }

    /**
     * stops follow the same rule as the linear gradient's positions: null for even spacing,
     * otherwise one stop per color.
     */
    public static RadialGradient createRadialGradient(float centerX, float centerY, float radius, long[] colors, float[] stops, Shader.TileMode tileMode) {
        return new RadialGradient(centerX, centerY, radius, colors, stops, tileMode);
    }

    /**
     * shaderA supplies the destination colors and shaderB the source colors for blendMode, so
     * swapping them changes the result for modes that are not symmetric.
     */
    public static ComposeShader createComposeShader(Shader shaderA, Shader shaderB, BlendMode blendMode) {
        return new ComposeShader(shaderA, shaderB, blendMode);
    }

    /**
     * Unlike the other gradients it takes no tile mode; positions may be null or give one entry
     * per color.
     */
    public static SweepGradient createSweepGradient(float centerX, float centerY, long[] colors, float[] positions) {
        return new SweepGradient(centerX, centerY, colors, positions);
    }

    /**
     * Starts from the values already in windowInsets, so only the fields set later differ from the
     * original.
     */
    public static WindowInsets.Builder copyWindowInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    /**
     * Starts empty, with no insets set.
     */
    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
