package com.lorvodex.matrix.base.utils.music

/** The music of the card at [position] started or stopped playing. */
data class MusicStateEvent(val position: Int, val isPlaying: Boolean)
