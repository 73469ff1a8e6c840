/*
 * Renders the player's danmu controls as two side-by-side pills: a toggle pill with an icon and
 * label, and a fixed-width pill that looks like a text field. Neither pill holds or changes state
 * itself. Clicks only forward to PlayerActions callbacks, and danmuOpen is the only field read
 * from PlayerUiState. Each pill remembers its own MutableInteractionSource, so tvClickable tracks
 * focus and press separately for each pill across recompositions.
 */
package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.state.PlayerActions
import com.github.tvbox.osc.player.state.PlayerUiState
import com.github.tvbox.osc.ui.tv.tvClickable

/**
 * 弹幕按钮 + "发送弹幕" 输入占位.
 *
 * 弹幕按钮点击 -> [PlayerActions.onDanmuSettingLongClicked]
 * 输入占位点击 -> [PlayerActions.onSendDanmuClicked]
 *
 * 弹幕关闭时 ic_player_danmu_toggle 仍然显示, 但通过 alpha 弱化.
 */
@Composable
internal fun DanmuInlineBlock(state: PlayerUiState, actions: PlayerActions, modifier: Modifier = Modifier) {
    // The pills have different heights (30dp and 32dp), so vertical centering keeps their midlines
    // aligned, with 8dp between them.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 弹幕开关
        val toggleSource = remember { MutableInteractionSource() }
        // Modifier order matters here: background comes before padding, so the circle fill covers
        // the full pill and padding only insets the content. The 15.dp passed to tvClickable is
        // half the 30dp height.
        Row(
            modifier = Modifier
                .height(30.dp)
                .background(Color.White.copy(alpha = 0.14f), CircleShape)
                .tvClickable(
                    toggleSource,
                    15.dp,
                    onClick = { actions.onDanmuSettingLongClicked() },
                )
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This color is computed once and shared by the icon and the label, so both dim
            // together to 0.35 alpha when danmu is off.
            val toggleColor = if (state.danmuOpen) Color.White else Color.White.copy(alpha = 0.35f)
            Icon(
                painter = painterResource(R.drawable.ic_player_danmu_toggle),
                contentDescription = stringResource(R.string.player_menu_danmu),
                modifier = Modifier.size(18.dp),
                tint = toggleColor,
            )
            // The label uses the same string as the icon's contentDescription.
            Text(stringResource(R.string.player_menu_danmu), color = toggleColor, fontSize = playerTextSize(R.dimen.ts_18))
        }

        // "发送弹幕" 圆角输入占位 - tvClickable 单击: 遥控 OK / 触屏 tap.
        val inputSource = remember { MutableInteractionSource() }
        // The width is fixed at 200dp regardless of content, and the 16.dp passed to tvClickable
        // is half the 32dp height.
        Row(
            modifier = Modifier
                .width(200.dp).height(32.dp)
                .background(Color.White.copy(alpha = 0.13f), RoundedCornerShape(16.dp))
                .tvClickable(
                    inputSource,
                    16.dp,
                    onClick = { actions.onSendDanmuClicked() },
                )
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the hint whatever width the icon leaves: 200dp minus 24dp padding
            // minus the 16dp icon is 160dp. Longer text is cut to one ellipsized line.
            Text(
                text = stringResource(R.string.player_danmu_input_hint),
                modifier = Modifier.weight(1f),
                color = Color.White.copy(alpha = 0.55f),
                fontSize = playerTextSize(R.dimen.ts_18),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // With a null contentDescription, accessibility services skip this icon. It has no
            // click handler of its own, so taps on it reach the pill's tvClickable.
            Icon(
                painter = painterResource(R.drawable.ic_player_danmu_mic),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White.copy(alpha = 0.6f),
            )
        }
    }
}
