/*
 * Creates a platform ImageDecoder job for a fetched image only when the requested bitmap config is
 * ARGB_8888 or HARDWARE and a decoder source can be built from the fetched data. In every other
 * case it returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

public final class ImageDecoderFactory implements DecodeFactory {

	public final CacheProvider cacheProvider;

	@Override
	public final DecodeJob create(FetchResult fetchResult, FetchOptions fetchOptions) {
		Bitmap.Config config = ImageSizeResolver.getBitmapConfig(fetchOptions);
		if (config == Bitmap.Config.ARGB_8888 || config == Bitmap.Config.HARDWARE) {
			ImageDecoder.Source source = DecodeSources.create(fetchResult.source, fetchOptions);
			// Without a source no job is created, even when the config qualifies.
			if (source != null) {
				return new PlatformDecodeJob(source, fetchResult.source, fetchOptions, cacheProvider);
			}
		}
		return null;
	}

	public ImageDecoderFactory(CacheProvider cacheProvider) {
		this.cacheProvider = cacheProvider;
	}
}
