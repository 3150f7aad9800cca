/*
 * Single-method callback receiving a chosen speed as a boxed Float.
 */
package video.speed.dialog;

public interface SpeedSelectedListener {
    void onSpeedSelected(Float speed);
}
