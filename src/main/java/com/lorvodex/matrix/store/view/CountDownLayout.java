package com.lorvodex.matrix.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A limited-time sale's countdown: the time left from the server's time (serverTime) to the sale's
 * end (stopTime, in seconds), shown as HH:MM:SS and counted down each second while it is on screen.
 */
public class CountDownLayout extends LinearLayout {
    private final TextView timeView;
    private long serverTime;
    private int stopTime;
    private long left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                left--;
                show();
                postDelayed(this, 1000L);
            }
        }
    };

    public CountDownLayout(Context context) {
        this(context, null);
    }

    public CountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeView = new TextView(context);
        addView(timeView);
    }

    public long getServerTime() {
        return serverTime;
    }

    /** The server's time now, in seconds (or milliseconds, which are turned into seconds). */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime > 100_000_000_000L ? serverTime / 1000 : serverTime;
        restart();
    }

    public int getStopTime() {
        return stopTime;
    }

    /** When the sale ends, in seconds. */
    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
        restart();
    }

    public String getText() {
        return timeView.getText().toString();
    }

    private void restart() {
        removeCallbacks(tick);
        left = Math.max(0, stopTime - serverTime);
        show();
        if (isAttachedToWindow()) {
            postDelayed(tick, 1000L);
        }
    }

    private void show() {
        timeView.setText(String.format(Locale.ROOT, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        postDelayed(tick, 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
