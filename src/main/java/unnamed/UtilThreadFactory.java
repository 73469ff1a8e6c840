/*
 * Creates named threads by passing the stored name and the runnable to one of two Util helpers.
 * Kind 0 calls e and any other value calls d.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class UtilThreadFactory implements ThreadFactory {
   public final int kind;
   public final String name;

   public UtilThreadFactory(String name, int kind) {
      this.kind = kind;
      this.name = name;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      switch (this.kind) {
         case 0:
            return Util.e(this.name, runnable);
         default:
            return Util.d(this.name, runnable);
      }
   }
}
