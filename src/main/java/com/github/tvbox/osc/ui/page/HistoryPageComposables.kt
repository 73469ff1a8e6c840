package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.LocalSheetDismiss
import com.github.tvbox.osc.ui.tv.tvControlFocus

/**
 * Private top-level functions are visible only in their file, so this does not clash with
 * drawDeleteLabel on the download page.
 */
@Composable
private fun RowScope.drawDeleteLabel() {
    Text(text = stringResource(R.string.common_delete))
}

@Composable
private fun drawHistoryTitle() {
    Text(
        text = stringResource(R.string.history_title),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
private fun drawDismissButton() {
    // A CompositionLocal can only be read during composition, so dismiss is captured here rather
    // than inside onClick.
    val dismiss = LocalSheetDismiss.current
    TextButton(
        modifier = Modifier.tvControlFocus(20.dp),
        onClick = { dismiss() },
    ) { drawCancelLabel() }
}

@Composable
private fun RowScope.drawCancelLabel() {
    Text(text = stringResource(R.string.common_cancel))
}
