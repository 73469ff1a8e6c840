/*
 * Captures the arguments of a drawer sheet or app bar composable and replays them when Compose
 * calls invoke with a Composer and an Integer. The kind chooses one of four static helpers. The
 * first three receive a Shape, and the default receives PaddingValues in a different argument
 * position; both are held in the single shapeOrPadding field. The captured changed and defaults
 * ints are forwarded untouched on every call.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composable lambda shared by the navigation drawer sheets (kinds 0-2) and the app bar (kind 3). */
public final class DrawerAppBarLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final long backgroundColor;
    public final long contentColor;
    public final float tonalElevation;

    /** A {@link Shape} for the drawer kinds, {@link PaddingValues} for the app bar. */
    public final Object shapeOrPadding;
    public final WindowInsets windowInsets;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    /**
     * This constructor always sets kind 3, so its PaddingValues always reaches the AppBarKt
     * default branch.
     */
    public DrawerAppBarLambda(Modifier modifier, long backgroundColor, long contentColor, float tonalElevation, PaddingValues contentPadding, WindowInsets windowInsets, Function3 content, int changed, int defaults) {
        this.kind = 3;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.shapeOrPadding = contentPadding;
        this.windowInsets = windowInsets;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object i) {
        // Kinds 0, 1 and 2 cast shapeOrPadding to Shape, and any other kind casts it to
        // PaddingValues. An instance built by the Shape constructor with a kind outside 0 to 2
        // therefore throws ClassCastException on invoke.
        switch (this.kind) {
            case 0:
                Shape shape = (Shape) this.shapeOrPadding;
                Composer composer2 = (Composer) composer;
                return NavigationDrawerKt.r(this.modifier, shape, this.backgroundColor, this.contentColor, this.tonalElevation, this.windowInsets, this.content, this.changed, this.defaults, composer2, (Integer) i);
            case 1:
                Shape shape2 = (Shape) this.shapeOrPadding;
                Composer composer3 = (Composer) composer;
                return NavigationDrawerKt.f(this.modifier, shape2, this.backgroundColor, this.contentColor, this.tonalElevation, this.windowInsets, this.content, this.changed, this.defaults, composer3, (Integer) i);
            case 2:
                Shape shape3 = (Shape) this.shapeOrPadding;
                Composer composer4 = (Composer) composer;
                return NavigationDrawerKt.w(this.modifier, shape3, this.backgroundColor, this.contentColor, this.tonalElevation, this.windowInsets, this.content, this.changed, this.defaults, composer4, (Integer) i);
            default:
                PaddingValues contentPadding = (PaddingValues) this.shapeOrPadding;
                Composer composer5 = (Composer) composer;
                // Unlike the drawer calls, the app bar takes no shape, and its padding comes after
                // tonalElevation rather than second.
                return AppBarKt.r(this.modifier, this.backgroundColor, this.contentColor, this.tonalElevation, contentPadding, this.windowInsets, this.content, this.changed, this.defaults, composer5, (Integer) i);
        }
    }

    /**
     * The kind must be 0, 1 or 2 for the stored Shape to pass the cast in invoke.
     */
    public DrawerAppBarLambda(Modifier modifier, Shape shape, long backgroundColor, long contentColor, float tonalElevation, WindowInsets windowInsets, Function3 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.shapeOrPadding = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.windowInsets = windowInsets;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
