/*
 * Shows the mpv settings as three groups of cards and opens one dialog at a time from a boolean or
 * index held in state. All lists shown are read from MpvConfigStore and cached under a version
 * counter. Every dialog callback writes through the store, clears its open flag and calls
 * changed(), so the next composition reads the lists again. The dialogs share FieldsDialog for
 * their frame, Field for inputs and ItemRow for list rows, and toast() reports the outcome of
 * saves, imports and applied versions.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.mpv.MpvConfig
import com.github.tvbox.osc.player.mpv.MpvConfigStore
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.LocalSheetDismiss
import com.github.tvbox.osc.ui.components.LocalSheetDismissThen
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsGroup
import com.github.tvbox.osc.ui.components.SettingsRow
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.ui.tv.tvClickable
import com.github.tvbox.osc.ui.tv.tvControlFocus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The full mpv configuration: the user's mpv.conf (editor with the managed-key conflict line, saved
 * versions, import from an address or pasted text), the Lua/JS scripts in scripts/ and the custom
 * buttons of the player's mpv sheet. Every change is written at once through MpvConfigStore.
 */
@Composable
fun MpvConfigScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // Outlives the import dialog, which closes before its download ends.
    val scope = rememberCoroutineScope()
    // Bumped after every change so the lists below are read again.
    var version by remember { mutableIntStateOf(0) }
    val changed: () -> Unit = { version++ }
    // remember(version) keeps each value until version changes, so a store write that is not
    // followed by changed() leaves these lists showing the old contents.
    val buttons = remember(version) { MpvConfigStore.customButtons(context) }
    val scripts = remember(version) { MpvConfigStore.scripts(context) }
    val history = remember(version) { MpvConfigStore.configHistory() }
    val confName = remember(version) { MpvConfigStore.currentConfigName() }
    val hasConf = remember(version) { MpvConfig.hasUserConfig(context) }

    var editorOpen by remember { mutableStateOf(false) }
    var historyOpen by remember { mutableStateOf(false) }
    var importOpen by remember { mutableStateOf(false) }
    var scriptOpen by remember { mutableStateOf(false) }
    // The button being edited: its index, -1 for a new one, null when the editor is closed.
    var buttonEditor by remember { mutableStateOf<Int?>(null) }

    AppTopBarScaffold(
        title = MpvConfigTitle,
        navigationIcon = {
            TopBarActionBox(
                iconRes = R.drawable.ic_arrow_left,
                contentDescription = stringResource(R.string.common_back),
                onClick = onBack,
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
            // The spacer carries the scaffold's top padding plus 8 dp; because it sits inside the
            // scrolling column, that gap scrolls away with the content.
            Spacer(Modifier.height(8.dp + topPadding))
            SettingsGroup(stringResource(R.string.mpv_cfg_group_conf)) {
                // FIRST, MIDDLE and LAST give each card its place in the group, so a group always
                // begins with a FIRST card and ends with a LAST one.
                SettingsCard(SettingsCardPosition.FIRST) {
                    SettingsRow(
                        title = stringResource(R.string.mpv_cfg_editor),
                        subtitle = confName.ifEmpty { "mpv.conf" },
                        value = stringResource(if (hasConf) R.string.mpv_user_conf_set else R.string.common_not_set),
                        onClick = { editorOpen = true },
                    )
                }
                // The value shows how many saved versions configHistory() returned.
                SettingsCard(SettingsCardPosition.MIDDLE) {
                    SettingsRow(
                        title = stringResource(R.string.mpv_cfg_history),
                        value = stringResource(R.string.mpv_cfg_history_count, history.size),
                        onClick = { historyOpen = true },
                    )
                }
                SettingsCard(SettingsCardPosition.LAST) {
                    SettingsRow(title = stringResource(R.string.mpv_cfg_import_source), onClick = { importOpen = true })
                }
            }
            Spacer(Modifier.height(16.dp))
            SettingsGroup(stringResource(R.string.mpv_cfg_group_scripts)) {
                SettingsCard(SettingsCardPosition.FIRST, content = ScriptHintRow)
                // With no scripts, a placeholder card fills the middle slot so the group still has
                // content between its hint card and its add card.
                if (scripts.isEmpty()) SettingsCard(SettingsCardPosition.MIDDLE, content = ScriptNoneRow)
                scripts.forEach { file ->
                    SettingsCard(SettingsCardPosition.MIDDLE) {
                        // The subtitle is the script's length() with a "B" suffix, so a 2048-byte
                        // file reads "2048 B".
                        ItemRow(title = file.name, subtitle = "${file.length()} B") {
                            // Deletes by file name, then changed() makes the scripts list be read
                            // again.
                            TextButton(
                                onClick = { MpvConfigStore.deleteScript(context, file.name); changed() },
                                modifier = Modifier.tvControlFocus(20.dp),
                                content = ConfigDeleteText,
                            )
                        }
                    }
                }
                SettingsCard(SettingsCardPosition.LAST) {
                    SettingsRow(title = stringResource(R.string.mpv_script_add), onClick = { scriptOpen = true })
                }
            }
            Spacer(Modifier.height(16.dp))
            SettingsGroup(stringResource(R.string.mpv_cfg_group_buttons)) {
                SettingsCard(SettingsCardPosition.FIRST, content = RestartHintRow)
                if (buttons.isEmpty()) SettingsCard(SettingsCardPosition.MIDDLE, content = ButtonNoneRow)
                // Buttons are addressed by their position in the list; after a move or delete,
                // changed() rereads the list so the indices match the store again.
                buttons.forEachIndexed { index, button ->
                    SettingsCard(SettingsCardPosition.MIDDLE) {
                        // Tapping the row opens the editor on this index; the trailing buttons act
                        // without opening it.
                        ItemRow(title = button.title, subtitle = button.shortCode, onClick = { buttonEditor = index }) {
                            // The first button cannot move up; with three buttons, index 0 has Up
                            // disabled.
                            TextButton(
                                onClick = { MpvConfigStore.moveCustomButton(context, index, -1); changed() },
                                enabled = index > 0,
                                modifier = Modifier.tvControlFocus(20.dp),
                                content = MoveUpText,
                            )
                            // The last button cannot move down; with three buttons, index 2 has
                            // Down disabled.
                            TextButton(
                                onClick = { MpvConfigStore.moveCustomButton(context, index, 1); changed() },
                                enabled = index < buttons.size - 1,
                                modifier = Modifier.tvControlFocus(20.dp),
                                content = MoveDownText,
                            )
                            TextButton(
                                onClick = { MpvConfigStore.deleteCustomButton(context, index); changed() },
                                modifier = Modifier.tvControlFocus(20.dp),
                                content = ConfigDeleteText,
                            )
                        }
                    }
                }
                SettingsCard(SettingsCardPosition.LAST) {
                    // -1 opens the editor for a new button.
                    SettingsRow(title = stringResource(R.string.mpv_btn_add), onClick = { buttonEditor = -1 })
                }
            }
            Spacer(Modifier.height(64.dp))
        }
    }

    if (editorOpen) {
        // This remember sits inside the if block, so it is forgotten when the dialog closes, and
        // each time the editor opens the file is read again.
        ConfigEditorDialog(
            initialName = confName,
            initialText = remember { MpvConfig.readUserConfig(context) },
            onDismiss = { editorOpen = false },
            onSave = { name, text ->
                saveConfigAndTell(context, name, text)
                editorOpen = false
                changed()
            },
        )
    }
    if (historyOpen) {
        HistoryDialog(
            history = history,
            onDismiss = { historyOpen = false },
            onApply = { index ->
                if (MpvConfigStore.applyConfigHistory(context, index)) {
                    // The toast appears only when applyConfigHistory returns true; the name comes
                    // from the history list read before the apply, and changed() then reloads it.
                    toast(context, context.getString(R.string.mpv_cfg_applied, history[index].name))
                }
                historyOpen = false
                changed()
            },
            onDelete = { index -> MpvConfigStore.deleteConfigHistory(index); changed() },
        )
    }
    if (importOpen) {
        ImportDialog(
            onDismiss = { importOpen = false },
            onImport = { name, source ->
                importOpen = false
                scope.launch {
                    // The download runs on the IO dispatcher; the dialog is already closed, so
                    // only the screen's scope keeps this work going.
                    val text = withContext(Dispatchers.IO) { MpvConfigStore.fetchConfig(source) }
                    // A blank or empty text counts as a failed import, and nothing is saved.
                    if (text.isBlank()) {
                        toast(context, context.getString(R.string.mpv_cfg_import_failed))
                    } else {
                        saveConfigAndTell(context, name, text)
                    }
                    // changed() runs after both a failed and a successful import.
                    changed()
                }
            },
        )
    }
    if (scriptOpen) {
        ScriptDialog(
            onDismiss = { scriptOpen = false },
            onSave = { name, content ->
                if (!MpvConfigStore.isScriptName(name)) {
                    // A name that isScriptName rejects is not saved; the dialog still closes, and
                    // the typed content is dropped.
                    toast(context, context.getString(R.string.mpv_script_name_bad))
                } else if (!MpvConfigStore.saveScript(context, name, content)) {
                    // A failed script save shows the same message as a failed config save.
                    toast(context, context.getString(R.string.mpv_user_conf_save_failed))
                }
                scriptOpen = false
                changed()
            },
        )
    }
    // getOrNull gives null for -1 and for an index past the end, so both open empty fields and
    // save with -1 as a new button.
    buttonEditor?.let { index ->
        val button = buttons.getOrNull(index)
        ButtonEditorDialog(
            initialTitle = button?.title.orEmpty(),
            initialShort = button?.shortCode.orEmpty(),
            initialLong = button?.longCode.orEmpty(),
            onDismiss = { buttonEditor = null },
            onSave = { title, shortCode, longCode ->
                MpvConfigStore.saveCustomButton(context, if (button == null) -1 else index, title, shortCode, longCode)
                buttonEditor = null
                changed()
            },
        )
    }
}

