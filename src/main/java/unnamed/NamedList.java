/*
 * Pairs a name with its items. The constructor replaces the initial ArrayList with a fixed-size
 * view backed by the given array, so add and remove throw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NamedList {
    public final String name;
    public List<NamedItem> items = new ArrayList();

    public NamedList(String name, NamedItem[] namedItemArr) {
        this.name = name;
        this.items = Arrays.asList(namedItemArr);
    }
}
