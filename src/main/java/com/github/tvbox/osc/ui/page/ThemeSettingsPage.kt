/*
 * Builds the theme screen directly on two global state objects: ThemeColorState for the colour and
 * LiquidGlassState for the glass switches. Their setters write to KV and then update Compose
 * state, so a click here recomposes this screen and any theme reading them, without a view model.
 * ThemeColorCard draws a header with a reset, then one ColorSwatch per palette entry, drawing the
 * 0 entry as the stock Material primary. Each glass switch stores a copy of the current config
 * with a single field changed.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsGroup
import com.github.tvbox.osc.ui.components.SettingsSwitchRow
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.ui.theme.LiquidGlassState
import com.github.tvbox.osc.ui.theme.ThemeColorState
import com.github.tvbox.osc.ui.tv.tvClickable
import com.github.tvbox.osc.ui.tv.tvControlFocus

/**
 * Theme settings: the theme colour (ThemeColorState) and the liquid glass switches
 * (LiquidGlassState: the floating nav bar and the glass top bar controls), each with a reset.
 */
@Composable
fun ThemeSettingsScreen(onClose: () -> Unit) {
    AppTopBarScaffold(
        title = settingsThemeTitleLambda,
        navigationIcon = {
            TopBarActionBox(
                iconRes = R.drawable.ic_arrow_left,
                contentDescription = stringResource(R.string.common_back),
                onClick = onClose,
            )
        },
    ) { topPadding, _ ->
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
        ) {
            Spacer(Modifier.height(8.dp + topPadding))
            SettingsGroup(title = null) {
                SettingsCard(SettingsCardPosition.SINGLE) {
                    ThemeColorCard()
                }
            }
            Spacer(Modifier.height(28.dp))
            SettingsGroup(title = null) {
                // Read once for the switches' checked values. Their handlers copy
                // LiquidGlassState.config afresh rather than this local, so each write starts from
                // the latest stored config.
                val config = LiquidGlassState.config
                SettingsCard(SettingsCardPosition.FIRST, content = liquidGlassRowLambda)
                SettingsCard(SettingsCardPosition.MIDDLE) {
                    SettingsSwitchRow(
                        title = stringResource(R.string.theme_liquid_glass_navbar),
                        subtitle = stringResource(R.string.theme_liquid_glass_navbar_subtitle),
                        checked = config.navbarEnabled,
                        onCheckedChange = { LiquidGlassState.config = LiquidGlassState.config.copy(navbarEnabled = it) },
                    )
                }
                SettingsCard(SettingsCardPosition.LAST) {
                    SettingsSwitchRow(
                        title = stringResource(R.string.theme_liquid_glass_controls),
                        subtitle = stringResource(R.string.theme_liquid_glass_controls_subtitle),
                        checked = config.controlsEnabled,
                        onCheckedChange = { LiquidGlassState.config = LiquidGlassState.config.copy(controlsEnabled = it) },
                    )
                }
            }
            Spacer(Modifier.height(64.dp))
        }
    }
}

/** The colour header with its reset, then one round swatch per palette colour, the chosen one checked. */
@Composable
private fun ThemeColorCard() {
    val selected = ThemeColorState.color
    // The default swatch shows the stock primary for the system's current light or dark mode,
    // which is what themeColorScheme returns when the colour is 0.
    val defaultPrimary = if (isSystemInDarkTheme()) darkColorScheme().primary else lightColorScheme().primary
    Column(Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { themeColorHeaderLambda() }
            // Reset stores 0, the palette's default entry, so the first swatch becomes the checked
            // one.
            TextButton(
                onClick = { ThemeColorState.color = 0 },
                modifier = Modifier.padding(end = 8.dp).tvControlFocus(20.dp),
                content = themeResetTextLambda,
            )
        }
        // FlowRow wraps the swatches onto new lines when the width runs out, with a 12 dp gap both
        // across and down.
        FlowRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Selection compares raw ARGB ints, so a stored colour that is not in the palette
            // leaves no swatch checked.
            ThemeColorState.palette.forEach { argb ->
                ColorSwatch(
                    color = if (argb == 0) defaultPrimary else Color(argb),
                    selected = argb == selected,
                    onClick = { ThemeColorState.color = argb },
                )
            }
        }
    }
}

@Composable
private fun ColorSwatch(color: Color, selected: Boolean, onClick: () -> Unit) {
    // Remembered per swatch, so tvClickable is handed the same interaction source on every
    // recomposition.
    val interaction = remember { MutableInteractionSource() }
    // Clipping before the background turns the 40 dp fill into a circle. The same 20 dp value is
    // passed to tvClickable.
    Box(
        Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(color)
            .tvClickable(interaction, 20.dp, onClick = onClick),
    ) {
        // Only the swatch matching the stored colour draws the check icon; the others draw
        // emptyContentLambda.
        if (selected) checkIconLambda() else emptyContentLambda()
    }
}

/** A section header: the text in the primary colour, as a group title. */
@Composable
fun HeaderRow(text: String) {
    // The 16 dp start padding lines the header up with the swatch row's 16 dp horizontal padding.
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, top = 14.dp, bottom = 10.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
    )
}
