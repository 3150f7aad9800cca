/*
 * Every public method and the prepare callback lock the instance. The prepared flag says the
 * current player can start, and playWhenPrepared says whether it should. A play before preparation
 * ends is carried out by onPrepared, and a pause before then cancels it.
 */
package com.lorvodex.swan.impl.bgmusic;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppBgMusic;

import java.io.IOException;

/**
 * Plays one mini-app's background music at a time: a new url replaces the track, pause keeps the place and
 * play of the same url resumes it; stop lets the track go.
 */
public class SwanAppBgMusicPlayer implements ISwanAppBgMusic {
    private MediaPlayer player;
    private String url;
    private boolean prepared;
    private boolean playWhenPrepared;

    @Override
    public synchronized void play(String url) {
        // Same url with a live player means no reload: playback resumes at once if prepared,
        // otherwise onPrepared starts it.
        if (player != null && url.equals(this.url)) {
            playWhenPrepared = true;
            if (prepared) {
                player.start();
            }
            return;
        }
        // Releases the old player and clears url first, so a failing setDataSource leaves no
        // player at all.
        stop();
        MediaPlayer next = new MediaPlayer();
        next.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        try {
            next.setDataSource(url);
        } catch (IOException e) {
            Log.w("SwanAppBgMusicPlayer", "cannot play " + url, e);
            next.release();
            return;
        }
        // The listener is set before prepareAsync so the prepared event cannot be missed.
        next.setOnPreparedListener(this::onPrepared);
        prepared = false;
        playWhenPrepared = true;
        next.prepareAsync();
        player = next;
        this.url = url;
    }

    @Override
    public synchronized void pause() {
        playWhenPrepared = false;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
            url = null;
        }
    }

    /**
     * A player replaced while preparing is already released, so its late callback is dropped here.
     */
    private synchronized void onPrepared(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        prepared = true;
        if (playWhenPrepared) {
            mp.start();
        }
    }

    @Override
    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