/**
 * saveConfig's Boolean selects the toast: "saved" on true, "save failed" on false.
 */
private fun saveConfigAndTell(context: Context, name: String, text: String) {
    val ok = MpvConfigStore.saveConfig(context, name, text)
    toast(context, context.getString(if (ok) R.string.mpv_cfg_saved else R.string.mpv_user_conf_save_failed))
}

/** A list row: title and one-line subtitle, optionally clickable, with trailing buttons. */
@Composable
private fun ItemRow(
    title: String,
    subtitle: String,
    onClick: (() -> Unit)? = null,
    actions: @Composable () -> Unit,
) {
    // Each row keeps its own interaction source for tvClickable, which keeps the focus and press
    // state separate per row.
    val interaction = remember { MutableInteractionSource() }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 4.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the text column is clickable; weight(1f) gives it the width the trailing buttons
        // leave, so those buttons keep their own click targets.
        Column(
            Modifier
                .weight(1f)
                .then(if (onClick != null) Modifier.tvClickable(interaction, 8.dp, onClick = onClick) else Modifier)
                .padding(vertical = 8.dp),
        ) {
            Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
            // An empty subtitle is left out, so the row holds just the title.
            if (subtitle.isNotEmpty()) {
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        actions()
    }
}

/** Cancel: closes the dialog through its onDismissRequest. */
@Composable
private fun CancelButton(content: @Composable RowScope.() -> Unit) {
    val dismiss = LocalSheetDismiss.current
    // The button calls the dismiss action from LocalSheetDismiss directly instead of taking its
    // own callback.
    TextButton(onClick = dismiss, modifier = Modifier.tvControlFocus(20.dp), content = content)
}

/**
 * Edits a display name and the config text in local state, and passes both to onSave only on
 * confirm.
 */
@Composable
private fun ConfigEditorDialog(
    initialName: String,
    initialText: String,
    onDismiss: () -> Unit,
    onSave: (String, String) -> Unit,
) {
    // The state is seeded once from the initial values; changes to initialName or initialText
    // while the dialog is open are not picked up.
    var name by remember { mutableStateOf(initialName) }
    var text by remember { mutableStateOf(initialText) }
    FieldsDialog(ConfigEditorTitle, EditorConfirmText, EditorCancelText, onDismiss, onConfirm = { onSave(name, text) }) {
        Field(name, { name = it }, EditorDisplayNameLabel)
        Spacer(Modifier.height(8.dp))
        Field(text, { text = it }, ConfigFileLabel, lines = 4..10)
        Spacer(Modifier.height(6.dp))
        // The conflict line is computed again from the current text on every edit.
        ConflictLine(text)
    }
}

/** The keys of the text that override the mpv settings screen, or the note that the file wins. */
@Composable
private fun ConflictLine(text: String) {
    // The check runs on each recomposition and has no cache, so it sees every keystroke.
    val conflicts = MpvConfig.findManagedConflicts(text)
    Text(
        if (conflicts.isEmpty()) {
            stringResource(R.string.mpv_user_conf_priority)
        } else {
            stringResource(R.string.mpv_user_conf_conflict, conflicts.joinToString(", "))
        },
        color = if (conflicts.isEmpty()) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
private fun HistoryDialog(
    history: List<MpvConfigStore.ConfigEntry>,
    onDismiss: () -> Unit,
    onApply: (Int) -> Unit,
    onDelete: (Int) -> Unit,
) {
    // The format is created once per dialog and uses the device's default locale for the
    // year-month-day hour:minute text.
    val format = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }
    // The dialog has only a close button, placed in the confirm slot; it dismisses the same way
    // cancel does.
    AVBoxAlertDialog(
        onDismissRequest = onDismiss,
        title = ConfigHistoryTitle,
        text = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 360.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                if (history.isEmpty()) Text(stringResource(R.string.mpv_cfg_history_empty))
                // Tapping an entry applies the saved version at that index, and its delete button
                // removes that index; both indices refer to the list as it was read.
                history.forEachIndexed { index, entry ->
                    ItemRow(
                        title = entry.name,
                        subtitle = format.format(Date(entry.time)),
                        onClick = { onApply(index) },
                    ) {
                        TextButton(
                            onClick = { onDelete(index) },
                            modifier = Modifier.tvControlFocus(20.dp),
                            content = ConfigDeleteText,
                        )
                    }
                }
            }
        },
        confirmButton = { CancelButton(HistoryCloseText) },
    )
}

