/*
 * Holds fixed composable text blocks for the PHP interfaces page. Each one reads a string resource
 * when it is composed and takes no parameters. Because each is a val in an object, every caller
 * shares the same lambda instance.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.github.tvbox.osc.R

// Shared composable lambdas used by the PHP interfaces page.
object `ComposableSingletons$PhpInterfacesPageKt` {

    /**
     * Title text tinted onSurface in headlineSmall. The block at 52 shows the same string with the
     * default Text styling instead.
     */
    internal val `lambda$211620252`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.php_iface_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall,
        )
    }

    /**
     * The RowScope receiver means this block can only fill a slot whose content lambda runs in a
     * RowScope.
     */
    internal val `lambda$203102492`: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.php_iface_pick)) }

    internal val `lambda$1348064005`: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.php_iface_from_url)) }

    /**
     * Shown when there is nothing to list. It uses the muted onSurfaceVariant color and
     * bodyMedium, and its ColumnScope receiver ties it to column content.
     */
    internal val `lambda$-990926110`: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.php_iface_empty),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    internal val `lambda$-1366240122`: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.php_iface_import)) }

    /**
     * Uses the shared common_cancel string rather than a page-specific one.
     */
    internal val `lambda$-1911112696`: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }

    /**
     * Same text as the block at 26, but it has no receiver, so the two cannot stand in for each
     * other.
     */
    internal val `lambda$-1597256883`: @Composable () -> Unit = { Text(stringResource(R.string.php_iface_from_url)) }

    internal val `lambda$-1655619170`: @Composable () -> Unit = { Text(stringResource(R.string.php_iface_url_label)) }

    internal val `lambda$848980693`: @Composable () -> Unit = { Text(stringResource(R.string.php_iface_name_label)) }

    internal val `lambda$404666685`: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }

    internal val `lambda$1735858756`: @Composable () -> Unit = { Text(stringResource(R.string.php_iface_test)) }

    /**
     * Identical in content to the block at 46 but a separate instance.
     */
    internal val `lambda$920187134`: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }

    internal val `lambda$-2043588091`: @Composable () -> Unit = { Text(stringResource(R.string.php_iface_title)) }

    internal val `lambda$742246555`: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.php_iface_copy_local)) }

    internal val `lambda$-2116789038`: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.php_iface_copy_lan)) }

    internal val `lambda$-681910673`: @Composable () -> Unit = { Text(stringResource(R.string.php_iface_query_hint)) }

    internal val `lambda$-429908343`: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.php_iface_delete)) }
}
