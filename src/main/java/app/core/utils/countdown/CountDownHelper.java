package app.core.utils.countdown;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Counts down in a TextView once a second: while it runs the view shows the format string with the
 * seconds left (and is not clickable); when it ends the view shows the end text (when one is given)
 * and the finish callback runs.
 */
public final class CountDownHelper {
    private static final int DEFAULT_SECONDS = 60;

    private final TextView view;
    private final int seconds;
    private final String endText;
    private final int formatRes;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private Function1<? super TextView, Unit> onStart;
    private Function1<? super TextView, Unit> onFinish;
    private int left;
    private boolean running;

    public CountDownHelper(TextView view, int seconds, String endText, int formatRes) {
        this.view = view;
        this.seconds = seconds;
        this.endText = endText;
        this.formatRes = formatRes;
    }

    /** The defaults form: bit 1 of mask counts 60 seconds, bit 2 leaves no end text. */
    public CountDownHelper(TextView view, int seconds, String endText, int formatRes, int mask,
                           DefaultConstructorMarker marker) {
        this(view, (mask & 2) != 0 ? DEFAULT_SECONDS : seconds, (mask & 4) != 0 ? null : endText, formatRes);
    }

    /** onStart runs on the view when the count starts, onFinish when it ends. */
    public void setCallbacks(Function1<? super TextView, Unit> onStart, Function1<? super TextView, Unit> onFinish) {
        this.onStart = onStart;
        this.onFinish = onFinish;
    }

    /**
     * The defaults form of setting only the finish callback (callers pass no view: bit 0 of mask), which gets the
     * helper's own view.
     */
    public static void setOnFinish$default(CountDownHelper helper, TextView view, Function1<? super TextView, Unit> onFinish,
                                           int mask, Object marker) {
        helper.onFinish = onFinish;
    }

    public static void setListeners(CountDownHelper helper, TextView view, Function1<? super TextView, Unit> onFinish,
                                    int mask, Object marker) {
        setOnFinish$default(helper, view, onFinish, mask, marker);
    }

    public void start() {
        stop();
        left = seconds;
        running = true;
        view.setClickable(false);
        if (onStart != null) {
            onStart.invoke(view);
        }
        tick();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Stops the count and gives the view back as at the end, without the finish callback. */
    public void reset() {
        stop();
        showEnd();
    }

    public boolean isRunning() {
        return running;
    }

    private void tick() {
        if (!running) {
            return;
        }
        if (left <= 0) {
            running = false;
            showEnd();
            if (onFinish != null) {
                onFinish.invoke(view);
            }
            return;
        }
        view.setText(view.getContext().getString(formatRes, left));
        left--;
        handler.postDelayed(tick, 1000);
    }

    private void showEnd() {
        view.setClickable(true);
        if (endText != null) {
            view.setText(endText);
        }
    }
}
