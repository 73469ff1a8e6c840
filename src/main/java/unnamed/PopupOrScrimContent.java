/*
 * Packs the arguments for one of two composable calls into a single object. The Alignment
 * constructor sets variant 0, so invoke calls AndroidPopup_androidKt.h. The String constructor
 * sets variant 1, so invoke calls ScrimKt.c. Shared fields are typed Object or Function and cast
 * back in invoke, so each field's real type depends on which constructor ran. The two stored flag
 * integers are forwarded unchanged, before the runtime's own change flags.
 */
package unnamed;

import androidx.compose.material3.ScrimKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.compose.ui.window.PopupProperties;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable call for either a popup (variant 0) or a scrim (variant 1).
 */
public final class PopupOrScrimContent implements Function2 {
    public final int variant;
    /**
     * Holds an Alignment in variant 0 and a String in variant 1.
     */
    public final Object alignmentOrText;
    public final long packedValue;
    public final Function0 callback;
    /**
     * Holds PopupProperties in variant 0 and a Modifier in variant 1.
     */
    public final Object propertiesOrModifier;
    /**
     * Holds a Function2 in variant 0 and a Function0 in variant 1.
     */
    public final Function content;
    public final int changedFlags;
    public final int defaultFlags;

    public PopupOrScrimContent(Alignment alignment, long packedValue, Function0 callback, PopupProperties popupProperties, Function2 content, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.alignmentOrText = alignment;
        this.packedValue = packedValue;
        this.callback = callback;
        this.propertiesOrModifier = popupProperties;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Alignment alignment = (Alignment) this.alignmentOrText;
                PopupProperties popupProperties = (PopupProperties) this.propertiesOrModifier;
                Function2 function2 = (Function2) this.content;
                // Argument order differs between the targets: here the long comes right after the
                // alignment, while the scrim call takes it after its content.
                return AndroidPopup_androidKt.h(alignment, this.packedValue, this.callback, popupProperties, function2, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                String str = (String) this.alignmentOrText;
                Modifier modifier = (Modifier) this.propertiesOrModifier;
                Function0 function0 = (Function0) this.content;
                return ScrimKt.c(str, modifier, this.callback, function0, this.packedValue, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    /**
     * Variant 1 stores its Function0 content in the same field that variant 0 uses for its
     * Function2.
     */
    public PopupOrScrimContent(String str, Modifier modifier, Function0 callback, Function0 content, long packedValue, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.alignmentOrText = str;
        this.propertiesOrModifier = modifier;
        this.callback = callback;
        this.content = content;
        this.packedValue = packedValue;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
