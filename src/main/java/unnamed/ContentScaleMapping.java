/*
 * A lookup table that turns a ScaleMode ordinal into a small case number for switch statements:
 * FILL reads 1, FIT reads 2, and any other constant reads 0.
 */
package unnamed;

public abstract class ContentScaleMapping {
    public static final int[] $SwitchMap$unnamed$ScaleMode;

    // Maps each ScaleMode ordinal to its switch case index.
    static {
        int[] switchMap = new int[ScaleMode.values().length];
        // Catching NoSuchFieldError means a missing constant leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            switchMap[ScaleMode.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ScaleMode.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ScaleMode = switchMap;
    }
}
