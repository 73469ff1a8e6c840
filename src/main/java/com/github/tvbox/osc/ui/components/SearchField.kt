/*
 * Draws the top bar's search box as a single rounded row: a search icon, a text area that fills
 * the remaining width, then whatever the caller passes as trailing. The query is held by the
 * caller: the field shows `query` and reports each edit through onQueryChange, so the caller must
 * store the new text and pass it back, or typed characters never appear. The hint is drawn
 * underneath the field only while the query is empty, and the keyboard's search action calls
 * onSearch.
 */
package com.github.tvbox.osc.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.tv.tvControlFocus

/** The search box of the top bar: one line, the IME search key submits; trailing holds actions. */
@Composable
fun SearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = {},
) {
    // The 24dp radius is half of the 48dp height, so both ends of the bar are fully round.
    val shape = RoundedCornerShape(24.dp)
    Row(
        modifier
            .height(48.dp)
            .glassTopBarSurface(shape, MaterialTheme.colorScheme.surfaceBright)
            .padding(start = 14.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Filled.Search,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives this box all the width left after the icon, the spacer and the trailing
        // content, so the field stretches and the trailing actions keep their own size.
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // The hint is composed before the field, so the field draws on top of it. Typing a
            // single character such as "a" makes the query non-empty and the hint disappears.
            if (query.isEmpty()) {
                Text(
                    stringResource(R.string.search_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // BasicTextField has no decoration of its own, which is why the icon and hint are
            // placed around it here. The lambda adapts onSearch to KeyboardActions, whose callback
            // runs with a KeyboardActionScope receiver.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                singleLine = true,
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                modifier = Modifier.tvControlFocus(24.dp),
            )
        }
        // Composed after the weighted box, so it always sits at the end of the row.
        trailing()
    }
}
