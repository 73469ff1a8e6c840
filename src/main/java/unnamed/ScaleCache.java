package unnamed;

import java.util.HashMap;

/**
 * Memoizes a computed double per integer key. The first request for a key runs the measurement
 * pipeline, and later requests return the stored number.
 */
public final class ScaleCache {
    public final double rangeStart;
    public final HashMap cache;
    public final double rangeEnd;

    public ScaleCache(double d, double d2) {
        this.rangeStart = d;
        this.rangeEnd = d2;
        this.cache = new HashMap();
    }

    public final double getValue(int i) {
        Integer key = Integer.valueOf(i);
        HashMap map = this.cache;
        // A missing key and an absent mapping both read as null here, so every key is computed at
        // most once as long as the computation succeeds.
        Number number = (Number) map.get(key);
        if (number == null) {
            // The range start and the constant 200.0 are fixed per instance, so the cached result
            // depends only on the key.
            int resolved = DispatchKt.resolve(this.rangeStart, 200.0, i);
            double measured = CoroutineRunnerKt.from(resolved).measure;
            // If this check throws, the put below is skipped and the next call for the same key
            // computes again.
            ResultHelper.check(resolved);
            number = Double.valueOf(measured);
            map.put(key, number);
        }
        return number.doubleValue();
    }
}
