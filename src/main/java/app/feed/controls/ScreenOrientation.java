/*
 * Three screen orientations, each carrying a fixed int that is readable through value or getValue.
 */
package app.feed.controls;

public enum ScreenOrientation {
    SCREEN_PORTRAIT(0),
    SCREEN_LANDSCAPE_LEFT(1),
    SCREEN_LANDSCAPE_RIGHT(-1);
    
    public final int value;

    ScreenOrientation(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
