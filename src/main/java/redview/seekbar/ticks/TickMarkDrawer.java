/*
 * Draws a row of tick marks across a VideoSeekBar's track with one shared drawable, placing each
 * mark by its value relative to the bar's max. The owner sets the drawable, the mark values and
 * the visibility flag, then calls drawTicks from the bar's drawing pass. refreshDrawableState and
 * jumpToCurrentState keep the drawable's state in step with the bar. The drawable gets the bar as
 * its callback, so the drawable can ask the bar to redraw.
 */
package redview.seekbar.ticks;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.lorvodex.redview.seekbar.VideoSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw ticks for VideoProgressBar(VideoSeekBar).
 */
public final class TickMarkDrawer {
    public final VideoSeekBar seekBar;
    public boolean showTicks;
    public Drawable tickDrawable;
    /**
     * Mark positions in the same units as the bar's max; setTickData replaces the whole list each
     * time.
     */
    public ArrayList<Long> tickDataList = new ArrayList<>();

    public TickMarkDrawer(VideoSeekBar mView) {
        this.seekBar = mView;

    }

    public final void refreshDrawableState() {
        Drawable tickDrawable = this.tickDrawable;
        if (tickDrawable != null && tickDrawable.isStateful()) {
            // setState returns true only when the drawable's look changed, so the bar is redrawn
            // only in that case.
            if (tickDrawable.setState(((View) this.seekBar).getDrawableState())) {
                this.seekBar.invalidateDrawable(tickDrawable);
            }
        }
    }

    public final void drawTicks(Canvas canvas) {
        if (this.showTicks && !this.tickDataList.isEmpty()) {
            Drawable currentDrawable = this.tickDrawable;
            if (currentDrawable != null) {
                Drawable tickDrawable = currentDrawable;
                int drawableWidth = tickDrawable.getIntrinsicWidth();
                int drawableHeight = tickDrawable.getIntrinsicHeight();
                // Bounds are centred on the origin: an intrinsic width of 10 gives a half-width of
                // 5 and bounds from -5 to 5. A drawable with no intrinsic size reports -1 and
                // falls back to a 2-pixel box.
                int width = drawableWidth >= 0 ? drawableWidth / 2 : 1;
                int height = drawableHeight >= 0 ? drawableHeight / 2 : 1;
                tickDrawable.setBounds(-width, -height, width, height);
                // Saved so the restore at the end undoes the origin shift for the rest of the
                // bar's drawing.
                int checkPoint1 = canvas.save();
                // Moves the origin to the track's left edge at the vertical centre, so each tick
                // is centred on the track line.
                canvas.translate((float) ((View) this.seekBar).getPaddingLeft(), (float) ((View) seekBar).getHeight() / (float)2);

                for(int ii = 0; ii < this.tickDataList.size(); ++ii) {
                    // Each tick is drawn inside its own save and restore, so the x shifts do not
                    // pile up from one mark to the next.
                    int checkPoint2 = canvas.save();
                    float progress = (float)this.tickDataList.get(ii).longValue();
                    // Maps a mark to pixels by its share of max across the track width (view width
                    // minus horizontal padding). For example, mark 30, track width 600 and max 120
                    // give x = 150.
                    float xpos = progress *  (float) (((View) seekBar).getWidth() - ((View) seekBar).getPaddingLeft() - ((View) seekBar).getPaddingRight()) / (float)this.seekBar.getMax();
                    canvas.translate(xpos, 0.0F);
                    tickDrawable.draw(canvas);
                    canvas.restoreToCount(checkPoint2);
                }

                canvas.restoreToCount(checkPoint1);
            }
        }
    }

    public final void setTickDrawable(Drawable tickDrawable) {
        Drawable originDrawable = this.tickDrawable;
        if (originDrawable != null) {
            // Detaching the old drawable stops it from invalidating the bar once it has been
            // replaced.
            originDrawable.setCallback((Drawable.Callback)null);
        }

        this.tickDrawable = tickDrawable;
        if (tickDrawable != null) {
            tickDrawable.setCallback((Drawable.Callback)this.seekBar);
            // Matches the bar's layout direction and current state so the new drawable looks right
            // on its first draw; a null drawable turns the ticks off.
            DrawableCompat.setLayoutDirection(tickDrawable, ViewCompat.getLayoutDirection((View)this.seekBar));
            if (tickDrawable.isStateful()) {
                tickDrawable.setState(((View)this.seekBar).getDrawableState());
            }
        }
        ((View) this.seekBar).invalidate();
    }

    public final void setTickData(List<Long> marks) {
        this.tickDataList.clear();
        // The marks are copied, so later changes to the caller's list have no effect, and a null
        // list throws from addAll. Neither this method nor setShowTicks invalidates the bar, so
        // changes show on its next draw.
        this.tickDataList.addAll(marks);
    }

    public final void setShowTicks(boolean show) {
        this.showTicks = show;
    }

    public final void jumpToCurrentState() {
        Drawable tickDrawable = this.tickDrawable;
        if (tickDrawable != null) {
            // Finishes any state transition at once instead of animating it.
            tickDrawable.jumpToCurrentState();
        }

    }
}
