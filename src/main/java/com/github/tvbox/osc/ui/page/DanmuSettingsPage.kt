/*
 * Builds the danmu settings page from two groups: numeric choices, each a menu over a fixed list
 * whose selected index sits in a MutableIntState, and on/off switches plus a block-words dialog.
 * Current values are read from DanmuHelper once, when first composed, and numbers become list
 * indexes through indexFor. Each pick goes through select or onSwitchChanged, which write
 * DanmuHelper first and only then update the local state and the callback. The sheet-body
 * functions take their states and onChange from the caller, so the caller owns that state and
 * decides what else a change triggers.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsGroup
import com.github.tvbox.osc.ui.components.SettingsOptionMenuRow
import com.github.tvbox.osc.ui.components.SettingsRow
import com.github.tvbox.osc.ui.components.SettingsSwitchRow
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.github.tvbox.osc.util.DanmuHelper

/**
 * Each menu shows one label per element and selects by index; the matching on*Selected hands the
 * element at that index to DanmuHelper, so labels and stored values come from the same list.
 */
private val SIZES = listOf(12f, 14f, 16f, 18f, 20f, 24f, 28f)
private val SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
private val ALPHAS = listOf(0.3f, 0.5f, 0.7f, 0.85f, 1f)
private val LINES = listOf(1, 2, 3, 5, 8, 15)
private val MAX_COUNTS = listOf(10, 20, 40, 80, 150, 600)
/**
 * Offsets are milliseconds; durationOptions shows them as seconds.
 */
private val OFFSETS = listOf(-5000L, -2000L, -1000L, 0L, 1000L, 2000L, 5000L)
private val STROKES = listOf(0f, 1f, 2f, 4f)

/** Index of the stored value in a choice list; the nearest lower choice when it is not listed. */
private fun <T : Comparable<T>> List<T>.indexFor(value: T) = indexOfLast { it <= value }.coerceAtLeast(0)

/** 弹幕设置页：显示（字号、速度、不透明度、密度、行数、同屏数量、时间偏移、描边）、类型与配色、屏蔽词、自动加载方式，都写进 [DanmuHelper]。 */
@Composable
fun DanmuSettingsScreen(onBack: () -> Unit) {
    // Stored values map to indexes through indexFor: a stored size of 15 gives index 1 (14sp, the
    // last choice not above it), and 10, below every choice, gives 0.
    val size = remember { mutableIntStateOf(SIZES.indexFor(DanmuHelper.getSizeSp())) }
    val speed = remember { mutableIntStateOf(SPEEDS.indexFor(DanmuHelper.getSpeed())) }
    val alpha = remember { mutableIntStateOf(ALPHAS.indexFor(DanmuHelper.getAlpha())) }
    // Density is stored as the index itself, matching the three labels of densityOptions, so no
    // list lookup is needed.
    val dense = remember { mutableIntStateOf(DanmuHelper.getDense()) }
    val lines = remember { mutableIntStateOf(LINES.indexFor(DanmuHelper.getMaxLine())) }
    val maxCount = remember { mutableIntStateOf(MAX_COUNTS.indexFor(DanmuHelper.getMaxCount())) }
    val offset = remember { mutableIntStateOf(OFFSETS.indexFor(DanmuHelper.getOffset())) }
    // Shown in the block-words row and changed only when the dialog is confirmed.
    val blockWords = remember { mutableStateOf(DanmuHelper.getBlockWords()) }
    // True while the block-words dialog is open; danmuSettingsSheetBody opens and closes it
    // through this state.
    val editing = remember { mutableStateOf(false) }
    AppTopBarScaffold(
        title = { Text(stringResource(R.string.danmu_setting_title)) },
        actions = {
            TextButton(onClick = onBack, modifier = Modifier.tvControlFocus(20.dp)) {
                Text(stringResource(R.string.common_back))
            }
        },
    ) { topPadding, bottomPadding ->
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, top = topPadding + 8.dp, bottom = bottomPadding + 16.dp),
        ) {
            SettingsGroup(stringResource(R.string.danmu_settings_display)) {
                // The empty onChange means picks here only write DanmuHelper and move the local
                // selection.
                danmuIntSettingsSheetBody(size, {}, speed, alpha, dense, lines, maxCount, offset, this)
            }
            SettingsGroup(stringResource(R.string.danmu_settings_style)) {
                // Confirming the dialog writes the words through this lambda before blockWords is
                // updated.
                danmuSettingsSheetBody(blockWords, { DanmuHelper.setBlockWords(it) }, editing, this)
            }
        }
    }
}

