/*
 * Assembles the question dialog. build inflates the layout into a detached view and creates an
 * empty controller. It packs view, controller, question and dialog into a QuestionDialogScope,
 * builds the Dagger component from that scope plus this builder's dependency, and returns a router
 * that ties view, controller and component together. The nested QuestionDialogScope is the module
 * the component's factories read from, so the QuestionInfo and dialog passed to build are exactly
 * what the controller later receives.
 */
package matrix.question.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;


import config.entities.ConfigBean.QuestionInfo;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import app.framework.BaseBuilder2;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionDialogBuilder extends BaseBuilder2<View, QuestionDialogRouter, QuestionDialogBuilder.QuestionDialogDependency> {
    /**
     * The dependency goes to the base builder and is read back through getDependency() when build
     * assembles the component.
     */
    public QuestionDialogBuilder(QuestionDialogDependency questionDialogDependency) {
        super(questionDialogDependency);
        Intrinsics.checkParameterIsNotNull(questionDialogDependency, "dependency");
    }

    /**
     * All three arguments must be non-null. The controller starts empty; its presenter, question
     * and dialog are only filled when the returned component's inject runs, which this method does
     * not call itself.
     */
    public final QuestionDialogRouter build(ViewGroup viewGroup, QuestionInfo questionInfo, AppCompatDialog appCompatDialog) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parentViewGroup");
        Intrinsics.checkParameterIsNotNull(questionInfo, "questionInfo");
        Intrinsics.checkParameterIsNotNull(appCompatDialog, "dialog");
        View createView = createView(viewGroup);
        QuestionDialogController questionDialogController = new QuestionDialogController();
        DaggerQuestionDialogComponent.DaggerQuestionDialogBuilder builder = DaggerQuestionDialogComponent.builder();
        builder.dependency((QuestionDialogDependency) getDependency());
        builder.dialogModule(new QuestionDialogScope(createView, questionDialogController, questionInfo, appCompatDialog));
        QuestionDialogSubcomponent build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "component");
        return new QuestionDialogRouter(createView, questionDialogController, build);
    }

    @Override // app.modules.foundation.framework.arch.ViewBuilder
    public View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parentViewGroup");
        // attachToRoot is false, so the parent only supplies layout params and the view stays
        // unattached until the caller adds it.
        View inflate = layoutInflater.inflate(com.lorvodex.matrix.R.layout.matrix_question_dialog_layout, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026, parentViewGroup, false)");
        return inflate;
    }

    public interface QuestionDialogDependency {
    }

    public interface QuestionDialogSubcomponent extends BaseComponent<QuestionDialogController> {
    }

    /**
     * Module object for the component. Besides the view and controller handed to its base class,
     * it holds the question and dialog that the factories hand out.
     */
    public static final class QuestionDialogScope extends BasePresenter<View, QuestionDialogController> {
        public final AppCompatDialog dialog;
        public final QuestionInfo questionInfo;

        public QuestionDialogScope(View view, QuestionDialogController questionDialogController, QuestionInfo questionInfo2, AppCompatDialog appCompatDialog) {
            super(view, questionDialogController);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(questionDialogController, "controller");
            Intrinsics.checkParameterIsNotNull(questionInfo2, "questionInfo");
            Intrinsics.checkParameterIsNotNull(appCompatDialog, "dialog");
            this.questionInfo = questionInfo2;
            this.dialog = appCompatDialog;
        }

        public final QuestionInfo getQuestionInfo() {
            return this.questionInfo;
        }

        /**
         * Returns a new presenter over the same view on each call; the component's DoubleCheck
         * keeps it to one per component.
         */
        public final QuestionDialogPresenter presenter() {
            return new QuestionDialogPresenter(getView());
        }

        public final AppCompatDialog provideDialog() {
            return this.dialog;
        }
    }
}
