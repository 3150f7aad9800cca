package app.constraints;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

import app.resources.DpUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * A disposable service object aimed to reduce boilerplate for handling constraints
 */
public final class ViewConstraints {

    /**
     * Every call on this object targets this id.
     */
    public final int viewId;

    public final Constrainer engine;

    /**
     * @param id view id the constraints are set for
     * @param constraintProvider engine the constraints are passed to
     */
    public ViewConstraints(int id, Constrainer constraintProvider)
    {
        Intrinsics.checkParameterIsNotNull(constraintProvider, "layoutEngine");
        this.viewId = id;
        this.engine = constraintProvider;
    }


    /**
     * Sugar using operating on ConstraintSet id and a View(usually ViewGroup)
     */
    public final Pair<Pair<Integer, Constrainer.Side>, Pair<Integer, Constrainer.Side>> sideOfView(Constrainer.Side $this$to, View targetView) {
        Intrinsics.checkParameterIsNotNull($this$to, "$this$to");
        Intrinsics.checkParameterIsNotNull(targetView, "targetView");
        return to($this$to, targetView.getId());
    }

    /**
     * Pairs two Constrainer.Sides
     */
    @NotNull
    public final Pair<Constrainer.Side, Constrainer.Side> pairSides(@NotNull Constrainer.Side $this$to, @NotNull Constrainer.Side other) {
        Intrinsics.checkParameterIsNotNull($this$to, "$this$to");
        Intrinsics.checkParameterIsNotNull(other, "other");
        return new Pair($this$to, other);
    }

    /**
     * Sugar using operating on Pair of Constrainer.Sides and a View(usually ViewGroup)
     */
    @NotNull
    public final Pair<Pair<Integer, Constrainer.Side>, Pair<Integer, Constrainer.Side>> ofView(@NotNull Pair<? extends Constrainer.Side, ? extends Constrainer.Side> $this$of, @NotNull View targetView) {
        Intrinsics.checkParameterIsNotNull($this$of, "$this$of");
        Intrinsics.checkParameterIsNotNull(targetView, "targetView");
        return of($this$of, targetView.getId());
    }


    /**
     * Use in combination with width.0 to determine size
     *
     * @param ratio ratio of dimension
     */
    public final void setRatio(float ratio) {
        engine.setDimensionRatio(viewId, ratio);
    }

    /**
     * delegates to Constrainer
     *
     * @param height height
     */
    public final void setHeight(int height) {
        engine.setHeight(viewId, height);
    }

    /**
     * Centers this view on the view with the given id; the orientation goes to the engine
     * unchanged.
     */
    public final void centerAt(@NotNull Constrainer.Orientation $this$to, int view) {
        Intrinsics.checkParameterIsNotNull($this$to, "$this$to");
        engine.centerAt(viewId, view, $this$to);
    }

    public final void centerAtView(@NotNull Constrainer.Orientation $this$to, @NotNull View targetView) {
        Intrinsics.checkParameterIsNotNull($this$to, "$this$to");
        Intrinsics.checkParameterIsNotNull(targetView, "targetView");
        centerAt($this$to, targetView.getId());
    }

    /**
     * The listed sides are cleared before the center constraints for the orientation.
     */
    public final void centerAndClear(@NotNull Constrainer.Orientation center, @NotNull Constrainer.Side... sides) {
        Intrinsics.checkParameterIsNotNull(center, "center");
        Intrinsics.checkParameterIsNotNull(sides, "sides");
        engine.clearSides(viewId, Arrays.copyOf(sides, sides.length));
        engine.clearCenter(viewId, center);
    }

    /**
     * value is in dp and is converted to pixels before it is stored as padding.
     */
    public final void setPadding(@NotNull Constrainer.Side $this$padding, int value) {
        Intrinsics.checkParameterIsNotNull($this$padding, "$this$padding");
        engine.setMargin(viewId, $this$padding, DpUtils.INSTANCE.dpToPxInt(value));
    }

    /**
     * Connects the paired view sides with a margin given in dp
     */
    public final void setMargin(@NotNull Pair<? extends Pair<Integer, ? extends Constrainer.Side>, ? extends Pair<Integer, ? extends Constrainer.Side>> $this$margin, int size) {
        Intrinsics.checkParameterIsNotNull($this$margin, "$this$margin");
        engine.connect(((Number) ((Pair) $this$margin.getFirst()).getFirst()).intValue(),
                (Constrainer.Side) ((Pair) $this$margin.getFirst()).getSecond(),
                ((Number) ((Pair) $this$margin.getSecond()).getFirst()).intValue(),
                (Constrainer.Side) ((Pair) $this$margin.getSecond()).getSecond(),
                DpUtils.INSTANCE.dpToPxInt(size));
    }

    /**
     * delegates to Constrainer
     *
     * @param sides flexibly list sides to clear
     */
    public final void clearSides(@NotNull Constrainer.Side... sides) {
        Intrinsics.checkParameterIsNotNull(sides, "sides");
        // A copy of the sides array is handed to the engine.
        engine.clearSides(viewId, Arrays.copyOf(sides, sides.length));
    }

    /**
     * Sugar using operating on ConstraintSet id and a Constriner.Side
     */
    @NotNull
    public final Pair<Pair<Integer, Constrainer.Side>, Pair<Integer, Constrainer.Side>> to(@NotNull Constrainer.Side $this$to, int constraintSetId) {
        Intrinsics.checkParameterIsNotNull($this$to, "$this$to");
        // The side is paired with itself, so TOP connects to TOP of the target.
        return of(new Pair($this$to, $this$to), constraintSetId);
    }

    /**
     * Sugars view id and a view and connects
     */
    @NotNull
    public final Pair<Pair<Integer, Constrainer.Side>, Pair<Integer, Constrainer.Side>> of(@NotNull Pair<? extends Constrainer.Side, ? extends Constrainer.Side> $this$of, int constraintSetId) {
        Intrinsics.checkParameterIsNotNull($this$of, "$this$of");
        // Connects at call time with margin 0; mask 16 forces the 0. The returned pair only
        // describes the connection.
        Constrainer.ConstrainerDefaults.align(engine, viewId, (Constrainer.Side) $this$of.getFirst(), constraintSetId, (Constrainer.Side) $this$of.getSecond(), 0, 16, null);
        return new Pair(new Pair(viewId, $this$of.getFirst()), new Pair(constraintSetId, $this$of.getSecond()));
    }

    public final void setWidth(int width) {
        engine.setWidth(viewId, width);
    }

}
