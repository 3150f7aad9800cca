/*
 * Wraps a player view in a FrameLayout so React Native can drive playback through setter-style
 * modifiers and receive events back through RCTEventEmitter, keyed by this view's React id. The
 * constructor builds the player, registers for host lifecycle callbacks, and installs a listener
 * that, on rendering start, reapplies the stored paused and muted state and sends one load event.
 * Most modifiers act only after loadSource has set `loaded` and a session exists; before that they
 * record the value or do nothing. Progress events come from a self-rescheduling task started on
 * host resume and removed on host pause. Fullscreen starts a separate activity, passing viewId,
 * under which the view registers itself in the static instances map.
 */
package app.reactnative.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.lorvodex.reactnative.plugin.RCTVideoView.ReactVideoFullScreenActivity;
import com.lorvodex.redplayer.manager.RedVideoView;
import com.lorvodex.redplayer.model.RedVideoData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.player.api.PlayerEventListener;
import app.player.api.PlayerInfoType;
import app.player.core.VideoConfig;
import app.player.core.VideoScaleMode;
import app.player.stats.model.QuadValue;

import com.facebook.react.uimanager.ThemedReactContext;

import kotlin.jvm.functions.Function0;

/**
 * Every constructor takes a ThemedReactContext first, so the view cannot be created with only the
 * standard Context and AttributeSet constructors; the lint suppression covers that.
 */
@SuppressLint("ViewConstructor")
public class ReactVideoView extends FrameLayout implements LifecycleEventListener {

    /**
     * Shared by all views and keyed by viewId. An entry is added only by presentFullscreen and
     * removed by release, so a view that was never presented is not in it.
     */
    @SuppressLint("UseSparseArrays")
    public static Map<Integer, ReactVideoView> instances = new HashMap<>();
    /**
     * Incremented once per construction, so the first view gets id 1, the next 2, and so on.
     */
    public static int idCounter = 0;

    /**
     * Differs from getId(): viewId keys the instances map and the fullscreen intent, while events
     * are emitted with getId().
     */
    public int viewId;
    /**
     * Filled from the player session on the first rendering start. It stays 0 until then, and
     * presentFullscreen forwards it as is.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    public String sourceUri;
    /**
     * Defaults to empty rather than null, so the intent extra is a string even when no poster was
     * set.
     */
    public String poster = "";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, and the
     * progress task runs there.
     */
    public Handler handler = new Handler();
    public boolean fullscreen;
    public boolean loaded;
    /**
     * Makes the load event fire only once; nothing in this class sets it back to false.
     */
    public boolean loadSent = false;
    /**
     * Recorded even when no session exists yet, so loadSource and the rendering-start callback can
     * apply it later.
     */
    public boolean paused;
    public boolean muted;
    /**
     * 视频播放控件
     */
    public RedVideoView videoView;
    /**
     * 视频播放 controller
     */
    public VideoConfig controller;
    public ThemedReactContext reactContext;
    public RCTEventEmitter eventEmitter;
    public FullscreenListener fullscreenListener;
    /**
     * Value passed to setAspectRatio. setResizeModeModifier maps CENTER_CROP to 1, FIT_XY to 3 and
     * every other mode to 0, and loadSource reapplies it.
     */
    public int aspectMode;

    /**
     * Set by loadSource and echoed in the load-start event only when positive.
     */
    public int mainVersion;
    public int patchVersion;
    /**
     * Delay between progress events. The default is 250, and it is rounded to whole milliseconds
     * when rescheduling.
     */
    public float progressIntervalMs;

    public ReactVideoView(ThemedReactContext reactContext, Context context) {
        this(reactContext, context, null);
    }

    public ReactVideoView(ThemedReactContext reactContext, Context context, AttributeSet attrs) {
        this(reactContext, context, attrs, 0);
    }