@Composable
private fun ImportDialog(onDismiss: () -> Unit, onImport: (String, String) -> Unit) {
    var name by remember { mutableStateOf("") }
    var source by remember { mutableStateOf("") }
    // Confirm is disabled until the source field has non-blank text; the name may stay empty.
    FieldsDialog(
        ImportSourceTitle, ImportConfirmText, ImportCancelText, onDismiss,
        onConfirm = { onImport(name, source) },
        confirmEnabled = source.isNotBlank(),
    ) {
        Field(name, { name = it }, ImportDisplayNameLabel)
        Spacer(Modifier.height(8.dp))
        Field(source, { source = it }, { Text(stringResource(R.string.mpv_cfg_import_hint)) }, lines = 3..8)
    }
}

@Composable
private fun ScriptDialog(onDismiss: () -> Unit, onSave: (String, String) -> Unit) {
    var name by remember { mutableStateOf("") }
    var content by remember { mutableStateOf("") }
    // The name is trimmed before saving, so "  a.lua " is saved as "a.lua"; the content is passed
    // as typed.
    FieldsDialog(
        ScriptAddTitle, ScriptConfirmText, ScriptCancelText, onDismiss,
        onConfirm = { onSave(name.trim(), content) },
        confirmEnabled = name.isNotBlank(),
    ) {
        Field(name, { name = it }, ScriptFilenameLabel, supportingText = ScriptTypeLabel)
        Spacer(Modifier.height(8.dp))
        Field(content, { content = it }, { Text(stringResource(R.string.mpv_script_content)) }, lines = 4..10)
    }
}

