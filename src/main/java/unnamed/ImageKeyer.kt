/*
 * Derives a key string from a LazyPluginType value: kind 0 gives a configuration-aware key for
 * android.resource values, and any other kind gives the value's text.
 */
package unnamed

class ImageKeyer(private val kind: Int) : ValueFormatter {
    override fun key(value: Any, context: FormatContext): String? {
        return when (kind) {
            0 -> {
                val data = value as LazyPluginType
                // Values with any other scheme get no key (null).
                if (data.scheme == "android.resource") {
                    // The key appends the configuration's masked uiMode to the value's string
                    // form, so it changes when those bits change; uiMode 33 gives 33 and 48 = 32,
                    // so the key ends in ":32".
                    val configuration = context.context.getResources().getConfiguration()
                    val supportedConfigs = BitmapDrawableUtils.bitmapConfigs
                    // night-mode bits of the UI mode
                    val nightMode = configuration.uiMode and 48
                    "$data:$nightMode"
                } else null
            }

            else -> (value as LazyPluginType).text
        }
    }
}
