/*
 * Merges two partial builders of the same kind into one, in the two-argument shape of a
 * BinaryOperator. An integer code, fixed at construction, decides the kind. apply switches on that
 * code, casts both arguments to the matching type and hands the second to the first. If the code
 * and the argument types don't match, the cast throws a ClassCastException.
 */
package unnamed;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Multiset;

import java.util.function.BinaryOperator;

public final class BuilderCombiner implements BinaryOperator {
    // Selects which kind of builder apply combines.
    public final int constant;

    /**
     * The int is not range-checked. Any value is accepted and picks the case again on each apply.
     */
    public BuilderCombiner(int i) {
        this.constant = i;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Codes 0 to 11 each pick one type. Every other int, negatives included, falls to the
        // ImmutableTable case at the end.
        switch (this.constant) {
            case 0:
                return ((ImmutableBiMap.Builder) obj).combine((ImmutableBiMap.Builder) obj2);
            case 1:
                return ((ImmutableRangeSet.Builder) obj).combine((ImmutableRangeSet.Builder) obj2);
            case 2:
                return ((ImmutableList.Builder) obj).combine((ImmutableList.Builder) obj2);
            case 3:
                return ((ImmutableSet.Builder) obj).combine((ImmutableSet.Builder) obj2);
            case 4:
                return ((ImmutableRangeMap.Builder) obj).combine((ImmutableRangeMap.Builder) obj2);
            case 5:
                return ((ImmutableMap.Builder) obj).combine((ImmutableMap.Builder) obj2);
            case 6:
                return ((ImmutableSortedSet.Builder) obj).combine((ImmutableSortedSet.Builder) obj2);
            case 7:
                return ((ImmutableListMultimap.Builder) obj).combine((ImmutableListMultimap.Builder) obj2);
            case 8:
                return ((ImmutableSetMultimap.Builder) obj).combine((ImmutableSetMultimap.Builder) obj2);
            case 9:
                return ((ImmutableSortedMap.Builder) obj).combine((ImmutableSortedMap.Builder) obj2);
            case 10:
                // Multisets have no builder here: both are passed to a static helper on
                // ImmutableSortedMultiset, and its result is returned as it is.
                return ImmutableSortedMultiset.f((Multiset) obj, (Multiset) obj2);
            case 11:
                {
                    StringBuilderBox target = (StringBuilderBox) obj;
                    StringBuilderBox other = (StringBuilderBox) obj2;
                    // The text must be read from the second box before its builder is cleared;
                    // swapping these two steps would read a null builder.
                    String text = StringBuilderSupport.contentOf(other.builder);
                    // After this, the second box holds no builder. If that box is later used as
                    // the target of a merge, checkNotNull is reached with null.
                    other.builder = null;
                    NullChecks.checkNotNull(target.builder);
                    // For example, if the target holds "ab" and contentOf yields "cd", the target
                    // ends up holding "abcd" and is returned, while the other box is left empty.
                    target.builder.append((Object) text);
                    return target;
                }
            default:
                return ((ImmutableTable.Builder) obj).combine((ImmutableTable.Builder) obj2);
        }
    }
}
