package com.github.tvbox.osc.ui.navbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.ui.WindowWidthClass
import com.github.tvbox.osc.ui.theme.LiquidGlassConfig
import com.github.tvbox.osc.ui.tv.tvClickable
import unnamed.Backdrop

/** One entry of the navigation bar. */
data class GlassTabItem(val iconRes: Int, val label: String)

/** Horizontal: a bar along the bottom; Vertical: a rail along the start edge. */
enum class NavAxis { Horizontal, Vertical }

/** Sizes and placement rules shared by the floating bar and the classic bar/rail. */
object NavMetrics {
    private const val BAR_THICKNESS = 64
    private const val BAR_MARGIN = 12
    private const val RAIL_WIDTH = 80

    /** Compact windows get the bottom bar, wider ones the side rail. */
    fun axisFor(widthClass: WindowWidthClass): NavAxis =
        if (widthClass == WindowWidthClass.Compact) NavAxis.Horizontal else NavAxis.Vertical

    /** Room (dp) the content keeps free for the navigation that floats over it. */
    fun reserveDp(floating: Boolean, axis: NavAxis): Int = when {
        floating -> BAR_THICKNESS + BAR_MARGIN + 8
        axis == NavAxis.Vertical -> RAIL_WIDTH
        else -> 0
    }

    /** Index before which the Live action sits: the middle of the tabs. */
    fun actionSlotFor(tabCount: Int): Int = tabCount / 2

    /** The scrim is opaque at the rail's start edge, and at the bottom (its end) for the bar. */
    fun scrimOpaqueAtStart(axis: NavAxis): Boolean = axis == NavAxis.Vertical
}

/**
 * The floating glass navigation: a rounded translucent bar over the backdrop, the tabs with the
 * action item in the middle slot.
 */
@Composable
fun FloatingNavBar(
    backdrop: Backdrop,
    axis: NavAxis,
    selectedIndex: () -> Int,
    onSelect: (Int) -> Unit,
    items: List<GlassTabItem>,
    config: LiquidGlassConfig,
    visible: () -> Boolean,
    isSwitching: () -> Boolean,
    actionItem: GlassTabItem,
    onAction: () -> Unit,
) {
    if (!visible()) return
    val shape = RoundedCornerShape(32.dp)
    val surface = MaterialTheme.colorScheme.surfaceContainerHigh
    // The glass is a translucent surface; without the navbar glass the bar is opaque.
    val barColor = if (config.navbarEnabled) surface.copy(alpha = 0.82f) else surface
    val barModifier = Modifier
        .clip(shape)
        .background(barColor)
        .border(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f), shape)
        .padding(6.dp)
    val slot = NavMetrics.actionSlotFor(items.size)
    val entries: @Composable () -> Unit = {
        items.forEachIndexed { index, item ->
            if (index == slot) NavEntry(actionItem, selected = false, axis = axis, onClick = onAction)
            NavEntry(item, selected = selectedIndex() == index, axis = axis) {
                if (!isSwitching() || selectedIndex() != index) onSelect(index)
            }
        }
        if (slot >= items.size) NavEntry(actionItem, selected = false, axis = axis, onClick = onAction)
    }
    Box(contentAlignment = Alignment.Center) {
        if (axis == NavAxis.Horizontal) {
            Row(
                modifier = Modifier.fillMaxWidth().then(barModifier).height(64.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) { entries() }
        } else {
            Column(
                modifier = barModifier.width(72.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) { entries() }
        }
    }
}

@Composable
private fun NavEntry(item: GlassTabItem, selected: Boolean, axis: NavAxis, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val bg by animateColorAsState(
        if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent,
        label = "navEntry",
    )
    val fg = if (selected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(bg)
            .tvClickable(interactionSource, 24.dp, onClick = onClick)
            .semantics {
                this.selected = selected
                role = Role.Tab
            }
            .padding(horizontal = if (axis == NavAxis.Horizontal) 12.dp else 6.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(painterResource(item.iconRes), contentDescription = null, tint = fg, modifier = Modifier.size(24.dp))
        Text(
            item.label,
            color = fg,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
