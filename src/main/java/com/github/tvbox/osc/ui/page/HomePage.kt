package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.ui.activity.ConfigManageActivity
import com.github.tvbox.osc.ui.components.SettingsCard
import com.github.tvbox.osc.ui.components.SettingsCardPosition
import com.github.tvbox.osc.ui.components.SettingsRow
import com.github.tvbox.osc.ui.tv.tvControlFocus

/** The Home tab: the current site's name and the sites of the loaded config. */
@Composable
fun HomePage(model: HomeViewModel, contentPadding: PaddingValues) {
    val boot by AppBootstrap.state.collectAsState()
    // The config is read again whenever the boot state changes (a retry may load another one).
    val sites = remember(boot) { ApiConfig.get().sourceBeanList.toList() }
    val home = remember(boot) { ApiConfig.get().homeSourceBean }
    val direction = LocalLayoutDirection.current
    val context = LocalContext.current
    val top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    Column(
        Modifier
            .fillMaxSize()
            .padding(
                start = contentPadding.calculateStartPadding(direction),
                end = contentPadding.calculateEndPadding(direction),
                top = contentPadding.calculateTopPadding() + top,
            ),
    ) {
        Text(
            home?.name ?: stringResource(R.string.app_name),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall,
        )
        if (sites.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        stringResource(R.string.home_no_site),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    TextButton(onClick = { ConfigManageActivity.start(context) }, modifier = Modifier.tvControlFocus(20.dp)) {
                        addSubscribeLabel()
                    }
                    TextButton(onClick = { AppBootstrap.retry() }, modifier = Modifier.tvControlFocus(20.dp)) {
                        retryLabel()
                    }
                }
            }
        } else {
            LazyColumn(
                contentPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = contentPadding.calculateBottomPadding() + 16.dp,
                ),
            ) {
                itemsIndexed(sites, key = { _, s -> s.key }) { index, site ->
                    SettingsCard(
                        position = when {
                            sites.size == 1 -> SettingsCardPosition.SINGLE
                            index == 0 -> SettingsCardPosition.FIRST
                            index == sites.lastIndex -> SettingsCardPosition.LAST
                            else -> SettingsCardPosition.MIDDLE
                        },
                        modifier = Modifier.padding(bottom = 2.dp),
                    ) {
                        SettingsRow(
                            title = site.name ?: site.key,
                            value = if (site.key == home?.key) stringResource(R.string.home_current_site) else null,
                        )
                    }
                }
            }
        }
    }
}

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
