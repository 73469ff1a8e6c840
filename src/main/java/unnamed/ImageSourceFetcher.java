/*
 * Turns one in-memory image input into a fetch result, with the selector naming the input kind: 0
 * for a byte array, 1 for a ByteBuffer, anything else for a Drawable. Byte inputs become a
 * buffered source tied to the options' file system. Drawables are passed on directly, except that
 * vector drawables are first rasterized to a bitmap. Every branch returns CachePolicy.MEMORY.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.nio.ByteBuffer;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

public final class ImageSourceFetcher implements Resolver {
    /**
     * The input must match the selector, or resolve throws ClassCastException on the cast.
     */
    public final int selector;
    public final Object input;
    public final FormatContext options;

    public ImageSourceFetcher(Object input, FormatContext options, int selector) {
        this.selector = selector;
        this.input = input;
        this.options = options;
    }

    @Override // unnamed.Resolver
    public final Object resolve(MediaRequest mediaRequest) {
        boolean z;
        switch (this.selector) {
            case 0: {
                Buffer buffer = new Buffer();
                // The whole array is copied into the okio Buffer, so later changes to the array do
                // not reach the result.
                buffer.write((byte[]) this.input);
                return new FetchResult(new SourceBuffer(buffer, this.options.fileSystem, null), null, CachePolicy.MEMORY);
            }
            case 1: {
                ByteBuffer byteBuffer = (ByteBuffer) this.input;
                BufferedSource source = Okio.buffer(new ByteBufferSource(byteBuffer));
                // Unlike case 0, which passes null here, this branch passes a third SourceBuffer
                // argument built from the ByteBuffer.
                return new FetchResult(new SourceBuffer(source, this.options.fileSystem, new ByteBufferCloser(byteBuffer)), null, CachePolicy.MEMORY);
            }
            default: {
                Drawable drawable = (Drawable) this.input;
                Bitmap.Config[] configArr = BitmapDrawableUtils.supportedConfigs;
                if ((drawable instanceof VectorDrawable) || (drawable instanceof VectorDrawableCompat)) {
                    z = true;
                } else {
                    z = false;
                }
                FormatContext formatContext = this.options;
                // Vector drawables are rasterized to a bitmap before being handed on
                if (z) {
                    // The final argument is true only when precision is INEXACT.
                    Bitmap bitmap = BackdropModifierKt.toBitmap(drawable, ImageSizeResolver.resolve(formatContext), formatContext.config, formatContext.allowHardware, (ViewSize) HtmlEscaper.lookup(formatContext, SizeSpec.DEFAULT), formatContext.precision == PrecisionMode.INEXACT);
                    Resources resources = formatContext.context.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                // z is passed on, so the result records whether the drawable was rasterized here.
                return new ImageFetchResult(CoroutineRunnerKt.wrapDrawable(drawable), z, CachePolicy.MEMORY);
            }
        }
    }
}
