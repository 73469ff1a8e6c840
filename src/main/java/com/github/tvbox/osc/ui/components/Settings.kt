/*
 * Provides the pieces settings screens are built from. A group stacks cards 2dp apart under an
 * optional title, and each card clips itself to a shape chosen by its SettingsCardPosition, so a
 * run of cards reads as one block with rounded outer corners. Rows go inside the cards: the
 * clickable ones share RowFrame for padding and click handling, and TitleBlock for the title and
 * subtitle. Only the option menu row keeps state of its own, whether its menu is open; every other
 * row shows the values it is given and passes changes back to the caller.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.ui.theme.cardContainer
import com.github.tvbox.osc.ui.tv.tvClickable
import com.github.tvbox.osc.ui.tv.tvControlFocus

/** Where a card sits in its group: the outer corners of the group are rounded, the inner ones small. */
enum class SettingsCardPosition { SINGLE, FIRST, MIDDLE, LAST }

/**
 * Large is used for a group's outer corners and as the focus radius of the slider.
 */
private val Large = 20.dp
/**
 * Small is used for the inner corners and as the click indication radius of rows.
 */
private val Small = 4.dp

/**
 * RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart. For a group of three cards,
 * use FIRST, MIDDLE, LAST: only the top of the first card and the bottom of the last are rounded.
 */
private fun SettingsCardPosition.shape() = when (this) {
    SettingsCardPosition.SINGLE -> RoundedCornerShape(Large)
    SettingsCardPosition.FIRST -> RoundedCornerShape(Large, Large, Small, Small)
    SettingsCardPosition.MIDDLE -> RoundedCornerShape(Small)
    SettingsCardPosition.LAST -> RoundedCornerShape(Small, Small, Large, Large)
}

/** A titled group of cards; the title is omitted when null. */
@Composable
fun SettingsGroup(title: String?, content: @Composable ColumnScope.() -> Unit) {
    // The 2dp spacing also separates the title from the first card, and it leaves a thin seam
    // where the small inner corners meet.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        if (title != null) {
            Text(
                title,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 6.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        // The content runs in this column's scope, so the cards it emits get the 2dp spacing.
        content()
    }
}

@Composable
fun SettingsCard(
    position: SettingsCardPosition,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.cardContainer,
    content: @Composable ColumnScope.() -> Unit,
) {
    // clip must come before background. background is given no shape, so without the clip first it
    // would fill the full rectangle, and the clip also trims the rows' click indication to the
    // card's corners.
    Column(
        modifier
            .fillMaxWidth()
            .clip(position.shape())
            .background(containerColor),
        content = content,
    )
}

/**
 * When onClick is null, no click modifier is added and the row only displays. The padding comes
 * after tvClickable, so the click and focus area includes the padding.
 */
@Composable
private fun RowFrame(
    onClick: (() -> Unit)?,
    content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
) {
    // Remembered so the same interaction source survives recomposition and keeps tracking press
    // and focus.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.tvClickable(interactionSource, Small, onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

@Composable
private fun TitleBlock(title: String, subtitle: String?, modifier: Modifier) {
    Column(modifier) {
        Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        // A null or empty subtitle draws nothing, so the title is centred vertically on its own.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** Title, optional subtitle and value; clickable when onClick is given. */
@Composable
fun SettingsRow(
    title: String,
    subtitle: String? = null,
    value: String? = null,
    onClick: (() -> Unit)? = null,
) {
    RowFrame(onClick) {
        TitleBlock(title, subtitle, Modifier.weight(1f))
        // The spacer is added only together with the value, so an empty value leaves no trailing
        // gap.
        if (!value.isNullOrEmpty()) {
            Spacer(Modifier.width(12.dp))
            Text(value, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** A switch row; the whole row toggles. The title may be passed as title or label. */
@Composable
fun SettingsSwitchRow(
    title: String = "",
    subtitle: String? = null,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String = title,
) {
    // The whole row toggles by reporting the opposite of checked. The Switch gets a null
    // onCheckedChange, so it is only a display and a tap is not counted twice. When both label and
    // title are given, label is used.
    RowFrame({ onCheckedChange(!checked) }) {
        TitleBlock(label, subtitle, Modifier.weight(1f))
        Spacer(Modifier.width(12.dp))
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** A slider with its label and the current value text. */
@Composable
fun SettingsSliderRow(
    label: String,
    valueText: String,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
) {
    // Not built on RowFrame: the slider handles its own input, and the row itself is not
    // clickable.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                label,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(valueText, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
        }
        // steps is the number of stops between the ends. For example, range 0..10 with steps = 9
        // snaps to each whole number. onValueChange fires during the drag, and
        // onValueChangeFinished fires once when the drag ends.
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            steps = steps,
            onValueChangeFinished = onValueChangeFinished,
            modifier = Modifier.tvControlFocus(Large),
        )
    }
}

/**
 * A row that opens a menu of options. Callers name the parts differently: title or label,
 * value or currentValueLabel for the shown value, onSelect, onSelected or onSelectedIndexChange
 * for the pick.
 */
@Composable
fun SettingsOptionMenuRow(
    title: String = "",
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit = {},
    subtitle: String? = null,
    value: String? = null,
    label: String = title,
    onSelected: (Int) -> Unit = onSelect,
    currentValueLabel: String? = value,
    onSelectedIndexChange: (Int) -> Unit = onSelected,
) {
    // The parameter defaults chain onSelect into onSelected into onSelectedIndexChange, and only
    // the last of these is called. If a caller passes only one of them, that one is still invoked;
    // if it passes several, onSelectedIndexChange wins, then onSelected.
    var expanded by remember { mutableStateOf(false) }
    // The Box anchors the DropdownMenu to the row, so the menu opens at the row's position.
    Box {
        // If no label is given, the row shows the selected option. getOrNull gives null for an
        // index that is out of range, such as -1, and the row then shows no value.
        SettingsRow(
            title = label,
            subtitle = subtitle,
            value = currentValueLabel ?: options.getOrNull(selectedIndex),
            onClick = { expanded = true },
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each item closes the menu before reporting its index. The check mark goes only on
            // the item whose index equals selectedIndex.
            options.forEachIndexed { index, option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        expanded = false
                        onSelectedIndexChange(index)
                    },
                    trailingIcon = if (index == selectedIndex) {
                        { Icon(Icons.Filled.Check, contentDescription = null) }
                    } else {
                        null
                    },
                )
            }
        }
    }
}

/** One choice of a single-choice list, marked when selected. */
@Composable
fun SettingsOptionRow(title: String, selected: Boolean, onClick: () -> Unit) {
    RowFrame(onClick) {
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        // The selected row shows both primary-coloured text and a check mark, so the selection can
        // be seen even without colour.
        if (selected) {
            Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
    }
}

/** A small tinted icon in a rounded square, as shown before a card title. */
@Composable
fun SettingsIconBadge(iconRes: Int, contentDescription: String?) {
    // Clip comes before background, so the primaryContainer colour fills only the 10dp rounded
    // square.
    Box(
        Modifier
            .size(32.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}
