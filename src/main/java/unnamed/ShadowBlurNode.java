/*
 * Compose draw node that paints a blurred shadow behind its content. draw asks calc for the
 * current ShadowState; with none it draws only the content. Otherwise it re-records an offscreen
 * layer when the outline, elevation, offset or color changed, then draws that layer shifted up and
 * left before the content. The layer exists only between onAttach and onDetach, and the last
 * fields cache the inputs of the latest recording.
 */
package unnamed;

import android.graphics.BlurMaskFilter;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.GraphicsContext;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawTransform;
import androidx.compose.ui.graphics.layer.CompositingStrategy;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.GraphicsLayerKt;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;

public final class ShadowBlurNode extends Modifier.Node implements DrawModifierNode {
    /**
     * Called on every draw; a null result means no shadow for that frame.
     */
    public Function0 calc;
    public GraphicsLayer layer;
    /**
     * NaN never equals any float, so the first draw after creation or detach always records the
     * layer.
     */
    public float lastElevation = Float.NaN;
    public float lastOffsetX = Float.NaN;
    public float lastOffsetY = Float.NaN;
    public Color lastColor = null;
    public Outline outline = null;
    /**
     * Reused across recordings; its color and mask filter are overwritten each time the layer is
     * re-recorded.
     */
    public final Paint paint = AndroidPaint_androidKt.Paint();
    public ShadowSpec spec;

    public ShadowBlurNode(ShadowSpec shadowSpec, Function0 function0) {
        this.spec = shadowSpec;
        this.calc = function0;
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void draw(ContentDrawScope contentDrawScope) {
        ShadowSpec spec = this.spec;
        final ShadowBlurNode shadowBlurNode = this;
        ShadowState invoke = (ShadowState) this.calc.invoke();
        if (invoke == null) {
            contentDrawScope.drawContent();
        } else {
            long offset = invoke.offset;
            float elevation = invoke.elevation;
            long color = invoke.color;
            // Before onAttach or after onDetach there is no layer, so only the content is drawn.
            if (shadowBlurNode.layer != null) {
                long size = contentDrawScope.getSize_NH_jbRc();
                LayoutDirection layoutDirection = contentDrawScope.getLayoutDirection();
                float elevationPx = contentDrawScope.toPx_0680j_4(elevation);
                float offsetXPx = contentDrawScope.toPx_0680j_4(DpOffset.getX_D9Ej5fM(offset));
                float offsetYPx = contentDrawScope.toPx_0680j_4(DpOffset.getY_D9Ej5fM(offset));
                // The outline is compared by reference below, so a shape that builds a new Outline
                // on each call re-records every frame.
                Outline outline3 = spec.shape.createOutline_Pq9zytI(size, layoutDirection, contentDrawScope);
                // Re-record the shadow layer only when its inputs changed
                if (outline3 != shadowBlurNode.outline || elevationPx != shadowBlurNode.lastElevation || offsetXPx != shadowBlurNode.lastOffsetX || offsetYPx != shadowBlurNode.lastOffsetY || !Color.equals_impl(color, shadowBlurNode.lastColor)) {
                    // Layer size: content size grown by four times the blur radius plus the offset, width in the high bits
                    long layerSize = IntSize.constructor_impl((((long) ((int) (float) Math.ceil(Float.intBitsToFloat((int) (size >> 32)) + (elevationPx * 4.0f) + offsetXPx))) << 32) | (((int) (float) Math.ceil(Float.intBitsToFloat((int) (size & 4294967295L)) + (elevationPx * 4.0f) + offsetYPx)) & 4294967295L));
                    // For a 100 by 50 px box with 4 px elevation and offsets 2 and 1, the layer is
                    // ceil(100 + 16 + 2) = 118 by ceil(50 + 16 + 1) = 67 px.
                    Paint paint2 = shadowBlurNode.paint;
                    paint2.setColor_8_81llA(color);
                    float blurRadiusPx = contentDrawScope.toPx_0680j_4(elevation);
                    // BlurMaskFilter needs a positive radius, so a zero or negative elevation
                    // clears the filter and the shadow is drawn unblurred.
                    paint2.asFrameworkPaint().setMaskFilter(blurRadiusPx > 0.0f ? new BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL) : null);
                    Outline outline4 = outline3;
                    float f = elevationPx;
                    float f2 = offsetXPx;
                    float f3 = offsetYPx;
                    // The record block gets this frame's pixel values and outline, and the cache
                    // fields are updated only after recording.
                    contentDrawScope.record_JVtK1S4(shadowBlurNode.layer, layerSize, new ShadowRecordBlock(f, f2, f3, outline3, shadowBlurNode));
                    shadowBlurNode.outline = outline4;
                    shadowBlurNode.lastElevation = f;
                    shadowBlurNode.lastOffsetX = f2;
                    shadowBlurNode.lastOffsetY = f3;
                    // Color is boxed so it can sit in the nullable cache; the initial null never
                    // matches, which also forces the first recording.
                    shadowBlurNode.lastColor = Color.box_impl(color);
                }
                GraphicsLayer graphicsLayer = shadowBlurNode.layer;
                // Alpha and blend mode are set on every draw, outside the change check, so they
                // can change without re-recording.
                graphicsLayer.setAlpha(invoke.alpha);
                graphicsLayer.setBlendMode_s9anfk8(invoke.blendMode);
                // The shift is twice the blur radius, half of the 4x margin added to the layer
                // size, so the margin lies around the content; 4 px elevation gives a translate of
                // -8, -8.
                float f4 = 2.0f * (-elevationPx);
                contentDrawScope.getDrawContext().getTransform().translate(f4, f4);
                // The finally block undoes the translation even if drawing the layer throws, so
                // the content and later draws use the original transform.
                try {
                    GraphicsLayerKt.drawLayer(contentDrawScope, shadowBlurNode.layer);
                } finally {
                    DrawTransform transform = contentDrawScope.getDrawContext().getTransform();
                    float f5 = -f4;
                    transform.translate(f5, f5);
                }
            }
            contentDrawScope.drawContent();
        }
    }

    @Override
    public final void onAttach() {
        GraphicsContext requireGraphicsContext = DelegatableNodeKt.requireGraphicsContext(this);
        GraphicsLayer graphicsLayer = requireGraphicsContext.createGraphicsLayer();
        // Offscreen compositing makes the alpha and blend mode set in draw apply to the recorded
        // shadow as one image.
        graphicsLayer.setCompositingStrategy_Wpw9cng(CompositingStrategy.Companion.getOffscreen_ke2Ky5w());
        this.layer = graphicsLayer;
    }

    @Override
    public final void onDetach() {
        GraphicsContext requireGraphicsContext = DelegatableNodeKt.requireGraphicsContext(this);
        GraphicsLayer layer2 = this.layer;
        if (layer2 != null) {
            requireGraphicsContext.releaseGraphicsLayer(layer2);
            this.layer = null;
            // Resetting lastElevation to NaN forces a fresh recording into the next layer after
            // re-attach; the other cached fields keep their values, but one mismatch is enough.
            this.lastElevation = Float.NaN;
        }
    }
}
