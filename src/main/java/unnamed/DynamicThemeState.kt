/*
 * Holds theme inputs in Compose state and turns them into a dynamic scheme or a Material 3
 * ColorScheme through the materialkolor remember helpers. These inputs are the seed and source
 * colors, the dark and AMOLED flags, style, contrast, palette, platform and up to five custom
 * colors. Both dynamicScheme and getColorScheme pick one of three branches in the same order:
 * sourceColor first, then any custom color, then the seed alone. Both read state and call remember
 * helpers, so they run inside composition. An optional schemeBuilder can post-process the
 * ColorScheme with access to this state.
 */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.materialkolor.ktx.rememberDynamicScheme
import com.materialkolor.rememberDynamicColorScheme

/**
 * Class that holds all dynamic theme parameters
 */
class DynamicThemeState(
    seedColor: Color,
    isDark: Boolean,
    isAmoled: Boolean,
    style: SchemeStyle,
    contrastLevel: Double,
    palette: ColorSpecVersion,
    platform: PlatformSpec,
    sourceColor: Color?,
    customColor1: Color?,
    customColor2: Color?,
    customColor3: Color?,
    customColor4: Color?,
    customColor5: Color?,
    private val schemeBuilder: (DynamicThemeState.(ColorScheme) -> ColorScheme)?
) {
    /**
     * Each input is wrapped in its own mutable state. Only six have public getters, while
     * isAmoled, sourceColor and the custom colors are read just inside this class.
     */
    private val seedColor = mutableStateOf(seedColor)
    private val isDark = mutableStateOf(isDark)
    private val isAmoled = mutableStateOf(isAmoled)
    private val contrastLevel = mutableStateOf(contrastLevel)
    private val platform = mutableStateOf(platform)
    private val palette = mutableStateOf(palette)
    private val style = mutableStateOf(style)
    private val sourceColor = mutableStateOf(sourceColor)
    private val customColor1 = mutableStateOf(customColor1)
    private val customColor2 = mutableStateOf(customColor2)
    private val customColor3 = mutableStateOf(customColor3)
    private val customColor4 = mutableStateOf(customColor4)
    private val customColor5 = mutableStateOf(customColor5)
    
    /**
     * When sourceColor is set, it is passed as both seed and source, so seedColor is ignored. For
     * example, sourceColor red with seedColor blue builds from red.
     */
    val dynamicScheme: DynamicScheme
        @Composable
        get() = sourceColor.value?.let {
            rememberDynamicScheme(
                it,
                getIsDark(),
                it,
                customColor1.value,
                customColor2.value,
                customColor3.value,
                customColor4.value,
                customColor5.value,
                getStyle(),
                getContrastLevel(),
                getPalette(),
                getPlatform()
            ) 
        } ?: if (hasCustomColors()) {
            // Reached when the source branch gives nothing, for example sourceColor null but
            // customColor2 set. Then seedColor drives the scheme, and the custom colors travel
            // along with sourceColor.value, which is null here.
            rememberDynamicScheme(
                getSeedColor(),
                getIsDark(),
                sourceColor.value,
                customColor1.value,
                customColor2.value,
                customColor3.value,
                customColor4.value,
                customColor5.value,
                getStyle(),
                getContrastLevel(),
                getPalette(),
                getPlatform()
            )  
        } else {
            // With no source or custom colors, every optional slot is passed as null, so only the
            // seed, darkness, style, contrast, palette and platform shape the result.
            rememberDynamicScheme(
                getSeedColor(),
                getIsDark(),
                null,
                null,
                null,
                null,
                null,
                null,
                getStyle(),
                getContrastLevel(),
                getPalette(),
                getPlatform()
            ) 
        }
    
    /**
     * Uses the same three-branch choice as dynamicScheme, but also passes isAmoled and the bound
     * builder, which is null when no schemeBuilder was given. remember keys on the builder and
     * this instance, so the bound lambda keeps its identity across recompositions.
     */
    @Composable
    fun getColorScheme(): ColorScheme {
        // Binds the builder to this state so it can be handed on as a plain scheme transform
        val modifier = schemeBuilder?.let { builder ->
            remember(builder, this) { { scheme: ColorScheme -> builder(this, scheme) } }
        }
        return sourceColor.value?.let {
            rememberDynamicColorScheme(
                it,
                getIsDark(),
                isAmoled.value,
                it,
                customColor1.value,
                customColor2.value,
                customColor3.value,
                customColor4.value,
                customColor5.value,
                getStyle(),
                getContrastLevel(),
                getPalette(),
                getPlatform(),
                modifier
            )
        } ?: if (hasCustomColors()){
            // seedColor is the seed in this branch, and the custom colors and the null sourceColor
            // are passed on unchanged.
            rememberDynamicColorScheme(
                getSeedColor(),
                getIsDark(),
                isAmoled.value,
                sourceColor.value,
                customColor1.value,
                customColor2.value,
                customColor3.value,
                customColor4.value,
                customColor5.value,
                getStyle(),
                getContrastLevel(),
                getPalette(),
                getPlatform(),
                modifier
            )
        } else {
            rememberDynamicColorScheme(
                getSeedColor(),
                getIsDark(),
                isAmoled.value,
                null,
                null,
                null,
                null,
                null,
                null,
                getStyle(),
                getContrastLevel(),
                getPalette(),
                getPlatform(),
                modifier
            )
        }
    }
    
    /**
     * These getters are plain reads of the current state values; inside composition they subscribe
     * the caller like any other state read.
     */
    fun getIsDark() = isDark.value
    fun getSeedColor() = seedColor.value
    fun getStyle() = style.value
    fun getPalette() = palette.value
    fun getContrastLevel() = contrastLevel.value
    fun getPlatform() = platform.value

    /**
     * True when at least one of the six optional colors is non-null. sourceColor counts too, but
     * both branch choices above test sourceColor first, so there the result turns on the five
     * custom colors.
     */
    fun hasCustomColors() = listOfNotNull(
        sourceColor.value,
        customColor1.value,
        customColor2.value,
        customColor3.value,
        customColor4.value,
        customColor5.value
    ).any()

}
