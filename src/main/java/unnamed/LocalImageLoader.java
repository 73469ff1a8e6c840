/*
 * Declares a static composition local whose default value comes from a SingletonSupplier
 * constructed with 29.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class LocalImageLoader {
    public static final ProvidableCompositionLocal defaultLocal = CompositionLocalKt.staticCompositionLocalOf(new SingletonSupplier(29));
}
