/*
 * One shared lazily built value, created by ValueSupplier kind 8 on first access.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolder {
   public static final Lazy lazyValue = LazyKt.lazy(new ValueSupplier(8));
}
