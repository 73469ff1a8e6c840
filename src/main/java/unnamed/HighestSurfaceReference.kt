package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds a DynamicColorSchemes receiver as a one-argument function: invoking it casts the bound
 * receiver and calls highestSurface with the given DynamicScheme.
 */
class HighestSurfaceReference(receiver: Any?) :
  FunctionReferenceImpl(1, receiver, DynamicColorSchemes::class.java, "highestSurface",
      "highestSurface(Lcom/materialkolor/scheme/DynamicScheme;)Lcom/materialkolor/dynamiccolor/DynamicColor;",
      0), Function1<DynamicScheme, DynamicColor> {
  override operator fun invoke(scheme: DynamicScheme): DynamicColor =
      (receiver as DynamicColorSchemes).highestSurface(scheme)
}
