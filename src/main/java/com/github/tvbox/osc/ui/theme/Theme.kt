package com.github.tvbox.osc.ui.theme

import android.graphics.Color as AndroidColor
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.github.tvbox.osc.ui.tv.LocalIsTelevision
import com.github.tvbox.osc.ui.tv.rememberIsTelevision
import com.github.tvbox.osc.util.KV

/** The app theme: Material 3 light or dark scheme following the system, in the chosen theme colour, and the TV flag. */
@Composable
fun AVBoxTheme(content: @Composable () -> Unit) {
    val scheme = themeColorScheme(isSystemInDarkTheme())
    MaterialTheme(colorScheme = scheme) {
        CompositionLocalProvider(LocalIsTelevision provides rememberIsTelevision(), content = content)
    }
}

/** Container colour of settings cards and search panels. */
val ColorScheme.cardContainer: Color
    get() = surfaceContainerHigh

/**
 * Draws behind transparent status and navigation bars; the screens pad for the insets themselves.
 * Called as enableTransparentEdgeToEdge() or enableTransparentEdgeToEdge(this) in an activity.
 */
fun ComponentActivity.enableTransparentEdgeToEdge(activity: ComponentActivity = this) {
    activity.enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(AndroidColor.TRANSPARENT, AndroidColor.TRANSPARENT),
        navigationBarStyle = SystemBarStyle.auto(AndroidColor.TRANSPARENT, AndroidColor.TRANSPARENT),
    )
}

/** The "liquid glass" switches: the floating nav bar and the glass top bar controls. */
data class LiquidGlassConfig(val navbarEnabled: Boolean, val controlsEnabled: Boolean)

/** Liquid glass settings, kept in KV; reading config in composition follows changes. */
object LiquidGlassState {
    private const val KEY_NAVBAR = "liquid_glass_navbar"
    private const val KEY_CONTROLS = "liquid_glass_controls"
    private val DEFAULT = LiquidGlassConfig(navbarEnabled = true, controlsEnabled = true)

    private val state by lazy {
        mutableStateOf(
            LiquidGlassConfig(
                navbarEnabled = KV.get(KEY_NAVBAR, DEFAULT.navbarEnabled),
                controlsEnabled = KV.get(KEY_CONTROLS, DEFAULT.controlsEnabled),
            )
        )
    }

    var config: LiquidGlassConfig
        get() = state.value
        set(value) {
            KV.put(KEY_NAVBAR, value.navbarEnabled)
            KV.put(KEY_CONTROLS, value.controlsEnabled)
            state.value = value
        }

    fun restoreDefaults() {
        config = DEFAULT
    }
}
