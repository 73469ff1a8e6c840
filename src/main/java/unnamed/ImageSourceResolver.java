package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

import okio.Path;

/**
 * Turns a Uri, File, Path, resource id or string into a source; {@link #sourceType} picks the input kind.
 */
public final class ImageSourceResolver {
    public final int sourceType;

    public ImageSourceResolver(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns null only for a resource id that names no resource. The input must match sourceType
     * or the cast throws.
     */
    public final LazyPluginType resolve(Object obj, FormatContext fontType) {
        switch (this.sourceType) {
            case 0:
                return DispatchKt.fromUriString(((Uri) obj).toString());
            case 1:
                // File and Path inputs go through the path form, while Uri and String inputs go
                // through the Uri form.
                return DispatchKt.fromPath(((File) obj).getPath());
            case 2:
                return DispatchKt.fromPath(((Path) obj).toString());
            case 3:
                // Any Number is accepted and truncated to int.
                int intValue = ((Number) obj).intValue();
                Context context = fontType.context;
                // Only ids that name an existing resource are turned into a resource Uri.
                try {
                    if (context.getResources().getResourceEntryName(intValue) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException unused) {
                    return null;
                }
                return DispatchKt.fromUriString("android.resource://" + context.getPackageName() + "/" + intValue);
            default:
                return DispatchKt.fromUriString((String) obj);
        }
    }
}
