/*
 * Shared building blocks for the player's overlay sheets and on-screen buttons. PlayerDialog hosts
 * a sheet in a full-screen dialog that fades and scales in. It publishes its animated close
 * through LocalPlayerSheetDismiss, so content deep inside can close the sheet the same way a scrim
 * tap or the back key does. SheetPanel, SheetTitle and the row, chip, button, search and tip
 * helpers build the panel body, with sizes taken from dimension resources through playerDim and
 * playerTextSize. PlayerMenuButton handles touch presses, optional long presses and remote confirm
 * keys for text buttons drawn over the video.
 */
package com.github.tvbox.osc.player.ui

import androidx.annotation.DimenRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.github.tvbox.osc.R
import kotlinx.coroutines.launch

/** 播放页浮层的关闭动作（带收起动画），由 [PlayerDialog] 提供 */
val LocalPlayerSheetDismiss = staticCompositionLocalOf<() -> Unit> { {} }

@Composable
fun playerDim(@DimenRes id: Int): Dp = dimensionResource(id)

/**
 * The dimension is converted to sp through the current density, so the rendered text stays at
 * about the resource's dp size whatever the system font scale is.
 */
@Composable
fun playerTextSize(@DimenRes id: Int): TextUnit = with(LocalDensity.current) { dimensionResource(id).toSp() }

/** 播放页内容离屏幕左右边缘的距离 */
@Composable
fun playerEdgePadding(): Dp = playerDim(R.dimen.vs_24)

/**
 * 播放页浮层：全屏半透明遮罩居中放内容，展开/收起各 220ms。点遮罩、返回键或
 * [LocalPlayerSheetDismiss] 收起后调用 onDismiss；收起中途离开组合时也会报告一次。
 */
@Composable
fun PlayerDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // This goes from 0 to 1 on open and drives both the scrim alpha and the panel scale;
    // dismissAnimated receives it for the closing animation.
    val progress = remember { Animatable(0f) }
    // The first close request sets this, so later scrim taps, back presses or dismiss calls during
    // the closing animation start nothing new.
    val closing = remember { mutableStateOf(false) }
    // This is handed to both dismissAnimated and OnDisposeResult, the two paths that report
    // onDismiss, so both see the same flag.
    val dismissed = remember { mutableStateOf(false) }
    // The remembered close lambda and the dispose callback call the caller's latest onDismiss
    // rather than the one from the first composition.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    val scope = rememberCoroutineScope()
    // The effect is keyed on Unit, so the open animation runs once each time the dialog enters
    // composition, not on recomposition.
    LaunchedEffect(Unit) { progress.animateTo(1f, tween(220)) }
    DisposableEffect(Unit) { OnDisposeResult({ currentOnDismiss() }, closing, dismissed) }
    // The lambda is remembered once, so the same instance goes to the dialog's back handling, the
    // scrim tap handler and LocalPlayerSheetDismiss; the static composition local therefore never
    // sees a new value.
    val close: () -> Unit = remember {
        {
            if (!closing.value) {
                closing.value = true
                // rememberCoroutineScope cancels this coroutine if the dialog leaves composition
                // while it is still animating.
                scope.launch { dismissAnimated(progress, { currentOnDismiss() }, dismissed) }
            }
        }
    }
    // Platform default width and system-window fitting are turned off so the scrim can cover the
    // whole screen edge to edge.
    Dialog(
        onDismissRequest = close,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        CompositionLocalProvider(LocalPlayerSheetDismiss provides close) {
            // The scrim fades in with progress, and any tap on it runs close.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = progress.value }
                    .background(Color.Black.copy(alpha = 0.35f))
                    .pointerInput(Unit, tapHandler(close)),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .graphicsLayer {
                            // Scale grows from 0.92 to 1; at progress 0.5 it is 0.92 + 0.04 =
                            // 0.96.
                            val s = 0.92f + 0.08f * progress.value
                            scaleX = s
                            scaleY = s
                        }
                        // Taps on the panel stay in the panel instead of closing it.
                        .pointerInput(Unit, tapHandler {}),
                ) { content() }
            }
        }
    }
}

/** 浮层面板：圆角底色的纵列，最宽 width，可选纵向滚动 */
@Composable
fun SheetPanel(
    width: Dp,
    modifier: Modifier = Modifier,
    scrollable: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // widthIn comes before fillMaxWidth, so the panel fills the dialog up to width and no further.
    // The scroll modifier comes after clip and background, so the rounded surface stays fixed
    // while the column's content scrolls.
    Column(
        modifier = modifier
            .widthIn(max = width)
            .fillMaxWidth()
            .clip(RoundedCornerShape(playerDim(R.dimen.vs_12)))
            .background(MaterialTheme.colorScheme.surface)
            .then(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier),
        content = content,
    )
}

@Composable
fun SheetTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = playerDim(R.dimen.vs_30)),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = playerTextSize(R.dimen.ts_20),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

