/*
 * Packs every argument of a chip or menu-item composable call into one object, so the call can be
 * replayed later as a Function2 taking a Composer and an Integer. Two constructors fill the same
 * fields. The first stores chip colors, elevation and border under a caller-chosen kind. The
 * second always sets kind 2 and puts two extra content lambdas and menu item colors in those same
 * slots. invoke picks ChipKt.L, ChipKt.B or MenuKt.L by kind and casts the shared slots back to
 * the types that branch expects.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipElevation;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipOrMenuLambda implements Function2 {
    public final int kind;
    public final Function0 onAction;
    public final Function2 content;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 trailing;
    public final Shape shape;
    /**
     * Holds ChipColors for kinds 0 and 1 and a Function2 content for kind 2; elevationOrContent
     * and strokeOrColors share slots in the same way, so each cast in invoke depends on kind
     * alone.
     */
    public final Object colorsOrContent;
    public final Object elevationOrContent;
    public final Object strokeOrColors;
    public final Arrangement.Horizontal horizontalArrangement;
    public final PaddingValues padding;
    public final MutableInteractionSource interactionSource;
    /**
     * The three ints pass through unchanged as the last three int arguments of the target call, in
     * the order changedFlags, changedFlags1, defaultFlags.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    /**
     * Kind comes from the last parameter and must be 0 or 1 here, because only those branches cast
     * the three object slots to ChipColors, ChipElevation and BorderStroke.
     */
    public ChipOrMenuLambda(Function0 function0, Function2 function2, Modifier modifier, boolean z, Function2 function22, Shape shape, ChipColors chipColors, ChipElevation chipElevation, BorderStroke borderStroke, Arrangement.Horizontal horizontal, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.onAction = function0;
        this.content = function2;
        this.modifier = modifier;
        this.enabled = z;
        this.trailing = function22;
        this.shape = shape;
        this.colorsOrContent = chipColors;
        this.elevationOrContent = chipElevation;
        this.strokeOrColors = borderStroke;
        this.horizontalArrangement = horizontal;
        this.padding = paddingValues;
        this.interactionSource = mutableInteractionSource;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        MutableInteractionSource mutableInteractionSource = this.interactionSource;
        int i2 = this.defaultFlags;
        int i3 = this.changedFlags1;
        int i4 = this.changedFlags;
        PaddingValues paddingValues = this.padding;
        Arrangement.Horizontal horizontal = this.horizontalArrangement;
        // the chip cases hold chip colors, elevation and border; the menu case holds two contents and item colors
        switch (i) {
            case 0:
                return ChipKt.L(this.onAction, this.content, this.modifier, this.enabled, this.trailing, this.shape, (ChipColors) this.colorsOrContent, (ChipElevation) this.elevationOrContent, (BorderStroke) this.strokeOrColors, horizontal, paddingValues, mutableInteractionSource, i4, i3, i2, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ChipKt.B(this.onAction, this.content, this.modifier, this.enabled, this.trailing, this.shape, (ChipColors) this.colorsOrContent, (ChipElevation) this.elevationOrContent, (BorderStroke) this.strokeOrColors, horizontal, paddingValues, mutableInteractionSource, i4, i3, i2, (Composer) obj, ((Integer) obj2).intValue());
            // Any kind other than 0 or 1 comes here, so the slots must hold the two Function2
            // contents and the MenuItemColors stored by the second constructor.
            default:
                // Argument order differs from the chip calls: shape comes before modifier, and
                // enabled follows the two extra contents.
                return MenuKt.L(this.onAction, this.content, this.shape, this.modifier, this.trailing, (Function2) this.colorsOrContent, (Function2) this.elevationOrContent, this.enabled, (MenuItemColors) this.strokeOrColors, horizontal, paddingValues, mutableInteractionSource, i4, i3, i2, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Fixes kind at 2, so invoke always takes the menu branch for objects built here.
     */
    public ChipOrMenuLambda(Function0 function0, Function2 function2, Shape shape, Modifier modifier, Function2 function22, Function2 function23, Function2 function24, boolean z, MenuItemColors menuItemColors, Arrangement.Horizontal horizontal, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, int i, int i2, int i3) {
        this.kind = 2;
        this.onAction = function0;
        this.content = function2;
        this.shape = shape;
        this.modifier = modifier;
        this.trailing = function22;
        this.colorsOrContent = function23;
        this.elevationOrContent = function24;
        this.enabled = z;
        this.strokeOrColors = menuItemColors;
        this.horizontalArrangement = horizontal;
        this.padding = paddingValues;
        this.interactionSource = mutableInteractionSource;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultFlags = i3;
    }
}
