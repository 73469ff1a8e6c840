/*
 * Captures every argument of a top app bar call, together with the caller's changed and defaults
 * ints. When invoked with a Composer and an Integer, it replays the call through one of two
 * AppBarKt static methods chosen by kind. Both branches pass the captured values in the same
 * order, so which method runs is the only difference.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopAppBarContent implements Function2 {
    public final int kind;
    public final Function2 title;
    public final Modifier modifier;
    public final Function2 navigationIcon;
    public final Function3 actions;
    public final float expandedHeight;
    public final WindowInsets windowInsets;
    public final TopAppBarColors colors;
    public final TopAppBarScrollBehavior scrollBehavior;
    public final PaddingValues contentPadding;
    /**
     * Both ints are passed through unchanged just ahead of the Composer; the Integer given to
     * invoke is unboxed and passed after the Composer.
     */
    public final int changed;
    public final int defaults;

    /**
     * kind is the last parameter, and only 0 versus anything else matters.
     */
    public TopAppBarContent(Function2 title, Modifier modifier, Function2 navigationIcon, Function3 actions, float expandedHeight, WindowInsets windowInsets, TopAppBarColors colors, TopAppBarScrollBehavior scrollBehavior, PaddingValues contentPadding, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.expandedHeight = expandedHeight;
        this.windowInsets = windowInsets;
        this.colors = colors;
        this.scrollBehavior = scrollBehavior;
        this.contentPadding = contentPadding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Kind 0 calls a0 and every other kind calls t, with the fields copied to locals and
        // passed in declaration order. A second argument that is null or not an Integer fails on
        // the cast or the unboxing.
        switch (this.kind) {
            case 0: {
                Function2 title = this.title;
                Modifier modifier = this.modifier;
                Function2 navigationIcon = this.navigationIcon;
                Function3 actions = this.actions;
                float expandedHeight = this.expandedHeight;
                WindowInsets windowInsets = this.windowInsets;
                TopAppBarColors colors = this.colors;
                TopAppBarScrollBehavior scrollBehavior = this.scrollBehavior;
                PaddingValues contentPadding = this.contentPadding;
                return AppBarKt.a0(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior, contentPadding, this.changed, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            default: {
                Function2 title = this.title;
                Modifier modifier = this.modifier;
                Function2 navigationIcon = this.navigationIcon;
                Function3 actions = this.actions;
                float expandedHeight = this.expandedHeight;
                WindowInsets windowInsets = this.windowInsets;
                TopAppBarColors colors = this.colors;
                TopAppBarScrollBehavior scrollBehavior = this.scrollBehavior;
                PaddingValues contentPadding = this.contentPadding;
                return AppBarKt.t(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior, contentPadding, this.changed, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
            }
        }
    }
}
