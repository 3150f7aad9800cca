/*
 * Hosts a feed video that plays through either a legacy player view or a V2 player view, chosen by
 * FeatureSwitch.isVideoV2Enabled(). The constructor shows one view and hides the other, and most
 * playback methods read the switch again to pick the same view. bindNote (legacy) and bindNoteV2
 * each build RedVideoData from a NoteFeed, pass its URLs through TextFormatter, bind it and start
 * tracking. The legacy bind also installs visibility and power checks as the player's focus,
 * auto-play and auto-pause hooks. Sizing flows from aspectRatio, set by renderCover or
 * setVideoDataInRedViewV2, through updateVideoSize and onLayout into the active view's layout
 * params.
 */
package com.lorvodex.matrix.v2.videofeed.item.widget;

import android.content.Context;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redplayer.manager.RedVideoView;
import com.lorvodex.redplayer.model.RedVideoData;
import com.lorvodex.redplayer.widget.RedPageVideoWidget;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.matrix.config.FeatureSwitch;
import app.error.ErrorLogger;
import app.feed.monitor.PlaybackTracker;
import app.minezo.noteclick.FeedCoverUtils;
import app.minezo.noteclick.NoteFeedUtils;
import app.ui.margin.VideoFeedStateHandler;
import lib.common.format.text.TextFormatter;
import app.modules.monitor.mainlink.MainLinkPage;
import app.modules.monitor.mainlink.MainLinkTracker;
import app.modules.monitor.mainlink.TrackingAction;
import app.modules.monitor.mainlink.TrackingStep;
import app.player.core.PlayerStatsListener;
import app.player.core.VideoConfig;
import app.player.stats.model.VideoDataConvertKt;
import app.video.state.RedVideoViewKt;
import app.player.session.PlayerSession;
import app.player.factory.CustomPlayerFactory;
import app.config.AspectSwitch;
import app.impression.ImpressionUtils;
import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;

public final class VideoFeedVideoWidget extends RedPageVideoWidget {
    /**
     * Looked up once in the constructor; null when the system service is missing or is not a
     * PowerManager. In that case AutoPauseCheck treats the screen as not interactive, and
     * bindNoteV2 still passes the null on to VideoFeedStateHandler.
     */
    public PowerManager powerManager;
    /**
     * Shorter side of the screen in pixels, fixed at construction, so it does not follow rotation.
     * It is the width of non-tall videos in portrait and the height of videos in landscape.
     */
    public final int minScreenSize;
    /**
     * Width divided by height of the current video. It stays 1.0 until renderCover,
     * setVideoDataInRedViewV2 or setCurrentVideoAspectRatio replaces it.
     */
    public float aspectRatio;
    public HashMap _$_findViewCache;
    /**
     * Holds the data built by the latest bindNote or bindNoteV2 call and starts as an empty
     * RedVideoData. It is separate from the base class's getVideoData(), which bindNote compares
     * it against before rebinding.
     */
    public RedVideoData videoData2;

