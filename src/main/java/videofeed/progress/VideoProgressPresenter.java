/*
 * Drives a video progress view: seek bar, time label, pause button, mark ticks and auto-hiding of
 * the controls. While the view reports a drag, seek callbacks update the time text and mark info,
 * and playback progress updates are dropped. Drag start and end switch dragging state and progress
 * visibility, and ending a drag may schedule a hide. The autoHide flag is set by enableAutoHide
 * and disableAutoHide and read by onVisibilityChange to decide whether the hide timer restarts.
 * Mark ticks are placed in proportion to each mark's start time.
 */
package videofeed.progress;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.VideoMarkInfo;
import com.lorvodex.matrix.minezo.entities.VideoMarksInfo;
import com.lorvodex.matrix.videofeed.item.progress.VideoProgressView;
import com.lorvodex.matrix.videofeed.item.progress.widget.VideoSeekBar;
import com.lorvodex.redview.seekbar.VideoSeekBarWithMarks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import lib.core.common.time.TimeUtils;
import app.framework.BasePresenter2;
import app.player.util.TimeFormatter;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VideoProgressPresenter extends BasePresenter2<VideoProgressView> {
    
    /**
     * Starts true, and only onVisibilityChange reads it; scheduleHide ignores it.
     */
    public boolean autoHide;

    public VideoProgressPresenter(final VideoProgressView view) {
        super(view);
        autoHide = true;
    }

    public final void onSeekProgress(final int progress, final long duration, final VideoMarkInfo videoMarkInfo) {
        if (getView().isDragging()) {
            // Progress is taken as thousandths of the duration: 250 of 60000 gives 15000. The int
            // times long is computed in long, and multiplying first keeps precision.
            final long position = progress * duration / 1000;
            getView().updateTimeText(position, duration);
            getView().updateMarkInfo(videoMarkInfo);
        }
    }

    public final void updateProgress(long position, long duration) {
        // Playback updates are ignored mid-drag so they do not overwrite the position under the
        // user's finger.
        if (getView().isDragging()) {
            return;
        }
        VideoProgressView.updateProgress$default(getView(), position, duration, null, 4, null);
    }

    public final void setProgressWithMark(long position, long duration, VideoMarkInfo videoMarkInfo) {
        // Unlike updateProgress, this applies even during a drag and passes the mark info through.
        getView().updateProgress(position, duration, videoMarkInfo);
    }

    public final void bindVideoMarks(final NoteFeed noteFeed, final long duration) {
        Intrinsics.checkParameterIsNotNull(noteFeed, "note");
        // A zero or negative duration returns early, which also keeps the tick division below from
        // dividing by zero.
        if (duration <= 0) {
            return;
        }
        final com.lorvodex.matrix.minezo.entities.VideoMarksInfo videoMarks = noteFeed.getVideoMarks();
        if (videoMarks != null) {
            final Collection items = videoMarks.getItems();
            int n = 1;
            // n stays 1, and the method returns, unless the marks hold at least one item.
            if (items != null && !items.isEmpty()) {
                n = 0;
            }
            if (n != 0) {
                return;
            }
        }
        else {
            return;
        }
        // Without a video the existing ticks are left unchanged.
        if (noteFeed.getVideo() != null) {
            final com.lorvodex.matrix.minezo.entities.VideoMarksInfo videoMarks2 = noteFeed.getVideoMarks();
            if (videoMarks2 != null) {
                final Iterable items2 = videoMarks2.getItems();
                if (items2 != null) {
                    final VideoSeekBarWithMarks videoSeekBar2 = (VideoSeekBar) getView()._$_findCachedViewById(R.id.videoSeekBar2);
                    // Sized to the item count, or 10 if the items are not a collection.
                    final ArrayList ticks = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items2, 10));
                    final Iterator iterator = items2.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        // With startTime 15000, duration 60000 and a bar max of 1000, the tick
                        // lands at 0.25 × 1000 = 250; the float division keeps the fraction from
                        // truncating to 0.
                        final VideoMarkInfo videoMarkInfo = (VideoMarkInfo) iterator.next();
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                        }
                        // Tick position: the mark's share of the duration, scaled to the seek bar's max
                        ticks.add((long) ((float) videoMarkInfo.getStartTime() / duration
                                * ((VideoSeekBar) getView()._$_findCachedViewById(R.id.videoSeekBar2)).getMax()));
                        index++;
                    }
                    // Replaces the bar's ticks with one per mark, in item order.
                    videoSeekBar2.setTicks(ticks);
                }
            }
        }
    }

    public final void setSeekBarListener(final com.lorvodex.redview.seekbar.VideoSeekBar.OnSeekBarChangeListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "onSeekBarChangeListener");
        final VideoSeekBar findCachedView = (VideoSeekBar) getView()._$_findCachedViewById(R.id.videoSeekBar2);
        findCachedView.setOnSeekBarChangeListener(listener);
    }

    public final void setDragging(final boolean draggingState) {
        getView().setSeeBarDragging(draggingState);
        // Passing true also shows the seek bar; false only clears dragging and hides the progress.
        getView().setProgressVisible(draggingState);
        if (draggingState) {
            getView().showSeekBar();
        }
    }
        
    public final void setDraggingState(final boolean draggingState, final boolean isLiked) {
        setDragging(draggingState);
        // When the drag ends, a hide is scheduled only if isLiked is false.
        if (!draggingState) {
            scheduleHide(isLiked);
            setDragging(false);
        }
    }
        
    public final void reset() {
        getView().showControls();
        getView().showSeekBar();
        // Cancelling the timer keeps the controls shown until a hide is scheduled again.
        getView().cancelHideTimer();
    }

    public final void updateTimeText(final long position, final long duration) {
        // Nothing is formatted while the time label is not shown.
        if (!getView()._$_findCachedViewById(R.id.time).isShown()) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        // The label is position, a slash, then duration, each split into minutes and seconds.
        sb.append(TimeFormatter.Companion.formatMinutesSeconds(TimeUtils.toMinutes(position), TimeUtils.toSeconds(position)));
        sb.append('/');
        sb.append(TimeFormatter.Companion.formatMinutesSeconds(TimeUtils.toMinutes(duration), TimeUtils.toSeconds(duration)));
        ((TextView) getView()._$_findCachedViewById(R.id.time)).setText((CharSequence)sb.toString());
    }

    public final void bindNote(final NoteFeed noteFeed, final long n) {
        Intrinsics.checkParameterIsNotNull(noteFeed, "note");
        // n is used as the duration for placing mark ticks.
        bindVideoMarks(noteFeed, n);
    }

    public final void resetProgress() {
        getView().hideControls();
        VideoProgressView.resetProgress$default(getView(), 0L, 1, null);
        getView().showDefaultControls();
    }

    public final void scheduleHide(final boolean b) {
        // A true flag schedules nothing; false restarts the hide timer with a delay of 3000.
        if (!b) {
            final long n = 3000;
            getView().updateAutoHide(n);
        }
    }

    /**
     * Has the same effect as setDragging(true).
     */
    public final void onDragStart() {
        getView().showSeekBar();
        getView().setSeeBarDragging(true);
        getView().setProgressVisible(true);
    }

    public final void onVisibilityChange(final boolean b) {
        // Becoming visible also shows the seek bar, and either way the hide timer restarts only
        // while autoHide is on.
        if (b) {
            getView().showSeekBar();
            if (this.autoHide) {
                getView().updateAutoHide(3000L);
            }
        }
        else if (this.autoHide) {
            getView().updateAutoHide(3000L);
        }
    }

    public final void disableAutoHide() {
        // While disabled the seek bar stays shown and any pending hide is cancelled.
        this.autoHide = false;
        getView().updatePauseIcon(false);
        getView().showSeekBar();
        getView().cancelHideTimer();
    }

    public final void onSeekEnd(final boolean b) {
        getView().setSeeBarDragging(false);
        getView().setProgressVisible(false);
        scheduleHide(b);
        final ImageView videoPauseView = (ImageView) getView()._$_findCachedViewById(R.id.videoPauseView);
        Intrinsics.checkExpressionValueIsNotNull(videoPauseView, "view.videoPauseView");
        // Ending a seek also clears the pause button's selected state.
        videoPauseView.setSelected(false);
    }

    public final void enableAutoHide() {
        // Re-enabling restarts the hide timer at once.
        this.autoHide = true;
        getView().updatePauseIcon(true);
        getView().updateAutoHide(3000L);
    }

    public final void setPauseIconVisible(final boolean loadingVisible) {
        // Sets the loading indicator's visibility, not the pause icon's.
        getView().setLoadingVisible(loadingVisible);
    }

    public final Observable<Boolean> pauseClicks() {
        // Each click flips the pause button's selected state and emits the new state, so the first
        // click on an unselected button emits true.
        return ViewClicks.clicks((ImageView) getView()._$_findCachedViewById(R.id.videoPauseView), 0L, 1, null).map(new Function<Unit, Boolean>() {
            public final boolean togglePause(final Unit unit) {
                Intrinsics.checkParameterIsNotNull(unit, "it");
                final ImageView videoPauseView = (ImageView) getView()._$_findCachedViewById(R.id.videoPauseView);
                Intrinsics.checkExpressionValueIsNotNull(videoPauseView, "view.videoPauseView");
                final ImageView videoPauseView2 = (ImageView) getView()._$_findCachedViewById(R.id.videoPauseView);
                Intrinsics.checkExpressionValueIsNotNull(videoPauseView2, "view.videoPauseView");
                // true ^ x is !x, which inverts the current selection.
                videoPauseView.setSelected(true ^ videoPauseView2.isSelected());
                final ImageView videoPauseView3 = (ImageView) getView()._$_findCachedViewById(R.id.videoPauseView);
                Intrinsics.checkExpressionValueIsNotNull(videoPauseView3, "view.videoPauseView");
                return videoPauseView3.isSelected();
            }

            @Override
            public Boolean apply(final Unit unit) {
                return togglePause(unit);
            }
        });
    }

    /**
     * A detached holder starts over: a full reset in landscape, as on turning to landscape, else
     * only the progress, as on turning back to portrait.
     */
    public final void onHolderEvent(final boolean isLandscape) {
        if (isLandscape) {
            reset();
        } else {
            resetProgress();
        }
    }

    /** The time labels read from the start to the new duration. */
    public final void bindDuration(final NoteFeed noteFeed, final long duration) {
        Intrinsics.checkParameterIsNotNull(noteFeed, "note");
        getView().updateTimeText(0L, duration);
    }

    /** While paused, the controls stay shown. */
    public final void onPlayStopped() {
        getView().showControls();
    }

    /** At the end of the video the bar goes back to its start, where the next play begins. */
    public final void onPlayCompleted() {
        VideoProgressView.resetProgress$default(getView(), 0L, 1, null);
    }
}
