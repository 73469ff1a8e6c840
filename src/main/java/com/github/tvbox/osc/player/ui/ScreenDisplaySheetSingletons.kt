/*
 * Provides two private building blocks for a screen-display sheet: a title text and an OK button
 * that closes whichever sheet supplies LocalSheetDismiss.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.LocalSheetDismiss
import com.github.tvbox.osc.ui.tv.tvControlFocus

@Composable
private fun screenDisplayTitle() {
    Text(stringResource(R.string.player_menu_screen_display))
}

@Composable
private fun DismissButton() {
    // The dismiss action is read during composition from the nearest LocalSheetDismiss provider
    // and only called when the button is clicked.
    val dismiss = LocalSheetDismiss.current
    TextButton(onClick = { dismiss() }, modifier = Modifier.tvControlFocus(20.dp)) {
        Text(stringResource(android.R.string.ok))
    }
}
