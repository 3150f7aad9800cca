/*
 * Owns the views of a trend video item. It sizes the rounded container and the player, binds a
 * looping source, exposes click, state and position streams from those views, and switches between
 * two overlays. The paused overlay shows the pause image and title and hides the volume control
 * and time text; the playing overlay does the reverse. As a result, the volume control can be
 * clicked, and the time text updated, only while the playing overlay is shown. Every view is
 * looked up by id through the view's cached lookup on each call.
 */
package app.trend.video;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.base.widgets.RoundFrameLayout;
import com.lorvodex.matrix.v2.trend.itembinder.video.TrendVideoView;
import com.lorvodex.redplayer.model.RedVideoData;
import com.lorvodex.redplayer.v2.RedVideoView;

import lib.core.common.time.TimeUtils;
import app.framework.BasePresenter2;
import app.trend.cache.TrendVideoListener;
import app.player.stats.model.VideoDataConvertKt;
import app.player.util.TimeFormatter;
import app.video.state.PlayerState;
import app.video.state.RedVideoViewKt;
import app.player.factory.CustomPlayerFactory;
import app.utils.display.DensityUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TrendVideoPresenter extends BasePresenter2<TrendVideoView> {
    public TrendVideoPresenter(TrendVideoView view) {
        super(view);
    }

    /**
     * Sizes the video view and binds the source with render-view reuse and looping. It shows the
     * paused overlay until the controller sees RenderStartState.
     */
    public final void bindVideoData(RedVideoData videoInfo) {
        Intrinsics.checkParameterIsNotNull(videoInfo, "videoInfo");
        FrameLayout frameLayout = (RedVideoView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoView);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "view.videoView");
        // Integer math truncates. At density 3.0, a 1080-pixel screen gives a height of
        // (1080 - 90) * 9 / 16 = 556, and a ratio of 1.78 gives a width of 556 * 1.78 = 989.
        ViewGroup.LayoutParams layoutParams = ((RedVideoView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoView)).getLayoutParams();
        // Height of a 16:9 frame; width follows the video's aspect ratio.
        layoutParams.height = ((DensityUtils.getScreenWidth() - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, Resources.getSystem().getDisplayMetrics()))) * 9) / 16;
        // The width is truncated after multiplying, and it can come out larger or smaller than the
        // container's width depending on the ratio.
        layoutParams.width = (int) (layoutParams.height * videoInfo.getRatioWH());
        frameLayout.setLayoutParams(layoutParams);
        RedVideoView redVideoView = (RedVideoView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoView);
        // The render view is reused across rebinds. The source is bound with a player factory
        // carrying a TrendVideoListener, and looping restarts playback when it reaches the end.
        redVideoView.setReuseRenderView(true);
        RedVideoView.bindDataSource$default(redVideoView, VideoDataConvertKt.convertToRedVideoDataSource$default(videoInfo, 0, 1, null), new CustomPlayerFactory(null, null, new TrendVideoListener(), 3, null), false, null, 8, null);
        RedVideoViewKt.setLoop(redVideoView, true);
        showPausedOverlay();
    }

    /**
     * Looked up afresh on each call. The controller uses it for play, pause, the click position
     * and status data.
     */
    public final RedVideoView getVideoView() {
        return (RedVideoView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoView);
    }

    /**
     * Clicks on the whole item view; the controller maps each one to a VIDEOCLICK VideoInfo.
     */
    public final Observable<Unit> trendItemClicks() {
        return ViewClicks.clicks$default((TrendVideoView) ((TrendVideoView) getView()).findCachedViewById(R.id.trendVideoItem), 0L, 1, null);
    }

    /**
     * Player state stream that the controller subscribes to once per bind cycle.
     */
    public final Observable<? super PlayerState> videoStateChanges() {
        RedVideoView redVideoView = (RedVideoView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoView);
        Intrinsics.checkExpressionValueIsNotNull(redVideoView, "view.videoView");
        return RedVideoViewKt.observeState(redVideoView);
    }

    // Shows the remaining playback time.
    public final void updateTimeText(long position) {
        RedVideoView redVideoView = (RedVideoView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoView);
        Intrinsics.checkExpressionValueIsNotNull(redVideoView, "view.videoView");
        // Remaining time is the duration minus the position, split by TimeUtils into minutes and
        // seconds and then formatted.
        long videoDuration = RedVideoViewKt.getVideoDuration(redVideoView) - position;
        String format = TimeFormatter.Companion.formatMinutesSeconds(TimeUtils.toMinutes(videoDuration), TimeUtils.toSeconds(videoDuration));
        TextView textView = (TextView) ((TrendVideoView) getView()).findCachedViewById(R.id.timeText);
        // Writes only while the time text is visible, which is in the playing overlay, and only
        // when the string has changed. Ticks that yield the same string leave the TextView alone.
        if (ViewUtils2.isVisible(textView) && (true ^ Intrinsics.areEqual(textView.getText(), format))) {
            textView.setText(format);
        }
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView textView = (TextView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.videoTitle");
        textView.setText(title);
    }

    /**
     * True mutes the player and shows the sound-off icon; false unmutes it and shows the sound-on
     * icon.
     */
    public final void setVolumeMuted(boolean musicPaused) {
        if (musicPaused) {
            RedVideoView redVideoView = (RedVideoView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoView);
            Intrinsics.checkExpressionValueIsNotNull(redVideoView, "view.videoView");
            RedVideoViewKt.mute(redVideoView);
            ((ImageView) ((TrendVideoView) getView()).findCachedViewById(R.id.trendVolumeImage)).setImageResource(R.drawable.matrix_video_sound_off);
            return;
        }
        RedVideoView redVideoView2 = (RedVideoView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoView);
        Intrinsics.checkExpressionValueIsNotNull(redVideoView2, "view.videoView");
        RedVideoViewKt.unMute(redVideoView2);
        ((ImageView) ((TrendVideoView) getView()).findCachedViewById(R.id.trendVolumeImage)).setImageResource(R.drawable.matrix_video_sound_on);
    }

    public final void showPausedOverlay() {
        ViewUtils2.show((ImageView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoPauseImage));
        ViewUtils2.show((TextView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoTitle));
        ViewUtils2.hide((LinearLayout) ((TrendVideoView) getView()).findCachedViewById(R.id.volumeLayout));
        ViewUtils2.hide((TextView) ((TrendVideoView) getView()).findCachedViewById(R.id.timeText));
    }

    /**
     * Position stream using observePosition's default argument; the controller passes each value
     * to updateTimeText.
     */
    public final Observable<Long> progressChanges() {
        RedVideoView redVideoView = (RedVideoView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoView);
        Intrinsics.checkExpressionValueIsNotNull(redVideoView, "view.videoView");
        return RedVideoViewKt.observePosition$default(redVideoView, 0L, 1, null);
    }

    public final void showPlayingOverlay() {
        ViewUtils2.hide((ImageView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoPauseImage));
        ViewUtils2.hide((TextView) ((TrendVideoView) getView()).findCachedViewById(R.id.videoTitle));
        ViewUtils2.show((LinearLayout) ((TrendVideoView) getView()).findCachedViewById(R.id.volumeLayout));
        ViewUtils2.show((TextView) ((TrendVideoView) getView()).findCachedViewById(R.id.timeText));
    }

    @Override
    public void didLoad() {
        super.didLoad();
        RoundFrameLayout roundFrameLayout = (RoundFrameLayout) ((TrendVideoView) getView()).findCachedViewById(R.id.videoLayout);
        Intrinsics.checkExpressionValueIsNotNull(roundFrameLayout, "view.videoLayout");
        ViewGroup.LayoutParams layoutParams = ((RoundFrameLayout) ((TrendVideoView) getView()).findCachedViewById(R.id.videoLayout)).getLayoutParams();
        // Screen width minus 30dp, with a 16:9 height.
        layoutParams.width = DensityUtils.getScreenWidth() - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, Resources.getSystem().getDisplayMetrics()));
        // Example at density 3.0 on a 1080-pixel screen: width 1080 - 90 = 990 and height 990 * 9
        // / 16 = 556. That is the same height bindVideoData gives the player.
        layoutParams.height = (layoutParams.width * 9) / 16;
        roundFrameLayout.setLayoutParams(layoutParams);
        ((RoundFrameLayout) ((TrendVideoView) getView()).findCachedViewById(R.id.videoLayout)).setRadius(4.0f);
    }

    /**
     * Clicks on the volume control, which the playing overlay shows and the paused overlay hides.
     */
    public final Observable<Unit> volumeClicks() {
        return ViewClicks.clicks$default((LinearLayout) ((TrendVideoView) getView()).findCachedViewById(R.id.volumeLayout), 0L, 1, null);
    }
}
