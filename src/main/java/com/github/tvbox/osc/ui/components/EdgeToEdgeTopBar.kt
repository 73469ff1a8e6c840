/*
 * Builds a Material 3 scaffold whose top app bar floats transparently over edge-to-edge content.
 * AppTopBarScaffold picks a scroll behavior, connects it to the Scaffold through nestedScroll, and
 * renders the bar with renderTopAppBarContent, which wraps the navigation and action slots in
 * padded helpers. When glass controls are enabled, the content box gets a backdrop modifier using
 * the remembered backdrop state, with a top strip sized by calculateScrimRect and painted by
 * drawScrimBackground. The same state is provided to the bar through LocalTopBarGlassBackdrop. A
 * TopScrim gradient is drawn over the content under the bar, and TopBarActionBox is a pill-shaped
 * icon-and-label button for the actions slot.
 */
package com.github.tvbox.osc.ui.components

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.ui.theme.LiquidGlassState
import com.github.tvbox.osc.ui.tv.LocalIsTelevision
import com.github.tvbox.osc.ui.tv.tvFocusableCard
import com.github.tvbox.osc.ui.tv.tvInitialFocus
import unnamed.backdropModifier
import unnamed.rememberBackdrop

@Composable
fun AppTopBarScaffold(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainer,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    exitUntilCollapsed: Boolean = true,
    startPadding: Dp = 0.dp,
    initialFocus: Boolean = true,
    liquidGlassEnabled: Boolean = true,
    content: @Composable BoxScope.(topPadding: Dp, bottomPadding: Dp) -> Unit,
) {
    // Exit-until-collapsed shrinks the bar as content scrolls, while pinned keeps it fixed. Either
    // reacts only because its nestedScrollConnection is attached to the Scaffold modifier below.
    val scrollBehavior =
        if (exitUntilCollapsed) {
            TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
        } else {
            TopAppBarDefaults.pinnedScrollBehavior()
        }

    val isTv = LocalIsTelevision.current
    val contentFocusRequester = remember { FocusRequester() }

    // All three conditions must hold: the global config switch, this call's flag, and API level S
    // or newer. If any fails, a null backdrop is provided to the bar and the content box gets no
    // backdrop modifier.
    val lgControlsEnabled =
        LiquidGlassState.config.controlsEnabled &&
            liquidGlassEnabled &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    // Keyed on containerColor, so rememberBackdrop receives the same lambda instance across
    // recompositions until the color changes.
    val backdropOnDraw =
        remember(containerColor) {
            { scope: ContentDrawScope -> drawScrimBackground(containerColor, scope) }
        }
    val backdropState = rememberBackdrop(onDraw = backdropOnDraw)

    // Zero content insets stop the Scaffold from adding system-bar padding. innerPadding then
    // comes from the top bar's measured height, which already includes the status-bar padding
    // applied in renderTopAppBarContent.
    val noExtraWindowInsets = WindowInsets(0, 0, 0, 0)

    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            val controlBackdrop = if (lgControlsEnabled) backdropState else null
            CompositionLocalProvider(LocalTopBarGlassBackdrop provides controlBackdrop) {
                renderTopAppBarContent(
                    startPadding = startPadding,
                    title = title,
                    scrollBehavior = scrollBehavior,
                    navigationIcon = navigationIcon,
                    actions = actions,
                )
            }
        },
        containerColor = containerColor,
        contentWindowInsets = noExtraWindowInsets,
    ) { innerPadding ->
        val topPad = innerPadding.calculateTopPadding()

        val density = LocalDensity.current
        // Value in dp: a topPad of 88dp gives 64 + 88 = 152.
        val gradientEndY = 64f + topPad.value
        // Rebuilt only when density or gradientEndY changes, so the rect callback passed to
        // backdropModifier stays stable otherwise.
        val blurAreaRect =
            remember(density, gradientEndY) {
                { size: Size -> calculateScrimRect(density, gradientEndY, size) }
            }

        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The content box fills the whole screen, including the area under the bar. It is also
            // the focus group that tvInitialFocus targets, and only on TV when initialFocus is
            // true.
            Box(
                modifier =
                Modifier
                    .fillMaxSize()
                    .focusRequester(contentFocusRequester)
                    .focusGroup()
                    .tvInitialFocus(contentFocusRequester, enabled = initialFocus && isTv)
                    .then(if (lgControlsEnabled) {
                        Modifier.backdropModifier(backdropState, onBackdropRectChange = blurAreaRect)
                    } else Modifier),
            ) {
                // The paddings are handed to content instead of applied here, so content can
                // scroll underneath the transparent bar.
                content(innerPadding.calculateTopPadding(), innerPadding.calculateBottomPadding())
            }

            // It is declared after the content box, so it draws on top. Its height equals topPad,
            // so the gradient spans exactly the bar area.
            TopScrim(height = topPad)
        }
    }
}

