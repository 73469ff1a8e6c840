/*
 * Exposes the highestSurface method of a bound DynamicColorSchemes receiver as a function from
 * DynamicScheme to DynamicColor, with the method's name and JVM signature kept as reference
 * metadata.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class HighestSurfaceReference4(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, DynamicColorSchemes::class.java, "highestSurface",
    "highestSurface(Lcom/materialkolor/scheme/DynamicScheme;)Lcom/materialkolor/dynamiccolor/DynamicColor;",
    0
), Function1<DynamicScheme, DynamicColor> {
    override fun invoke(scheme: DynamicScheme): DynamicColor {
        return (receiver as DynamicColorSchemes).highestSurface(scheme)
    }
}
