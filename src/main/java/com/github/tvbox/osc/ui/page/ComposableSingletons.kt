/*
 * Holds each piece of dialog and row content as a top-level `val` that stores a composable lambda,
 * not as a `@Composable` function. Each lambda is built once, when the file's values are
 * initialized, so every caller gets the same instance on every recomposition. Each block reads its
 * text through `stringResource` while it composes, so a configuration change such as a locale
 * switch shows the new string the next time it recomposes. The lambdas come in three shapes: plain
 * `@Composable () -> Unit`, `RowScope` receivers and `ColumnScope` receivers, and a caller must
 * pass each one to a slot that expects the same shape.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Fixed composable content blocks used by the mpv config page.

internal val ButtonEditorTitle =
    @Composable {
        // With no declared type, this value is inferred as a plain `@Composable () -> Unit`, so it
        // can fill an untyped slot such as a dialog title. It cannot fill a slot that needs a
        // `RowScope` receiver.
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_btn_editor),
        )
    }

internal val ButtonNameLabel =
    @Composable {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_btn_name),
        )
    }

internal val MpvConfigTitle =
    @Composable
    {
        // `MaterialTheme.colorScheme` and `typography` are read while this block composes, so the
        // title follows whichever theme wraps the caller.
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_config_title),
            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
            style = androidx.compose.material3.MaterialTheme.typography.headlineSmall
        )
    }

internal val ScriptFilenameLabel =
    @Composable
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_script_filename),
        )
    }

internal val ScriptAddTitle =
    @Composable
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_script_add),
        )
    }

/**
 * The `RowScope` receiver matches slots like the Material3 `Button` content lambda. The arrow is a
 * literal character rather than a resource, so it is the same in every locale.
 */
internal val MoveUpText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text("\u2191")
    }

/**
 * Like `MoveUpText`, this is a `RowScope` block that shows one literal arrow character and needs
 * no string resource.
 */
internal val MoveDownText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text("\u2193")
    }

/**
 * The `ColumnScope` receiver lets this block run directly inside a `Column` content lambda. Both
 * the title and the subtitle passed to `SettingsRow` are resolved from resources during
 * composition.
 */
internal val ScriptNoneRow: @Composable ColumnScope.() -> Unit =
    {
        com.github.tvbox.osc.ui.components.SettingsRow(
            title = androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_script_none),
            subtitle = androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_script_none_subtitle)
        )
    }

internal val ButtonNoneRow: @Composable ColumnScope.() -> Unit =
    {
        com.github.tvbox.osc.ui.components.SettingsRow(
            title = androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_btn_none),
            subtitle = androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_btn_none_subtitle)
        )
    }

internal val ScriptHintRow: @Composable ColumnScope.() -> Unit =
    {
        com.github.tvbox.osc.ui.components.SettingsRow(
            title = androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_script_hint),
            subtitle = androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_script_hint_body)
        )
    }

/**
 * Uses the same `SettingsRow` title-plus-subtitle pattern as the other hint rows, with text taken
 * from the restart-hint resources.
 */
internal val RestartHintRow: @Composable ColumnScope.() -> Unit =
    {
        com.github.tvbox.osc.ui.components.SettingsRow(
            title = androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_btn_restart_hint),
            subtitle = androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_btn_restart_hint_body)
        )
    }

internal val ScriptTypeLabel =
    @Composable {
        // This label is a fixed literal, not a resource, so it shows the same text in every
        // locale.
        androidx.compose.material3.Text("Lua / JS")
    }

internal val ConfigEditorTitle =
    @Composable
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_cfg_editor),
        )
    }

internal val ConfigFileLabel =
    @Composable {
        // The file name is a literal, so it is never translated and always matches the text shown
        // here exactly.
        androidx.compose.material3.Text("mpv.conf")
    }

internal val EditorDisplayNameLabel =
    @Composable
    {
        // Reads the same resource as `ImportDisplayNameLabel`. Because the two are separate
        // values, either one can be pointed at a different resource without changing the other.
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_cfg_display_name),
        )
    }

internal val ConfigHistoryTitle =
    @Composable {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_cfg_history),
        )
    }

internal val ConfigDeleteText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_cfg_delete),
        )
    }

internal val ImportDisplayNameLabel =
    @Composable {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_cfg_display_name),
        )
    }

internal val ImportSourceTitle =
    @Composable {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.mpv_cfg_import_source),
        )
    }

/**
 * The Import, Editor, Script and Button cancel and confirm blocks have identical bodies and differ
 * only in name. Changing one of them leaves the others as they are.
 */
internal val ImportCancelText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.common_cancel),
        )
    }

internal val ImportConfirmText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.common_confirm),
        )
    }

internal val EditorCancelText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.common_cancel),
        )
    }

internal val EditorConfirmText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.common_confirm),
        )
    }

internal val ScriptCancelText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.common_cancel),
        )
    }

internal val ScriptConfirmText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.common_confirm),
        )
    }

internal val ButtonCancelText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.common_cancel),
        )
    }

internal val ButtonConfirmText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.common_confirm),
        )
    }

/**
 * Reads the shared `common_close` resource and uses the same `RowScope` shape as the other button
 * texts.
 */
internal val HistoryCloseText: @Composable RowScope.() -> Unit =
    {
        androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(com.github.tvbox.osc.R.string.common_close),
        )
    }
