/*
 * Supplies fixed composable lambdas in top-level vals, so each is created once and passed into
 * theme-settings slots instead of being rebuilt inline. Text comes from string resources and
 * colours from the current MaterialTheme, so the pieces follow the active locale and colour
 * scheme. Only the liquid-glass block carries behaviour: its reset button calls
 * LiquidGlassState.restoreDefaults().
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.theme.LiquidGlassState
import com.github.tvbox.osc.ui.tv.tvControlFocus

/**
 * A no-op slot for parameters that require a composable but should draw nothing.
 */
internal val emptyContentLambda: @Composable () -> Unit = {}

internal val settingsThemeTitleLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.settings_theme),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall,
    )
}

/**
 * Stacks a title row with a reset button above a hint line, inside 16dp horizontal and 12dp
 * vertical padding. The ColumnScope receiver lets it be passed where column content is expected.
 */
internal val liquidGlassRowLambda: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the button leaves, which pushes the reset
            // button to the row's end.
            Text(
                text = stringResource(R.string.theme_liquid_glass),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            // Reset goes straight to the shared LiquidGlassState rather than through a callback
            // parameter, so every use of this lambda triggers the same reset.
            TextButton(
                onClick = { LiquidGlassState.restoreDefaults() },
                modifier = Modifier.tvControlFocus(20.dp),
            ) {
                Text(stringResource(R.string.theme_reset))
            }
        }
        Text(
            text = stringResource(R.string.theme_liquid_glass_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

internal val themeColorHeaderLambda: @Composable () -> Unit = {
    HeaderRow(stringResource(R.string.theme_color))
}

/**
 * Same reset label as in the liquid-glass row, with a RowScope receiver so it fits a button's
 * content slot.
 */
internal val themeResetTextLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.theme_reset))
}

/**
 * A null contentDescription marks the icon as decorative. fillMaxSize with 3dp padding sizes it to
 * whatever box the caller gives, and the onPrimary tint suits a primary-coloured background.
 */
internal val checkIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Check,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .padding(3.dp),
        tint = MaterialTheme.colorScheme.onPrimary,
    )
}
