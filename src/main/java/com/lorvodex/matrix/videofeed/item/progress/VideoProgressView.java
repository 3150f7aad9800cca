/*
 * Drives the progress overlay of a feed video: a seek bar, position and duration labels, a mark
 * card, a pause icon and a delayed loading animation, with every child looked up through a
 * per-view id cache. Callers push playback ticks into updateProgress, which always moves the seek
 * bar but refreshes the labels and mark card only while progressVisible is set. That flag follows
 * the bar's dragging state through updateAutoHide, and clearing it also hides the mark card.
 * Showing or hiding the controls flips controlsShowing, which decides whether updateAutoHide
 * schedules the bar's hide timer.
 */
package com.lorvodex.matrix.videofeed.item.progress;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.matrix.minezo.entities.VideoMarkInfo;
import com.lorvodex.matrix.videofeed.item.progress.widget.VideoSeekBar;
import com.lorvodex.redview.seekbar.VideoSeekBarWithMarks;
import com.lorvodex.widgets.XYImageView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import lib.core.common.time.TimeUtils;
import app.widgets.ImageRequestOptions;
import app.player.util.TimeFormatter;
import app.utils.view.ViewUtils2;

public final class VideoProgressView extends ConstraintLayout {
    /**
     * True while the time label group is shown; it gates label and mark updates in updateProgress
     * and is changed only through setProgressVisible.
     */
    public boolean progressVisible;
    /**
     * When false, hideControls shows the seek bar again right after starting its immediate hide.
     */
    public boolean autoHideSeekBar = true;
    /**
     * Set by showControls and cleared by hideControls; while true, updateAutoHide leaves the bar's
     * hide timer alone.
     */
    public boolean controlsShowing;
    /**
     * Id of the mark whose card is shown; the empty string means no mark, and a null info or null
     * id is normalised to it.
     */
    public String currentMarkId = "";
    /**
     * Shows the loading animation in place of the seek bar; setLoadingVisible posts it with a
     * delay, so short stalls never show it.
     */
    public final Runnable showLoadingRunnable;
    /**
     * Created on first lookup; maps a view id to the child found for it.
     */
    public HashMap _$_findViewCache;

    public VideoProgressView(Context context) {
        this(context, null, 2, null);
    }

    /**
     * Mask bit 1 defaults the delay to -1, which makes the seek bar run its uncheck step at once
     * instead of posting it.
     */
    public static void updateAutoHide$default(VideoProgressView videoProgressView, long delay, int mask, Object marker) {
        if ((mask & 1) != 0) {
            delay = -1;
        }
        videoProgressView.updateAutoHide(delay);
    }

    /**
     * Mask bit 4 defaults the mark info to null, which clears any current mark when the labels are
     * visible.
     */
    public static void updateProgress$default(VideoProgressView videoProgressView, long position, long duration, VideoMarkInfo videoMarkInfo, int mask, Object marker) {
        if ((mask & 4) != 0) {
            videoMarkInfo = null;
        }
        videoProgressView.updateProgress(position, duration, videoMarkInfo);
    }

    /**
     * Label and card updates are skipped while hidden, so they can lag until the first tick after
     * progressVisible turns true; the bar keeps moving regardless.
     */
    public final void updateProgress(long position, long duration, VideoMarkInfo videoMarkInfo) {
        if (this.progressVisible) {
            updateTimeText(position, duration);
            updateMarkInfo(videoMarkInfo);
        }
        VideoSeekBar videoSeekBar = (VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2);
        Intrinsics.checkExpressionValueIsNotNull(videoSeekBar, "videoSeekBar2");
        videoSeekBar.setProgressByTime(position, duration);
    }

    /** Mask bit 1 defaults the progress to 0, the start of the video. */
    public static void resetProgress$default(VideoProgressView videoProgressView, long progress, int mask, Object marker) {
        if ((mask & 1) != 0) {
            progress = 0;
        }
        videoProgressView.resetProgress(progress);
    }

    /** Puts the seek bar back at the given progress on its 0..1000 scale. */
    public final void resetProgress(long progress) {
        ((VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2)).setProgress((int) progress);
    }

