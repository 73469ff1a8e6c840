/*
 * A draw block that paints the outline with the shadow paint inside a clip to that same outline.
 * It then draws the outline again, shifted by the offset, with ClearPaintHolder's paint.
 * Everything is done between one save and restore on the draw context's canvas.
 */
package unnamed;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.OutlineKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OutlineDrawLambda implements Function1 {
   public final Outline outline;
   public final Path path;
   public final ShadowSpec shadowSpec;
   public final float offsetX;
   public final float offsetY;

   public OutlineDrawLambda(Outline outline, Path path, ShadowSpec shadowSpec, float offsetX, float offsetY) {
      this.outline = outline;
      this.path = path;
      this.shadowSpec = shadowSpec;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   @Override
   public Object invoke(Object value) {
      DrawScope scope = (DrawScope)value;
      DrawContext context = scope.getDrawContext();
      Canvas canvas = context.getCanvas();
      // The save here pairs with the restore below. Together they keep the clip and the
      // translation from carrying over to later drawing on the same canvas.
      canvas.save();
      OutlineHelper.clipToOutline(canvas, this.outline, this.path);
      OutlineKt.drawOutline(canvas, this.outline, this.shadowSpec.paint);
      // Draw the outline again at the offset with the clearing paint
      canvas.translate(this.offsetX, this.offsetY);
      OutlineKt.drawOutline(canvas, this.outline, ClearPaintHolder.clearPaint);
      // Translating by the negated offset returns the origin to where it was; an offset of (4, 6),
      // for example, is undone by (-4, -6).
      canvas.translate(this.offsetX * -1.0F, this.offsetY * -1.0F);
      canvas.restore();
      // Returns Unit, as a Kotlin Function1 draw lambda does.
      return Unit.INSTANCE;
   }
}
