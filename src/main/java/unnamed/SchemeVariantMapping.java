/*
 * A lookup table that maps every SchemeVariant constant to a case number for switch statements.
 * The nine constants are numbered 1 to 9 in the order TonalSpot, Neutral, Vibrant, Expressive,
 * Rainbow, FruitSalad, Monochrome, Fidelity, Content. Any ordinal not set below reads 0.
 */
package unnamed;

public abstract class SchemeVariantMapping {
    public static final int[] $SwitchMap$unnamed$SchemeVariant;

    // Maps each SchemeVariant ordinal to its switch case index.
    static {
        // The array is sized from values(), so every ordinal has a slot, and slots left unset keep
        // the default 0.
        int[] switchMap = new int[SchemeVariant.values().length];
        // Each store is guarded separately, so a constant missing at run time leaves only its own
        // slot at 0 and does not stop class initialisation.
        try {
            switchMap[SchemeVariant.TonalSpot.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SchemeVariant.Neutral.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SchemeVariant.Vibrant.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SchemeVariant.Expressive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SchemeVariant.Rainbow.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SchemeVariant.FruitSalad.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SchemeVariant.Monochrome.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SchemeVariant.Fidelity.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SchemeVariant.Content.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Published only after all stores finish, so readers never see a partly filled table
        // through this field.
        $SwitchMap$unnamed$SchemeVariant = switchMap;
    }
}
