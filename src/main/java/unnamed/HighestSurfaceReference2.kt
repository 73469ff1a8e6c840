/*
 * Adapts a stored receiver into a scheme-to-color function: each call casts it to
 * DynamicColorSchemes and returns highestSurface(scheme).
 */
package unnamed

import com.materialkolor.dynamiccolor.DynamicColor
import com.materialkolor.scheme.DynamicScheme

class HighestSurfaceReference2(private val receiver: Any?) : (DynamicScheme) -> DynamicColor {
    override fun invoke(scheme: DynamicScheme): DynamicColor = (receiver as DynamicColorSchemes).highestSurface(scheme)
}
