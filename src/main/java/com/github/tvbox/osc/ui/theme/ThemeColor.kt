package com.github.tvbox.osc.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import com.github.tvbox.osc.util.KV

/** The theme colour (KV "theme_color", an ARGB value; 0 = the default scheme). */
object ThemeColorState {
    private const val KEY = "theme_color"

    /** The colours offered in the theme settings; 0 stands for the default. */
    val palette: List<Int> = listOf(
        0,
        0xFF3F6FD8.toInt(),
        0xFF00897B.toInt(),
        0xFF43A047.toInt(),
        0xFFF57C00.toInt(),
        0xFFE53935.toInt(),
        0xFFD81B60.toInt(),
        0xFF7E57C2.toInt(),
    )

    private val state by lazy { mutableIntStateOf(KV.get(KEY, 0)) }

    var color: Int
        get() = state.intValue
        set(value) {
            KV.put(KEY, value)
            state.intValue = value
        }
}

/** The light or dark scheme, with the primary colours taken from the chosen theme colour. */
fun themeColorScheme(dark: Boolean): ColorScheme {
    val base = if (dark) darkColorScheme() else lightColorScheme()
    val argb = ThemeColorState.color
    if (argb == 0) return base
    val seed = Color(argb)
    val container = lerp(seed, base.surface, 0.7f)
    return base.copy(
        primary = seed,
        onPrimary = if (seed.luminance() > 0.5f) Color.Black else Color.White,
        primaryContainer = container,
        onPrimaryContainer = if (container.luminance() > 0.5f) Color.Black else Color.White,
    )
}