/** 数值类设置：每项一行，选中即写入 [DanmuHelper] 并交给 [onChange]。 */
@Composable
fun danmuIntSettingsSheetBody(
    size: MutableIntState, onChange: (Int) -> Unit, speed: MutableIntState, alpha: MutableIntState,
    dense: MutableIntState, lines: MutableIntState, maxCount: MutableIntState, offset: MutableIntState, scope: ColumnScope,
) {
    // Stroke state lives here rather than with the caller, so it is read from DanmuHelper when
    // this body first composes and the caller cannot see it.
    val stroke = remember { mutableIntStateOf(STROKES.indexFor(DanmuHelper.getStroke())) }
    // The first card is FIRST, the last LAST, the rest MIDDLE; every pick runs through select,
    // which writes DanmuHelper before the state and onChange.
    SettingsCard(SettingsCardPosition.FIRST) { sizeOptions(size, { onSizeSelected(onChange, size, it) }, scope) }
    SettingsCard(SettingsCardPosition.MIDDLE) { speedOptions(speed, { onSpeedSelected(onChange, speed, it) }, scope) }
    SettingsCard(SettingsCardPosition.MIDDLE) { opacityOptions(alpha, { onAlphaSelected(onChange, alpha, it) }, scope) }
    SettingsCard(SettingsCardPosition.MIDDLE) { densityOptions(dense, { onDenseSelected(onChange, dense, it) }, scope) }
    SettingsCard(SettingsCardPosition.MIDDLE) { lineOptions(lines, { onLinesSelected(onChange, lines, it) }, scope) }
    SettingsCard(SettingsCardPosition.MIDDLE) { areaOptions(maxCount, { onMaxCountSelected(onChange, maxCount, it) }, scope) }
    SettingsCard(SettingsCardPosition.MIDDLE) { durationOptions(offset, { onOffsetSelected(onChange, offset, it) }, scope) }
    SettingsCard(SettingsCardPosition.LAST) { styleOptions(stroke, { onStrokeSelected(onChange, stroke, it) }, scope) }
}

