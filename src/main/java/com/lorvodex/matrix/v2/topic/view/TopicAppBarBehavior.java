/*
 * Extends the app bar's drag behaviour so that a fling started by the user can be cut short from
 * outside. On each finger lift the behaviour tries, by reflection, to pick up the scroller its
 * superclass chain keeps privately; once found, the scroller is cached, and abortScrollerFling
 * stops whatever motion it is running. Touch handling itself stays with the superclass.
 */
package com.lorvodex.matrix.v2.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public final class TopicAppBarBehavior extends AppBarLayout.Behavior {
    /**
     * Null until initScroller finds the inherited field; while it is null, aborting does nothing.
     */
    public OverScroller scroller;

    public TopicAppBarBehavior() {
    }

    public TopicAppBarBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Reads the private "scroller" field three levels up the class hierarchy so a running fling can be stopped.
    public final void initScroller() {
        // The lookup is retried on every finger lift until it first succeeds, then skipped.
        if (this.scroller == null) {
            try {
                Class<?> superclass = getClass().getSuperclass();
                Class<?> superclass2;
                Class<?> superclass3;
                Field declaredField;
                // Climbs three superclasses from the runtime class; the field must be declared on
                // exactly that third class, because getDeclaredField does not search parent
                // classes.
                if (superclass != null && (superclass2 = superclass.getSuperclass()) != null
                        && (superclass3 = superclass2.getSuperclass()) != null) {
                    declaredField = superclass3.getDeclaredField("scroller");
                } else {
                    declaredField = null;
                }
                if (declaredField != null) {
                    declaredField.setAccessible(true);
                }
                Object obj = declaredField != null ? declaredField.get(this) : null;
                if (obj != null) {
                    this.scroller = (OverScroller) obj;
                    return;
                }
                return;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                return;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public final void abortScrollerFling() {
        OverScroller overScroller = this.scroller;
        if (overScroller != null) {
            overScroller.abortAnimation();
        }
    }

    public boolean handleTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        // The scroller is fetched on the lift, before the superclass handles that event, which is
        // the event on which it can start a fling.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            initScroller();
        }
        return super.onTouchEvent(coordinatorLayout, appBarLayout, motionEvent);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        // Routes every touch through handleTouchEvent so the scroller lookup happens before the
        // default handling.
        return handleTouchEvent(coordinatorLayout, appBarLayout, motionEvent);
    }
}
