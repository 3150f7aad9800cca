package com.lorvodex.matrix.base.utils.media

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import app.storage.KeyValueStore

/**
 * Plays a note's background music from [url], looping. The user's choice to pause the music is kept in the music
 * settings under MUSIC_PAUSED and outlives the process; while it holds, the music does not start again when its
 * screen comes back ([onLifecycleOwnerStart]). Leaving the screen ([onLifecycleOwnerStop]) pauses it either way;
 * [release] frees the player once its screen is gone.
 */
class MatrixMusicPlayerImpl(private val url: String) {
    private var player: MediaPlayer? = null
    private var prepared = false
    private var paused = isMusicPaused()
    private var startWhenPrepared = true

    /** Starts the music, preparing it first if needed. */
    fun play() {
        paused = false
        startWhenPrepared = true
        val current = player
        if (current == null) {
            prepare()
        } else if (prepared && !current.isPlaying) {
            current.start()
        }
    }

    /** Pauses the music; the kept choice is not changed. */
    fun pause() {
        startWhenPrepared = false
        player?.takeIf { prepared && it.isPlaying }?.pause()
    }

    /** Records whether the user has paused the music, so that a return to the screen respects it. */
    fun updatePausedState(paused: Boolean) {
        this.paused = paused
    }

    fun onLifecycleOwnerStart() {
        if (!paused) {
            play()
        }
    }

    fun onLifecycleOwnerStop() {
        pause()
    }

    /** Stops the music and frees its player; a later [play] prepares a new one. */
    fun release() {
        player?.release()
        player = null
        prepared = false
    }

    private fun prepare() {
        val newPlayer = MediaPlayer()
        player = newPlayer
        try {
            newPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            newPlayer.isLooping = true
            newPlayer.setOnPreparedListener {
                prepared = true
                if (!paused && startWhenPrepared) {
                    it.start()
                }
            }
            newPlayer.setDataSource(url)
            newPlayer.prepareAsync()
        } catch (e: Exception) {
            Log.w(TAG, "music not played: $url", e)
            newPlayer.release()
            player = null
        }
    }

    companion object {
        private const val TAG = "MatrixMusicPlayer"
        private const val KEY_PAUSED = "MUSIC_PAUSED"

        /** The music settings, kept across launches. */
        val preferences: KeyValueStore by lazy { KeyValueStore.getStore("matrix_music") }

        @JvmStatic
        fun getMusicSettings(): KeyValueStore = preferences

        /** Whether the user has paused the music; so it is until the user first plays it. */
        @JvmStatic
        fun isMusicPaused(): Boolean = preferences.getBoolean(KEY_PAUSED, true)
    }
}
