/*
 * Declares the controls and state queries a player exposes: loading a data source, preparing,
 * transport and seeking, audio and speed settings, looping, release, and flags for position,
 * duration and play state.
 */
package app.video.player;

import app.video.source.VideoDataSource;

public interface PlayerControls {
    long getCurrentPosition();

    float getSpeed();

    long getVideoDuration();

    boolean isBuffering();

    boolean isStalled();

    boolean isPlaying();

    boolean isRendering();

    void mute();

    void pause();

    void prepareAsync();

    void release();

    void seekTo(long position);

    void setDataSource(VideoDataSource videoDataSource, boolean autoPlay);

    void setLoop(boolean loop);

    void setSpeed(float speed);

    void setVolume(float volume);

    void start();
}
