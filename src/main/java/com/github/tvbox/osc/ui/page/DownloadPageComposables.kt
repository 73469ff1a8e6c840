package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.github.tvbox.osc.R

/**
 * The RowScope receiver lets these labels be called only inside row content, such as a button's
 * content slot.
 */
@Composable
private fun RowScope.drawPlayLocalLabel() {
    Text(text = stringResource(R.string.download_play_local))
}

@Composable
private fun RowScope.drawDeleteLabel() {
    // The error colour marks deletion as destructive. drawDeleteErrorLabel and
    // drawDeleteWarningLabel render the same way.
    Text(
        text = stringResource(R.string.download_delete),
        color = MaterialTheme.colorScheme.error,
    )
}

@Composable
private fun RowScope.drawPauseAllLabel() {
    Text(text = stringResource(R.string.download_pause_all))
}

@Composable
private fun RowScope.drawDeleteErrorLabel() {
    Text(
        text = stringResource(R.string.download_delete),
        color = MaterialTheme.colorScheme.error,
    )
}

@Composable
private fun RowScope.drawCancelLabel() {
    Text(text = stringResource(R.string.common_cancel))
}

@Composable
private fun RowScope.drawResumeLabel() {
    Text(text = stringResource(R.string.download_resume))
}

@Composable
private fun drawCacheTitle() {
    // The explicit onSurface colour overrides whatever content colour the enclosing container
    // supplies.
    Text(
        text = stringResource(R.string.download_cache_page),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
private fun drawDeleteTitle() {
    Text(text = stringResource(R.string.download_delete))
}

@Composable
private fun RowScope.drawDeleteWarningLabel() {
    Text(
        text = stringResource(R.string.download_delete),
        color = MaterialTheme.colorScheme.error,
    )
}

@Composable
private fun RowScope.drawPauseLabel() {
    Text(text = stringResource(R.string.download_pause))
}