    /**
     * Returns the cached view for an id, or else calls findViewById and stores the result. A
     * stored null reads back as null, so a missing id is looked up again each time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.matrix_video_feed_widget;
    }

    /**
     * Binds a note to the legacy player in this order: configure the controller, build and format
     * the video data, and start playback tracking. It then binds unless the same empty URL is
     * already bound. Last, it attaches the aspect mode, debug info, hooks, stats listener and
     * status listener to the view.
     */
    public final void bindNote(View view, NoteFeed noteFeed, int index, PlayerStatsListener playerStatsListener, RedPageVideoWidget.VideoStatusChangedListener videoStatusChangedListener) {
        VideoConfig videoController = getVideoController();
        // Looping is off and prefetch is on for the legacy player; the V2 path turns looping on
        // instead.
        videoController.setLooping(false);
        videoController.setPrefetchEnabled(true);
        // Mask 4 leaves the third parameter at its default, so no start progress is passed here,
        // unlike in bindNoteV2.
        this.videoData2 = NoteFeedUtils.buildRedVideoData$default(noteFeed, index, null, 4, null);
        // The main URL is formatted with argument 1 and each source URL with argument 4; a null
        // source list skips the loop.
        this.videoData2.setVideoUrl(TextFormatter.INSTANCE.format(this.videoData2.getVideoUrl(), 1));
        Iterable<RedVideoData.VideoSource> sources = this.videoData2.getSources();
        if (sources != null) {
            for (RedVideoData.VideoSource videoSource : sources) {
                videoSource.setUrl(TextFormatter.INSTANCE.format(videoSource.getUrl(), 4));
            }
        }
        PlaybackTracker.INSTANCE.startTracking();
        boolean urlEmpty = false;
        // Binding is skipped only when a video is already bound, its URL equals the new one, and
        // that URL is null or empty. For example, if both URLs are null, areEqual is true and
        // urlEmpty becomes true, so neither the bind nor the STEP_4 tracking happens. Every other
        // case binds and tracks.
        if (getVideoData() != null) {
            RedVideoData videoData = getVideoData();
            if (Intrinsics.areEqual(videoData != null ? videoData.getVideoUrl() : null, this.videoData2.getVideoUrl())) {
                CharSequence videoUrl = this.videoData2.getVideoUrl();
                if (videoUrl == null || videoUrl.length() == 0) {
                    urlEmpty = true;
                }
                if (!urlEmpty) {
                    bindVideoData(this.videoData2);
                    MainLinkTracker.INSTANCE.track(MainLinkPage.MAIN_LINK_VIDEO_FEED, TrackingStep.STEP_4, TrackingAction.ACTION_START);
                }
            } else {
                bindVideoData(this.videoData2);
                MainLinkTracker.INSTANCE.track(MainLinkPage.MAIN_LINK_VIDEO_FEED, TrackingStep.STEP_4, TrackingAction.ACTION_START);
            }
        } else {
            bindVideoData(this.videoData2);
            MainLinkTracker.INSTANCE.track(MainLinkPage.MAIN_LINK_VIDEO_FEED, TrackingStep.STEP_4, TrackingAction.ACTION_START);
        }
        RedVideoView videoView = getVideoView();
        // Passes 1 when AspectSwitch is off and 0 when it is on.
        videoView.setAspectRatio(!AspectSwitch.isEnabled() ? 1 : 0);
        setProductVideoDebugInfo(FeedCoverUtils.getTrackParams(noteFeed));
        // The focus and visibility hooks both answer with whether FeedCoverUtils reports the
        // parent view fully visible. The auto-play and window-visibility interceptors always
        // answer true.
        videoView.setOnWindowHasFocus(new FocusCheck(this, noteFeed, index, view, playerStatsListener, videoStatusChangedListener));
        videoView.setInterceptAutoPlay(AutoPlayInterceptor.INSTANCE);
        videoView.setInterceptHandleWindowVisibility(WindowVisibilityInterceptor.INSTANCE);
        videoView.setOnWindowIsVisible(new VisibleCheck(this, noteFeed, index, view, playerStatsListener, videoStatusChangedListener));
        // AutoPauseCheck is an inner class, so each time it runs it reads this widget's current
        // powerManager.
        videoView.setInterceptAutoPause(new AutoPauseCheck(noteFeed, index, view, playerStatsListener, videoStatusChangedListener));
        // The stats listener goes to the legacy view's track manager; the V2 path hands it to
        // bindDataSource instead.
        videoView.getTrackManager().addStatsListener(playerStatsListener);
        setVideoStatusChangedListener(videoStatusChangedListener);
    }

    /**
     * Answers the legacy view's window-focus hook. check returns whether FeedCoverUtils reports
     * the captured parent view fully visible at call time.
     */
    public static final class FocusCheck extends Lambda<Boolean> implements Function0<Boolean> {
        final int $index;
        final NoteFeed $note;
        final PlayerStatsListener $v1TrackListener;
        final RedPageVideoWidget.VideoStatusChangedListener $v1StatusChangedListener;
        final View $parentViewGroup;
        final VideoFeedVideoWidget this$0;

