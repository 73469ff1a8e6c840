package com.github.tvbox.osc.ui.music

/** One lyric line and the time it starts at. */
data class LyricLine(val timeMs: Long, val text: String)
