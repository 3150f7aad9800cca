/*
 * A vertical message ticker that scrolls itself one item at a time and consumes user touches. A
 * Handler built on the constructing thread's looper, with this view as its callback, delivers a
 * message tagged scrollMessageId every second. Each one smooth-scrolls to the item after the last
 * visible one, then either queues the next tick or, once the target reaches the last index, calls
 * completionFunc and stops. setMessages loads a list and rewinds to the top with ticking stopped,
 * so startAutoScroll must be called afterwards. Detaching stops the ticks, and attaching restarts
 * them only if a run was under way.
 */
package com.lorvodex.redview.widgets.livemsgview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.utils.display.DensityUtils;

public final class LiveMsgAutoScrollView extends RecyclerView implements Handler.Callback {
    /**
     * A per-instance message code, so handleMessage can tell its own ticks apart and
     * removeMessages clears only those.
     */
    public int scrollMessageId = this.hashCode() + 137;
    public final Handler handler;
    public List<? extends SpannableString> messages;
    public Function0<Unit> completionFunc;
    /**
     * True while a run is under way, so attaching restarts the ticker; cleared when a run
     * completes or new messages are loaded.
     */
    public boolean resumeOnAttach;
    public final LiveMsgAdapter adapter;
    public final LinearLayoutManager layoutManager;
    public final LinearSmoothScroller smoothScroller;

    static {
        new Companion(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting here and returning true from onTouchEvent consumes touches without
        // scrolling, so only the ticker moves the list.
        return false;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean shouldResume = this.resumeOnAttach;
        if (shouldResume) {
            this.startAutoScroll();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopAutoScroll();
    }

    public boolean handleMessage(Message msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // Messages with any other code are left unhandled.
        if (msg.what != this.scrollMessageId) {
            return false;
        } else {
            this.scrollToNext();
            return true;
        }
    }

    public final void stopAutoScroll() {
        this.handler.removeMessages(this.scrollMessageId);
    }

    public final void startAutoScroll() {
        // An empty list starts nothing; otherwise pending ticks are removed first, so repeated
        // calls never run two tickers at once.
        if (!this.messages.isEmpty()) {
            this.stopAutoScroll();
            this.scheduleNext();
        }
    }

    public final void scheduleNext() {
        this.handler.sendEmptyMessageDelayed(this.scrollMessageId, 1000L);
    }

    public final void scrollToNext() {
        int lastVisible = this.layoutManager.findLastVisibleItemPosition();
        // Example: with five messages (last index 4) and item 2 last visible, target 3 is below 4,
        // so another tick is queued; next time item 3 is last visible, target 4 reaches the last
        // index and the run ends.
        int target = lastVisible + 1;
        this.smoothScroller.setTargetPosition(target);
        this.layoutManager.startSmoothScroll((SmoothScroller)this.smoothScroller);
        // Marked as running before the end check, so a detach in mid-run resumes on attach; the
        // end branch clears it again.
        this.resumeOnAttach = true;
        if (target >= CollectionsKt.getLastIndex(this.messages)) {
            this.resumeOnAttach = false;
            Function0<Unit> completionFunc = this.completionFunc;
            if (completionFunc != null) {
                completionFunc.invoke();
            }

        } else {
            this.scheduleNext();
        }
    }

    public final void setMessages(List<? extends SpannableString> msgList, Function0<Unit> completionFunc) {
        Intrinsics.checkParameterIsNotNull(msgList, "msgList");
        // A list equal by equals changes nothing, keeping the current scroll position and
        // completion callback.
        if (Intrinsics.areEqual(this.messages, msgList)) {
            return;
        }

        this.stopAutoScroll();
        this.messages = msgList;
        this.completionFunc = completionFunc;
        this.adapter.setMessages(this.messages);
        this.resumeOnAttach = false;
        // Jumps to the top without animation, so a new list always starts from its first message.
        this.layoutManager.scrollToPosition(0);
    }

    public static void setMessages$default(LiveMsgAutoScrollView view, List msgList, Function0 completionFunc, int mask, Object ignored) {
        // Bit 2 of mask means completionFunc was left out and defaults to null.
        if ((mask & 2) != 0) {
            completionFunc = null;
        }

        view.setMessages(msgList, completionFunc);
    }

    public LiveMsgAutoScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.messages = CollectionsKt.emptyList();
        this.adapter = new LiveMsgAdapter();
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Orientation 1 is vertical, not reversed.
        this.layoutManager = new LinearLayoutManager(context, 1, false);
        // Handler(Callback) binds to the current thread's looper, so the view must be built on a
        // thread that has one, normally the UI thread.
        this.handler = new Handler((Handler.Callback)this);
        this.smoothScroller = (LinearSmoothScroller)(new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Sets 3 / density milliseconds per pixel, e.g. density 2.0 gives 1.5 ms per
                // pixel, so a 100-pixel step takes about 150 ms.
                return displayMetrics != null ? 3.0F / displayMetrics.density : super.calculateSpeedPerPixel((DisplayMetrics)null);
            }

            @Override
            public int getVerticalSnapPreference() {
                // Value 1 is SNAP_TO_END, which aligns the target item's bottom with the bottom of
                // the list.
                return 1;
            }
        });
        this.setLayoutManager((LayoutManager)this.layoutManager);
        this.setAdapter((Adapter)this.adapter);
        // One span, 5 dp, list mode: each row gets only 5 dp of top spacing and no side offsets.
        this.addItemDecoration((ItemDecoration)(new LiveItemDecoration(1, DensityUtils.dpToPx(5.0F), false)));
    }

    public LiveMsgAutoScrollView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyle with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public LiveMsgAutoScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public LiveMsgAutoScrollView(Context context) {
        this(context, null, 0, 6, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
