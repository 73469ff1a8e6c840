package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.LocalSheetDismissThen
import com.github.tvbox.osc.ui.tv.tvControlFocus

@Composable
private fun loadFailedTitle() {
    Text(stringResource(R.string.config_load_failed))
}

@Composable
private fun RowScope.retryLabel() {
    Text(stringResource(R.string.common_retry))
}

@Composable
private fun AppSheetRetryButton() {
    // The action goes through the sheet's dismissThen instead of calling AppBootstrap directly.
    val dismissThen = LocalSheetDismissThen.current
    TextButton(
        onClick = { dismissThen { AppBootstrap.retry() } },
        modifier = Modifier.tvControlFocus(20.dp),
    ) {
        // This call works because TextButton content is a RowScope lambda.
        retryLabel()
    }
}

@Composable
private fun AppSheetContinueOfflineButton() {
    val dismissThen = LocalSheetDismissThen.current
    TextButton(
        onClick = { dismissThen { AppBootstrap.continueOffline() } },
        modifier = Modifier.tvControlFocus(20.dp),
    ) {
        // Continuing offline is labelled with the generic cancel text.
        cancelLabel()
    }
}

@Composable
private fun RowScope.cancelLabel() {
    Text(stringResource(R.string.common_cancel))
}
