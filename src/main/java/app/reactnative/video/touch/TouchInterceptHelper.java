/*
 * Decides, for one target view, when a horizontal drag should be left to its ancestors, and keeps
 * every ancestor implementing ChildTouchHandler in step. The owner feeds MotionEvents to
 * onTouchEvent. On the first touch-down the ancestor chain is walked once and cached in a lazily
 * created list; after that, each down sets their flag true and each release or cancel sets it
 * false. On a move past a quarter of the system touch slop, a drag against an edge the view cannot
 * scroll past returns true and clears the flags. Any other such move keeps the flags set and asks
 * the parent not to intercept while the drag is mostly horizontal.
 */
package app.reactnative.video.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

final public class TouchInterceptHelper {
    public final View targetView;
    /**
     * Selects which edges release the drag: 0 or less lets a rightward drag at the left edge
     * through, 0 or more a leftward drag at the right edge, so 0 allows both.
     */
    public final int direction;
    /**
     * Id of the tracked pointer, set on touch-down and swapped in onPointerUp; INVALID_POINTER_ID
     * after release or cancel makes moves return false.
     */
    public int activePointerId;
    /**
     * Where the tracked pointer went down, in view coordinates; moves measure their distances from
     * here.
     */
    public float downX;
    public float downY;
    public final int INVALID_POINTER_ID = -1;
    /**
     * Computed once on first use from the target view's context, as a quarter of the scaled system
     * touch slop truncated to int; e.g. 24 gives 6.
     */
    public final Lazy touchSlop = LazyKt.lazy(new Function0<Integer>() {
        public final int computeSlop() {
            ViewConfiguration configuration = ViewConfiguration.get(TouchInterceptHelper.this.getTargetView().getContext());
            Intrinsics.checkExpressionValueIsNotNull(configuration, "ViewConfiguration.get(targetView.context)");
            return (int) (0.25f * configuration.getScaledTouchSlop());
        }

        @Override
        public Integer invoke() {
            return computeSlop();
        }
    });
    /**
     * Set once the ancestor chain has been walked, so the list is filled only once and holds no
     * duplicates; ancestors added to the hierarchy later are not picked up.
     */
    public boolean parentsRegistered;
    public boolean active;
    /**
     * Each helper gets its own list, created empty on first access through DrawerListInitializer.
     */
    public final Lazy slideDrawerLayoutList = LazyKt.lazy(DrawerListInitializer.INSTANCE);
    public static final KProperty[] DELEGATED_PROPERTIES = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TouchInterceptHelper.class), "mTouchSlop", "getMTouchSlop()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TouchInterceptHelper.class), "mSlideDrawerLayoutList", "getMSlideDrawerLayoutList()Ljava/util/ArrayList;"))
    };


    /**
     * Returns the same list on every call, created on first access; callers add to it directly.
     */
    public final ArrayList<ChildTouchHandler> getSlideDrawerLayoutList() {
        Lazy slideDrawerLayoutList = this.slideDrawerLayoutList;
        KProperty kProperty = DELEGATED_PROPERTIES[1];
        return (ArrayList) slideDrawerLayoutList.getValue();
    }

    // Walks up the view hierarchy and remembers every ancestor that can yield touch priority.
    public final void collectSlideDrawerLayouts(Object ancestor) {
        // The walk ends at a null parent or at the first parent that is not a View; each
        // ChildTouchHandler found on the way is appended, nearest first.
        if (ancestor != null) {
            if (!(ancestor instanceof View)) {
                return;
            }
            if (ancestor instanceof ChildTouchHandler) {
                getSlideDrawerLayoutList().add((ChildTouchHandler) ancestor);
            }
            collectSlideDrawerLayouts(((View) ancestor).getParent());
        }
    }

    /**
     * The first call computes and caches the value.
     */
    public final int getTouchSlop() {
        Lazy lazy = this.touchSlop;
        KProperty p = DELEGATED_PROPERTIES[0];
        return ((Number) lazy.getValue()).intValue();
    }

    public TouchInterceptHelper(View targetView, int direction) {
        super();
        // A null targetView throws here, so getTargetView never returns null.
        Intrinsics.checkParameterIsNotNull(targetView, "targetView");
        this.targetView = targetView;
        this.direction = direction;
    }

    // Returns true once a horizontal drag reaches an edge the target view can no longer scroll past.
    public final boolean onTouchEvent(MotionEvent event) {
        int pointerIndex;
        if (event == null) {
            return false;
        } else if (!this.targetView.isEnabled()) {
            return false;
        } else {
            // Action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel, 6 a
            // secondary pointer going up.
            switch (event.getActionMasked()) {
                case 0:
                    int pointerId = event.getPointerId(0);
                    this.activePointerId = pointerId;
                    pointerIndex = event.findPointerIndex(pointerId);
                    if (pointerIndex < 0) {
                        return false;
                    }
                    this.downX = event.getX(pointerIndex);
                    this.downY = event.getY(pointerIndex);
                    // The ancestor walk happens at most once, on the first down or setActive,
                    // whichever comes first.
                    if (!this.parentsRegistered) {
                        Object parent = this.targetView.getParent();
                        collectSlideDrawerLayouts(parent);
                        this.parentsRegistered = true;
                    }
                    // Each down sets every cached ancestor's flag to true; release, cancel or an
                    // edge drag sets it back to false.
                    if (!getSlideDrawerLayoutList().isEmpty()) {
                        for(Object element : getSlideDrawerLayoutList()) {
                            ((ChildTouchHandler)element).setChildPriorHandleTouchEvent(true);
                        }
                    }
                    break;
                case 1:
                case 3:
                    // Clearing the pointer makes later moves return false until the next down.
                    this.activePointerId = this.INVALID_POINTER_ID;
                    if (!getSlideDrawerLayoutList().isEmpty()) {
                        for(Object element : getSlideDrawerLayoutList()) {
                            ((ChildTouchHandler)element).setChildPriorHandleTouchEvent(false);
                        }
                    }
                    break;
                case 2:
                    pointerId = this.activePointerId;
                    if (pointerId == this.INVALID_POINTER_ID) {
                        return false;
                    }
                    pointerIndex = event.findPointerIndex(pointerId);
                    if (pointerIndex < 0) {
                        return false;
                    }
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    float dx = Math.abs(x - this.downX);
                    float dy = Math.abs(y - this.downY);
                    // Only horizontal travel beyond the reduced slop is acted on; smaller
                    // horizontal moves return false and change nothing, whatever the vertical
                    // travel.
                    if (dx > ((float) this.getTouchSlop())) {
                        // Example: direction 0, downX 100, x 110, slop 6. dx 10 passes the slop
                        // and the drag is rightward, so if the view cannot scroll further left
                        // this returns true after setting every ancestor flag to false. Only
                        // ViewGroup targets qualify.
                        if (this.targetView instanceof ViewGroup && (this.direction <= 0 && x > this.downX && !this.targetView.canScrollHorizontally(-1) || this.direction >= 0 && x < this.downX && !this.targetView.canScrollHorizontally(1))) {
                            if (!getSlideDrawerLayoutList().isEmpty()) {
                                for(Object element : getSlideDrawerLayoutList()) {
                                    ((ChildTouchHandler)element).setChildPriorHandleTouchEvent(false);
                                }
                            }
                            return true;
                        }
                        ViewParent targetParent = this.targetView.getParent();
                        if (targetParent != null) {
                            // Blocks the parent from intercepting while the drag is more
                            // horizontal than vertical and allows it otherwise; a ViewGroup parent
                            // passes the request up its own chain.
                            targetParent.requestDisallowInterceptTouchEvent(dx > dy ? true : false);
                        }
                        // Outside the edge case the ancestors keep priority, and the event is
                        // reported as not handled.
                        if (!getSlideDrawerLayoutList().isEmpty()) {
                            for(Object element : getSlideDrawerLayoutList()) {
                                ((ChildTouchHandler)element).setChildPriorHandleTouchEvent(true);
                            }
                        }
                        return false;
                    }
                    return false;
                case 6:
                    // Falls through to default, so a secondary pointer going up returns false
                    // after the handover.
                    this.onPointerUp(event);
                default:
                    return false;
            }
            return false;
        }
    }

    // Hands tracking over to another pointer when the active one is lifted.
    public final void onPointerUp(MotionEvent event) {
        // Called with secondary pointer-up events, which carry at least two pointers, so the other
        // index exists; e.g. lifting index 0 moves tracking to index 1.
        int pointerIndex = event.getActionIndex();
        if (event.getPointerId(pointerIndex) == this.activePointerId) {
            int newPointerIndex;
            if (pointerIndex == 0) {
                newPointerIndex = 1;
            } else {
                newPointerIndex = 0;
            }

            this.activePointerId = event.getPointerId(newPointerIndex);
        }

    }

    public final View getTargetView() {
        return this.targetView;
    }

    /** Whether the target view holds the gesture (a slide it started): while it does, its ancestors yield to it. */
    public final boolean isActive() {
        return this.active;
    }

    /**
     * Can be called before any touch: it walks the ancestors itself if onTouchEvent has not, then
     * sets every cached ancestor's flag to the given value.
     */
    public final void setActive(boolean active) {
        this.active = active;
        if (!this.parentsRegistered) {
            collectSlideDrawerLayouts(this.targetView.getParent());
            this.parentsRegistered = true;
        }
        for (ChildTouchHandler handler : getSlideDrawerLayoutList()) {
            handler.setChildPriorHandleTouchEvent(active);
        }
    }

}
