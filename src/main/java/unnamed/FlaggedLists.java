/*
 * A plain mutable holder of two untyped lists and one boolean flag.
 */
package unnamed;

import java.util.ArrayList;

public final class FlaggedLists {
    public ArrayList extras;
    public boolean enabled;
    public ArrayList items;
}
