package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import androidx.collection.ArrayMap;

/**
 * Collects media metadata values into a Bundle, checking each key against the known-key type table
 * before storing it.
 */
public final class MediaMetadataBuilder {
    public final Bundle bundle = new Bundle();

    public final void putString(String str, String str2) {
        ArrayMap keyTypes = MediaMetadataCompat.e;
        // A key in the type table is accepted only if its registered type code is 1. Any other
        // code is reported and the value is dropped. Keys absent from the table are stored without
        // a check.
        if (keyTypes.containsKey(str) && ((Integer) keyTypes.get(str)).intValue() != 1) {
            ErrorReporter.report(StringUtil.concat("The ", str, " key cannot be used to put a String"));
            return;
        }
        // Stored as a CharSequence, so a later putString with the same key replaces the earlier
        // value.
        this.bundle.putCharSequence(str, str2);
    }
}
