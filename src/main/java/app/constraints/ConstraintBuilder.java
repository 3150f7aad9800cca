package app.constraints;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Collects constraints in a ConstraintSet and applies them to a ConstraintLayout
 */
public final class ConstraintBuilder implements Constrainer{

    /**
     * Padding for each view
     */
    public Map<Integer, int[]> paddings = new HashMap<>();

    /**
     * Maps each Side to the ConstraintSet side constant; filled in the initializer below for all
     * four sides.
     */
    public Map<Side, Integer> sideIds = new HashMap<>();

    {
        sideIds.put(Side.BOTTOM, ConstraintSet.BOTTOM);
        sideIds.put(Side.TOP, ConstraintSet.TOP);
        sideIds.put(Side.START, ConstraintSet.START);
        sideIds.put(Side.END, ConstraintSet.END);
    }

    public final int sideId(Side val)
    {
        // A side missing from the map, or a null side, gives 0.
        Integer side = sideIds.get(val);
        if(side == null){
            side = 0;
        }
        return side;
    }

    /**
     * Constraint set the builder collects the constraints in
     */
    public ConstraintSet constraintSet = new ConstraintSet();

    /**
     * create specification
     */
    public final ViewConstraints constrainId(int id, Function1<? super ViewConstraints, Unit> init){
        // Each call builds a fresh ViewConstraints, runs init on it and returns it; everything
        // init sets goes straight into this builder.
        Intrinsics.checkParameterIsNotNull(init, "init");
        ViewConstraints viewConstraints = new ViewConstraints(id, this);
        init.invoke(viewConstraints);
        return viewConstraints;
    }

    /**
     * Use as sugar converting a view to viewConstraints calls then constraintId()
     */
    public final ViewConstraints constrainView(View $this$invoke, Function1<? super ViewConstraints, Unit> init){
        Intrinsics.checkParameterIsNotNull($this$invoke, "$this$invoke");
        Intrinsics.checkParameterIsNotNull(init, "init");
        return constrainId($this$invoke.getId(), init);
    }

    /**
     * Use in combination with width.0 to determine size
     *
     * @param v view
     * @param ratio ratio
     */
    @Override
    public void setDimensionRatio(int v, float ratio) {
        // The ratio is passed on as its decimal string, so 1.5f becomes "1.5".
        constraintSet.setDimensionRatio(v, String.valueOf(ratio));
    }

    /**
     * Contraints composes this function into: ConstraintSet#constrainWidth() and ConstraintSet#setHorizontalBias()
     *
     * @param v   view
     * @param width width in pixels, or one of the special sizes below
     */
    @Override
    public void setWidth(int v, int width) {
        // A special size makes the width 0 and default-wrap, so constraints size the view and the
        // bias places it. -5 gives bias 1, -4 gives 0 and -3 gives 0.5. Any other value, including
        // 0, is set as-is.
        if((width == FILL_PARENT || width == MATCH_PARENT || width == WRAP)){
            Float bias;
            switch (width) {
                case FILL_PARENT:
                    bias = 1f;
                    break;
                case MATCH_PARENT:
                    bias = 0f;
                    break;
                default:
                    bias = 0.5f;
                    break;
            }
            constraintSet.setHorizontalBias(v, bias);
            constraintSet.constrainWidth(v, 0);
            constraintSet.constrainDefaultWidth(v, ConstraintSet.MATCH_CONSTRAINT_WRAP);
        }else{
            constraintSet.constrainWidth(v, width);
        }
    }

    // Special sizes: the view is sized by its constraints and placed with the matching bias
    private static final int MATCH_PARENT = -4;

    /**
     * All three special values are negative, so they cannot clash with a pixel width.
     */
    private static final int WRAP = -3;

    private final static int FILL_PARENT = -5;

    /**
     * Contraints composes this function into: ConstraintSet#constrainHeight() and ConstraintSet#setVerticalBias()
     *
     * @param v   view
     * @param height height in pixels, or one of the special sizes above
     */
    @Override
    public void setHeight(int v, int height) {
        // Same mapping as setWidth, on the vertical axis: -5 gives bias 1, -4 gives 0 and -3 gives
        // 0.5.
        if((height == FILL_PARENT || height == MATCH_PARENT || height == WRAP)){
            Float bias;
            switch (height) {
                case FILL_PARENT:
                    bias = 1f;
                    break;
                case MATCH_PARENT:
                    bias = 0f;
                    break;
                default:
                    bias = 0.5f;
                    break;
            }
            constraintSet.setVerticalBias(v, bias);
            constraintSet.constrainHeight(v, 0);
            constraintSet.constrainDefaultHeight(v, ConstraintSet.MATCH_CONSTRAINT_WRAP);
        }else{
            constraintSet.constrainHeight(v, height);
        }
    }

