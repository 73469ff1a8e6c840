package com.github.tvbox.osc.ui.activity

/**
 * Channel info: name, number, source position and current/next EPG entries.
 */
internal data class ChannelInfoUi(
    val name: String = "",
    val num: Int = 0,
    val sourceText: String = "",
    val sourceIndex: Int = 0,
    val sourceNum: Int = 1,
    val currentEpgTime: String = "",
    val currentEpgTitle: String = "",
    val nextEpgTime: String = "",
    val nextEpgTitle: String = "",
)
