/*
 * Builds the live TV page in Compose from state held on LivePlayActivity, and sends every user
 * action back to that activity. LiveScreen stacks the video and then one of two things. While a
 * load state is set, it shows only the load-state box. Otherwise it shows a full-screen tap layer,
 * the auto-hiding channel info bar and the channel browser. The password dialog, EPG sheet and
 * settings sheet are composed next to that stack whenever their activity fields say so. Playing a
 * channel, searching, submitting a password and choosing a setting call activity methods, and the
 * Boolean result decides whether the browser closes or the password field clears.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.LiveChannelGroup
import com.github.tvbox.osc.bean.LiveChannelItem
import com.github.tvbox.osc.player.VideoRenderView
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.AVBoxBottomSheet
import com.github.tvbox.osc.ui.components.LoadStateBox
import com.github.tvbox.osc.ui.components.LocalSheetDismiss
import com.github.tvbox.osc.ui.tv.tvClickable
import com.github.tvbox.osc.ui.tv.tvControlFocus
import kotlinx.coroutines.delay
import java.util.Date

/**
 * How long the info bar stays up after each change of channelInfoToken before hideChannelInfo is
 * called.
 */
private const val CHANNEL_INFO_MS = 4000L

/** The live page: the video, and above it the channel browser, the channel info and the sheets. */
@Composable
internal fun LiveScreen(activity: LivePlayActivity) {
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The video is composed first, so everything after it in the Box draws above the picture.
        LiveVideo(activity)
        val state = activity.loadState
        if (state != null) {
            LoadStateBox(
                state,
                stringResource(R.string.config_empty_live_source),
                stringResource(R.string.live_load_failed),
                stringResource(R.string.common_retry),
                Modifier.fillMaxSize(),
                onRetry = { activity.load() },
            )
            // While a load state is set, the tap layer, info bar and browser are skipped; the
            // video stays behind the box, and retry calls activity.load().
            return@Box
        }
        // A tap on the picture opens the channel browser, or closes it.
        Box(
            Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null) {
                // The browser opens on the playing group; a negative current index such as -1 is
                // raised to 0, so the first group is shown instead.
                activity.browseGroup.value = activity.currentGroupIndex.coerceAtLeast(0)
                // The same tap hides the browser when it is open, which is why this toggles rather
                // than sets true.
                activity.browserVisible = !activity.browserVisible
            },
        )
        val info = activity.channelInfo
        if (info != null) {
            // The effect is keyed on the token, so each new token cancels the running wait and
            // starts a fresh 4000 ms one; the effect is also cancelled once info becomes null.
            LaunchedEffect(activity.channelInfoToken) {
                delay(CHANNEL_INFO_MS)
                activity.hideChannelInfo()
            }
            ChannelInfoBar(activity, info, Modifier.align(Alignment.BottomCenter))
        }
        // The browser is the last child of the Box, so it sits above the tap layer and gets clicks
        // first within its own bounds.
        if (activity.browserVisible) ChannelBrowser(activity)
    }
    // The dialog and sheets are outside the black Box and are driven only by activity fields; a
    // passwordGroupIndex of -1 means no dialog.
    if (activity.passwordGroupIndex >= 0) LivePasswordDialog(activity)
    if (activity.epgSheetVisible) EpgSheet(activity)
    if (activity.settingsSheetVisible) LiveSettingsSheet(activity)
}

@Composable
private fun LiveVideo(activity: LivePlayActivity) {
    // The renderer receives the scale choice and the video size, and hands its surface to the
    // activity through setSurface.
    VideoRenderView(activity.scaleIndex, activity.videoWidth, activity.videoHeight) { activity.setSurface(it) }
}

/** Groups on the left, the browsed group's channels beside them, a channel search above. */
@Composable
private fun ChannelBrowser(activity: LivePlayActivity) {
    val groups = activity.groups
    val browse = activity.browseGroup
    // Clamps the browsed index into the group list: with 5 groups a stored 7 becomes 4, and with
    // no groups the range is 0..0, so the result is 0.
    val safeBrowse = browse.value.coerceIn(0, (groups.size - 1).coerceAtLeast(0))
    Row(
        Modifier
            .fillMaxHeight()
            .background(Color.Black.copy(alpha = 0.75f))
            .padding(8.dp),
    ) {
        Column(Modifier.width(360.dp).fillMaxHeight()) {
            // The keyword lives only while the browser is composed, so closing and reopening the
            // browser starts with an empty field. An IME search closes the browser only when
            // searchChannel returns true.
            var keyword by remember { mutableStateOf("") }
            OutlinedTextField(
                value = keyword,
                onValueChange = { keyword = it },
                placeholder = { Text(stringResource(R.string.live_search_hint)) },
                singleLine = true,
                textStyle = LocalTextStyle.current.copy(color = Color.White),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { if (activity.searchChannel(keyword)) activity.browserVisible = false }),
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            )
            // weight(1f) gives both lists the height left under the search field.
            Row(Modifier.weight(1f)) {
                LazyColumn(Modifier.width(130.dp).fillMaxHeight()) {
                    // The browse state is passed through so that a group row can change which
                    // group the right-hand list shows.
                    channelGroupItems(groups, activity, safeBrowse, browse)
                }
                Spacer(Modifier.width(8.dp))
                LazyColumn(Modifier.weight(1f).fillMaxHeight()) {
                    // While the browsed group still needs its password, the channel list stays
                    // empty.
                    if (!activity.isNeedInputPassword(safeBrowse)) {
                        // A null channel list from channelsOf becomes an empty one, which gives
                        // zero rows.
                        channelItems(activity.channelsOf(safeBrowse).orEmpty(), activity, safeBrowse)
                    }
                }
            }
        }
    }
}

