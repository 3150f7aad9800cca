/*
 * Stand-in for the DanmakuFlameMaster library (the video danmaku renderer), which no registry here serves: only the
 * members the app calls, keeping the danmakus and the play state; it draws nothing.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * A danmaku layer over a video. It keeps its danmakus and a play clock (running while started and not paused, moved
 * by seekTo); a danmaku counts as shown, and the callback hears of it, once the clock has reached its time while the
 * layer is shown. While the clock runs it looks again every TICK_MS, and draws each shown danmaku's text for
 * ON_SCREEN_MS, crossing from the right edge to the left on a row of its own. A tap on a danmaku on screen goes to
 * the click listener's onDanmakuClick; any other touch goes on to the views below the layer.
 */
public class DanmakuView extends View implements IDanmakuView {
    private static final long TICK_MS = 100;
    private static final long ON_SCREEN_MS = 4000;
    private static final int ROWS = 4;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            invalidate();
            if (prepared && started && !paused) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final List<BaseDanmaku> shown = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean danmakuVisible = true;
    private BaseDanmaku pressed;
    private long clockBase;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36f);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** The listener hears taps on danmakus while clickable is true. */
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener, boolean clickable) {
        this.clickListener = listener;
        setClickable(clickable);
    }

    /**
     * Takes the parser's danmakus; the layer is prepared, and the callback told, once the main looper comes round (the
     * library prepares on a thread of its own), so calls right after this one find it not yet prepared.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        danmakus.clear();
        shown.clear();
        danmakus.addAll(parser.parse());
        timer.currMillisecond = 0;
        handler.removeCallbacks(ready);
        handler.post(ready);
    }

    private final Runnable ready = new Runnable() {
        @Override
        public void run() {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        }
    };

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        started = true;
        paused = false;
        clockBase = SystemClock.uptimeMillis() - timer.currMillisecond;
        handler.removeCallbacks(tick);
        tick.run();
    }

    public void pause() {
        timer.currMillisecond = getCurrentTime();
        paused = true;
        handler.removeCallbacks(tick);
    }

    /** Runs the clock on from its time; a prepared layer not yet started starts here. */
    public void resume() {
        if (prepared && (paused || !started)) {
            paused = false;
            started = true;
            clockBase = SystemClock.uptimeMillis() - timer.currMillisecond;
        }
        handler.removeCallbacks(tick);
        tick.run();
    }

    /** The play time in ms. */
    public long getCurrentTime() {
        if (started && !paused) {
            timer.currMillisecond = SystemClock.uptimeMillis() - clockBase;
        }
        return timer.currMillisecond;
    }

    public void seekTo(Long ms) {
        timer.currMillisecond = ms;
        clockBase = SystemClock.uptimeMillis() - ms;
        shown.clear();
        update();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        update();
    }

    public void show() {
        danmakuVisible = true;
        setVisibility(VISIBLE);
        update();
    }

    public void hide() {
        danmakuVisible = false;
        setVisibility(GONE);
    }

    /** Takes away the danmakus on screen. */
    public void clear() {
        danmakus.removeAll(shown);
        shown.clear();
    }

    public void release() {
        danmakus.clear();
        shown.clear();
        prepared = false;
        started = false;
        handler.removeCallbacks(tick);
        handler.removeCallbacks(ready);
    }

    /** Nothing is drawn here, so there is no frame rate to show. */
    public void showFPS(boolean show) {
    }

    /** Nothing is drawn here, so there is no drawing cache. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        for (int i = 0; i < shown.size(); i++) {
            BaseDanmaku danmaku = shown.get(i);
            if (danmakuVisible && now - danmaku.time < ON_SCREEN_MS) {
                float width = paint.measureText(danmaku.text.toString());
                float x = getWidth() - (getWidth() + width) * (now - danmaku.time) / ON_SCREEN_MS;
                canvas.drawText(danmaku.text.toString(), x, paint.getTextSize() * (1 + i % ROWS), paint);
            }
        }
    }

    /** Takes a touch that starts on a danmaku on screen, and hands its tap to the click listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pressed = clickListener != null && isClickable() ? danmakuAt(event.getX(), event.getY()) : null;
        }
        BaseDanmaku hit = pressed;
        if (hit != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            pressed = null;
            clickListener.onDanmakuClick(() -> hit);
        }
        return hit != null;
    }

    /** The danmaku drawn at the point, as onDraw places it, or null. */
    private BaseDanmaku danmakuAt(float x, float y) {
        long now = getCurrentTime();
        for (int i = 0; i < shown.size(); i++) {
            BaseDanmaku danmaku = shown.get(i);
            float width = paint.measureText(danmaku.text.toString());
            float left = getWidth() - (getWidth() + width) * (now - danmaku.time) / ON_SCREEN_MS;
            float baseline = paint.getTextSize() * (1 + i % ROWS);
            if (danmakuVisible && now - danmaku.time < ON_SCREEN_MS && x >= left && x <= left + width
                    && y >= baseline - paint.getTextSize() && y <= baseline) {
                return danmaku;
            }
        }
        return null;
    }

    /** Reports the danmakus whose time the clock has reached, each once. */
    private void update() {
        if (!prepared || !started || !danmakuVisible) {
            return;
        }
        long now = getCurrentTime();
        if (callback != null) {
            callback.updateTimer(timer);
        }
        for (BaseDanmaku danmaku : new ArrayList<>(danmakus)) {
            if (danmaku.time <= now && !shown.contains(danmaku)) {
                shown.add(danmaku);
                if (callback != null) {
                    callback.danmakuShown(danmaku);
                }
            }
        }
    }
}