    /**
     * The event emitter is obtained before the player listener is installed, because that listener
     * emits through it as soon as rendering starts.
     */
    public ReactVideoView(final ThemedReactContext reactContext, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        idCounter ++;
        viewId = idCounter;
        aspectMode = 0;
        // 初始化视频播放控件
        videoView = new RedVideoView(context, attrs);
        // Same object as getVideoController(), kept so later calls do not fetch it again.
        controller = videoView.getVideoController();
        // 设置为FIT样式
        videoView.getVideoController().setScaleMode(VideoScaleMode.MODE_FIT_RATIO);
        this.reactContext = reactContext;
        this.eventEmitter = ((ReactContext) this.reactContext).getJSModule(RCTEventEmitter.class);
        mainVersion = 0;
        patchVersion = 0;
        progressIntervalMs = 250;
        // Registration is what lets onHostResume start the progress loop; release and
        // onHostDestroy undo it.
        this.reactContext.addLifecycleEventListener(this);
        this.addView(videoView);

        // 禁止页面自动暂停
        videoView.setInterceptAutoPause(
            new Function0<Boolean>() {
                @Override
                public Boolean invoke() {
                    return true;
                }
            }
        );
        videoView.setPlayerInfoListener(
            new PlayerEventListener() {
                /**
                 * 播放事件回调
                 */
                @Override
                public void onPlayerEvent(PlayerInfoType playerInfoType, int extra, QuadValue extra4) {
                    switch (playerInfoType) {
                        case INFO_RENDERING_START:
                            // Only when extra is 0 are the stored paused and muted values pushed
                            // to the player, which covers setter calls that arrived before a
                            // session existed.
                            if(extra == 0) {
                                setPausedModifier(paused);
                                setMutedModifier(muted);
                            }
                            // Later rendering-start callbacks skip this block, so a second
                            // loadSource on the same view sends no new onVideoLoad.
                            if(!loadSent) {
                                loadSent = true;
                                WritableMap naturalSize = Arguments.createMap();
                                // Without a session, naturalSize carries only orientation, and
                                // videoWidth and videoHeight keep their earlier values.
                                if (videoView != null && videoView.getSession() != null) {
                                    naturalSize.putInt("width", videoView.getSession().getVideoWidth());
                                    naturalSize.putInt("height", videoView.getSession().getVideoHeight());
                                    videoWidth = videoView.getSession().getVideoWidth();
                                    videoHeight = videoView.getSession().getVideoHeight();
                                }
                                // Orientation is taken from this view's size, not the video's: a
                                // 1080x608 view reports landscape, and a square view reports
                                // portrait.
                                if (getWidth() > getHeight()) {
                                    naturalSize.putString("orientation", "landscape");
                                } else {
                                    naturalSize.putString("orientation", "portrait");
                                }
                                WritableMap event = Arguments.createMap();
                                if (videoView != null) {
                                    // Player times are in milliseconds and are sent in seconds, so
                                    // 90500 becomes 90.5.
                                    event.putDouble("duration", ((double) videoView.getDuration()) / 1000.0);
                                    event.putDouble("currentTime", ((double) videoView.getCurrentPosition()) / 1000.0);
                                }
                                event.putMap("naturalSize", naturalSize);
                                event.putBoolean("canPlayFastForward", true);
                                event.putBoolean("canPlaySlowForward", true);
                                event.putBoolean("canPlaySlowReverse", true);
                                event.putBoolean("canPlayReverse", true);
                                event.putBoolean("canPlayFastForward", true);
                                event.putBoolean("canStepBackward", true);
                                event.putBoolean("canStepForward", true);
                                eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_LOAD.toString(), event);
                            }
                            break;
                        // Sends the same event as onEnd, with no payload.
                        case INFO_PLAY_COMPLETE:
                            eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_END.toString(), null);
                            break;
                    }
                }
            }
        );
    }

    /**
     * Leaves fullscreen first, while videoView still exists, so the will-dismiss event and the
     * listener run. The player is then released and nulled, which turns the null-guarded modifiers
     * into no-ops.
     */
    public void release() {
        if (fullscreen) {
            setFullscreen(false);
        }
        instances.remove(viewId);
        videoView.release();
        videoView = null;
        removeAllViews();
        if (reactContext != null) {
            reactContext.removeLifecycleEventListener(this);
            reactContext = null;
        }
    }

    /**
     * msec is in milliseconds. The call is ignored when there is no session or loadSource has not
     * run.
     */
    public void seekTo(int msec) {
        if (videoView == null || videoView.getSession() == null) return;
        if (loaded) {
            videoView.seekTo(msec);
        }
    }

    /**
     * Converts milliseconds to seconds. With progress 30000 and duration 120000 the event carries
     * currentTime 30, playableDuration 120 and seekableDuration 90.
     */
    public void sendProgress(long progress, long duration) {
        WritableMap event = Arguments.createMap();
        event.putDouble("currentTime", ((double) progress) / 1000.0);
        event.putDouble("playableDuration", ((double) duration) / 1000.0);
        event.putDouble("seekableDuration", ((double) (duration - progress)) / 1000.0);
        eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_PROGRESS.toString(), event);
    }

    /**
     * Passes version 0 for both, so the load-start event carries neither version key.
     */
    public void loadSource(String uri, String videoPartId, boolean checkPlay, boolean hostChannel, ReadableMap headers) {
        loadSource(uri, videoPartId, checkPlay, hostChannel, headers, 0, 0);
    }

    /**
     * Sets the data, prepares, and marks the view loaded before applying volume, aspect and play
     * state, so those calls see the new source. It then reports the source to JS as
     * onVideoLoadStart, with checkPlay sent as isNetwork and videoPartId sent as type.
     */
    public void loadSource(String uri, String videoPartId, boolean checkPlay, boolean hostChannel, ReadableMap headers, int mainVer, int patchVer) {
        mainVersion = mainVer;
        patchVersion = patchVer;
        RedVideoData data = new RedVideoData();
        data.setVideoUrl(uri);
        sourceUri = uri;
        videoView.setVideoData(data);
        videoView.prepareIfNeeded();
        this.controller.setControlsVisible(true);
        loaded = true;

        // Reapplies the recorded mute state, since a setter called before a session existed only
        // stored it.
        videoView.setVolume(!muted);
        videoView.setAspectRatio(aspectMode);
        controller.setPauseOnBackground(true);
        if (!paused) {
            videoView.startPlayback();
        }
        WritableMap src = Arguments.createMap();
        WritableMap headerMap = Arguments.createMap();
        // Headers are copied into a fresh map rather than passing the ReadableMap itself into the
        // event.
        headerMap.merge(headers);
        src.putString("uri", uri);
        src.putString("type", videoPartId);
        src.putMap("requestHeaders", headerMap);
        src.putBoolean("isNetwork", checkPlay);
        // patchVer is sent only together with mainVer: main 2 and patch 0 sends mainVer only,
        // while main 0 and patch 3 sends neither.
        if (mainVersion > 0) {
            src.putInt("mainVer", mainVersion);
            if (patchVersion > 0) src.putInt("patchVer", patchVersion);
        }
        WritableMap event = Arguments.createMap();
        event.putMap("src", src);
        eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_LOAD_START.toString(), event);
    }

    /**
     * setFullscreen(false) invokes this listener after emitting will-dismiss.
     */
    public void setFullscreenListener(FullscreenListener listener) {
        fullscreenListener = listener;
    }

    /**
     * Clears the flag directly instead of calling setFullscreen, so neither will-dismiss nor the
     * listener fires again; only did-dismiss is sent.
     */
    public void onFullscreenDismissed() {
        fullscreen = false;
        eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_FULLSCREEN_DID_DISMISS.toString(), null);
    }

    public void onFullscreenWillDismiss() {
        eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_FULLSCREEN_WILL_DISMISS.toString(), null);
    }

    public void onEnd() {
        eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_END.toString(), null);
    }

    /**
     * Registers the view before starting the activity, so getInstance(viewId) resolves once the
     * intent is sent. FLAG_ACTIVITY_NEW_TASK is needed because starting an activity from a context
     * that is not an Activity requires it.
     */
    public void presentFullscreen() {
        instances.put(viewId, this);
        Intent intent = new Intent(getContext(), ReactVideoFullScreenActivity.class);
        intent.putExtra("video_url", sourceUri);
        intent.putExtra("video_width", videoWidth);
        intent.putExtra("video_height", videoHeight);
        intent.putExtra("video_poster", poster);
        intent.putExtra("extra_id", viewId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Only unregisters the listener; releasing the player is left to release().
     */
    @Override
    public void onHostDestroy() {
        if (reactContext != null) {
            reactContext.removeLifecycleEventListener(this);
            reactContext = null;
        }
    }

    /**
     * Each run reposts itself, so removing pending callbacks here is what stops the progress loop.
     */
    @Override
    public void onHostPause() {
        handler.removeCallbacks(progressTask);
    }

    /**
     * Starts the loop; each run then schedules the next one after progressIntervalMs.
     */
    @Override
    public void onHostResume() {
        handler.post(progressTask);
    }

    /**
     * After the normal request, it posts a pass that measures and lays out this view at its
     * current bounds with EXACTLY specs. This forces the player's child views to be laid out on
     * the next turn of the message loop.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        post(
            new Runnable() {
                @Override
                public void run() {
                    measure(
                        MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
                    );
                    layout(getLeft(), getTop(), getRight(), getBottom());
                }
            }
        );
    }

    public void setControls(boolean controls) {
    }

    /**
     * Returns early when the state is unchanged. When presenting, did-present is emitted right
     * after startActivity returns. When dismissing, the flag is already false, and did-dismiss
     * comes later through onFullscreenDismissed.
     */
    public void setFullscreen(boolean fullscreen) {
        if (fullscreen == this.fullscreen) {
            return; // Already in the correct state
        }

        this.fullscreen = fullscreen;

        if (this.fullscreen) {
            eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_FULLSCREEN_WILL_PRESENT.toString(), null);
            presentFullscreen();
            eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_FULLSCREEN_DID_PRESENT.toString(), null);
        } else {
            eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_FULLSCREEN_WILL_DISMISS.toString(), null);
            if (fullscreenListener != null) fullscreenListener.onDismiss();
        }
    }

    /**
     * Stores the value first, so it survives a missing session and is reapplied by loadSource or
     * on rendering start. The player takes an on/off volume flag, hence the negation.
     */
    public void setMutedModifier(boolean muted) {
        this.muted = muted;
        if (videoView == null || videoView.getSession() == null) return;
        if (loaded) {
            videoView.setVolume(!muted);
        }
    }

    /**
     * Resuming also emits onPlaybackRateChange with an empty map; pausing emits nothing.
     */
    public void setPausedModifier(final boolean paused) {
        this.paused = paused;
        if (videoView == null || videoView.getSession() == null) return;
        if (loaded) {
            if (paused) {
                videoView.pausePlayback();
            } else {
                videoView.startPlayback();
                final WritableMap event = Arguments.createMap();
                eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_PLAYBACK_RATE_CHANGE.toString(), event);
            }
        }
    }

    public void setPlayInBackground(final boolean reduce) {
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * Read at each reschedule, so a new value takes effect after the pending run; 16.4 rounds to
     * 16 ms.
     */
    public void setProgressUpdateInterval(final float progressIntervalMs) {
        this.progressIntervalMs = progressIntervalMs;
    }

    /**
     * The rate is not stored, so a call made before load or without a session is lost.
     */
    public void setRateModifier(float rate) {
        if (videoView == null || videoView.getSession() == null) return;
        if (loaded) {
            videoView.setRate(rate);
        }
    }

    /**
     * Caching follows repeat even before load, but looping is set only after load and is not
     * remembered for later.
     */
    public void setRepeatModifier(final boolean repeat) {
        if (controller == null) return;
        if (loaded && videoView != null) {
            videoView.setAutoLoop(repeat);
        }
        controller.setCacheEnabled(repeat);
    }

    /**
     * Without a session nothing is recorded, so aspectMode keeps its previous value. FIT_CENTER
     * and LEFT_TOP both fall to the default mapping.
     */
    public void setResizeModeModifier(final ResizeMode resizeMode) {
        if (videoView == null || videoView.getSession() == null) return;
        switch (resizeMode) {
            case FIT_XY:
                this.videoView.setAspectRatio(3);
                aspectMode = 3;
                break;
            case CENTER_CROP:
                this.videoView.setAspectRatio(1);
                aspectMode = 1;
                break;
            default:
                this.videoView.setAspectRatio(0);
                aspectMode = 0;
                break;
        }
    }

    public void setStereoPan(float stereoPan) {
    }

    /**
     * Applies the same level to both channels, and the level is not stored for later.
     */
    public void setVolumeModifier(final float volume) {
        if (videoView == null || videoView.getSession() == null) return;
        if (loaded) {
            videoView.setVolumeLevels(volume, volume);
        }
    }

    /**
     * Emits progress only while the player is actually playing, but always reschedules. The loop
     * keeps ticking while paused and resumes reporting once playback restarts.
     */
    public Action progressAction = new Action() {
        @Override
        public void invoke() {
            if (videoView != null && videoView.isActuallyPlaying()) {
                WritableMap event = Arguments.createMap();
                event.putDouble("currentTime", ((double) videoView.getCurrentPosition()) / 1000.0);
                event.putDouble("playableDuration", ((double) videoView.getDuration()) / 1000.0);
                // Remaining time in seconds: duration 120000 and position 30000 give 90.
                event.putDouble("seekableDuration", ((double) (videoView.getDuration() - videoView.getCurrentPosition())) / 1000.0);
                eventEmitter.receiveEvent(getId(), VideoEvent.EVENT_PROGRESS.toString(), event);
            }
            handler.postDelayed(progressTask, Math.round(progressIntervalMs));
        }
    };
    /**
     * The task holds the action only weakly, but the progressAction field keeps it strongly
     * reachable for as long as this view is.
     */
    public WeakTask progressTask = new WeakTask(progressAction);

    public interface Action {
        void invoke();
    }

    /**
     * Runnable that invokes its action only while the weak reference still resolves; if it has
     * been cleared, a run does nothing.
     */
    public class WeakTask implements Runnable {
        public WeakReference<Action> ref;
        public WeakTask(Action action) {
            this.ref = new WeakReference<>(action);
        }

        @Override
        public void run() {
            if (ref != null && ref.get() != null) ref.get().invoke();
        }
    }

    /**
     * toString yields the event name that receiveEvent sends to JS, so each constant's string is
     * what JS receives for that event.
     */
    public enum VideoEvent {
        EVENT_LOAD_START("onVideoLoadStart"),
        EVENT_LOAD("onVideoLoad"),
        EVENT_PROGRESS("onVideoProgress"),
        EVENT_END("onVideoEnd"),
        EVENT_PLAYBACK_RATE_CHANGE("onPlaybackRateChange"),
        EVENT_FULLSCREEN_WILL_PRESENT("onVideoFullscreenPlayerWillPresent"),
        EVENT_FULLSCREEN_DID_PRESENT("onVideoFullscreenPlayerDidPresent"),
        EVENT_FULLSCREEN_WILL_DISMISS("onVideoFullscreenPlayerWillDismiss"),
        EVENT_FULLSCREEN_DID_DISMISS("onVideoFullscreenPlayerDidDismiss");

        public final String mName;

        VideoEvent(final String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Only FIT_XY and CENTER_CROP get their own aspect mapping in setResizeModeModifier.
     */
    public enum ResizeMode {
        FIT_XY,
        FIT_CENTER,
        LEFT_TOP,
        CENTER_CROP;

        private ResizeMode() {
        }
    }

    public interface FullscreenListener {
        void onDismiss();
    }

    /**
     * Returns null for ids never presented fullscreen or already released.
     */
    public static ReactVideoView getInstance(Integer id) {
        return instances.get(id);
    }
}
