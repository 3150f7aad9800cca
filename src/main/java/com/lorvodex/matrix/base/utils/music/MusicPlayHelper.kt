package com.lorvodex.matrix.base.utils.music

import com.lorvodex.matrix.base.utils.media.MatrixMusicPlayerImpl

/** Keeps the note music that sounds now, so that a feed can stop it when its card scrolls away. */
object MusicPlayHelper {
    /** The player of the card whose music sounds; set by the card that starts it. */
    var current: MatrixMusicPlayerImpl? = null

    @JvmStatic
    fun stop() {
        current?.pause()
        current = null
    }
}
