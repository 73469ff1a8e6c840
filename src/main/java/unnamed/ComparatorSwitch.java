/*
 * A Comparator whose kind picks one of five orderings: case-insensitive string order, natural
 * order of ef1 values, a constant equal result, a branch that always throws, and descending order
 * of the b field of yj1 items.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ComparatorSwitch implements Comparator {
    public final int kind;

    public ComparatorSwitch(int kind) {
        this.kind = kind;
    }

    public int compare(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                return ((String) o).compareToIgnoreCase((String) o2);
            case 1:
                return ComparisonsKt.compareValues((ef1) o, (ef1) o2);
            case 2:
                // both elements carry the same fixed priority
                ((PluginInfo) o2).getClass();
                Integer priority = 2;
                ((PluginInfo) o).getClass();
                return ComparisonsKt.compareValues(priority, priority);
            case 3:
                // elements of this kind cannot be compared
                o2.getClass();
                throw new ClassCastException();
            default:
                // The call below passes right.b before left.b, so larger b sorts first. For b
                // values 3 and 7, compare(3-item, 7-item) becomes compareValues(7, 3), which is
                // positive, so the 7 item goes ahead.
                yj1 left = (yj1) o;
                yj1 right = (yj1) o2;
                // The getClass calls throw NullPointerException for a null element before any
                // field is read.
                left.getClass();
                right.getClass();
                return ComparisonsKt.compareValues(right.b, left.b);
        }
    }

}
