package app.core.tags.common.widget.guide;

/** The side of its anchor that a guide view points from. */
public enum Direction {
    LEFT, TOP, RIGHT, BOTTOM
}
