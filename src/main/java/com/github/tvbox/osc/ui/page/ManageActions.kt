package com.github.tvbox.osc.ui.page

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.LocalSheetDismiss
import com.github.tvbox.osc.ui.components.LocalSheetDismissThen
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.ui.tv.tvControlFocus

/** The icon of a list's manage action (such as "clear all") in its top bar or header. */
@Composable
fun ManageActionIcon(iconRes: Int, contentDescription: String, onClick: () -> Unit) {
    TopBarActionBox(iconRes, contentDescription, onClick)
}

/**
 * Asks before deleting: confirm closes the dialog, then runs onConfirm and onDismiss; cancel, back
 * or a tap outside only dismiss.
 */
@Composable
fun ConfirmDeleteDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AVBoxAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            val dismissThen = LocalSheetDismissThen.current
            TextButton(
                modifier = Modifier.tvControlFocus(20.dp),
                onClick = {
                    dismissThen {
                        onConfirm()
                        onDismiss()
                    }
                },
            ) { Text(stringResource(R.string.common_confirm)) }
        },
        dismissButton = {
            val dismiss = LocalSheetDismiss.current
            TextButton(modifier = Modifier.tvControlFocus(20.dp), onClick = { dismiss() }) {
                Text(stringResource(R.string.common_cancel))
            }
        },
        title = { Text(title) },
        text = { Text(message) },
    )
}
