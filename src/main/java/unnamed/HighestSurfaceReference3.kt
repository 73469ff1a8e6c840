/*
 * Bound function reference to highestSurface: invoke casts the stored receiver to ep and calls
 * highestSurface on it with the given DynamicScheme.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class HighestSurfaceReference3(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ep::class.java,
    "highestSurface",
    "highestSurface(Lcom/materialkolor/scheme/DynamicScheme;)Lcom/materialkolor/dynamiccolor/DynamicColor;",
    0
), Function1<DynamicScheme, DynamicColor> {
    override fun invoke(p1: DynamicScheme): DynamicColor {
        return (receiver as ep).highestSurface(p1)
    }
}
