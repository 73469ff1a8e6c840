package unnamed;

import android.os.Bundle;

import androidx.media3.common.Timeline;

import com.google.common.base.Function;

/**
 * Converts a Bundle through one of two Timeline helpers with a fixed int first argument, for use
 * as a Guava Function.
 */
public final class TimelineBundleFunction implements Function {
    public final int kind;
    public final int index;

    /**
     * The first argument is the index and the second the kind, the reverse of the field order. For
     * example, new TimelineBundleFunction(3, 0) makes apply call Timeline.a(3, bundle).
     */
    public TimelineBundleFunction(int i, int i2) {
        this.kind = i2;
        this.index = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        int i2 = this.index;
        // A non-Bundle input throws ClassCastException here, before any helper runs.
        Bundle bundle = (Bundle) obj;
        switch (i) {
            case 0:
                return Timeline.a(i2, bundle);
            default:
                return Timeline.b(i2, bundle);
        }
    }
}
