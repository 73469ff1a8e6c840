/*
 * Hosts a screen's dialogs and bottom sheets above its content. SheetHostState keeps an ordered
 * list of (id, content) entries. Each Overlay adds its entry while it is composed under a host
 * provided through LocalSheetHost, or draws in place when there is no host. Each entry renders an
 * OverlayFrame, whose collapse Animatable (0 open, 1 collapsed) drives the scrim's alpha and
 * either the sheet's slide or the dialog's scale. Closing always animates to 1 first and then
 * calls back to the caller; the overlay disappears only when the caller stops composing it, which
 * removes its entry. OverlayFrame hands dismiss and dismissThen to the panel content through
 * composition locals.
 */
package com.github.tvbox.osc.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.ui.tv.LocalIsTelevision
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One duration shared by the enter, exit, reopen and drag-release animations.
 */
private const val SHEET_ANIM_MS = 220

/**
 * The overlays (dialogs and bottom sheets) of one screen. Each overlay registers itself under its
 * own id while it is composed; [SheetHost] draws them above the screen in the order they came.
 */
@Stable
class SheetHostState {
    /**
     * A snapshot state list, so SheetHost recomposes whenever an entry is added or removed. List
     * order is drawing order, so later overlays sit on top.
     */
    internal val entries = mutableStateListOf<Pair<Any, @Composable () -> Unit>>()

    fun show(id: Any, content: @Composable () -> Unit) {
        // A second show with an id already present is ignored and the first content is kept.
        // Overlay still gets fresh arguments because its content reads frame.value.
        if (entries.none { it.first == id }) entries.add(id to content)
    }

    fun clear(id: Any) {
        // Removes every entry with that id; an unknown id changes nothing.
        entries.removeAll { it.first == id }
    }
}

/** The host overlays register with; null where a screen has none (the overlay is then drawn in place). */
val LocalSheetHost = staticCompositionLocalOf<SheetHostState?> { null }

/** Inside an overlay: closes it with its exit animation, then calls its onDismissRequest. */
val LocalSheetDismiss = compositionLocalOf<() -> Unit> { {} }

/**
 * Inside an overlay: closes it with its exit animation, then runs the action instead of
 * onDismissRequest (the action is what removes the overlay). Outside any overlay the action runs
 * at once.
 */
val LocalSheetDismissThen = compositionLocalOf<(() -> Unit) -> Unit> { { action -> action() } }

/** Draws the registered overlays; place it last in a full-size Box so they sit above everything. */
@Composable
fun SheetHost(state: SheetHostState) {
    // The loop runs over a copy, so changes to entries during this pass do not disturb it. key(id)
    // keeps each overlay's remembered state, including its animation, with that overlay when an
    // earlier entry is removed and the positions shift.
    state.entries.toList().forEach { (id, content) ->
        key(id) { content() }
    }
}

/** A full-size screen with its own sheet host. */
@Composable
fun SheetHostScaffold(content: @Composable () -> Unit) {
    // Remembered, so the registered overlays survive recomposition of the screen.
    val state = remember { SheetHostState() }
    CompositionLocalProvider(LocalSheetHost provides state) {
        Box(Modifier.fillMaxSize()) {
            content()
            // Composed after the content, so the overlays draw above it.
            SheetHost(state)
        }
    }
}

/**
 * Plain dismissal: animates the overlay out (collapse to 1) and then calls onDismissRequest. If the
 * overlay leaves composition before the animation ends, PlainDismissDisposable delivers it.
 */
internal fun dismissWithAnimation(
    dismissible: Boolean,
    onDismissRequest: () -> Unit,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    scope: CoroutineScope,
    dismissing: MutableState<Boolean>,
    plainDismissPending: MutableState<Boolean>,
    collapse: Animatable<Float, AnimationVector1D>,
    durationMs: Int,
) {
    // Returns if the overlay is not dismissible or is already closing, so a back press and a scrim
    // tap together still call onDismissRequest only once.
    if (!dismissible || dismissing.value) return
    dismissing.value = true
    // Marks that onDismissRequest is still owed. The flag is cleared just before the callback
    // runs.
    plainDismissPending.value = true
    // Focus and the keyboard are dropped before the exit starts, so neither stays on a panel that
    // is leaving.
    focusManager.clearFocus()
    keyboard?.hide()
    scope.launch {
        collapse.animateTo(1f, tween(durationMillis = durationMs))
        plainDismissPending.value = false
        onDismissRequest()
    }
}

