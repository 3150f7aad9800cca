package app.modules.matrix.base.ui.color;

/**
 * Writes a colour int as the "#AARRGGBB" text the server's colour fields use.
 */
public final class ColorConverter {
    private ColorConverter() {
    }

    public static String toHex(int color) {
        return String.format("#%08X", color);
    }
}
