/*
 * Router that bundles the question dialog's view, controller and component through BaseLinker;
 * QuestionDialogBuilder.build returns it, and its constructor rejects null for all three
 * arguments.
 */
package matrix.question.dialog;

import android.view.View;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionDialogRouter extends BaseLinker<View, QuestionDialogController, QuestionDialogRouter, QuestionDialogBuilder.QuestionDialogSubcomponent> {
    public QuestionDialogRouter(View view, QuestionDialogController questionDialogController, QuestionDialogBuilder.QuestionDialogSubcomponent questionDialogSubcomponent) {
        super(view, questionDialogController, questionDialogSubcomponent);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(questionDialogController, "controller");
        Intrinsics.checkParameterIsNotNull(questionDialogSubcomponent, "component");
    }
}