/** Registers the overlay with the current host, or draws it in place when there is none. */
@Composable
private fun Overlay(
    dismissible: Boolean,
    onDismissRequest: () -> Unit,
    bottom: Boolean,
    panel: @Composable (Modifier) -> Unit,
) {
    // Wrapped in updated state because the host entry is registered only once. Its lambda reads
    // frame.value, so it always renders with this call's latest arguments.
    val frame = rememberUpdatedState<@Composable () -> Unit> {
        OverlayFrame(dismissible, onDismissRequest, bottom, panel)
    }
    val host = LocalSheetHost.current
    // With no host, the frame is drawn right here in the caller's layout, and nothing is
    // registered.
    if (host == null) {
        frame.value()
        return
    }
    // Each Overlay call site remembers its own identity object as its id, so two overlays never
    // share an entry.
    val id = remember { Any() }
    // Keyed on host and id: the entry is added when the overlay enters composition or the host
    // changes, and the returned disposable runs when it leaves.
    DisposableEffect(host, id) {
        host.show(id) { frame.value() }
        OverlayRequestDisposable(host, id)
    }
}

@Composable
private fun OverlayFrame(
    dismissible: Boolean,
    onDismissRequest: () -> Unit,
    bottom: Boolean,
    panel: @Composable (Modifier) -> Unit,
) {
    // This scope is cancelled when the frame leaves composition, which stops any animation
    // coroutine still running.
    val scope = rememberCoroutineScope()
    // 0 is fully open, 1 fully collapsed; the overlay enters from collapsed.
    val collapse = remember { Animatable(1f) }
    // True from the start of a close until the overlay is gone, or until dismissThen reopens it.
    // While true, the back handler is off and further dismiss calls are ignored.
    val dismissing = remember { mutableStateOf(false) }
    val plainDismissPending = remember { mutableStateOf(false) }
    val entered = remember { mutableStateOf(false) }
    // Starts at 1 and is kept at 1 or more by onSizeChanged, so the height is never 0.
    val panelHeight = remember { mutableIntStateOf(1) }
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val isTv = LocalIsTelevision.current
    val panelFocusRequester = remember { FocusRequester() }
    // Coroutines started earlier call the latest onDismissRequest, not the one captured when they
    // were launched.
    val currentOnDismiss by rememberUpdatedState(onDismissRequest)
    val dismissAction: () -> Unit = { currentOnDismiss() }

    // Keyed on Unit, so this runs once per frame. entered is set only after collapseSheet returns.
    LaunchedEffect(Unit) {
        collapseSheet(collapse, SHEET_ANIM_MS)
        entered.value = true
    }
    // Launched again when entered changes, so the focus step gets a run after the enter animation
    // finishes.
    LaunchedEffect(entered.value) { focusPanelOnEntry(isTv, entered, panelFocusRequester) }
    DisposableEffect(Unit) { PlainDismissDisposable(dismissAction, plainDismissPending) }

    val dismiss: () -> Unit = {
        dismissWithAnimation(
            dismissible, dismissAction, focusManager, keyboard, scope,
            dismissing, plainDismissPending, collapse, SHEET_ANIM_MS,
        )
    }
    // Differs from dismiss: it ignores dismissible, does not set plainDismissPending, and runs the
    // caller's action in place of onDismissRequest.
    val dismissThen: (() -> Unit) -> Unit = { action ->
        if (!dismissing.value) {
            dismissing.value = true
            focusManager.clearFocus()
            keyboard?.hide()
            scope.launch {
                collapse.animateTo(1f, tween(durationMillis = SHEET_ANIM_MS))
                action()
                // An overlay shows while its caller composes it: when the action did not remove
                // it (the caller still wants it), it opens again.
                withFrameNanos { }
                // Two frames let the caller recompose after the action. If that removes the entry,
                // this frame is disposed and its scope is cancelled here, before dismissing is
                // reset.
                withFrameNanos { }
                dismissing.value = false
                collapse.animateTo(0f, tween(durationMillis = SHEET_ANIM_MS))
            }
        }
    }

    // Disabled while closing, so a back press during the exit goes to the next handler.
    BackHandler(enabled = dismissible && !dismissing.value) { dismiss() }
    // The graphicsLayer alpha covers the scrim and the panel together. At collapse 0.5, the 45%
    // black scrim shows at about 22% and the panel is half transparent. pointerInput is keyed on
    // dismissible, so tap detection restarts when it changes.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { alpha = 1f - collapse.value }
            .background(Color.Black.copy(alpha = 0.45f))
            .pointerInput(dismissible) { detectTapGestures { if (dismissible) dismiss() } },
        contentAlignment = if (bottom) Alignment.BottomCenter else Alignment.Center,
    ) {
        // The empty tap detector consumes taps on the panel, so they never reach the scrim's
        // detector and close the overlay. onSizeChanged records the measured height for the slide.
        val panelModifier = Modifier
            .focusRequester(panelFocusRequester)
            .focusGroup()
            .pointerInput(Unit) { detectTapGestures { } }
            .onSizeChanged { panelHeight.intValue = maxOf(it.height, 1) }
            .then(
                if (bottom) {
                    // The sheet slides down by collapse times its own height. A 400px panel at
                    // collapse 0.25 sits 100px lower, and at 1 it is moved down by its full
                    // height. Dragging is off for non-dismissible sheets.
                    Modifier
                        .graphicsLayer { translationY = collapse.value * panelHeight.intValue }
                        .draggable(
                            orientation = Orientation.Vertical,
                            enabled = dismissible,
                            state = rememberDraggableState { delta ->
                                scope.launch { snapSheetByDelta(collapse, delta, panelHeight.intValue) }
                            },
                            onDragStopped = { velocity ->
                                onSheetDragRelease(
                                    collapse, scope, velocity, dismissible, dismissAction, focusManager,
                                    keyboard, dismissing, plainDismissPending, SHEET_ANIM_MS,
                                )
                            },
                        )
                } else {
                    // The dialog scales from 0.92 when collapsed to 1 when open. At collapse 0.5
                    // it is 0.96.
                    Modifier.graphicsLayer {
                        val s = 0.92f + 0.08f * (1f - collapse.value)
                        scaleX = s
                        scaleY = s
                    }
                },
            )
        // Lets the panel content close its own overlay with the exit animation, either plainly or
        // with an action.
        CompositionLocalProvider(
            LocalSheetDismiss provides dismiss,
            LocalSheetDismissThen provides dismissThen,
        ) {
            // The panel must apply this modifier, or it loses its animation, focus group and tap
            // shield.
            panel(panelModifier)
        }
    }
}

