/*
 * Builds, once at class load, an array from each SchemeVariant ordinal to a fixed case number from
 * 1 to 9. A switch can then branch on these stable numbers instead of on ordinals. Each assignment
 * is guarded against NoSuchFieldError, so a constant that is missing at run time leaves its slot
 * at 0, which matches no case.
 */
package unnamed;

// Ordinal lookup table for switches over SchemeVariant.
public abstract class SchemeVariantSwitchMap {
    public static final int[] $SwitchMap$unnamed$SchemeVariant;

    static {
        // The array is sized from values().length, so every ordinal has a slot, and any constant
        // not listed below keeps the value 0.
        int[] map = new int[SchemeVariant.values().length];
        try {
            map[SchemeVariant.EXPRESSIVE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SchemeVariant.VIBRANT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SchemeVariant.TONAL_SPOT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SchemeVariant.NEUTRAL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SchemeVariant.MONOCHROME.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SchemeVariant.FIDELITY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SchemeVariant.CONTENT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SchemeVariant.RAINBOW.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SchemeVariant.FRUIT_SALAD.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$SchemeVariant = map;
    }
}
