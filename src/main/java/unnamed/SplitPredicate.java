/*
 * Predicate over a SplitPlaceholderRule. Mode 0 tests an Activity and any other mode tests an
 * Intent, each through an EmbeddingAdapter call together with the rule. An argument whose type
 * does not match the mode makes test throw ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.reflection.Predicate2;

public final class SplitPredicate
implements Predicate2 {
    public final int mode;
    public final SplitPlaceholderRule rule;

    public SplitPredicate(SplitPlaceholderRule splitPlaceholderRule, int n) {
        this.mode = n;
        this.rule = splitPlaceholderRule;
    }

    @Override
    public final boolean test(Object object) {
        switch (this.mode) {
            case 0: {
                return EmbeddingAdapter.a(this.rule, (Activity)object);
            }
        }
        return EmbeddingAdapter.h(this.rule, (Intent)object);
    }
}
