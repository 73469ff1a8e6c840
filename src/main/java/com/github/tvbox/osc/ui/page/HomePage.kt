package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.github.tvbox.osc.R

@Composable
private fun RowScope.retryLabel() {
    Text(stringResource(R.string.common_retry))
}
/**
 * Both labels need RowScope, so they compile only inside Row content such as buttons.
 */
@Composable
private fun RowScope.addSubscribeLabel() {
    Text(stringResource(R.string.config_add_subscribe))
}