/** 左侧标签、右侧内容的一行 */
@Composable
fun SheetLabelRow(label: String, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = playerDim(R.dimen.vs_30), vertical = playerDim(R.dimen.vs_5)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 96dp label column lines up the right-hand content across rows; a longer label
        // wraps to at most two lines.
        Text(
            text = label,
            modifier = Modifier.width(96.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = playerTextSize(R.dimen.ts_18),
            maxLines = 2,
        )
        Spacer(Modifier.width(playerDim(R.dimen.vs_12)))
        content()
    }
}

/** 单选的一排选项；点击只报告位置，选中项随 selected 变化 */
@Composable
fun SheetChipRow(labels: List<String>, selected: Int, onSelect: (Int) -> Unit) {
    // The row scrolls sideways when the chips are wider than it. A selected index outside labels,
    // such as -1, leaves no chip selected.
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        labels.forEachIndexed { i, label ->
            FilterChip(
                selected = i == selected,
                onClick = { onSelect(i) },
                label = { Text(label, fontSize = playerTextSize(R.dimen.ts_18), maxLines = 1) },
            )
        }
    }
}

@Composable
fun SheetButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier? = null,
    selected: Boolean = false,
) {
    // Selected buttons use the theme's default button colours. The others take surfaceVariant and
    // onSurfaceVariant, so the current choice stands out.
    val colors = if (selected) {
        ButtonDefaults.buttonColors()
    } else {
        ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    // A null modifier falls back to a plain Modifier.
    Button(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        shape = RoundedCornerShape(playerDim(R.dimen.vs_10)),
        colors = colors,
    ) {
        // The label stays on one line with an ellipsis, so long labels do not make grid or row
        // cells taller.
        Text(label, fontSize = playerTextSize(R.dimen.ts_18), maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** 搜索词输入框与搜索按钮的一行；loading 时其下显示进度条 */
@Composable
fun SheetSearchRow(word: MutableState<String>, loading: Boolean, onSearch: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = playerDim(R.dimen.vs_30), vertical = playerDim(R.dimen.vs_10)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the field whatever width the button leaves over.
        OutlinedTextField(word.value, { word.value = it }, Modifier.weight(1f), singleLine = true)
        Spacer(Modifier.width(playerDim(R.dimen.vs_12)))
        SheetButton(stringResource(R.string.danmu_search_button), onSearch, null, false)
    }
    // The bar is emitted after the Row, so in a column parent such as SheetPanel it sits below the
    // field and button.
    if (loading) LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = playerDim(R.dimen.vs_30)))
}

/** 面板底部的提示文字 */
@Composable
fun SheetTipText(text: String) {
    // The colour is fixed rather than taken from the theme, so the tip looks the same in any
    // theme.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = playerDim(R.dimen.vs_30)),
        color = Color(0xFFFFC83D),
        fontSize = playerTextSize(R.dimen.ts_18),
        textAlign = TextAlign.Center,
    )
}

/** 播放页上的文字按钮：按下时变暗，可选长按；遥控器确认键等同点击 */
@Composable
fun PlayerMenuButton(
    text: String,
    onClick: () -> Unit,
    color: Color = Color.White,
    onLongClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // This drives the dimmed text while a finger is down; the pointer handler sets and clears it.
    val pressed = remember { mutableStateOf(false) }
    val currentClick by rememberUpdatedState(onClick)
    // The pointer input is keyed on onLongClick, so the gesture detector restarts when long-press
    // support changes. Clicks go through currentClick and need no restart.
    Box(
        modifier = modifier
            .pointerInput(onLongClick, PlayerMenuButtonPointerHandler(onLongClick, pressed) { currentClick() })
            .onKeyEvent {
                // Both key-down and key-up of a confirm key are consumed, but the click fires only
                // on key-up, so one press gives one click. Other keys are passed on.
                val confirm = it.key == Key.DirectionCenter || it.key == Key.Enter || it.key == Key.NumPadEnter
                if (confirm && it.type == KeyEventType.KeyUp) currentClick()
                confirm
            }
            .focusable()
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Pressed text keeps its colour at 60% of its alpha; white at alpha 1 shows at 0.6.
        Text(
            text = text,
            color = if (pressed.value) color.copy(alpha = color.alpha * 0.6f) else color,
            fontSize = playerTextSize(R.dimen.ts_20),
            maxLines = 1,
        )
    }
}

/**
 * Gesture handler for PlayerMenuButton. onPress sets the pressed flag until release or cancel, a
 * tap runs onClick, and a null onLongClick passes no long-press callback to detectTapGestures.
 */
private class PlayerMenuButtonPointerHandler(
    private val onLongClick: (() -> Unit)?,
    private val pressed: MutableState<Boolean>,
    private val onClick: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                pressed.value = true
                tryAwaitRelease()
                pressed.value = false
            },
            onTap = { onClick() },
            onLongPress = onLongClick?.let { { _: Offset -> it() } },
        )
    }
}
