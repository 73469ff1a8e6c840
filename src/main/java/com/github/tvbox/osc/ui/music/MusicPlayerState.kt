package com.github.tvbox.osc.ui.music

/** The player's queue (the songs' titles) and the position of the song playing in it (-1: none). */
data class MusicPlayerState(
    val queue: List<String> = emptyList(),
    val queueIndex: Int = -1,
)
