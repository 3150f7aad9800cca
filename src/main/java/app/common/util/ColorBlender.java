package app.common.util;

import android.graphics.Color;

/**
 * Mixes colours for views that fade between two states, such as a toolbar that turns opaque as
 * its page scrolls.
 */
public final class ColorBlender {
    public static final ColorBlender INSTANCE = new ColorBlender();

    private ColorBlender() {
    }

    /** The colour with its alpha set to the given fraction (0 transparent, 1 opaque). */
    public int applyAlpha(int color, float fraction) {
        int alpha = Math.round(Math.max(0f, Math.min(1f, fraction)) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** The colour at the given fraction of the way from one colour to the other, channel by channel. */
    public int blend(float fraction, int from, int to) {
        float f = Math.max(0f, Math.min(1f, fraction));
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
