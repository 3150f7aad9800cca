package app.ui.marker;

import app.core.tags.common.widget.guide.Direction;

/**
 * A guide mark drawn beside a tag: the side it points from and its fill colour.
 */
public interface GuideMarker {
    Direction getDirection();

    void setDirection(Direction direction);

    void setBackGroundColor(int colorResId);
}
