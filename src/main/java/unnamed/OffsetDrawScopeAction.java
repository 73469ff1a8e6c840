/*
 * Draws a node's content shifted by a packed integer offset. It moves the canvas by the negated
 * offset, runs the node delegate's onDraw on the captured content scope, then moves the canvas
 * back.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetDrawScopeAction implements Function1 {
    public final OffsetDrawNode drawNode;
    public final ContentDrawScope contentScope;
    public final long offset;

    public OffsetDrawScopeAction(long offset, OffsetDrawNode drawNode, ContentDrawScope contentDrawScope) {
        this.offset = offset;
        this.drawNode = drawNode;
        this.contentScope = contentDrawScope;
    }

    @Override
    public final Object invoke(Object obj) {
        OffsetDrawNode drawNode = this.drawNode;
        ContentDrawScope contentDrawScope = this.contentScope;
        DrawScope drawScope = (DrawScope) obj;
        drawScope.getClass();
        long packedOffset = this.offset;
        // Unpack the IntOffset: x in the high 32 bits, y in the low 32 bits
        float x = (float) (packedOffset >> 32);
        float negX = -x;
        // Casting to int first keeps y signed: low bits of 0xFFFFFFFF become -1, not 4294967295.
        // The arithmetic shift above does the same for x.
        float y = (float) (int) (packedOffset & 4294967295L);
        float negY = -y;
        // Translating by the negated offset draws content that sits at the offset at the origin
        // instead.
        drawScope.getDrawContext().getTransform().translate(negX, negY);
        try {
            drawNode.delegate.onDraw.invoke(contentDrawScope);
            return Unit.INSTANCE;
        } finally {
            // Runs in finally so the transform is restored even if onDraw throws, which keeps
            // later drawing in the same scope from being left shifted.
            drawScope.getDrawContext().getTransform().translate(x, y);
        }
    }
}
