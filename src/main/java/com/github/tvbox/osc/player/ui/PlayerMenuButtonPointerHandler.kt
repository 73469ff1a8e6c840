package com.github.tvbox.osc.player.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class PlayerMenuButtonPointerHandler(
    private val onLongClick: (() -> Unit)?,
    private val pressed: MutableState<Boolean>,
    private val onClick: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                pressed.value = true
                tryAwaitRelease()
                pressed.value = false
            },
            onTap = { onClick() },
            onLongPress = onLongClick?.let { { _: Offset -> it() } },
        )
    }
}
