/*
 * Shows and hides one video item's playback controls and switches its layout between two
 * ConstraintSets. It captures the portrait set from the live layout and loads the landscape set
 * from a layout resource when it is built. The show and hide paths share controlsVisible and one
 * Runnable, posted on the view and removed again, so that at most one delayed hide is pending. The
 * controller calls showPortrait, showLandscape, showControlsFor and removeHideCallbacks.
 */
package app.video.feed.item.component;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.item.notecontent.VideoNoteContentView;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;
import com.lorvodex.matrix.videofeed.item.progress.widget.VideoSeekBar;

import app.feed.controls.ScreenOrientation;

import app.framework.BasePresenter2;
import app.matrix.config.FeatureSwitch;
import app.error.ErrorLogger;
import app.utils.view.ViewUtils2;

public final class VideoItemPresenter extends BasePresenter2<View> {
    /**
     * Starts true. Only hideControlsRunnable sets it false, and applyControlsVisibility sets it
     * back to true when it shows the seek bar.
     */
    public boolean controlsVisible = true;
    /**
     * Kept in a field because View.removeCallbacks matches by instance; a new lambda on each post
     * could not be cancelled.
     */
    public final Runnable hideControlsRunnable;
    public final ConstraintSet portraitConstraints;
    public final ConstraintSet landscapeConstraints;

    public VideoItemPresenter(View view) {
        super(view);
        // 拖动进度条时不隐藏控件
        hideControlsRunnable = () -> {
            // Skips when controls are already hidden or the user is dragging the seek bar, so a
            // hide that fires mid-drag leaves everything visible.
            if (isControlsVisible() && !((VideoSeekBar) view.findViewById(R.id.videoSeekBar2)).getDragging()) {
                setControlsVisible(false);
                ViewUtils2.hide((VideoSeekBar) view.findViewById(R.id.videoSeekBar2));
                ViewUtils2.hide((ImageView) view.findViewById(R.id.videoPauseView));
                ViewUtils2.hide((TextView) view.findViewById(R.id.time));
                ViewUtils2.hide((CheckBox) view.findViewById(R.id.danmakuCbp));
                ViewUtils2.hide((ImageView) view.findViewById(R.id.backButton));
                ViewUtils2.hide((TextView) view.findViewById(R.id.noteTitle));
                ViewUtils2.hide((TextView) view.findViewById(R.id.speedSettingBtn));
            }
        };
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloned from the live layout when the presenter is built, so it records the layout as
        // first laid out, before any landscape set is applied.
        constraintSet.clone((VideoFeedConstraintLayoutV2) view.findViewById(R.id.mainContent));
        portraitConstraints = constraintSet;
        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(view.getContext(), R.layout.matrix_video_feed_item_v2_new_two_land);
        landscapeConstraints = constraintSet2;
    }

    public final void hideControlsDelayed(long delayMillis) {
        // A positive delay first removes any pending hide, so repeated calls push the hide back.
        // Example: a call at 0 ms and another at 1000 ms, both with 3000, hide at 4000 ms. A zero
        // or negative delay runs the hide at once, on the calling thread.
        if (delayMillis > 0) {
            removeHideCallbacks();
            getView().postDelayed(this.hideControlsRunnable, delayMillis);
            return;
        }
        this.hideControlsRunnable.run();
    }

    public final void showPortrait(NoteFeed noteFeed) {
        ErrorLogger.log("VideoItemComponents", "portraitScreen");
        ConstraintSet constraintSet = this.portraitConstraints;
        // The 44dp margin is converted with the system display metrics and truncated to int.
        // Example: density 3.0 gives 132 px, and 2.75 gives 121 px.
        constraintSet.setMargin(R.id.backButton, ConstraintSet.TOP, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, Resources.getSystem().getDisplayMetrics()));
        // The pause image is GONE while playing and VISIBLE while paused.
        constraintSet.setVisibility(R.id.videoPauseImage, ((VideoFeedVideoWidget) getView().findViewById(R.id.videoWidget)).isPlaying() ? View.GONE : View.VISIBLE);
        // The ConstraintSet fields are changed in place, so the margin and visibility set here
        // stay in them for later calls.
        constraintSet.applyTo((VideoFeedConstraintLayoutV2) getView().findViewById(R.id.mainContent));
    }

    public final void showLandscape(NoteFeed noteFeed, ScreenOrientation screenOrientation) {
        ErrorLogger.log("VideoItemComponents", "landscapeScreen, screenValue= " + screenOrientation);
        VideoNoteContentView view = (VideoNoteContentView) getView().findViewById(R.id.noteContentLayout);
        // An expanded note is collapsed before the landscape constraints are applied.
        if (view.isExpanded()) {
            view.collapseNote();
        }
        ConstraintSet constraintSet = this.landscapeConstraints;
        constraintSet.setVisibility(R.id.videoPauseImage, ((VideoFeedVideoWidget) getView().findViewById(R.id.videoWidget)).isPlaying() ? View.GONE : View.VISIBLE);
        constraintSet.applyTo((VideoFeedConstraintLayoutV2) getView().findViewById(R.id.mainContent));
    }

    public final void setControlsVisible(boolean visible) {
        this.controlsVisible = visible;
    }

    public final void removeHideCallbacks() {
        getView().removeCallbacks(this.hideControlsRunnable);
    }

    public final void showControlsFor(long delayMillis, boolean showAll) {
        applyControlsVisibility(showAll);
        hideControlsDelayed(delayMillis);
    }

    public final void applyControlsVisibility(boolean showAll) {
        // The seek bar is shown only when the flag says the controls are hidden. The other
        // controls below are shown whenever showAll is true, whatever the flag says.
        if (!this.controlsVisible) {
            ViewUtils2.show((VideoSeekBar) getView().findViewById(R.id.videoSeekBar2));
            this.controlsVisible = true;
        }
        if (showAll) {
            ViewUtils2.show((ImageView) getView().findViewById(R.id.videoPauseView));
            ViewUtils2.show((TextView) getView().findViewById(R.id.time));
            // The danmaku checkbox is shown only while the feature switch is on. When it is off,
            // it keeps whatever visibility it had.
            if (FeatureSwitch.INSTANCE.isDanmakuEnabled()) {
                ViewUtils2.show((CheckBox) getView().findViewById(R.id.danmakuCbp));
            }
            ViewUtils2.show((ImageView) getView().findViewById(R.id.backButton));
            ViewUtils2.show((TextView) getView().findViewById(R.id.noteTitle));
            ViewUtils2.show((TextView) getView().findViewById(R.id.speedSettingBtn));
        }
    }

    public final boolean isControlsVisible() {
        return this.controlsVisible;
    }

    /**
     * Shows all controls, then schedules a hide 3000 ms later.
     */
    public final void onLandscapeEntered() {
        showControlsFor(3000L, true);
    }

    /**
     * Only removes the pending hide and does not change what is visible.
     */
    public final void cancelHideCallbacks() {
        removeHideCallbacks();
    }

    /**
     * Same effect as onLandscapeEntered: all controls shown, hidden again after 3000 ms unless
     * rescheduled.
     */
    public final void onSingleClick() {
        showControlsFor(3000L, true);
    }
}