    /**
     * Works in two stages. First, if a mark is current and the incoming id matches it, the card is
     * re-shown in case setProgressVisible hid it. Then an unchanged id returns early, so the image
     * and title load only when the mark changes. For example, current "a" with info id "a" only
     * re-shows; current "a" with null info stores "" and passes false to showIf; current "" with
     * null info does nothing.
     */
    public final void updateMarkInfo(VideoMarkInfo videoMarkInfo) {
        int length = this.currentMarkId.length();
        boolean hasCurrentMark = false;
        boolean hasMark = true;
        if (length > 0) {
            hasCurrentMark = true;
        }
        if (hasCurrentMark) {
            String currentId = this.currentMarkId;
            String emptyId = "";
            String id = videoMarkInfo == null ? emptyId : videoMarkInfo.getId();
            if (Intrinsics.areEqual(currentId, id != null ? id : emptyId)) {
                RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(com.lorvodex.matrix.R.id.marksInfoLayout);
                Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "marksInfoLayout");
                if (!relativeLayout.isShown()) {
                    ViewUtils2.show((RelativeLayout) _$_findCachedViewById(com.lorvodex.matrix.R.id.marksInfoLayout));
                }
            }
        }
        String previousId = this.currentMarkId;
        String newId = "";
        String markId = videoMarkInfo == null ? newId : videoMarkInfo.getId();
        if (markId != null) {
            newId = markId;
        }
        // Repeated ticks on the same mark stop here, so the image is not reloaded on every tick.
        if (Intrinsics.areEqual(previousId, newId)) {
            return;
        }
        this.currentMarkId = newId;
        if (videoMarkInfo == null) {
            hasMark = false;
        }
        // The card's visibility follows whether a mark was given.
        ViewUtils2.showIf$default((RelativeLayout) _$_findCachedViewById(com.lorvodex.matrix.R.id.marksInfoLayout), hasMark, null, 2, null);
        if (videoMarkInfo != null) {
            XYImageView.loadImage((XYImageView) _$_findCachedViewById(com.lorvodex.matrix.R.id.marksInfoImage), new ImageRequestOptions(videoMarkInfo.getImage(), 0, 0, null, 0, 0, null, 0, 0.0f, 510, null), null, 2, null);
            TextView textView = (TextView) _$_findCachedViewById(com.lorvodex.matrix.R.id.marksInfoTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "marksInfoTitle");
            textView.setText(videoMarkInfo.getTitle());
        }
    }

    /**
     * Both labels are rebuilt from the minute and second parts that TimeUtils extracts, then
     * joined by TimeFormatter.
     */
    public final void updateTimeText(long position, long duration) {
        TextView positionText = (TextView) _$_findCachedViewById(com.lorvodex.matrix.R.id.mediaPlayerTime1);
        Intrinsics.checkExpressionValueIsNotNull(positionText, "mediaPlayerTime1");
        positionText.setText(TimeFormatter.Companion.formatMinutesSeconds(TimeUtils.toMinutes(position), TimeUtils.toSeconds(position)));
        TextView durationText = (TextView) _$_findCachedViewById(com.lorvodex.matrix.R.id.mediaPlayerTime2);
        Intrinsics.checkExpressionValueIsNotNull(durationText, "mediaPlayerTime2");
        durationText.setText(TimeFormatter.Companion.formatMinutesSeconds(TimeUtils.toMinutes(duration), TimeUtils.toSeconds(duration)));
    }

    /**
     * The selected state is the inverse of autoHide.
     */
    public final void updatePauseIcon(boolean autoHide) {
        ImageView imageView = (ImageView) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoPauseView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "videoPauseView");
        imageView.setSelected(!autoHide);
    }

    /**
     * The time labels stay visible only while the bar is flagged as dragging, so the next call
     * after a release hides them. The hide timer is scheduled only when the full controls are not
     * showing, and a delay of zero or less runs the bar's uncheck at once.
     */
    public final void updateAutoHide(long delay) {
        VideoSeekBar videoSeekBar = (VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2);
        Intrinsics.checkExpressionValueIsNotNull(videoSeekBar, "videoSeekBar2");
        setProgressVisible(videoSeekBar.getDragging());
        if (!this.controlsShowing) {
            ((VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2)).hideAfterDelay(delay);
        }
    }

    /**
     * Does nothing when the state is unchanged. Turning it off also hides the mark card;
     * updateMarkInfo re-shows that card later if the same mark is still current.
     */
    public final void setProgressVisible(boolean visible) {
        if (this.progressVisible != visible) {
            Group group = (Group) _$_findCachedViewById(com.lorvodex.matrix.R.id.mediaPlayerTimeGroup);
            Intrinsics.checkExpressionValueIsNotNull(group, "mediaPlayerTimeGroup");
            ViewUtils2.showIf$default(group, visible, null, 2, null);
            this.progressVisible = visible;
            if (!visible) {
                ViewUtils2.hide((RelativeLayout) _$_findCachedViewById(com.lorvodex.matrix.R.id.marksInfoLayout));
            }
        }
    }

    /**
     * Finds each child once and caches it; a null result is stored too, but because get then
     * returns null, the child is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Any pending show is cancelled first, so repeated true calls restart the one-second wait and
     * a false call within that second keeps the animation from ever appearing. Hiding is immediate
     * and also restores the seek bar.
     */
    public final void setLoadingVisible(boolean visible) {
        removeCallbacks(this.showLoadingRunnable);
        if (visible) {
            // Waits 1000 ms before the loading animation replaces the bar.
            postDelayed(this.showLoadingRunnable, (long) 1000);
            return;
        }
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(com.lorvodex.matrix.R.id.loadingView);
        VideoSeekBar videoSeekBar = (VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2);
        ViewUtils2.hide(lottieAnimationView);
        ViewUtils2.show(videoSeekBar);
    }

    /**
     * Cancels a pending uncheck and leaves the bar's checked state as it is.
     */
    public final void cancelHideTimer() {
        ((VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2)).removeHideCallbacks();
    }

    /**
     * Checks the bar and drops any pending uncheck, so it stays checked until the next hide call.
     */
    public final void showSeekBar() {
        VideoSeekBarWithMarks videoSeekBarWithMarks = (VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2);
        Intrinsics.checkExpressionValueIsNotNull(videoSeekBarWithMarks, "videoSeekBar2");
        videoSeekBarWithMarks.setChecked(true);
        ((VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2)).removeHideCallbacks();
    }

    /**
     * Reads the flag set through setSeeBarDragging, not the live touch state.
     */
    public final boolean isDragging() {
        return ((VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2)).getDragging();
    }

    /**
     * Bare layout: the seek bar alone, with the pause icon, danmaku toggle and time label hidden.
     */
    public final void showDefaultControls() {
        ViewUtils2.show((VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2));
        ViewUtils2.hide((ImageView) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoPauseView));
        ViewUtils2.hide((CheckBox) _$_findCachedViewById(com.lorvodex.matrix.R.id.danmakuCbp));
        ViewUtils2.hide((TextView) _$_findCachedViewById(com.lorvodex.matrix.R.id.time));
    }

    /**
     * Clones the current constraints so that only the two visibilities change when the set is
     * applied back. Setting controlsShowing here keeps updateAutoHide from scheduling a hide while
     * the controls are up.
     */
    public final void showControls() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.setVisibility(com.lorvodex.matrix.R.id.time, View.VISIBLE);
        constraintSet.setVisibility(com.lorvodex.matrix.R.id.videoPauseView, View.VISIBLE);
        VideoSeekBarWithMarks videoSeekBarWithMarks = (VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2);
        Intrinsics.checkExpressionValueIsNotNull(videoSeekBarWithMarks, "videoSeekBar2");
        videoSeekBarWithMarks.setChecked(true);
        this.controlsShowing = true;
        constraintSet.applyTo(this);
    }

    /**
     * The default delay of -1 unchecks the bar immediately unless a drag is in progress.
     */
    public final void hideControls() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.setVisibility(com.lorvodex.matrix.R.id.time, View.GONE);
        constraintSet.setVisibility(com.lorvodex.matrix.R.id.videoPauseView, View.GONE);
        VideoSeekBar.hideAfterDelay$default((VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2), 0, 1, null);
        this.controlsShowing = false;
        // With auto-hide off, the bar itself stays visible even though the controls around it
        // collapse.
        if (!this.autoHideSeekBar) {
            ViewUtils2.show((VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2));
        }
        constraintSet.applyTo(this);
    }

    /**
     * Stores the drag flag on the bar, where it blocks the delayed uncheck and decides label
     * visibility in updateAutoHide.
     */
    public final void setSeeBarDragging(boolean dragging) {
        ((VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2)).setDragging(dragging);
    }

    public VideoProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Posted, so the constraint change runs on a later pass of the message queue rather than
        // inside the constructor.
        post(new Runnable() {
            @Override
            public final void run() {
                // Anchors the marks info above the current time label, centred horizontally.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(VideoProgressView.this);
                int marksInfoLayout = com.lorvodex.matrix.R.id.marksInfoLayout;
                int mediaPlayerTime1 = com.lorvodex.matrix.R.id.mediaPlayerTime1;
                // A 20 dp gap, converted to pixels with the system display density; at a density
                // of 2.0 that is 40 px.
                float f = 20;
                Resources system = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
                constraintSet.connect(marksInfoLayout, ConstraintSet.BOTTOM, mediaPlayerTime1, ConstraintSet.TOP,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, system.getDisplayMetrics()));
                constraintSet.connect(com.lorvodex.matrix.R.id.marksInfoLayout, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(com.lorvodex.matrix.R.id.marksInfoLayout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                constraintSet.applyTo(VideoProgressView.this);
                ((TextView) _$_findCachedViewById(com.lorvodex.matrix.R.id.marksInfoTitle)).setCompoundDrawables(null, null, null, null);
            }
        });
        showLoadingRunnable = new Runnable() {
            @Override
            public final void run() {
                LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(com.lorvodex.matrix.R.id.loadingView);
                VideoSeekBar videoSeekBar = (VideoSeekBar) _$_findCachedViewById(com.lorvodex.matrix.R.id.videoSeekBar2);
                ViewUtils2.show(lottieAnimationView);
                ViewUtils2.hide(videoSeekBar);
            }
        };
    }

    /**
     * Bit 2 of mask nulls attributeSet; the one-argument constructor passes 2.
     */
    public VideoProgressView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }
}
