/*
 * Reports a Drawable's size, preferring the real pixel dimensions of a BitmapDrawable's bitmap
 * over its intrinsic size. It also chooses bitmap configs by API level once, when the class loads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class BitmapDrawableUtils {
    public static final Bitmap.Config[] supportedConfigs;
    public static final Bitmap.Config preferredConfig;

    /**
     * Non-bitmap drawables, and a BitmapDrawable whose bitmap is null, fall back to
     * getIntrinsicHeight, which returns -1 when the drawable has no intrinsic height.
     */
    public static final int heightOf(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = null;
        }
        if (bitmap != null) {
            return bitmap.getHeight();
        }
        return drawable.getIntrinsicHeight();
    }

    /**
     * Same fallback rule as heightOf: a non-bitmap drawable or a null bitmap gives
     * getIntrinsicWidth, which may be -1.
     */
    public static final int widthOf(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = null;
        }
        if (bitmap != null) {
            return bitmap.getWidth();
        }
        return drawable.getIntrinsicWidth();
    }

    static {
        Bitmap.Config[] configArr;
        // RGBA_F16 and HARDWARE were added in API 26, so only from that level are they listed and
        // preferred; older devices use ARGB_8888 for both fields.
        if (Build.VERSION.SDK_INT >= 26) {
            configArr = new Bitmap.Config[]{Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
        } else {
            configArr = new Bitmap.Config[]{Bitmap.Config.ARGB_8888};
        }
        supportedConfigs = configArr;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (Build.VERSION.SDK_INT >= 26) {
            config = Bitmap.Config.HARDWARE;
        }
        preferredConfig = config;
    }
}
