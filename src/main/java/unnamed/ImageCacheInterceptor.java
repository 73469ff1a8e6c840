/*
 * Acts as an OkHttp interceptor that hands each request chain to one of two VodImages
 * interceptors. Mode 0 picks the default one and any other value the alternate, and nothing is
 * added around the call.
 */
package unnamed;

import com.github.tvbox.osc.ui.components.VodImages;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ImageCacheInterceptor implements Interceptor {
    public final int mode;

    public ImageCacheInterceptor(int i) {
        this.mode = i;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        switch (this.mode) {
            case 0:
                return VodImages.interceptDefault(chain);
            default:
                return VodImages.interceptAlternate(chain);
        }
    }
}
