/*
 * A deferred Function0 that runs one of three ChipShapes computations on the captured shapes each
 * time it is invoked, picked by the variant fixed at construction.
 */
package unnamed;

import androidx.compose.material3.ChipShapes;

import kotlin.jvm.functions.Function0;

public final class ChipShapeProvider implements Function0 {
   // Selects which shape lambda is run
   public final int variant;
   public final ChipShapes shapes;

   public ChipShapeProvider(ChipShapes shapes, int variant) {
      this.variant = variant;
      this.shapes = shapes;
   }

   @Override
   public Object invoke() {
      switch (this.variant) {
         case 0:
            return ChipShapes.a(this.shapes);
         case 1:
            return ChipShapes.b(this.shapes);
         // Any variant other than 0 or 1, including a negative one, runs this third branch.
         default:
            return ChipShapes.c(this.shapes);
      }
   }
}
