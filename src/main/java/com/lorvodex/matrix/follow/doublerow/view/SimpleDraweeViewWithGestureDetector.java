/*
 * Feeds every touch on a Fresco image to a GestureDetector, so single and double taps reach
 * separate callbacks. The detector waits out the double-tap timeout before it confirms a single
 * tap, so onClick arrives late and does not fire for taps that make up a double tap.
 */
package com.lorvodex.matrix.follow.doublerow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/** An image that tells its listener of single and double taps apart. */
public class SimpleDraweeViewWithGestureDetector extends SimpleDraweeView {

    /** Told of a single tap (once it is known not to be a double tap) and of a double tap. */
    public interface OnSimpleDraweeViewClickListener {
        void onClick();

        void onDoubleClick();
    }

    private OnSimpleDraweeViewClickListener mOnSimpleDraweeViewClickListener;
    private final GestureDetector detector;

    public SimpleDraweeViewWithGestureDetector(Context context) {
        this(context, null);
    }

    public SimpleDraweeViewWithGestureDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event makes the detector claim the gesture, so it
                // keeps receiving the rest of the sequence; returning false would drop the later
                // events and no tap would be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnSimpleDraweeViewClickListener != null) {
                    mOnSimpleDraweeViewClickListener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnSimpleDraweeViewClickListener != null) {
                    mOnSimpleDraweeViewClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setMOnSimpleDraweeViewClickListener(OnSimpleDraweeViewClickListener listener) {
        this.mOnSimpleDraweeViewClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent runs only for events the detector does not consume.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
