/*
 * A predicate that tests a Pair against one stored SplitPairRule. Mode 0 goes through
 * EmbeddingAdapter.f and any other mode through EmbeddingAdapter.e.
 */
package unnamed;

import android.util.Pair;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.reflection.Predicate2;

public final class SplitPairPredicate implements Predicate2 {
    public final int mode;
    public final SplitPairRule rule;

    public SplitPairPredicate(SplitPairRule splitPairRule, int i) {
        this.mode = i;
        this.rule = splitPairRule;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object obj) {
        boolean f;
        boolean e;
        int i = this.mode;
        SplitPairRule splitPairRule = this.rule;
        // The argument must be an android.util.Pair; any other type throws ClassCastException
        // before the rule is consulted.
        Pair pair = (Pair) obj;
        switch (i) {
            case 0:
                f = EmbeddingAdapter.f(splitPairRule, pair);
                return f;
            default:
                e = EmbeddingAdapter.e(splitPairRule, pair);
                return e;
        }
    }
}
