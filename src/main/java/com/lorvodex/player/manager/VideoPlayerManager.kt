package com.lorvodex.player.manager

import app.player.core.PlayerPool

/** The video players the app has made (kept in [PlayerPool]), seen as one. */
object VideoPlayerManager {

    /** Pauses every player that plays now, as when a note's music takes over. */
    @JvmStatic
    fun pauseAll() {
        PlayerPool.pool.filter { it.isPlaying }.forEach { it.pause() }
    }
}
