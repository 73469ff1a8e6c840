/*
 * Loading this class runs ExoPlayerSetup.init() once, from its static initializer.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final int NONE = 0;

    static {
        ExoPlayerSetup.init();
    }
}
