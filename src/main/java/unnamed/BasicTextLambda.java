/*
 * Captures every argument of a basic text call so the call can be replayed later as a two-argument
 * function taking a Composer and an Integer. Each of the two constructors fixes kind: 0 for
 * annotated text and 1 for a plain string. invoke dispatches on kind to BasicTextKt.o or
 * BasicTextKt.t. All fields are final and set once, so each replay passes the same captured
 * values, and only the composer and the integer supplied by the caller change.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextLambda implements Function2 {
    public final int kind;
    public final CharSequence text;
    public final Modifier modifier;
    public final ColorProducer color;
    public final TextStyle style;
    public final Function1 onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    /**
     * Passed through to the target as given; the Integer handed to invoke is a separate value sent
     * as the last argument.
     */
    public final int changed;
    // inline content map for annotated text, auto-size setting for plain text
    public final Object extra;
    public final int defaultsMask;

    /**
     * Sets kind 0, which makes invoke cast text back to AnnotatedString and extra back to Map.
     */
    public BasicTextLambda(AnnotatedString annotatedString, Modifier modifier, TextStyle textStyle, Function1 function1, int i, boolean z, int i2, int i3, Map map, ColorProducer colorProducer, int i4, int i5) {
        this.kind = 0;
        this.text = annotatedString;
        this.modifier = modifier;
        this.style = textStyle;
        this.onTextLayout = function1;
        this.overflow = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.minLines = i3;
        this.extra = map;
        this.color = colorProducer;
        this.changed = i4;
        this.defaultsMask = i5;
    }

    /**
     * Sets kind 1, so invoke casts text to String and extra to TextAutoSize. The color goes before
     * the auto-size value here, whereas in kind 0 the map comes before the color, matching each
     * target's parameter order.
     */
    public BasicTextLambda(String str, Modifier modifier, TextStyle textStyle, Function1 function1, int i, boolean z, int i2, int i3, ColorProducer colorProducer, TextAutoSize textAutoSize, int i4, int i5) {
        this.kind = 1;
        this.text = str;
        this.modifier = modifier;
        this.style = textStyle;
        this.onTextLayout = function1;
        this.overflow = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.minLines = i3;
        this.color = colorProducer;
        this.extra = textAutoSize;
        this.changed = i4;
        this.defaultsMask = i5;
    }

    /**
     * A null second argument fails with NullPointerException when unboxed, before either target is
     * reached.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return BasicTextKt.o((AnnotatedString) this.text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, this.minLines, (Map) this.extra, this.color, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return BasicTextKt.t((String) this.text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, this.minLines, this.color, (TextAutoSize) this.extra, this.changed, this.defaultsMask, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
