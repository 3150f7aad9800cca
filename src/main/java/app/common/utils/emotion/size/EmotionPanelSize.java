package app.common.utils.emotion.size;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of the emoji panel: as wide as the screen, and tall enough for five rows of the
 * keyboard's seven square columns.
 */
public final class EmotionPanelSize {

    private static final int COLUMNS = 7;
    private static final int ROWS = 5;

    private EmotionPanelSize() {
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / COLUMNS * ROWS;
    }
}