/**
 * Row keys come from each group's groupIndex rather than its position in the list.
 */
private fun LazyListScope.channelGroupItems(
    groups: List<LiveChannelGroup>,
    activity: LivePlayActivity,
    safeBrowse: Int,
    browse: androidx.compose.runtime.MutableState<Int>,
) {
    // The content object is built once per call and then invoked for every row with the item scope
    // and the row index.
    val content = GroupItemContent(groups, activity, safeBrowse, browse)
    items(
        groups.size,
        key = GroupItemKey({ _, g -> (g as LiveChannelGroup).groupIndex }, groups),
        contentType = GroupItemType(groups),
    ) { content(this, it) }
}

/**
 * The same pattern as the group rows, keyed by each channel's channelIndex.
 */
private fun LazyListScope.channelItems(channels: List<LiveChannelItem>, activity: LivePlayActivity, safeBrowse: Int) {
    val content = ChannelItemContent(channels, activity, safeBrowse)
    items(
        channels.size,
        key = ChannelItemKey({ _, c -> (c as LiveChannelItem).channelIndex }, channels),
        contentType = ChannelItemType(channels),
    ) { content(this, it) }
}

/** A group of the browser: its name, a lock while it needs its password; highlighted while browsed. */
@Composable
internal fun GroupCell(activity: LivePlayActivity, group: LiveChannelGroup, isActive: Boolean, onClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp)
            .background(if (isActive) MaterialTheme.colorScheme.primary.copy(alpha = 0.35f) else Color.Transparent, RoundedCornerShape(8.dp))
            .tvClickable(interaction, 8.dp, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            group.groupName.orEmpty(),
            color = Color.White,
            fontSize = 15.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // The lock is checked against the group's own index, so it disappears as soon as the
        // activity no longer asks for that group's password.
        if (activity.isNeedInputPassword(group.groupIndex)) {
            Icon(Icons.Filled.Lock, contentDescription = null, tint = Color.White, modifier = Modifier.size(16.dp))
        }
    }
}

/** A channel of the browsed group: number and name; a click plays it and closes the browser. */
@Composable
internal fun ChannelCell(activity: LivePlayActivity, safeBrowse: Int, index: Int, item: LiveChannelItem) {
    // A row counts as playing only when both the browsed group and the row index match the
    // activity's current ones. The same channel position in another group is not highlighted.
    val playing = safeBrowse == activity.currentGroupIndex && index == activity.currentChannelIndex
    val interaction = remember { MutableInteractionSource() }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp)
            .tvClickable(interaction, 8.dp) {
                // The browser closes only when playChannel reports success; on false it stays open
                // on the same group.
                if (activity.playChannel(safeBrowse, index)) activity.browserVisible = false
            }
            .padding(horizontal = 10.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            item.channelNum.toString(),
            color = if (playing) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.7f),
            fontSize = 13.sp,
            modifier = Modifier.width(40.dp),
        )
        Text(
            item.channelName.orEmpty(),
            color = if (playing) MaterialTheme.colorScheme.primary else Color.White,
            fontSize = 15.sp,
            fontWeight = if (playing) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** Number, name, source (with arrows when there are several), the programme now and next. */
@Composable
private fun ChannelInfoBar(activity: LivePlayActivity, info: ChannelInfoUi, modifier: Modifier) {
    Column(
        modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.7f))
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The two spaces between number and name are literal text.
            Text("${info.num}  ${info.name}", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.weight(1f))
            // Arrows are drawn only when there is more than one source; each one shifts the source
            // by one step through switchSource.
            if (info.sourceNum > 1) {
                PillArrow(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "") { activity.switchSource(-1) }
            }
            // sourceIndex is zero-based, so the first of three sources reads "(1/3)".
            Text(
                "${info.sourceText} (${info.sourceIndex + 1}/${info.sourceNum})",
                color = Color.White,
                fontSize = 14.sp,
            )
            if (info.sourceNum > 1) {
                PillArrow(Icons.AutoMirrored.Filled.KeyboardArrowRight, "") { activity.switchSource(1) }
            }
        }
        // An empty title hides its whole line, time included; the next programme below follows the
        // same rule.
        if (info.currentEpgTitle.isNotEmpty()) {
            Text("${info.currentEpgTime}  ${info.currentEpgTitle}", color = Color.White, fontSize = 14.sp)
        }
        if (info.nextEpgTitle.isNotEmpty()) {
            Text("${info.nextEpgTime}  ${info.nextEpgTitle}", color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // These buttons only set activity flags; LiveScreen reads the flags and composes the
            // matching sheet.
            TextButton(onClick = { activity.epgSheetVisible = true }, modifier = Modifier.tvControlFocus(20.dp)) {
                Text(stringResource(R.string.live_epg))
            }
            TextButton(onClick = { activity.settingsSheetVisible = true }, modifier = Modifier.tvControlFocus(20.dp)) {
                Text(stringResource(R.string.settings_title))
            }
        }
    }
}

