/*
 * Returns the same held bitmap for every request, wrapped as a BitmapSource result with the MEMORY
 * cache policy.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapFetcher implements Resolver {
   public final Bitmap bitmap;

   public BitmapFetcher(Bitmap bitmap) {
      this.bitmap = bitmap;
   }

   @Override
   public final Object resolve(MediaRequest request) {
      return new ImageFetchResult(new BitmapSource(this.bitmap), false, CachePolicy.MEMORY);
   }
}
