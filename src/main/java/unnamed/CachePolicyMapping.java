/*
 * Fills a table from each CachePolicy constant's ordinal to a case number from 1 to 5, so each of
 * the five constants gets a fixed number that does not depend on its position.
 */
package unnamed;

// Switch lookup table for CachePolicy constants
public abstract class CachePolicyMapping {
    public static final int[] $SwitchMap$unnamed$CachePolicy = new int[CachePolicy.values().length];

    static {
        // Each store has its own try, so a constant that is missing at run time leaves only its
        // own slot at 0 while the other slots still fill.
        try {
            $SwitchMap$unnamed$CachePolicy[CachePolicy.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CachePolicy[CachePolicy.NO_CACHE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CachePolicy[CachePolicy.IF_NONE_CACHE_REQUEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CachePolicy[CachePolicy.FIRST_CACHE_THEN_REQUEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CachePolicy[CachePolicy.REQUEST_FAILED_READ_CACHE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
