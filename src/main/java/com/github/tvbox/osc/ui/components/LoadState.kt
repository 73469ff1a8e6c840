/*
 * Decides what a list area shows when it has nothing to list, using a three-state LoadState. It
 * shows a spinner, an optional icon above the empty text, or the error text with an optional retry
 * button. The content is centered in a Box that the caller sizes through modifier.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.ui.tv.tvControlFocus

/**
 * There is no loaded state: callers show their list instead of this box once there is something to
 * display.
 */
enum class LoadState { Loading, Empty, Error }

/**
 * The placeholder of a list that has nothing to show: a spinner while loading, the empty text
 * (with an icon) when empty, the error text and a retry button on error.
 */
@Composable
fun LoadStateBox(
    state: LoadState,
    emptyText: String,
    errorText: String,
    retryText: String,
    modifier: Modifier = Modifier,
    emptyIconRes: Int? = null,
    onRetry: () -> Unit = {},
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        when (state) {
            // The spinner takes no text, so emptyText and errorText are ignored while loading.
            LoadState.Loading -> CircularProgressIndicator()
            LoadState.Empty -> Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The 72 dp icon appears only when a drawable resource is passed, and it is tinted
                // with the same muted colour as the text.
                if (emptyIconRes != null) {
                    Icon(
                        painterResource(emptyIconRes),
                        contentDescription = null,
                        modifier = Modifier.size(72.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                Text(
                    emptyText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
            }
            LoadState.Error -> Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The error text uses the theme's error colour, to stand apart from the empty
                // state.
                Text(
                    errorText,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
                // An empty retry label hides the button. onRetry defaults to doing nothing, so a
                // button without a handler does nothing.
                if (retryText.isNotEmpty()) {
                    TextButton(onClick = onRetry, modifier = Modifier.tvControlFocus(20.dp)) { Text(retryText) }
                }
            }
        }
    }
}
