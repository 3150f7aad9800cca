/*
 * Plays one audio file at a time through one shared player, which is created lazily from
 * PlayerFactory and reset for each new path. Callers configure it through newBuilder, whose build
 * copies looping, a mode callback, a source tag and a soft-referenced buffering listener into the
 * shared instance before play. When a mode callback is set, play registers AudioModeManager, so
 * proximity changes reroute the output. Pause, stop and a completion without looping unregister it
 * again.
 */
package app.audio.player;

import android.media.AudioManager;
import android.text.TextUtils;

import app.audio.player.AudioModeManager.AudioModeCallback;
import app.media.player.MediaPlayer;
import app.media.player.PlayerFactory;
import app.player.track.MusicTrackUtil;

import java.lang.ref.SoftReference;

public class AudioPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingListener, MediaPlayer.OnPrepareListener {

    private static AudioPlayer instance;
    /**
     * resume only restarts the player after pause has set this flag, and resume clears it again.
     */
    private static boolean paused;
    private AudioModeCallback callback;
    private String currentPath;
    private MediaPlayer mediaPlayer;
    private AudioModeManager modeManager = new AudioModeManager();
    private int position;
    /**
     * Held softly so the player does not keep the buffering listener alive; once the listener is
     * collected, its events are dropped.
     */
    private SoftReference<MediaPlayer.OnBufferingListener> listenerRef;
    private String sourceTag;
    private boolean looping;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        // The unsynchronized check skips the lock once the instance exists, and the second check
        // inside the lock stops two threads from each creating one.
        if (AudioPlayer.instance == null) {
            synchronized (AudioPlayer.class) {
                if (AudioPlayer.instance == null) {
                    AudioPlayer.instance = new AudioPlayer();
                }
            }
        }
        return AudioPlayer.instance;
    }

    /**
     * Returns null until getInstance has created the instance.
     */
    public static AudioPlayer peekInstance() {
        return instance;
    }

    @Override
    public void onBufferingEnd() {
        // Forwards the event only while both the reference and its listener still exist.
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            this.listenerRef.get().onBufferingEnd();
        }
    }

    @Override
    public void onBufferingStart() {
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            this.listenerRef.get().onBufferingStart();
        }
    }

    public long getDuration() {
        if (this.mediaPlayer != null) {
            // Any exception from the player yields 0, the same result as having no player.
            try {
                return this.mediaPlayer.getDuration();
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public boolean onError(int what, int extra) {
        // Resetting returns the player to its idle state, so the next play can set a new source on
        // it.
        this.mediaPlayer.reset();
        return false;
    }

    public String getCurrentPath() {
        return this.currentPath;
    }


    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }

    public void pause() {
        // Read before pausing, because isPlaying becomes false afterwards. The mode manager is
        // torn down only if something was actually playing.
        boolean wasPlaying = isPlaying();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
            AudioPlayer.paused = true;
        }

        if (wasPlaying) {
            this.modeManager.unregister();
            this.modeManager.setCallback(null);
        }
    }

    /**
     * 播放指定路径的音频，正在播放时先暂停，再重置播放器并重新播放
     *
     * @param path     音频路径
     * @param listener 播放完成的回调
     */
    public void play(String path, MediaPlayer.OnCompletionListener listener) {
        // A null or empty path leaves the current player and audio route untouched.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        this.currentPath = path;
        // Looping, the note type and the listeners are applied only here, when the player is first
        // created. A reused player keeps the looping it was created with.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = PlayerFactory.Companion.createPlayer();
            this.mediaPlayer.setLooping(this.looping);
            MusicTrackUtil.INSTANCE.setNoteType(this.sourceTag);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnBufferingListener(this);
            this.mediaPlayer.setOnPrepareListener(this);
        } else if (this.mediaPlayer.isPlaying()) {
            pause();
            this.mediaPlayer.reset();
        } else {
            this.mediaPlayer.reset();
        }

        try {

            // Proximity routing runs only when a mode callback is set. Without one, any earlier
            // registration and its callback are removed.
            if (this.callback != null) {

                this.modeManager.register();
                this.modeManager.setCallback(new AudioModeCallback() {

                    @Override
                    public void onNearChanged(boolean near) {

                    }

                    @Override
                    public void onRouteChanged(boolean loudSpeaker) {

                        if(mediaPlayer==null){
                            return;
                        }
                        // Playback continues on the loudspeaker. A switch to the earpiece restarts
                        // the clip from position 0 and then tells the caller's callback.
                        if (loudSpeaker) {
                            AudioPlayer.this.mediaPlayer.start();
                        } else {
                            AudioPlayer.this.mediaPlayer.seekTo(0);
                            AudioPlayer.this.mediaPlayer.start();
                            if (callback != null) {
                                callback.onRouteChanged(false);
                            }

                        }

                    }
                });

            } else {
                this.modeManager.unregister();
                this.modeManager.setCallback(null);
            }
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // A looping clip keeps proximity routing active after each completion.
                    // Otherwise routing stops when the clip ends.
                    if (!AudioPlayer.this.looping) {
                        AudioPlayer.this.modeManager.unregister();
                        AudioPlayer.this.modeManager.setCallback(null);
                    }

                    if (listener != null) {
                        listener.onCompletion();
                    }

                }
            });
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.prepare();

        } catch (IllegalArgumentException e) {
            // Failures from setting the source or preparing are only logged, and currentPath keeps
            // the path that failed.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * true freezes the current route, because the mode manager then ignores sensor readings.
     */
    public void setProximityRoute(boolean near) {

        this.modeManager.setNear(near);

    }

    public PlayerBuilder newBuilder() {
        return new PlayerBuilder();
    }

    public void seekTo(int position) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(position);
        }
    }

    public void stop() {
        if (this.mediaPlayer != null) {
            // Release frees the player entirely, so the next play creates a fresh one and applies
            // looping and the listeners again.
            this.mediaPlayer.release();
            this.currentPath = null;
            this.mediaPlayer = null;
        }
        this.modeManager.unregister();
        this.modeManager.setCallback(null);
    }

    public void resume() {
        // Does nothing unless pause ran first. A player that play prepared but that was never
        // paused is not started here.
        if (this.mediaPlayer != null && AudioPlayer.paused) {
            this.mediaPlayer.start();
            AudioPlayer.paused = false;
        }
    }

    public void clearCallback() {
        this.callback = null;
    }

    /**
     * Collects settings that build copies onto the shared player, all defaulting to off or null.
     */
    public static class PlayerBuilder {

        private AudioModeCallback callback = null;
        private boolean looping = false;
        private int position = 0;
        private String tag;
        private SoftReference<MediaPlayer.OnBufferingListener> listener;


        public PlayerBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public PlayerBuilder setListener(SoftReference<MediaPlayer.OnBufferingListener> listenerRef) {
            this.listener = listenerRef;
            return this;
        }

        public PlayerBuilder setCallback(AudioModeCallback callback) {
            this.callback = callback;
            return this;
        }

        public PlayerBuilder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public AudioPlayer build() {
            // build writes into the instance from peekInstance, so getInstance must have been
            // called first.
            peekInstance().callback = callback;
            peekInstance().looping = this.looping;
            peekInstance().position = this.position;
            peekInstance().sourceTag = this.tag;
            peekInstance().listenerRef = this.listener;
            return peekInstance();
        }
    }
}
