/*
 * Renders a one-line danmu input row for the player: a rounded, translucent field with an icon, a
 * placeholder hint and a text input, followed by send and cancel buttons. This composable owns the
 * typed text. The caller gets the text only through onSend and hears of dismissal through
 * onCancel. On first composition the field takes focus and the soft keyboard opens. The IME send
 * action and the send button apply the same check, so onSend only ever receives text with at least
 * one non-whitespace character.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R

@Composable
fun PlayerDanmuInputBar(
    onSend: (String) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept with remember, so the text survives recomposition but starts empty again each time the
    // bar re-enters the composition.
    val inputText = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so this runs once per entry into the composition. runCatching swallows a
    // failed requestFocus, such as when the requester is not yet attached, and the keyboard is
    // still asked to show. The controller can be null, hence the safe call.
    LaunchedEffect(Unit) {
        runCatching { focusRequester.requestFocus() }
        keyboardController?.show()
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = playerEdgePadding(), vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // weight(1f) gives the field whatever width the two buttons leave. The 21dp corner radius
        // is half the 42dp height, which produces a pill shape.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(42.dp)
                .background(Color.White.copy(alpha = 0.14f), RoundedCornerShape(21.dp))
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_player_danmu_input),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White.copy(alpha = 0.75f),
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The hint is stacked under the text field in the same Box and vanishes once any
                // character is typed, even a space.
                if (inputText.value.isEmpty()) {
                    Text(
                        text = stringResource(R.string.player_danmu_input_hint),
                        color = Color.White.copy(alpha = 0.55f),
                        fontSize = playerTextSize(R.dimen.ts_20),
                        maxLines = 1,
                    )
                }
                // For example, typing "  " hides the hint, but pressing Send on the keyboard does
                // nothing because isNotBlank is false.
                BasicTextField(
                    value = inputText.value,
                    onValueChange = { inputText.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    textStyle = LocalTextStyle.current.copy(
                        color = Color.White,
                        fontSize = playerTextSize(R.dimen.ts_20),
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = {
                        if (inputText.value.isNotBlank()) onSend(inputText.value)
                    }),
                    singleLine = true,
                    cursorBrush = SolidColor(Color(0xFFFFC83D)),
                )
            }
        }
        // The colour uses the same blank check as onClick, so the button dims exactly when
        // pressing it would have no effect.
        PlayerMenuButton(
            text = stringResource(R.string.player_danmu_send),
            onClick = {
                if (inputText.value.isNotBlank()) onSend(inputText.value)
            },
            color = if (inputText.value.isNotBlank()) Color(0xFFFFC83D) else Color.White.copy(alpha = 0.4f),
        )
        // Cancel goes straight to the caller, and the typed text is not passed back.
        PlayerMenuButton(
            text = stringResource(R.string.common_cancel),
            onClick = onCancel,
        )
    }
}
