/*
 * Extends the video seek bar so tick marks are drawn over the bar and follow its drawable state.
 * The constructor hands this view to a TickMarkDrawer along with a tick-mark drawable. Drawing,
 * state refresh and jump-to-current-state each run the superclass's work first and are then
 * forwarded to the drawer. setChecked doubles as the switch that shows or hides the ticks.
 */
package com.lorvodex.redview.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.lorvodex.redview.R;

import java.util.List;

import redview.seekbar.ticks.TickMarkDrawer;

public class VideoSeekBarWithMarks extends VideoSeekBar {
    /**
     * Null until the constructor body runs, which is why every use of it checks for null first.
     */
    public final TickMarkDrawer tickMarks;

    public VideoSeekBarWithMarks(final Context context) {
        this(context, null);
    }

    public VideoSeekBarWithMarks(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSeekBarWithMarks(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickMarks = new TickMarkDrawer(this);
        tickMarks.setTickDrawable(context.getDrawable(R.drawable.red_view_seekbar_tickmark));
    }

    @Override
    public void drawSeekBar(final Canvas canvas) {
        super.drawSeekBar(canvas);
        // May be called from the super constructor before the field is set
        if (tickMarks != null) {
            tickMarks.drawTicks(canvas);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (tickMarks != null) {
            tickMarks.refreshDrawableState();
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (tickMarks != null) {
            tickMarks.jumpToCurrentState();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Ticks follow the checked state: checked shows them, unchecked hides them.
        setTicksEnable(checked);
        super.setChecked(checked);
    }

    public final void setTicks(List<Long> tickDataList) {
        if (tickMarks != null) {
            tickMarks.setTickData(tickDataList);
        }
        // Requests a redraw so the new tick data appears on the next draw pass, even when no
        // drawer exists yet.
        invalidate();
    }

    public final void setTicksEnable(boolean enable) {
        if (tickMarks != null) {
            tickMarks.setShowTicks(enable);
        }
        invalidate();
    }
}
