/*
 * Receives the flag that TouchInterceptHelper switches on and off during a gesture.
 */
package app.reactnative.video.touch;

public interface ChildTouchHandler {
    void setChildPriorHandleTouchEvent(boolean isChildPriorHandleTouchEvent);
}