    /**
     * Actually composes this function into: ConstraintSet#centerVertically() and ConstraintSet#centerHorizontally()
     *
     * @param id     view id
     * @param v      center on this view id
     * @param center Constrainer.Orientation
     */
    @Override
    public void centerAt(int id, int v, Orientation center) {
        Intrinsics.checkParameterIsNotNull(center, "center");
        // An orientation matching neither case does nothing.
        switch (center)
        {
            case HORIZONTAL:
                constraintSet.centerVertically(id, v);
                break;
            case VERTICAL:
                constraintSet.centerHorizontally(id, v);
                break;
        }
    }

    /**
     * Actually composes this function into: ConstraintSet#clear()
     *
     * @param id     view id
     * @param center Constrainer.Orientation
     */
    @Override
    public void clearCenter(int id, Orientation center) {
        Intrinsics.checkParameterIsNotNull(center, "center");

        switch (center) {
            case VERTICAL:
                constraintSet.clear(id, ConstraintSet.LEFT);
                constraintSet.clear(id, ConstraintSet.RIGHT);
                break;
            case HORIZONTAL:
                constraintSet.clear(id, ConstraintSet.TOP);
                constraintSet.clear(id, ConstraintSet.BOTTOM);
                break;
        }
    }

    /**
     * Stores the padding of one side of a view; -1 keeps the view's own padding
     *
     * @param v view
     * @param side Constrainer.Side
     * @param margin pixels
     */
    @Override
    public void setMargin(int v, Side side, int margin) {
        Intrinsics.checkParameterIsNotNull(side, "side");

        // One four-slot array per view in the order start, top, end, bottom. -1 marks a side as
        // unset.
        int[] layoutParam = paddings.get(v);
        if(layoutParam == null){
            int[] pad = new int[4];
            pad[0] = -1;
            pad[1] = -1;
            pad[2] = -1;
            pad[3] = -1;
            layoutParam = pad;
            paddings.put(v, layoutParam);
        }
        switch (side) {
            case START:
                layoutParam[0] = margin;
                break;
            case TOP:
                layoutParam[1] = margin;
                break;
            case END:
                layoutParam[2] = margin;
                break;
            case BOTTOM:
                layoutParam[3] = margin;
                break;
            default:
                break;
        }
    }

    /**
     * Actually composes into: ConstraintSet#connect
     *
     * @param id View id
     * @param fromSide this side
     * @param tId view id to connect to
     * @param tSide side to connect to
     */
    @Override
    public void connect(int id, Side fromSide, int tId, Side tSide, int padding) {
        Intrinsics.checkParameterIsNotNull(fromSide, "fromSide");
        Intrinsics.checkParameterIsNotNull(tSide, "toSide");
        constraintSet.connect(id, sideId(fromSide), tId, sideId(tSide), padding);
    }

    /**
     * Actually composes into: ConstraintSet#clear()
     *
     * @param id View
     * @param sides more Constrainer.Sides
     */
    @Override
    public void clearSides(int id, Side... sides) {
        Intrinsics.checkParameterIsNotNull(sides, "sides");

        for (Side side : sides) {
            constraintSet.clear(id, sideId(side));
        }
    }


    /**
     * Paddings stay in the map after use, so every later call applies all stored entries again.
     */
    public final void applyPadding(@NonNull ConstraintLayout constraintLayout){
        for (Map.Entry<Integer, int[]> integerEntry : paddings.entrySet()) {
            // Ids with no matching view in this layout are skipped.
            View view = constraintLayout.getViewById(integerEntry.getKey());

            if (view != null) {
                // Slot 0 goes to the start side and slot 2 to the end side. A negative slot keeps the
                // view's current padding, so -1 leaves that side unchanged.
                view.setPaddingRelative(
                        integerEntry.getValue()[0] < 0 ? view.getPaddingStart() :  integerEntry.getValue()[0],
                        integerEntry.getValue()[1] < 0 ? view.getPaddingTop() :  integerEntry.getValue()[1],
                        integerEntry.getValue()[2] < 0 ? view.getPaddingEnd() :  integerEntry.getValue()[2],
                        integerEntry.getValue()[3] < 0 ? view.getPaddingBottom() :  integerEntry.getValue()[3]
                );
            }
        }
    }

    /**
     * For applying the constraints to the attached ConstraintSet
     */
    public final void applyLayout(@NonNull ConstraintLayout constraintLayout, Function1<? super ConstraintBuilder, Unit> layoutBuilder){
        Intrinsics.checkParameterIsNotNull(constraintLayout, "constraintLayout");
        Intrinsics.checkParameterIsNotNull(layoutBuilder, "layoutBuilder");

        ConstraintSet constraintSet = this.constraintSet;
        // Cloning first loads the layout's current constraints into the set, so the builder edits
        // them rather than starting empty.
        constraintSet.clone(constraintLayout);
        layoutBuilder.invoke(this);
        // Constraints are applied before padding; padding is set straight on the views.
        constraintSet.applyTo(constraintLayout);
        applyPadding(constraintLayout);
    }



}