/** 开关类设置（类型、配色、粗体、表情、自动加载方式）与屏蔽词编辑。 */
@Composable
fun danmuSettingsSheetBody(blockWords: MutableState<String>, onChange: (String) -> Unit, editing: MutableState<Boolean>, scope: ColumnScope) {
    // Each entry nests as (label to getter) to setter, which the destructuring below unpacks into
    // labelAndGet and set.
    val switches = listOf(
        R.string.danmu_settings_scroll to DanmuHelper::showScroll to DanmuHelper::setShowScroll,
        R.string.danmu_settings_top to DanmuHelper::showTop to DanmuHelper::setShowTop,
        R.string.danmu_settings_bottom to DanmuHelper::showBottom to DanmuHelper::setShowBottom,
        R.string.danmu_settings_bold to DanmuHelper::isBold to DanmuHelper::setBold,
        R.string.danmu_settings_mono_white to DanmuHelper::isMonoWhite to DanmuHelper::setMonoWhite,
        R.string.danmu_settings_random_color to DanmuHelper::useRandomColor to DanmuHelper::setRandomColor,
        R.string.danmu_settings_soft_palette to DanmuHelper::isSoftPalette to DanmuHelper::setSoftPalette,
        R.string.danmu_settings_emoji to DanmuHelper::isEmojiEnabled to DanmuHelper::setEmojiEnabled,
        R.string.danmu_settings_icon to DanmuHelper::isIconEnabled to DanmuHelper::setIconEnabled,
        R.string.danmu_settings_auto to DanmuHelper::isAutoMode to DanmuHelper::setAutoMode,
        R.string.danmu_settings_platform to DanmuHelper::isPlatformMode to DanmuHelper::setPlatformMode,
        R.string.danmu_settings_subscription to DanmuHelper::isSubscriptionMode to DanmuHelper::setSubscriptionMode,
    )
    // Each row's checked value is read once from its getter when first composed and afterwards
    // follows only onSwitchChanged.
    switches.forEachIndexed { i, (labelAndGet, set) ->
        val checked = remember { mutableStateOf(labelAndGet.second()) }
        // The first switch opens the card group; the block-words card below closes it with LAST.
        SettingsCard(if (i == 0) SettingsCardPosition.FIRST else SettingsCardPosition.MIDDLE) {
            SettingsSwitchRow(stringResource(labelAndGet.first), checked = checked.value, onCheckedChange = { onSwitchChanged(set, checked, it) })
        }
    }
    // Starts empty and is copied from blockWords each time the row is clicked, so reopening the
    // dialog drops any unconfirmed edit.
    val draft = remember { mutableStateOf("") }
    SettingsCard(SettingsCardPosition.LAST) {
        SettingsRow(stringResource(R.string.danmu_settings_block_words), value = blockWords.value) {
            draft.value = blockWords.value
            editing.value = true
        }
    }
    // Dismissing, by Cancel or by onDismissRequest, only closes the dialog; the draft reaches
    // onChange and blockWords only through Confirm.
    if (editing.value) {
        AlertDialog(
            onDismissRequest = { editing.value = false },
            title = { Text(stringResource(R.string.danmu_settings_block_words)) },
            text = { OutlinedTextField(draft.value, { draft.value = it }, placeholder = { Text(stringResource(R.string.danmu_settings_block_hint)) }) },
            confirmButton = { TextButton({ onDanmuSettingsConfirm(onChange, draft, editing); blockWords.value = draft.value }) { Text(stringResource(R.string.common_confirm)) } },
            dismissButton = { TextButton({ editing.value = false }) { Text(stringResource(R.string.common_cancel)) } },
        )
    }
}

/**
 * Shared menu row: the selected entry is state.intValue, and a pick hands the chosen index to
 * onChange; the state itself is moved by the on*Selected handler, not here.
 */
@Composable
private fun Options(label: Int, choices: List<String>, state: MutableIntState, onChange: (Int) -> Unit) =
    SettingsOptionMenuRow(stringResource(label), choices, state.intValue, onSelect = onChange)

@Composable
fun sizeOptions(state: MutableIntState, onChange: (Int) -> Unit, scope: ColumnScope) =
    Options(R.string.danmu_settings_size, SIZES.map { "${it.toInt()}sp" }, state, onChange)

/**
 * Labels use the float's own text, so 1f shows as "1.0x" and 0.75f as "0.75x".
 */
@Composable
fun speedOptions(state: MutableIntState, onChange: (Int) -> Unit, scope: ColumnScope) =
    Options(R.string.danmu_settings_speed, SPEEDS.map { "${it}x" }, state, onChange)

/**
 * A fraction becomes a whole percent: 0.5 shows as "50%".
 */
@Composable
fun opacityOptions(state: MutableIntState, onChange: (Int) -> Unit, scope: ColumnScope) =
    Options(R.string.danmu_settings_opacity, ALPHAS.map { "${(it * 100).toInt()}%" }, state, onChange)

@Composable
fun densityOptions(state: MutableIntState, onChange: (Int) -> Unit, scope: ColumnScope) =
    Options(R.string.danmu_settings_density, listOf(stringResource(R.string.danmu_settings_dense_low),
        stringResource(R.string.danmu_settings_dense_mid), stringResource(R.string.danmu_settings_dense_high)), state, onChange)