/** Alert dialog drawn through the sheet host, with the host's enter and exit animation. */
@Composable
fun AVBoxAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    dismissible: Boolean = true,
) {
    // A centred dialog. panelModifier comes first, so the caller's modifier and the insets apply
    // inside the animated, tap-consuming panel. Its width stays between 280dp and 560dp.
    Overlay(dismissible, onDismissRequest, bottom = false) { panelModifier ->
        Surface(
            modifier = panelModifier
                .then(modifier)
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(24.dp)
                .widthIn(min = 280.dp, max = 560.dp),
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            Column(Modifier.padding(24.dp)) {
                if (title != null) {
                    ProvideTextStyle(MaterialTheme.typography.headlineSmall) { title() }
                    Spacer(Modifier.height(16.dp))
                }
                if (text != null) {
                    ProvideTextStyle(MaterialTheme.typography.bodyMedium) { text() }
                    Spacer(Modifier.height(24.dp))
                }
                Row(
                    modifier = Modifier.align(Alignment.End),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The optional dismiss button sits before the confirm button, and both are
                    // aligned to the end.
                    dismissButton?.invoke()
                    confirmButton()
                }
            }
        }
    }
}

/** Bottom sheet with a drag handle and a title; drag down, tap outside or back closes it. */
@Composable
fun AVBoxBottomSheet(
    onDismiss: () -> Unit,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Always dismissible, so the drag, back press and scrim tap are all active.
    Overlay(dismissible = true, onDismissRequest = onDismiss, bottom = true) { panelModifier ->
        Surface(
            modifier = panelModifier
                .widthIn(max = 640.dp)
                .fillMaxWidth()
                .heightIn(max = 640.dp),
            shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
            color = MaterialTheme.colorScheme.surfaceContainerLow,
        ) {
            // The navigation bar inset is applied inside the Surface, so the sheet's colour
            // extends behind the bar.
            Column(Modifier.windowInsetsPadding(WindowInsets.navigationBars).padding(bottom = 12.dp)) {
                SheetHandle()
                Text(
                    title,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
                content()
            }
        }
    }
}

@Composable
private fun ColumnScope.SheetHandle() {
    // Only a visual handle: dragging is handled by the panel's draggable, so a drag anywhere on
    // the sheet moves it.
    Box(
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(vertical = 12.dp)
            .size(width = 32.dp, height = 4.dp)
            .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f), RoundedCornerShape(2.dp)),
    )
}