@Composable
private fun ButtonEditorDialog(
    initialTitle: String,
    initialShort: String,
    initialLong: String,
    onDismiss: () -> Unit,
    onSave: (String, String, String) -> Unit,
) {
    var title by remember { mutableStateOf(initialTitle) }
    var shortCode by remember { mutableStateOf(initialShort) }
    var longCode by remember { mutableStateOf(initialLong) }
    // Only the title must be non-blank, and it is trimmed; both code fields are saved exactly as
    // typed, including empty ones.
    FieldsDialog(
        ButtonEditorTitle, ButtonConfirmText, ButtonCancelText, onDismiss,
        onConfirm = { onSave(title.trim(), shortCode, longCode) },
        confirmEnabled = title.isNotBlank(),
    ) {
        Field(title, { title = it }, ButtonNameLabel)
        Spacer(Modifier.height(8.dp))
        Field(shortCode, { shortCode = it }, { Text(stringResource(R.string.mpv_btn_short)) }, lines = 2..6)
        Spacer(Modifier.height(8.dp))
        Field(longCode, { longCode = it }, { Text(stringResource(R.string.mpv_btn_long)) }, lines = 2..6)
    }
}

/** The frame of the editing dialogs: confirm closes the dialog, then runs [onConfirm]. */
@Composable
private fun FieldsDialog(
    title: @Composable () -> Unit,
    confirmText: @Composable RowScope.() -> Unit,
    cancelText: @Composable RowScope.() -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    confirmEnabled: Boolean = true,
    fields: @Composable ColumnScope.() -> Unit,
) {
    // While confirmEnabled is false the confirm button is disabled, so onConfirm cannot run.
    AVBoxAlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = { Column(Modifier.fillMaxWidth(), content = fields) },
        confirmButton = {
            val dismissThen = LocalSheetDismissThen.current
            TextButton(
                onClick = { dismissThen(onConfirm) },
                enabled = confirmEnabled,
                modifier = Modifier.tvControlFocus(20.dp),
                content = confirmText,
            )
        },
        dismissButton = { CancelButton(cancelText) },
    )
}

/** A full-width text field: one line, or between [lines]' first and last lines. */
@Composable
private fun Field(
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    lines: IntRange? = null,
    supportingText: (@Composable () -> Unit)? = null,
) {
    // With no range the field is a single line; with 4..10 it starts at four lines and grows to at
    // most ten.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = label,
        supportingText = supportingText,
        singleLine = lines == null,
        minLines = lines?.first ?: 1,
        maxLines = lines?.last ?: 1,
    )
}

/**
 * Shows a short toast on the given context.
 */
private fun toast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