@Composable
fun lineOptions(state: MutableIntState, onChange: (Int) -> Unit, scope: ColumnScope) =
    Options(R.string.danmu_settings_lines, LINES.map { it.toString() }, state, onChange)

@Composable
fun areaOptions(state: MutableIntState, onChange: (Int) -> Unit, scope: ColumnScope) =
    Options(R.string.danmu_settings_max_count, MAX_COUNTS.map { it.toString() }, state, onChange)

/**
 * The %+ flag always prints a sign, so 0 shows as "+0.0s" and -5000 as "-5.0s", with the default
 * locale's decimal mark.
 */
@Composable
fun durationOptions(state: MutableIntState, onChange: (Int) -> Unit, scope: ColumnScope) =
    Options(R.string.danmu_settings_offset, OFFSETS.map { "%+.1fs".format(it / 1000f) }, state, onChange)

@Composable
fun styleOptions(state: MutableIntState, onChange: (Int) -> Unit, scope: ColumnScope) =
    Options(R.string.danmu_settings_stroke, STROKES.map { it.toInt().toString() }, state, onChange)

/** 存下 [store] 的设置，再标出选中项并通知 [onSelected] */
private inline fun select(onSelected: (Int) -> Unit, state: MutableIntState, index: Int, store: () -> Unit) {
    // Storing first means the selection and onSelected move only after DanmuHelper holds the new
    // value.
    store()
    state.intValue = index
    onSelected(index)
}

fun onSizeSelected(onSelected: (Int) -> Unit, state: MutableIntState, index: Int) =
    select(onSelected, state, index) { DanmuHelper.setSizeSp(SIZES[index]) }

fun onSpeedSelected(onSelected: (Int) -> Unit, state: MutableIntState, index: Int) =
    select(onSelected, state, index) { DanmuHelper.setSpeed(SPEEDS[index]) }

fun onAlphaSelected(onSelected: (Int) -> Unit, state: MutableIntState, index: Int) =
    select(onSelected, state, index) { DanmuHelper.setAlpha(ALPHAS[index]) }

/**
 * Density passes the index itself, where the other handlers pass the list element.
 */
fun onDenseSelected(onSelected: (Int) -> Unit, state: MutableIntState, index: Int) =
    select(onSelected, state, index) { DanmuHelper.setDense(index) }

fun onLinesSelected(onSelected: (Int) -> Unit, state: MutableIntState, index: Int) =
    select(onSelected, state, index) { DanmuHelper.setMaxLine(LINES[index]) }

fun onMaxCountSelected(onSelected: (Int) -> Unit, state: MutableIntState, index: Int) =
    select(onSelected, state, index) { DanmuHelper.setMaxCount(MAX_COUNTS[index]) }

fun onOffsetSelected(onSelected: (Int) -> Unit, state: MutableIntState, index: Int) =
    select(onSelected, state, index) { DanmuHelper.setOffset(OFFSETS[index]) }

fun onStrokeSelected(onSelected: (Int) -> Unit, state: MutableIntState, index: Int) =
    select(onSelected, state, index) { DanmuHelper.setStroke(STROKES[index]) }

/**
 * The setter runs before the checked state flips, the same order select keeps for the menus.
 */
fun onSwitchChanged(onChange: (Boolean) -> Unit, state: MutableState<Boolean>, checked: Boolean) {
    onChange(checked)
    state.value = checked
}

/** 屏蔽词对话框的确定：交出草稿并关闭对话框。 */
fun onDanmuSettingsConfirm(onConfirm: (String) -> Unit, draft: MutableState<String>, editing: MutableState<Boolean>) {
    // The caller sets blockWords from the draft after this returns, once the dialog is already
    // marked closed.
    onConfirm(draft.value)
    editing.value = false
}
