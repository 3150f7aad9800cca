/*
 * Turns raw touch events into tap, double-tap, long-press and multi-click callbacks for one
 * optional listener. A platform GestureDetector built in the constructor receives each non-null
 * event given to onTouchEvent. Its callbacks forward to whichever listener is set at that moment,
 * so the listener can be swapped or cleared between events. Multi-click detection runs apart from
 * the detector's own double-tap logic: each down event is compared with the wall-clock time of the
 * previous down, kept in lastTapTime.
 */
package app.player.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import app.player.util.PlayerLog;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GestureController {
   private GestureController.GestureListener listener;
   /**
    * Wall-clock millis of the previous down event; it starts at 0, so the first tap's gap is huge
    * and never counts as a multi-click.
    */
   private long lastTapTime;

   private GestureDetector detector;
   /**
    * Read once at class load from the platform's double-tap timeout, in milliseconds.
    */
   private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

   public GestureController(Context context) {
      this.detector = new GestureDetector(context, new SimpleOnGestureListener() {

         public void onLongPress(MotionEvent e) {
            GestureController.GestureListener gestureListener = getListener();
            if (gestureListener != null) {
               gestureListener.onLongPress2(e);
            }

         }

         @Override
         public boolean onSingleTapConfirmed(MotionEvent e) {
            GestureController.GestureListener gestureListener = getListener();
            if (gestureListener != null) {
               gestureListener.onSingleTapConfirmed2(e);
            }

            return super.onSingleTapConfirmed(e);
         }

         @Override
         public boolean onDoubleTap(MotionEvent e) {
            GestureController.GestureListener gestureListener = getListener();
            if (gestureListener != null) {
               gestureListener.onDoubleTap2(e);
            }

            return super.onDoubleTap(e);
         }

         @Override
         public boolean onDown(MotionEvent e) {
            PlayerLog.logInfo("VideoGestureManager", "onDown event = " + e);
            long tapTime = System.currentTimeMillis();
            // Example: if the timeout is 300 ms, downs at 1000 and 1250 give a gap of 250 and fire
            // onMultiClick, while a 20 ms or 400 ms gap does not.
            long currentTapDurationTime = tapTime - lastTapTime;
            // A second tap between 40 ms and the double-tap timeout counts as a multi-click.
            if ((long)40 <= currentTapDurationTime && GestureController.getDoubleTapTimeout() >= currentTapDurationTime) {
               GestureController.GestureListener gestureListener = getListener();
               if (gestureListener != null) {
                  gestureListener.onMultiClick(e);
               }

               PlayerLog.logInfo("VideoGestureManager", "onMultiClick event = " + e);
            }

            // Updated on every down, matched or not, so a third quick tap is measured from the
            // second one.
            lastTapTime = tapTime;
            return super.onDown(e);
         }
      });
   }

   public static final int getDoubleTapTimeout() {
      return DOUBLE_TAP_TIMEOUT;
   }

   public final GestureController.GestureListener getListener() {
      return this.listener;
   }

   /**
    * Null clears the listener; every forwarding callback checks for null first.
    */
   public final void setListener(GestureController.GestureListener listener) {
      this.listener = listener;
   }

   public final long getLastTapTime() {
      return this.lastTapTime;
   }

   /**
    * Changes the baseline that the next down event's gap is measured against.
    */
   public final void setLastTapTime(long time) {
      this.lastTapTime = time;
   }

   /**
    * Always reports the event as consumed, even when it is null and nothing reaches the detector.
    */
   public final boolean onTouchEvent(MotionEvent motionEvent) {
      if (motionEvent != null) {
         this.detector.onTouchEvent(motionEvent);
         return true;
      } else {
         return true;
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }


   /**
    * onMultiClick is raised from the down event, so it can fire for the same pair of taps that
    * also yields onDoubleTap2.
    */
   public static interface GestureListener {

      void onSingleTapConfirmed2(MotionEvent e);

      void onDoubleTap2(MotionEvent e);

      void onLongPress2(MotionEvent e);

      void onMultiClick(MotionEvent e);

   }
}
