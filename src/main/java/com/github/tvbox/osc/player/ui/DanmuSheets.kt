/*
 * Builds two player dialogs for danmaku. The settings sheet has an on/off switch, seeded from
 * DanmuHelper.isOpen(), and a row of buttons for search, reselect and the full settings page. The
 * search sheet keeps the keyword, loading flag, results and tip in remembered state. It runs
 * DanmakuApi.search with a callback that receives a main-looper Handler and those states, and
 * lists the results in a LazyColumn whose rows come from DanmuSearchItemContent. Closing goes
 * through LocalPlayerSheetDismiss or onDismiss.
 */
package com.github.tvbox.osc.player.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.DanmakuApi
import com.github.tvbox.osc.bean.DanmuSearchResult
import com.github.tvbox.osc.player.state.DanmuSearchSheetState
import com.github.tvbox.osc.player.state.DanmuSettingSheetState
import com.github.tvbox.osc.ui.activity.DanmuSettingsActivity
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.github.tvbox.osc.util.DanmuHelper

/** 弹幕设置：开关（"danmu_open"），搜索弹幕，重新匹配，更多设置（弹幕设置页） */
@Composable
fun DanmuSettingSheet(state: DanmuSettingSheetState, onOpenChange: (Boolean) -> Unit, onDismiss: () -> Unit) {
    PlayerDialog(onDismiss = onDismiss) {
        // Seeded once per dialog, so a change made elsewhere while the sheet is open is not shown.
        val open = remember { mutableStateOf(DanmuHelper.isOpen()) }
        SheetPanel(playerDim(R.dimen.vs_480)) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
            SheetTitle(stringResource(R.string.danmu_setting_title))
            Spacer(Modifier.height(playerDim(R.dimen.vs_12)))
            SheetLabelRow(stringResource(R.string.danmu_setting_open)) {
                Spacer(Modifier.weight(1f))
                // On toggle, the switch state, the stored setting and the page callback are
                // updated in that order.
                Switch(
                    checked = open.value,
                    onCheckedChange = {
                        open.value = it
                        DanmuHelper.setOpen(it)
                        onOpenChange(it)
                    },
                    modifier = Modifier.tvControlFocus(playerDim(R.dimen.vs_24)),
                )
            }
            SheetLabelRow(stringResource(R.string.player_menu_danmu)) { danmuSettingRowContent(DanmuSettingsActivity::start, state) }
            Spacer(Modifier.height(playerDim(R.dimen.vs_24)))
        }
    }
}

/** 弹幕设置浮层的一行：搜索弹幕、重新匹配、更多设置（弹幕设置页） */
@Composable
fun RowScope.danmuSettingRowContent(onOpenSettings: (Context) -> Unit, state: DanmuSettingSheetState) {
    // The context is captured here so the settings button can pass it to onOpenSettings.
    val ctx = LocalContext.current
    // The page swaps this sheet for the search one, so it is not closed first.
    SheetButton(stringResource(R.string.danmu_setting_search), { state.onOpenSearch() }, Modifier.weight(1f))
    Spacer(Modifier.width(playerDim(R.dimen.vs_12)))
    SheetButton(stringResource(R.string.danmu_setting_reselect), { state.onReselect() }, Modifier.weight(1f))
    Spacer(Modifier.width(playerDim(R.dimen.vs_12)))
    SheetButton(stringResource(R.string.danmu_setting_more), { onOpenSettings(ctx) }, Modifier.weight(1f))
}

/** 按片名（与集数）在弹幕服务器上搜索，点一项即下载其弹幕交给 [DanmuSearchSheetState.onLoad] */
@Composable
fun DanmuSearchSheet(state: DanmuSearchSheetState, onDismiss: () -> Unit) {
    PlayerDialog(onDismiss = onDismiss) {
        val dismiss = LocalPlayerSheetDismiss.current
        val ctx = LocalContext.current
        // The Handler is remembered across recompositions and passed to every search callback.
        val handler = remember { Handler(Looper.getMainLooper()) }
        // The keyword starts from state.searchWord and then follows the search row's edits.
        val word = remember { mutableStateOf(state.searchWord) }
        val loading = remember { mutableStateOf(false) }
        val results = remember { mutableStateOf<List<DanmuSearchResult>>(emptyList()) }
        val tip = remember { mutableStateOf("") }
        // Sets loading and clears the tip before each request; both the first automatic search and
        // the search row use it.
        val search = {
            loading.value = true
            tip.value = ""
            DanmakuApi.search(word.value, state.episode, DanmuSearchListCallback(handler, ctx, loading, results, tip))
        }
        // Keyed on Unit, so it is set up once for the sheet's lifetime, with DanmuSearchDisposable
        // as the dispose handle.
        DisposableEffect(Unit) { DanmuSearchDisposable() }
        // Searches once on open, but only when the starting keyword is not blank.
        LaunchedEffect(Unit) { if (word.value.isNotBlank()) search() }
        SheetPanel(playerDim(R.dimen.vs_520)) {
            Spacer(Modifier.height(playerDim(R.dimen.vs_20)))
            SheetTitle(stringResource(R.string.danmu_search_title))
            SheetSearchRow(word, loading.value) { search() }
            if (tip.value.isNotEmpty()) SheetTipText(tip.value)
            val items = results.value
            // Rebuilt on each recomposition from the current results, so rows never read a stale
            // list.
            val content = DanmuSearchItemContent(items, handler, dismiss, state, loading, tip)
            LazyColumn(
                Modifier.padding(horizontal = playerDim(R.dimen.vs_30)).heightIn(max = playerDim(R.dimen.vs_410)),
            ) {
                items(
                    count = items.size,
                    key = DanmuSearchItemKey({ i, r -> "$i:${r.url}" }, items),
                    contentType = DanmuSearchItemType(items),
                ) { i -> content(this, i) }
            }
            Spacer(Modifier.height(playerDim(R.dimen.vs_20)))
        }
    }
}
