/*
 * Captures a defaults object with a modifier, two floats, a color, a shape and two flag ints, so a
 * BottomSheetDefaults or TabRowDefaults composable can be replayed as a Function2 of composer and
 * changed flags. The overload used fixes classId, so the type stored in defaults always matches
 * the cast in invoke. The overloads differ only in the order of the shape and color parameters,
 * which is how Java picks between them.
 */
package unnamed;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.TabRowDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class TabSheetDefaultsLambda implements Function2 {
    // 0 forwards to BottomSheetDefaults, 1 to TabRowDefaults.
    public final int classId;
    public final Object defaults;
    public final Modifier modifier;
    /**
     * changedFlags and defaultFlags are passed on as given, placed before the caller's composer
     * and changed value.
     */
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * width and height are passed on as the first and second float in the order they were given;
     * nothing here checks them.
     */
    public final float width;
    public final float height;
    public final long color;
    public final Shape shape;

    /**
     * Fixes classId to 1; color precedes shape here, matching the argument order that
     * TabRowDefaults.e receives in invoke.
     */
    public TabSheetDefaultsLambda(TabRowDefaults tabRowDefaults, Modifier modifier, float f, float f2, long j, Shape shape, int i, int i2) {
        this.classId = 1;
        this.defaults = tabRowDefaults;
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.color = j;
        this.shape = shape;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes classId to 0; shape precedes color here, matching the argument order that
     * BottomSheetDefaults.b receives in invoke.
     */
    public TabSheetDefaultsLambda(BottomSheetDefaults bottomSheetDefaults, Modifier modifier, float f, float f2, Shape shape, long j, int i, int i2) {
        this.classId = 0;
        this.defaults = bottomSheetDefaults;
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.color = j;
        this.shape = shape;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                BottomSheetDefaults bottomSheetDefaults = (BottomSheetDefaults) this.defaults;
                Modifier modifier = this.modifier;
                float f = this.width;
                float f2 = this.height;
                Shape shape = this.shape;
                long j = this.color;
                // Passes shape before color, the reverse of the TabRowDefaults branch.
                return BottomSheetDefaults.b(bottomSheetDefaults, modifier, f, f2, shape, j, this.changedFlags, this.defaultFlags, composer, changed);
            // Reached only with classId 1, since the two constructors are the only writers of that
            // field.
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                TabRowDefaults tabRowDefaults = (TabRowDefaults) this.defaults;
                Modifier modifier2 = this.modifier;
                float f3 = this.width;
                float f4 = this.height;
                Shape shape2 = this.shape;
                long j2 = this.color;
                return TabRowDefaults.e(tabRowDefaults, modifier2, f3, f4, j2, shape2, this.changedFlags, this.defaultFlags, composer2, changed2);
        }
    }
}
