package com.github.tvbox.osc.player.state

/** 弹幕设置底部面板状态 */
class DanmuSettingSheetState(
    val onOpenSearch: () -> Unit,
    val onReselect: () -> Unit = {}
)
