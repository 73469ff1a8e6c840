/*
 * Renders a settings screen for the parse sources held by ParseSourceStore, where the user can
 * toggle, reorder, edit, delete, import and export them and pick a default. The screen keeps its
 * own copy of the list and the default name in Compose state. Every list change goes through
 * apply, which writes the store, clears a default whose name has gone and asks ApiConfig to
 * reload, so screen, store and live config stay in step. The edit and import dialogs are opened by
 * nullable or boolean state and report back through callbacks that check URLs and reject
 * duplicates by normalized URL before calling apply. Export turns the list into JSON for the
 * clipboard and for a file in app-specific external storage, and every outcome is shown as a short
 * toast.
 */
package com.github.tvbox.osc.ui.page

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.LocalSheetDismissThen
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.ui.tv.tvClickable
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.github.tvbox.osc.util.ParseSourceStore
import java.io.File
import kotlin.io.writeText

/**
 * Full-screen editor for the parse list; onClose runs from the back icon and from the close button
 * at the bottom, and nothing is saved on close because each edit is stored as it happens.
 */
@Composable
fun ParseListSettingsScreen(onClose: () -> Unit) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // remember keeps this first load for the life of the screen; after that the list changes only
    // through apply, so the state and the store hold the same list.
    var items by remember { mutableStateOf(ParseSourceStore.load()) }
    // An empty string means no default; rows compare against it only when it is not empty.
    var defaultName by remember { mutableStateOf(ParseSourceStore.defaultName()) }

    // A negative editor index means "add a new parser"; null means the dialog is closed.
    var editor by remember { mutableStateOf<ParseEditor?>(null) }
    // Controls only whether ImportDialog is shown; the dialog's text field starts empty each time
    // it opens.
    var importOpen by remember { mutableStateOf(false) }

    // Stores the new list, drops a default that no longer exists and reloads the parsers.
    fun apply(next: List<ParseSourceStore.Item>) {
        // The local state is set first so the rows show the new list at once; the default name is
        // read back after dropDefaultIfMissing because that call may have cleared it.
        items = next
        ParseSourceStore.save(next)
        ParseSourceStore.dropDefaultIfMissing()
        defaultName = ParseSourceStore.defaultName()
        // Reloads the live parser config so playback uses the edited list without a restart.
        ApiConfig.get().reloadParseList()
    }

    // Swaps by remove-then-insert, for example items [A, B, C] with move(2, -1): target is 1,
    // removing C gives [A, B], inserting it at 1 gives [A, C, B].
    fun move(index: Int, delta: Int) {
        val target = index + delta
        // An out-of-range target does nothing; the arrow buttons are also disabled at the ends, so
        // this check only guards direct calls.
        if (target >= 0 && target < items.size) {
            val next = items.toMutableList()
            next.add(target, next.removeAt(index))
            apply(next)
        }
    }

    AppTopBarScaffold(
        title = { Text(text = stringResource(R.string.parse_list_title)) },
        navigationIcon = {
            TopBarActionBox(R.drawable.ic_arrow_left, stringResource(R.string.common_back), onClose)
        },
        actions = {
            TopBarActionBox(R.drawable.ic_subscribe_add, stringResource(R.string.parse_list_add), {
                // A negative index marks an add; the blank template uses type 1 and starts
                // enabled, so the dialog opens with type 1 selected.
                editor = ParseEditor(-1, ParseSourceStore.Item("", "", 1, "", true))
            })
        },
    ) { topPadding, bottomPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
                .padding(bottom = bottomPadding + 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Content scrolls under the top bar, so the first spacer adds the bar's padding to
            // keep the hint visible.
            Spacer(modifier = Modifier.height(8.dp + topPadding))

            Column(modifier = Modifier.padding(horizontal = 4.dp)) {
                Text(
                    text = stringResource(R.string.parse_list_hint),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.parse_list_hint2),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // The empty message is shown in place of rows, but the import, export and close
            // buttons still appear below it.
            if (items.isEmpty()) {
                Text(
                    text = stringResource(R.string.parse_list_empty),
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // Each row's callbacks capture its index; this holds because every action replaces
            // items and recomposes the rows. Toggle copies the item before flipping enabled so the
            // object in the old list is not changed. Setting a default skips apply because the
            // list is unchanged, and delete removes the row at once with no confirmation.
            items.forEachIndexed { index, item ->
                ParseRow(
                    item = item,
                    isDefault = defaultName.isNotEmpty() && defaultName == item.name,
                    canMoveUp = index > 0,
                    canMoveDown = index < items.size - 1,
                    onToggle = {
                        apply(items.mapIndexed { i, entry ->
                            if (i == index) entry.copy().also { it.enabled = !it.enabled } else entry
                        })
                    },
                    onSetDefault = {
                        ParseSourceStore.setDefaultName(item.name)
                        defaultName = item.name
                        ApiConfig.get().reloadParseList()
                        toast(context, context.getString(R.string.parse_list_default_done, item.name))
                    },
                    onMoveUp = { move(index, -1) },
                    onMoveDown = { move(index, 1) },
                    onEdit = { editor = ParseEditor(index, item.copy()) },
                    onDelete = { apply(items.filterIndexed { i, _ -> i != index }) },
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Import, export and close sit below the list so they scroll with it rather than
            // staying fixed.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                BottomAction(stringResource(R.string.parse_list_import)) { importOpen = true }
                // Export uses the current state list, which matches what was last saved through
                // apply.
                BottomAction(stringResource(R.string.parse_list_export)) { exportParseList(context, items) }
                BottomAction(stringResource(R.string.parse_list_close)) { onClose() }
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // The dialog is shown while editor is set; onSave cleans the URL, then checks it against the
    // other rows' normalized URLs. The editor is cleared in every branch, so a rejected entry also
    // closes the dialog.
    editor?.let { current ->
        ParseEditDialog(
            initial = current.item,
            isNew = current.index < 0,
            onDismiss = { editor = null },
            onSave = { name, url, type ->
                val cleanUrl = ParseSourceStore.cleanUrl(url)
                val duplicate = cleanUrl != null && items.indexOfFirst { ParseSourceStore.normalize(it.url) == ParseSourceStore.normalize(cleanUrl) }.let { it >= 0 && it != current.index }
                when {
                    // cleanUrl returns null for a URL it rejects; nothing is stored and the user
                    // gets the bad-URL toast.
                    cleanUrl == null -> toast(context, context.getString(R.string.parse_list_url_bad))
                    // A match at the edited row's own index is not a duplicate, so saving an item
                    // unchanged, e.g. index 2 matching itself at 2, goes through.
                    duplicate -> toast(context, context.getString(R.string.parse_list_duplicate))
                    else -> {
                        // With no name given, the cleaned URL is used as the name so every row has
                        // a visible title.
                        val finalName = name.ifEmpty { cleanUrl }
                        val next = items.toMutableList()
                        // New items go to the end of the list, enabled and with an empty ext.
                        if (current.index < 0) {
                            next += ParseSourceStore.Item(finalName, cleanUrl, type, "", true)
                        } else {
                            // An edit keeps the old ext and enabled flag and replaces only name,
                            // URL and type.
                            val old = next[current.index]
                            next[current.index] = ParseSourceStore.Item(finalName, cleanUrl, type, old.ext, old.enabled)
                            // The default is stored by name, so renaming the default item moves
                            // the default to the new name; without this, apply would drop it as
                            // missing.
                            if (defaultName == old.name) {
                                ParseSourceStore.setDefaultName(finalName)
                                defaultName = finalName
                            }
                        }
                        apply(next)
                    }
                }
                editor = null
            },
        )
    }

    // Import accepts whatever ParseSourceStore.parse reads from the text; null means the text
    // could not be read at all.
    if (importOpen) {
        ImportDialog(
            onDismiss = { importOpen = false },
            onImport = { text ->
                val parsed = ParseSourceStore.parse(text)
                if (parsed == null) {
                    toast(context, context.getString(R.string.parse_list_import_bad))
                } else {
                    // Seeded with the existing normalized URLs, so the set rejects both entries
                    // already in the list and repeats within the pasted text.
                    val seen = items.map { ParseSourceStore.normalize(it.url) }.toMutableSet()
                    val next = items.toMutableList()
                    var added = 0
                    for (candidate in parsed) {
                        // Entries whose URL cleanUrl rejects are skipped silently and are not
                        // counted.
                        val cleanUrl = ParseSourceStore.cleanUrl(candidate.url) ?: continue
                        if (seen.add(ParseSourceStore.normalize(cleanUrl))) {
                            // The parsed candidate is added as parsed, with its own name, type,
                            // ext and enabled values.
                            next += candidate
                            added++
                        }
                    }
                    // apply runs even when nothing was added, which rewrites the same list and
                    // reloads the config.
                    apply(next)
                    // The toast reports only the count of new entries, so 0 means everything was a
                    // duplicate or invalid.
                    toast(context, context.getString(R.string.parse_list_import_ok, added))
                }
                importOpen = false
            },
        )
    }
}

/**
 * One list row: tapping the row body toggles enabled, and the trailing buttons set the default,
 * move, edit and delete. Container and text colors follow the enabled flag.
 */
@Composable
private fun ParseRow(
    item: ParseSourceStore.Item,
    isDefault: Boolean,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onToggle: () -> Unit,
    onSetDefault: () -> Unit,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    val colorScheme = MaterialTheme.colorScheme
    val container = if (item.enabled) colorScheme.primaryContainer else colorScheme.surfaceContainer
    val onColor = if (item.enabled) colorScheme.onPrimaryContainer else colorScheme.onSurfaceVariant

    // A row-scoped interaction source for tvClickable, remembered so it survives recompositions of
    // the row.
    val interaction = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(container)
            .tvClickable(interaction, 16.dp) { onToggle() }
            .padding(start = 16.dp, end = 4.dp, top = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Status dot showing whether the parser is enabled.
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(if (item.enabled) colorScheme.primary else colorScheme.outline),
        )
        Spacer(modifier = Modifier.width(12.dp))

        // The weighted column takes the width left after the buttons, so long names and URLs are
        // cut with an ellipsis instead of pushing the buttons off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.name,
                color = onColor,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The subtitle shows the type label from ParseSourceStore and the URL on one line.
            Text(
                text = "${ParseSourceStore.typeLabel(item.type)} · ${item.url}",
                color = onColor,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // Disabled on the current default; its label then changes to say it is the default.
        TextButton(
            onClick = onSetDefault,
            modifier = Modifier.tvControlFocus(16.dp),
            enabled = !isDefault,
        ) {
            Text(
                text = stringResource(if (isDefault) R.string.parse_list_is_default else R.string.parse_list_set_default),
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // Up/down arrows are the left arrow icon rotated.
        MoveButton(R.drawable.ic_arrow_left, 90f, stringResource(R.string.parse_list_move_up), canMoveUp, onMoveUp)
        // Compose rotates clockwise, so the left arrow at 90 degrees points up and at -90 points
        // down.
        MoveButton(R.drawable.ic_arrow_left, -90f, stringResource(R.string.parse_list_move_down), canMoveDown, onMoveDown)
        IconButton(onClick = onEdit, modifier = Modifier.width(56.dp).tvControlFocus(20.dp), shape = RoundedCornerShape(12.dp)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(painter = painterResource(R.drawable.ic_edit), contentDescription = stringResource(R.string.parse_list_edit), tint = onColor, modifier = Modifier.size(18.dp))
                Text(stringResource(R.string.parse_list_edit), color = onColor, style = MaterialTheme.typography.labelSmall)
            }
        }
        // Delete calls back straight away; there is no confirmation step in this row.
        IconButton(onClick = onDelete, modifier = Modifier.tvControlFocus(20.dp), shape = RoundedCornerShape(12.dp)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(painter = painterResource(R.drawable.ic_delete), contentDescription = stringResource(R.string.common_delete), tint = onColor, modifier = Modifier.size(18.dp))
                Text(stringResource(R.string.common_delete), color = onColor, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * Compact icon button for reordering; the 17dp focus value is half the 34dp size, giving a round
 * focus shape.
 */
@Composable
private fun MoveButton(
    icon: Int,
    rotation: Float,
    description: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(34.dp).tvControlFocus(17.dp),
        enabled = enabled,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(icon),
                contentDescription = description,
                modifier = Modifier.size(14.dp).rotate(rotation),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * Plain text button for the bottom action row, with the shared TV focus style.
 */
@Composable
private fun BottomAction(text: String, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.tvControlFocus(20.dp),
    ) { Text(text = text) }
}

/**
 * Add/edit dialog; the field state is seeded from initial once and is not reset if initial changes
 * while the dialog stays open.
 */
@Composable
private fun ParseEditDialog(
    initial: ParseSourceStore.Item,
    isNew: Boolean,
    onDismiss: () -> Unit,
    onSave: (String, String, Int) -> Unit,
) {
    var name by remember { mutableStateOf(initial.name) }
    var url by remember { mutableStateOf(initial.url) }
    var type by remember { mutableStateOf(initial.type) }
    // OK hands onSave to this dismissThen provider instead of calling it directly; the trimmed
    // name and URL are what the caller checks.
    val dismissThen = LocalSheetDismissThen.current

    AVBoxAlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(if (isNew) R.string.parse_list_add else R.string.parse_list_edit)) },
        text = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = stringResource(R.string.parse_list_name)) },
                    singleLine = true,
                )
                Spacer(modifier = Modifier.height(10.dp))
                OutlinedTextField(
                    value = url,
                    onValueChange = { url = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = stringResource(R.string.parse_list_url)) },
                    singleLine = true,
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(R.string.parse_list_type),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The chips offer types 0 to 3, the same values parseTypeRes maps to labels.
                    listOf(0, 1, 2, 3).forEach { value ->
                        FilterChip(
                            selected = type == value,
                            onClick = { type = value },
                            label = {
                                Text(
                                    text = stringResource(parseTypeRes(value)),
                                    style = MaterialTheme.typography.labelMedium,
                                )
                            },
                            modifier = Modifier.tvControlFocus(16.dp),
                        )
                    }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { dismissThen { onSave(name.trim(), url.trim(), type) } },
                enabled = url.isNotBlank(),
                modifier = Modifier.tvControlFocus(20.dp),
            ) { Text(text = stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.tvControlFocus(20.dp),
            ) { Text(text = stringResource(android.R.string.cancel)) }
        },
    )
}

/**
 * Multi-line text entry for importing a parse list, with a button that fills the field from the
 * clipboard.
 */
@Composable
private fun ImportDialog(
    onDismiss: () -> Unit,
    onImport: (String) -> Unit,
) {
    val context = LocalContext.current
    var text by remember { mutableStateOf("") }
    val dismissThen = LocalSheetDismissThen.current
    AVBoxAlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(R.string.parse_list_import)) },
        text = {
            Column(horizontalAlignment = Alignment.Start) {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxWidth().height(150.dp),
                    label = { Text(text = stringResource(R.string.parse_list_import_hint)) },
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Paste replaces the whole field; an empty or non-text clipboard clears it.
                TextButton(
                    onClick = { text = parseListClipboardText(context).orEmpty() },
                    modifier = Modifier.tvControlFocus(20.dp),
                ) { Text(text = stringResource(R.string.parse_list_paste_clipboard)) }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { dismissThen { onImport(text) } },
                enabled = text.isNotBlank(),
                modifier = Modifier.tvControlFocus(20.dp),
            ) { Text(text = stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.tvControlFocus(20.dp),
            ) { Text(text = stringResource(android.R.string.cancel)) }
        },
    )
}

/**
 * Any type outside 1 to 3 falls back to the type 0 label.
 */
private fun parseTypeRes(type: Int): Int = when (type) {
    1 -> R.string.parse_list_type_1
    2 -> R.string.parse_list_type_2
    3 -> R.string.parse_list_type_3
    else -> R.string.parse_list_type_0
}

/** Reads the system clipboard text, returning null when no text is available. */
private fun parseListClipboardText(context: Context): String? {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
    val clip = clipboard.primaryClip ?: return null
    // Checked before getItemAt(0) so an empty clip returns null instead of reading past the end.
    if (clip.itemCount == 0) return null
    val item = clip.getItemAt(0) ?: return null
    // coerceToText also turns non-text clip items into text where it can.
    return item.coerceToText(context)?.toString()
}

/**
 * Copies the parser list to the clipboard and, when external files storage is
 * available, also writes it to parse-list.json there.
 */
private fun exportParseList(context: Context, items: List<ParseSourceStore.Item>) {
    // The same JSON goes to both the clipboard and the file.
    val json = ParseSourceStore.toJson(items)
    // The fixed label is only the clip's description; the clipboard holds the JSON.
    copyToClipboard(context, "归零box 解析列表", json)
    // runCatching turns any write failure into null, so export then reports clipboard-only
    // success.
    val file = runCatching {
        // getExternalFilesDir returns null when shared storage is not available, which takes the
        // clipboard-only path.
        val directory = context.getExternalFilesDir(null) ?: return@runCatching null
        // Each export overwrites the same file name.
        File(directory, "parse-list.json").also { it.writeText(json) }
    }.getOrNull()
    val message = if (file == null) {
        context.getString(R.string.parse_list_export_ok_clipboard)
    } else {
        context.getString(R.string.parse_list_export_ok, file.absolutePath)
    }
    toast(context, message)
}

/**
 * Errors are swallowed, so export always goes on to the file and the toast; the return exits the
 * whole function when no clipboard manager is found.
 */
private fun copyToClipboard(context: Context, label: String, text: String) {
    runCatching {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}

/**
 * Short toast used for all feedback on this screen.
 */
private fun toast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
