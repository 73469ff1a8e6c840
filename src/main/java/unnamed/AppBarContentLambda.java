/*
 * Captures the arguments of one of three composable calls so Compose can run it later as a
 * Function2 that takes a Composer and a boxed Integer. Each constructor fixes kind and stores its
 * arguments in shared slots whose types vary by kind. slot holds a Function2, an
 * Arrangement.Horizontal or a DrawerPredictiveBackState, shapeOrPadding holds a PaddingValues or a
 * Shape, and behavior holds a scroll behavior or a FloatProducer. invoke casts these slots back,
 * so a slot's meaning depends entirely on which constructor built the instance.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BottomAppBarScrollBehavior;
import androidx.compose.material3.DrawerPredictiveBackState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppBarContentLambda implements Function2 {

    // selects which of the three composables is invoked
    public final int kind;
    public final Object slot;
    public final WindowInsets windowInsets;
    public final Modifier modifier;
    public final Object shapeOrPadding;
    public final long second;
    public final long third;
    public final float elevation;
    public final Object behavior;
    public final Function3 varargs;

    /**
     * Builds kind 1: the arrangement goes into slot, the padding into shapeOrPadding and the
     * content function into varargs, so invoke can rebuild the argument order that AppBarKt.e
     * takes.
     */
    public AppBarContentLambda(Modifier modifier, long j, long j2, PaddingValues paddingValues, Arrangement.Horizontal horizontal, float f, WindowInsets windowInsets, BottomAppBarScrollBehavior bottomAppBarScrollBehavior, Function3 function3, int i, int i2) {
        this.kind = 1;
        this.modifier = modifier;
        this.second = j;
        this.third = j2;
        this.shapeOrPadding = paddingValues;
        this.slot = horizontal;
        this.elevation = f;
        this.windowInsets = windowInsets;
        this.behavior = bottomAppBarScrollBehavior;
        this.varargs = function3;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * invoke never inspects changed or defaultFlags; each kind passes them unchanged as the two
     * ints just before the Composer.
     */
    public final int changed;

    public final int defaultFlags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the Composer and obj2 a boxed Integer. A null obj2 throws
        // NullPointerException when unboxed, and a slot whose type does not match the kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // Kind 0 passes varargs first, ahead of modifier, while kind 1 passes it near the
                // end, so the same field lands in different argument positions.
                return AppBarKt.z(this.varargs, this.modifier, (Function2) this.slot, this.second, this.third, this.elevation, (PaddingValues) this.shapeOrPadding, this.windowInsets, (BottomAppBarScrollBehavior) this.behavior, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return AppBarKt.e(this.modifier, this.second, this.third, (PaddingValues) this.shapeOrPadding, (Arrangement.Horizontal) this.slot, this.elevation, this.windowInsets, (BottomAppBarScrollBehavior) this.behavior, this.varargs, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Any kind other than 0 or 1 reaches this branch, and the constructors set only 2
                // here. slot carries the drawer back state and behavior carries the FloatProducer.
                return NavigationDrawerKt.a((DrawerPredictiveBackState) this.slot, this.windowInsets, this.modifier, (Shape) this.shapeOrPadding, this.second, this.third, this.elevation, (FloatProducer) this.behavior, this.varargs, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public AppBarContentLambda(Function3 function3, Modifier modifier, Function2 function2, long j, long j2, float f, PaddingValues paddingValues, WindowInsets windowInsets, BottomAppBarScrollBehavior bottomAppBarScrollBehavior, int i, int i2) {
        this.kind = 0;
        this.varargs = function3;
        this.modifier = modifier;
        this.slot = function2;
        this.second = j;
        this.third = j2;
        this.elevation = f;
        this.shapeOrPadding = paddingValues;
        this.windowInsets = windowInsets;
        this.behavior = bottomAppBarScrollBehavior;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * Builds kind 2; the shape goes into shapeOrPadding, so invoke casts it to Shape rather than
     * PaddingValues.
     */
    public AppBarContentLambda(DrawerPredictiveBackState drawerPredictiveBackState, WindowInsets windowInsets, Modifier modifier, Shape shape, long j, long j2, float f, FloatProducer floatProducer, Function3 function3, int i, int i2) {
        this.kind = 2;
        this.slot = drawerPredictiveBackState;
        this.windowInsets = windowInsets;
        this.modifier = modifier;
        this.shapeOrPadding = shape;
        this.second = j;
        this.third = j2;
        this.elevation = f;
        this.behavior = floatProducer;
        this.varargs = function3;
        this.changed = i;
        this.defaultFlags = i2;
    }
}
