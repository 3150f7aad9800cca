/*
 * A ConstraintLayout subclass with helpers for building a layout in code. addViews gives each
 * child an id and adds it. layout and layoutView each run a caller's function against a new
 * ConstraintBuilder, and layoutView wraps that function so it gets a ViewConstraints tied to one
 * view's id. Ids should therefore be set, for example through addViews, before layoutView is used.
 * The class also builds TextViewHelper styles, converts dp to pixels through DpUtils and clips
 * itself to rounded corners.
 */
package com.lorvodex.tangram.layout;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.constraints.ConstraintBuilder;
import app.constraints.TextViewHelper;
import app.constraints.ViewConstraints;
import app.resources.DpUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class CardLayout extends ConstraintLayout {

    public CardLayout(Context context) {
        super(context);
    }

    public final <T extends View> void layoutView(final T view, final Function1<? super ViewConstraints, Unit> viewLayout) {
        Intrinsics.checkParameterIsNotNull(view, "$this$layout");
        Intrinsics.checkParameterIsNotNull(viewLayout, "viewLayout");
        // Hands the builder to viewLayout, bound to this view's id
        final class LayoutLambda extends Lambda<Unit> implements Function1<ConstraintBuilder, Unit> {
            /**
             * Arity 1 matches the single ConstraintBuilder argument this Function1 takes.
             */
            LayoutLambda() {
                super(1);
            }

            public final void applyBuilder(ConstraintBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                // view.getId() is read when the builder invokes this lambda, not when layoutView
                // is called; a view with no id reports View.NO_ID here.
                viewLayout.invoke(new ViewConstraints(view.getId(), receiver));
            }

            public Unit invoke(ConstraintBuilder receiver) {
                this.applyBuilder(receiver);
                return Unit.INSTANCE;
            }
        }
        // Each call starts from a new builder, so nothing built in an earlier layout or layoutView
        // call is carried into this one by this class.
        new ConstraintBuilder().applyLayout(
             this,
            new LayoutLambda());
    }

    public final void layout(Function1<? super ConstraintBuilder, Unit> layoutBuilder) {
        Intrinsics.checkParameterIsNotNull(layoutBuilder, "layoutBuilder");
        ConstraintBuilder builder = new ConstraintBuilder();
        builder.applyLayout(this, layoutBuilder);
    }

    /**
     * Pairs are handled in array order: the Integer becomes the child's id before the child is
     * added, and an empty array adds nothing. A null id fails when it is unboxed.
     */
    public final void addViews(Pair<? extends View, Integer>... pairs) {
        Intrinsics.checkParameterIsNotNull(pairs, "pairs");
        for (Pair<? extends View, Integer> pair : pairs) {
            View child = pair.getFirst();
            child.setId(pair.getSecond().intValue());
            this.addView(child);
        }

    }

    /**
     * Runs styleBuilder once on a fresh helper and returns that same helper, configured.
     */
    public final TextViewHelper buildStyle(Function1<? super TextViewHelper, Unit> styleBuilder) {
        Intrinsics.checkParameterIsNotNull(styleBuilder, "styleBuilder");
        TextViewHelper helper = new TextViewHelper();
        styleBuilder.invoke(helper);
        return helper;
    }

    public final int dpToPx(float dp) {
        return DpUtils.INSTANCE.dpToPx(dp);
    }


    /**
     * The int is widened to float and sent through the same DpUtils conversion as the float
     * overload.
     */
    public final int dpToPx(int dp) {
        return DpUtils.INSTANCE.dpToPx((float) dp);
    }


    /**
     * Zero or a negative radius turns clipping off but leaves any earlier outline provider set. A
     * positive radius installs a new provider. The radius goes straight to Outline.setRoundRect in
     * pixels, so setRadius(dpToPx(8f)) gives corners of 8 dp.
     */
    public final void setRadius(float radius) {
        if (radius <= 0.0F) {
            this.setClipToOutline(false);
        } else {
            this.setClipToOutline(true);
            this.setOutlineProvider(new RoundOutlineProvider(radius));
        }

    }
}