        public FocusCheck(VideoFeedVideoWidget videoFeedVideoWidget, NoteFeed noteFeed, int index, View view, PlayerStatsListener playerStatsListener, RedPageVideoWidget.VideoStatusChangedListener videoStatusChangedListener) {
            super(0);
            this.this$0 = videoFeedVideoWidget;
            this.$note = noteFeed;
            this.$index = index;
            this.$parentViewGroup = view;
            this.$v1TrackListener = playerStatsListener;
            this.$v1StatusChangedListener = videoStatusChangedListener;
        }

        @Override
        public Boolean invoke() {
            return Boolean.valueOf(check());
        }

        public final boolean check() {
            return FeedCoverUtils.isViewFullyVisible(this.$parentViewGroup);
        }
    }

    /**
     * Answers the window-is-visible hook with the same full-visibility test on the captured parent
     * view as FocusCheck.
     */
    public static final class VisibleCheck extends Lambda<Boolean> implements Function0<Boolean> {
        final int $index;
        final NoteFeed $note;
        final PlayerStatsListener $v1TrackListener;
        final RedPageVideoWidget.VideoStatusChangedListener $v1StatusChangedListener;
        final View $parentViewGroup;
        final VideoFeedVideoWidget this$0;

        public VisibleCheck(VideoFeedVideoWidget videoFeedVideoWidget, NoteFeed noteFeed, int index, View view, PlayerStatsListener playerStatsListener, RedPageVideoWidget.VideoStatusChangedListener videoStatusChangedListener) {
            super(0);
            this.this$0 = videoFeedVideoWidget;
            this.$note = noteFeed;
            this.$index = index;
            this.$parentViewGroup = view;
            this.$v1TrackListener = playerStatsListener;
            this.$v1StatusChangedListener = videoStatusChangedListener;
        }

        @Override
        public Boolean invoke() {
            return Boolean.valueOf(check());
        }

        public final boolean check() {
            return FeedCoverUtils.isViewFullyVisible(this.$parentViewGroup);
        }
    }

    /**
     * Non-static, unlike the two checks above, because check reads the enclosing widget's
     * powerManager.
     */
    public final class AutoPauseCheck extends Lambda<Boolean> implements Function0<Boolean> {
        final int $index;
        final NoteFeed $note;
        final PlayerStatsListener $v1TrackListener;
        final RedPageVideoWidget.VideoStatusChangedListener $v1StatusChangedListener;
        final View $parentViewGroup;

        public AutoPauseCheck(NoteFeed noteFeed, int index, View view, PlayerStatsListener playerStatsListener, RedPageVideoWidget.VideoStatusChangedListener videoStatusChangedListener) {
            super(0);
            this.$note = noteFeed;
            this.$index = index;
            this.$parentViewGroup = view;
            this.$v1TrackListener = playerStatsListener;
            this.$v1StatusChangedListener = videoStatusChangedListener;
        }

        @Override
        public Boolean invoke() {
            return Boolean.valueOf(check());
        }