@Composable
private fun PillArrow(icon: ImageVector, description: String, onClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    // The click area carries the 16.dp value given to tvClickable, and the padding adds 4.dp
    // around the icon inside it.
    Box(Modifier.tvClickable(interaction, 16.dp, onClick = onClick).padding(4.dp)) {
        Icon(icon, contentDescription = description, tint = Color.White)
    }
}

/** The current channel's programmes of today; an earlier one is replayed when the list has catch-up. */
@Composable
private fun EpgSheet(activity: LivePlayActivity) {
    // With no current channel, the sheet title is empty.
    val channel = activity.currentChannel
    AVBoxBottomSheet(onDismiss = { activity.epgSheetVisible = false }, title = channel?.channelName.orEmpty()) {
        val list = activity.epgList
        // An empty programme list shows a message and returns early, so no list or dismiss handle
        // is created.
        if (list.isEmpty()) {
            Text(
                stringResource(R.string.live_epg_empty),
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            return@AVBoxBottomSheet
        }
        // The dismiss handle is read here, in composable scope, so the rows can close the sheet.
        val dismiss = LocalSheetDismiss.current
        // "Now" is taken once for each programme list, so every row is compared against the same
        // instant, and that instant is not refreshed on later recompositions.
        val now = remember(list) { Date() }
        LazyColumn {
            val content = EpgSheetItemContent(list, now, activity.canCatchup, activity, dismiss)
            // Rows are keyed by position, because the key lambda ignores the programme and returns
            // its index.
            items(list.size, key = EpgSheetItemKey({ i, _ -> i }, list), contentType = EpgSheetItemType(list)) {
                content(this, it)
            }
        }
    }
}

/** The settings groups that apply now, each with its choices; the chosen ones are marked. */
@Composable
private fun LiveSettingsSheet(activity: LivePlayActivity) {
    // A click counter; incrementing it makes the remember below call settingGroups again.
    var version by remember { mutableStateOf(0) }
    // Without the version key, the remembered groups are rebuilt only when the channel or the
    // scale changes, so a click alone would leave the old selection marks showing.
    val groups = remember(version, activity.currentChannel, activity.scaleIndex) { activity.settingGroups() }
    AVBoxBottomSheet(onDismiss = { activity.settingsSheetVisible = false }, title = stringResource(R.string.settings_title)) {
        LazyColumn {
            // Header keys are "g" plus the group index, and row keys add "-" and the row position.
            // They stay distinct as long as group indices are.
            groups.forEach { group ->
                item(key = "g${group.groupIndex}") {
                    Text(
                        group.groupName.orEmpty(),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
                items(group.liveSettingItems.size, key = { "g${group.groupIndex}-$it" }) { i ->
                    val item = group.liveSettingItems[i]
                    val interaction = remember { MutableInteractionSource() }
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .tvClickable(interaction, 8.dp) {
                                // The activity applies the choice first, then the counter bump
                                // rebuilds the list so the new selection is marked.
                                activity.onSettingItemClicked(group, item)
                                version++
                            }
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                    ) {
                        Text(
                            item.itemName.orEmpty(),
                            color = if (item.isItemSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                            fontWeight = if (item.isItemSelected) FontWeight.Bold else FontWeight.Normal,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/** Asks the password of a locked group; a wrong one keeps the dialog (and the group) as it was. */
@Composable
private fun LivePasswordDialog(activity: LivePlayActivity) {
    // The typed password is forgotten when the dialog leaves composition, so each opening starts
    // empty.
    var password by remember { mutableStateOf("") }
    // An out-of-range index gives a null group, and the title then shows an empty name.
    val group = activity.groups.getOrNull(activity.passwordGroupIndex)
    // Done on the keyboard and the confirm button both call submitPassword, and a false result
    // clears the field. Dismissing or cancelling sets the index to -1, which removes the dialog.
    AVBoxAlertDialog(
        onDismissRequest = { activity.passwordGroupIndex = -1 },
        title = { Text(stringResource(R.string.live_password_title, group?.groupName.orEmpty())) },
        text = {
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { if (!activity.submitPassword(password)) password = "" }),
            )
        },
        confirmButton = {
            TextButton(onClick = { if (!activity.submitPassword(password)) password = "" }) {
                Text(stringResource(R.string.common_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = { activity.passwordGroupIndex = -1 }) { Text(stringResource(R.string.common_cancel)) }
        },
    )
}
