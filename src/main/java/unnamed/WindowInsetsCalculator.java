/*
 * Serves as a width calculator, a height calculator and a visual transformation, picking its
 * behaviour from a stored code. The two-argument calculate works from density alone and calls
 * WindowInsetsSizeKt.b for code 9, a otherwise. The three-argument calculate also takes layout
 * direction and calls c for code 7, d otherwise. filter ignores the code and delegates to
 * VisualTransformation.Companion.a. The static helpers return platform constants or throw with a
 * message built from their arguments.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

import androidx.compose.foundation.layout.WindowInsetsHeightCalculator;
import androidx.compose.foundation.layout.WindowInsetsSizeKt;
import androidx.compose.foundation.layout.WindowInsetsWidthCalculator;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.io.IOException;

public final class WindowInsetsCalculator implements VisualTransformation, WindowInsetsWidthCalculator, WindowInsetsHeightCalculator {
    public final int variant;

    public WindowInsetsCalculator(int variant) {
        this.variant = variant;
    }

    public static Insets emptyInsets() {
        return Insets.NONE;
    }

    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    public static void throwAssertion(Object first, Object second, Object third) {
        // Arguments follow the word Thread with no separators, so callers supply their own
        // spacing; this method never returns normally.
        throw new AssertionError("Thread " + first + second + third);
    }

    public static void throwIo(Object obj, String str) throws IOException {
        // Message is the given prefix followed by the object's text form; this method never
        // returns normally.
        throw new IOException(new StringBuilder(str).append(obj).toString());
    }

    @Override
    public int calculate(androidx.compose.foundation.layout.WindowInsets windowInsets, Density density) {
        // Only code 9 is special here; every other code, including 7, uses a.
        switch (this.variant) {
            case 9:
                return WindowInsetsSizeKt.b(windowInsets, density);
            default:
                return WindowInsetsSizeKt.a(windowInsets, density);
        }
    }

    @Override
    public TransformedText filter(AnnotatedString annotatedString) {
        return VisualTransformation.Companion.a(annotatedString);
    }

    @Override
    public int calculate(androidx.compose.foundation.layout.WindowInsets windowInsets, LayoutDirection layoutDirection, Density density) {
        // Only code 7 is special here; every other code, including 9, uses d.
        switch (this.variant) {
            case 7:
                return WindowInsetsSizeKt.c(windowInsets, layoutDirection, density);
            default:
                return WindowInsetsSizeKt.d(windowInsets, layoutDirection, density);
        }
    }
}