        // Auto-pause applies only while the parent is at least 80% visible and the screen is interactive.
        public final boolean check() {
            PowerManager powerManager;
            // Evaluates left to right: when the visibility test fails the PowerManager is never
            // consulted, and a null PowerManager also gives false.
            if (!ImpressionUtils.isVisibleRatio$default(this.$parentViewGroup, 0.8f, false, 2, null) || (powerManager = VideoFeedVideoWidget.this.powerManager) == null || !powerManager.isInteractive()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Static accessor returning the widget's powerManager field, which may be null.
     */
    public static final PowerManager getPowerManager(VideoFeedVideoWidget widget) {
        return widget.powerManager;
    }

    /**
     * In legacy mode this only clears the user-pause flag, whatever the visibility. In V2 mode it
     * starts the player only when visibility is VISIBLE and the view is fully visible, and does
     * nothing if no player is attached.
     */
    public final void handleParentVisibility(View view, int visibility) {
        if (!FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            ((RedVideoView) _$_findCachedViewById(R.id.videoView)).setPauseByUser(false);
            return;
        }
        if (visibility == View.VISIBLE && FeedCoverUtils.isViewFullyVisible(view)) {
            PlayerSession player = ((com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2)).getPlayer();
            if (player != null) {
                player.start();
            }
        }
    }

    /**
     * Returns whichever player view the switch selects, typed as FrameLayout so the sizing code
     * can edit its layout params in both modes.
     */
    private final FrameLayout getRealVideoView() {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            return (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
        }
        return (RedVideoView) _$_findCachedViewById(R.id.videoView);
    }

    /**
     * Binds a note to the V2 player. Unlike bindNote, it passes the start progress through, binds
     * unconditionally, and sizes the view before binding the data source.
     */
    public final void bindNoteV2(View view, NoteFeed noteFeed, int index, Long progress, PlayerStatsListener playerStatsListener) {
        com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
        this.videoData2 = NoteFeedUtils.buildRedVideoData(noteFeed, index, progress);
        this.videoData2.setVideoUrl(TextFormatter.INSTANCE.format(this.videoData2.getVideoUrl(), 1));
        Iterable<RedVideoData.VideoSource> sources = this.videoData2.getSources();
        if (sources != null) {
            for (RedVideoData.VideoSource videoSource : sources) {
                videoSource.setUrl(TextFormatter.INSTANCE.format(videoSource.getUrl(), 4));
            }
        }
        PlaybackTracker.INSTANCE.startTracking();
        redVideoView.setReuseRenderView(true);
        // Sets aspectRatio from the new data and resizes the view before the data source is bound.
        setVideoDataInRedViewV2(this.videoData2);
        // Mask 3 leaves the factory's first two parameters at their defaults. The state handler
        // gets the parent view and the possibly null PowerManager, and the stats listener is
        // passed along with the data source.
        redVideoView.bindDataSource(VideoDataConvertKt.convertToRedVideoDataSource(this.videoData2, index), new CustomPlayerFactory(null, null, new VideoFeedStateHandler(view, this.powerManager), 3, null), false, playerStatsListener);
        MainLinkTracker.INSTANCE.track(MainLinkPage.MAIN_LINK_VIDEO_FEED, TrackingStep.STEP_4, TrackingAction.ACTION_START);
        // Looping is set after binding and is on for V2, while bindNote turns it off for the
        // legacy controller.
        RedVideoViewKt.setLoop(redVideoView, true);
    }

    /**
     * Seeking also starts playback in both modes, so a paused video resumes at the new position.
     */
    public final void seekVideo(long position) {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            RedVideoViewKt.seekTo(redVideoView, position);
            com.lorvodex.redplayer.v2.RedVideoView redVideoView2 = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            RedVideoViewKt.play(redVideoView2);
            return;
        }
        ((RedVideoView) _$_findCachedViewById(R.id.videoView)).seekTo(position);
        ((RedVideoView) _$_findCachedViewById(R.id.videoView)).startPlayback();
    }

    /**
     * Only pauses. V2 always does a plain pause and ignores byUser, while the legacy view
     * separates a user pause from a programmatic one.
     */
    public final void toggleVideoPlayback(boolean byUser) {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            RedVideoViewKt.pause(redVideoView);
        } else if (byUser) {
            ((RedVideoView) _$_findCachedViewById(R.id.videoView)).pauseByUser();
        } else {
            ((RedVideoView) _$_findCachedViewById(R.id.videoView)).pausePlayback();
        }
    }

    /**
     * Stores the video's width-to-height ratio and resizes the view before the base class renders
     * the cover.
     */
    @Override
    public void renderCover(RedVideoData redVideoData) {
        this.aspectRatio = redVideoData.getRatioWH();
        updateVideoSize();
        super.renderCover(redVideoData);
    }

