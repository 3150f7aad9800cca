package app.constraints;

/**
 * Interface whose calls are collected per view id and applied to a layout later; sizes and
 * paddings here are in pixels.
 */
public interface Constrainer {

    /**
     * Reading this field runs begin(), which loads InstanceHolder and creates its INSTANCE.
     */
    public final static boolean begun = begin();

    static boolean begin() {
        InstanceHolder instance = InstanceHolder.INSTANCE;
        return true;
    }

    /**
     * Use in combination with width.0 to determine size
     *
     * @param v view
     * @param ratio ratio
     */
    void setDimensionRatio(int v, float ratio);

    /**
     * Contraints composes this function into: ConstraintSet#constrainWidth() and ConstraintSet#setHorizontalBias()
     *
     * @param v   view
     * @param width width in pixels, or one of the special sizes -5, -4 and -3
     */
    void setWidth(int v, int width);

    /**
     * Contraints composes this function into: ConstraintSet#constrainHeight() and ConstraintSet#setVerticalBias()
     * @param v   view
     * @param height height in pixels, or one of the special sizes -5, -4 and -3
     */
    void setHeight(int v, int height);

    /**
     * Actually composes this function into: ConstraintSet#centerVertically() and ConstraintSet#centerHorizontally()
     *
     * @param id     view id
     * @param v      center on this view id
     * @param center Constrainer.Orientation
     */
    void centerAt(int id, int v, Orientation center);

    /**
     * Actually composes this function into: ConstraintSet#clear()
     *
     * @param id     view id
     * @param center Constrainer.Orientation
     */
    void clearCenter(int id, Orientation center);

    /**
     * Stores the padding of one side of a view; it is applied after the layout is built
     *
     * @param v view
     * @param side Constrainer.Side
     * @param padding pixels
     */
    void setMargin(int v, Side side, int padding);

    /**
     * Actually composes into: ConstraintSet#connect
     *
     * @param id View id
     * @param fromSide this side
     * @param tId view id to connect to
     * @param tSide side to connect to
     */
    void connect(int id, Side fromSide, int tId, Side tSide, int padding);

    /**
     * Actually composes into: ConstraintSet#clear()
     *
     * @param id View
     * @param sides more Constrainer.Sides
     */
    void clearSides(int id, Side... sides);


    /**
     * Determine horizontal and vertical axis
     */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * Determine side
     */
    enum Side {
        TOP, BOTTOM, START, END
    }

    /**
     * Default constraints implementation
     */
    class ConstrainerDefaults {
        /**
         * convenience for connecting; the margin defaults to 0 when bit 16 of the mask is set
         */
        public static void align(
                Constrainer constrainer,
                int viewId,
                Constrainer.Side fromSide,
                int toId,
                Constrainer.Side toSide,
                int padDp, int mask, Object marker) {
            // A non-null marker is never accepted and always throws below.
            if (marker == null) {
                // Bit 16 of the mask forces the margin to 0 whatever padDp holds. For example,
                // mask 16 with padDp 8 connects with 0.
                if ((mask & 16) != 0) {
                    padDp = 0;
                }
                constrainer.connect(viewId, fromSide, toId, toSide, padDp);
                return;
            }
            // Reached only when a marker is given.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: align");
        }
    }

    /**
     * Single instance created together with the interface
     */
    final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first loaded.
         */
        public static final InstanceHolder INSTANCE = new InstanceHolder();
    }
}
