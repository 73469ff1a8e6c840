/*
 * Captures a float, a long, an int, a content lambda and changed flags, so that one of two
 * list-item composables can be called later as a two-argument function. invoke unboxes the flags
 * it receives and passes every stored value, then the composer and those flags. classId 0 selects
 * one target, and any other value selects the other.
 */
package unnamed;

import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {
   public final int classId;
   public final float elevation;
   /**
    * Kept as a raw 64-bit long and passed through unchanged.
    */
   public final long color;
   public final int contentColor;
   public final Function2 content;
   public final int changed;

   public ListItemLambda(float elevation, long color, int contentColor, Function2 content, int changed, int classId) {
      this.classId = classId;
      this.elevation = elevation;
      this.color = color;
      this.contentColor = contentColor;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch(this.classId) {
      case 0:
         {
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            return ListItemKt.S(this.elevation, this.color, this.contentColor, this.content, this.changed, composer, flags);
         }
      default:
         {
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            return ListItemKt.i(this.elevation, this.color, this.contentColor, this.content, this.changed, composer, flags);
         }
      }
   }
}