    /**
     * V2 ignores byUser and calls play only when the view is not already playing.
     */
    public final void startPlayback(boolean byUser) {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            if (!RedVideoViewKt.isPlaying(redVideoView)) {
                com.lorvodex.redplayer.v2.RedVideoView redVideoView2 = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
                RedVideoViewKt.play(redVideoView2);
                return;
            }
            return;
        }
        // Nothing happens if already playing. byUser chooses the user-resume path over a plain start.
        if (!((RedVideoView) _$_findCachedViewById(R.id.videoView)).isActuallyPlaying()) {
            if (byUser) {
                ((RedVideoView) _$_findCachedViewById(R.id.videoView)).resumeFromUser();
                return;
            }
            ((RedVideoView) _$_findCachedViewById(R.id.videoView)).startPlayback();
        }
    }

    /**
     * Legacy mode reports isActuallyPlaying from the legacy view rather than the base class
     * answer.
     */
    @Override
    public boolean isPlaying() {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            return RedVideoViewKt.isPlaying(redVideoView);
        }
        return ((RedVideoView) _$_findCachedViewById(R.id.videoView)).isActuallyPlaying();
    }

    /**
     * V2 reads the speed from the V2 view; legacy mode uses the base implementation.
     */
    @Override
    public float getSpeed() {
        return FeatureSwitch.INSTANCE.isVideoV2Enabled() ? RedVideoViewKt.getSpeed((com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2)) : super.getSpeed();
    }

    public final long getVideoDuration() {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            return RedVideoViewKt.getVideoDuration(redVideoView);
        }
        return ((RedVideoView) _$_findCachedViewById(R.id.videoView)).getDuration();
    }

    /**
     * Legacy mode falls back to the base class's getCurrentPosition.
     */
    public final long getVideoPlayPosition() {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            return RedVideoViewKt.getVideoPlayPosition(redVideoView);
        }
        return getCurrentPosition();
    }

    /**
     * Returns the stored ratio, not a value read from the player.
     */
    public final float getCurrentVideoAspectRatio() {
        return this.aspectRatio;
    }

    /**
     * Returns whichever player view the switch selects, as a plain View.
     */
    public final View getPlayerView() {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            return redVideoView;
        }
        RedVideoView redVideoView2 = (RedVideoView) _$_findCachedViewById(R.id.videoView);
        return redVideoView2;
    }

    /**
     * Resizes the active player view from the current bounds, then lets the base class lay out its
     * children.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Logged on every layout pass.
        ErrorLogger.log("VideoFeedVideoWidget", "onLayout changed = " + changed + ", l = " + l + ", t = " + t + ", r = " + r + ", b = " + b + ", ");
        // Remembers the size before resizing so that a change can be detected below.
        ViewGroup.LayoutParams oldParams = getRealVideoView().getLayoutParams();
        int oldWidth = oldParams.width;
        int oldHeight = oldParams.height;
        // Only taller-than-wide counts as portrait; a square or wide layout takes the landscape
        // branch.
        if (b - t > r - l) {
            updateVideoSize();
        } else {
            // Landscape: fill the shorter screen side in height and derive the width from the aspect ratio.
            FrameLayout realVideoView = getRealVideoView();
            ViewGroup.LayoutParams layoutParams = realVideoView.getLayoutParams();
            layoutParams.height = this.minScreenSize;
            // With minScreenSize 1080 and ratio 1.78, the view becomes 1080 high and 1922 wide.
            layoutParams.width = (int) (((float) this.minScreenSize) * this.aspectRatio);
        }
        // Layout params change before super positions children. When the sizes changed,
        // requestLayout schedules another pass so the new sizes get measured.
        ViewGroup.LayoutParams newParams = getRealVideoView().getLayoutParams();
        if (newParams.width != oldWidth || newParams.height != oldHeight) {
            getRealVideoView().requestLayout();
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Only stores the ratio; sizes change at the next updateVideoSize call, such as the one from
     * onLayout.
     */
    public final void setCurrentVideoAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void setSpeed(float speed) {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            RedVideoViewKt.setSpeed(redVideoView, speed);
            return;
        }
        super.setSpeed(speed);
    }

    /**
     * Only sets the ratio and resizes the view; the V2 data source is bound separately in
     * bindNoteV2.
     */
    public final void setVideoDataInRedViewV2(RedVideoData redVideoData) {
        this.aspectRatio = redVideoData.getRatioWH();
        updateVideoSize();
    }

    // Tall videos (width/height below 0.58) fill the parent; others use the shorter screen side as width.
    public final void updateVideoSize() {
        FrameLayout realVideoView = getRealVideoView();
        ViewGroup.LayoutParams layoutParams = realVideoView.getLayoutParams();
        float f = this.aspectRatio;
        // Any ratio below 0.58, including 0 or a negative value, fills the parent, so the division
        // below never sees zero.
        if (f < 0.58f) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            return;
        }
        int i = this.minScreenSize;
        layoutParams.width = i;
        // With minScreenSize 1080, ratio 1.0 gives 1080 by 1080, ratio 0.75 gives 1080 by 1440,
        // and ratio 0.5 fills the parent.
        layoutParams.height = (int) (((float) i) / f);
    }

    /**
     * V2 sets the view's tag to the current time in milliseconds and then releases the view;
     * legacy mode calls onVisibleRequested on its view.
     */
    public final void restartVideo() {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            redVideoView.setTag(Long.valueOf(System.currentTimeMillis()));
            redVideoView.release();
            return;
        }
        ((RedVideoView) _$_findCachedViewById(R.id.videoView)).onVisibleRequested();
    }

    /**
     * Does nothing in V2 mode; only the legacy view's user-pause flag is cleared.
     */
    public final void clearPauseByUser() {
        if (!FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            ((RedVideoView) _$_findCachedViewById(R.id.videoView)).setPauseByUser(false);
        }
    }

    /**
     * Releases whichever player view the switch selects.
     */
    public final void releasePlayer() {
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            com.lorvodex.redplayer.v2.RedVideoView redVideoView = (com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2);
            RedVideoViewKt.release(redVideoView);
            return;
        }
        ((RedVideoView) _$_findCachedViewById(R.id.videoView)).release();
    }

    /**
     * Picks the visible player view by the switch: V2 hides the legacy view and its cover, while
     * legacy hides the V2 view. Later methods reread the switch but never change which view is
     * shown.
     */
    public VideoFeedVideoWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (FeatureSwitch.INSTANCE.isVideoV2Enabled()) {
            ViewUtils2.hide((RedVideoView) _$_findCachedViewById(R.id.videoView));
            ViewUtils2.hide((SimpleDraweeView) _$_findCachedViewById(R.id.videoCover));
            ViewUtils2.show((com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2));
        } else {
            ViewUtils2.hide((com.lorvodex.redplayer.v2.RedVideoView) _$_findCachedViewById(R.id.videoViewV2));
            ViewUtils2.show((RedVideoView) _$_findCachedViewById(R.id.videoView));
            ViewUtils2.show((SimpleDraweeView) _$_findCachedViewById(R.id.videoCover));
        }
        setEnableGestureManager(false);
        this.videoData2 = new RedVideoData();
        Object systemService = context.getSystemService(Context.POWER_SERVICE);
        // getSystemService may return null; the instanceof check turns null or any other type into
        // a null field.
        if (!(systemService instanceof PowerManager)) {
            systemService = null;
        }
        PowerManager powerManager2 = (PowerManager) systemService;
        this.powerManager = powerManager2;
        // On a 1080 by 2340 screen this is 1080 in either orientation.
        this.minScreenSize = Math.min(DensityUtils.getScreenHeight(), DensityUtils.getScreenWidth());
        this.aspectRatio = 1.0f;
    }
}
