/*
 * Immutable pair of an enabled flag and an int level; DEFAULT holds false and 0.
 */
package unnamed;

public final class ViewFlags {
    public final boolean enabled;
    public final int level;
    public static final ViewFlags DEFAULT = new ViewFlags(false, 0);

    public ViewFlags(boolean enabled, int level) {
        this.enabled = enabled;
        this.level = level;
    }
}