@Composable
private fun renderTopAppBarContent(
    startPadding: Dp,
    title: @Composable () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
    navigationIcon: (@Composable () -> Unit)?,
    actions: @Composable RowScope.() -> Unit,
) {
    // Both container colors are transparent, so scrolling never paints a solid bar; the scrim and
    // backdrop show through. The bar's own insets are zero because the modifier already applies
    // status-bar padding, and startPadding is added inside that inset.
    TopAppBar(
        title = title,
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars).padding(start = startPadding),
        navigationIcon = { renderNavigationSlot(navigationIcon) },
        actions = { renderRowActions(actions) },
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent,
            ),
        scrollBehavior = scrollBehavior,
    )
}

@Composable
private fun renderNavigationSlot(navigationIcon: (@Composable () -> Unit)?) {
    // With a null icon nothing is emitted, so the title keeps TopAppBar's default start position.
    if (navigationIcon != null) {
        Box(modifier = Modifier.padding(start = 12.dp)) {
            navigationIcon()
        }
    }
}

@Composable
private fun renderRowActions(actions: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.padding(end = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        actions()
    }
}

/**
 * Only the height is derived. At density 2.0, a gradientEndY of 152 gives a rect of width
 * size.width and height 304px, whatever size.height is.
 */
private fun calculateScrimRect(
    density: Density,
    gradientEndY: Float,
    size: Size,
): Rect = Rect(0f, 0f, size.width, with(density) { gradientEndY.dp.toPx() })

// Fills the backdrop layer with the container color before drawing its content.
private fun drawScrimBackground(
    containerColor: Color,
    scope: ContentDrawScope,
) {
    // The color is filled first and the content is drawn over it, so transparent content pixels
    // show containerColor.
    scope.drawRect(containerColor)
    scope.drawContent()
}

@Composable
fun TopBarActionBox(
    iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    // Shared interaction source for both the click handling and the TV focus card.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes last in the chain, so the surface, clickable and TV focus card all cover the
    // padded pill. The click ripple and the focus card react to the same interactionSource.
    Row(
        modifier =
            modifier
                .height(40.dp)
                .glassTopBarSurface(CircleShape, MaterialTheme.colorScheme.surfaceBright)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = onClick,
                )
                .tvFocusableCard(interactionSource, 20.dp)
                .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(22.dp),
            tint = tint,
        )
        // The visible label is the same string given to the icon as its contentDescription.
        Text(contentDescription, color = tint, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * The default height is 1.2 times the status-bar inset. For example, 63px at density 2.625 becomes
 * 75.6px, which is 28.8dp. AppTopBarScaffold passes topPad instead.
 */
@Composable
fun TopScrim(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainer,
    height: Dp =
        with(LocalDensity.current) {
            (WindowInsets.statusBars.getTop(this) * 1.2f).toDp()
        },
) {
    // The gradient fades from 95% opacity at the top, through 70% at the midpoint, to fully
    // transparent at the bottom edge.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    Brush.verticalGradient(
                        0f to containerColor.copy(alpha = 0.95f),
                        0.5f to containerColor.copy(alpha = 0.7f),
                        1f to Color.Transparent,
                    ),
                ),
    )
}
