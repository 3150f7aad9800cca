/*
 * Labels whether an orientation change came from the sensor or a button.
 */
package app.feed.controls;

public enum OrientationSource {
    SENSOR,
    BUTTON
}
