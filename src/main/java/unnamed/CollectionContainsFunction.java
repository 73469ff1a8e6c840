/*
 * Single-argument function bound to a collection. Depending on kind, it passes the collection and
 * the invoked element to one of five static helpers and returns their boolean result boxed as
 * Boolean.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CollectionContainsFunction implements Function1 {
    public final int kind;
    public final Collection collection;

    public CollectionContainsFunction(Collection collection, int kind) {
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object element) {
        boolean contains;
        int kind = this.kind;
        Collection collection = this.collection;
        // Kinds 0 to 3 each pick their own helper; any other kind, negatives included, uses the
        // SnapshotStateSet branch. Kind 3 and the default branch first cast the element to List or
        // Set, so an argument of another type throws ClassCastException before the helper runs.
        switch (kind) {
            case 0:
                contains = AbstractPersistentList.c(collection, element);
                break;
            case 1:
                contains = AbstractPersistentList.b(collection, element);
                break;
            case 2:
                contains = PersistentVectorBuilder.a(collection, element);
                break;
            case 3:
                contains = SnapshotStateList.q(collection, (List) element);
                break;
            default:
                contains = SnapshotStateSet.p(collection, (Set) element);
                break;
        }
        return Boolean.valueOf(contains);
    }
}
