/*
 * Dagger component for the question dialog. Its nested builder collects the QuestionDialogScope
 * module and the dependency, build() checks that both were supplied, and initialization wires
 * providers for the presenter, question info and dialog from that scope. inject() then pushes
 * those three objects into a QuestionDialogController through ControllerInjector and
 * QuestionDialogInjector. Because each provider is wrapped in DoubleCheck, one component instance
 * hands out a single presenter, question info and dialog however often it injects.
 */
package matrix.question.dialog;

import androidx.appcompat.app.AppCompatDialog;

import javax.inject.Provider;

import config.entities.ConfigBean.QuestionInfo;
import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerQuestionDialogComponent implements QuestionDialogBuilder.QuestionDialogSubcomponent {
    public Provider<AppCompatDialog> dialogProvider;
    public Provider<QuestionDialogPresenter> presenterProvider;
    public Provider<QuestionInfo> questionInfoProvider;

    /**
     * Mutable builder. Each setter rejects null at once through checkNotNull and returns this for
     * chaining; calling a setter again replaces the earlier value.
     */
    public static final class DaggerQuestionDialogBuilder {
        public QuestionDialogBuilder.QuestionDialogScope dialogModule;
        public QuestionDialogBuilder.QuestionDialogDependency dependency;

        public DaggerQuestionDialogBuilder() {
        }

        public DaggerQuestionDialogBuilder dialogModule(QuestionDialogBuilder.QuestionDialogScope questionDialogScope) {
            this.dialogModule = Preconditions.checkNotNull(questionDialogScope);
            return this;
        }

        public DaggerQuestionDialogBuilder dependency(QuestionDialogBuilder.QuestionDialogDependency questionDialogDependency) {
            this.dependency = Preconditions.checkNotNull(questionDialogDependency);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was never called, so a component always
         * starts with both inputs present.
         */
        public QuestionDialogBuilder.QuestionDialogSubcomponent build() {
            Preconditions.checkBuilderRequirement(this.dialogModule, QuestionDialogBuilder.QuestionDialogScope.class);
            Preconditions.checkBuilderRequirement(this.dependency, QuestionDialogBuilder.QuestionDialogDependency.class);
            return new DaggerQuestionDialogComponent(this.dialogModule, this.dependency);
        }
    }

    public static DaggerQuestionDialogBuilder builder() {
        return new DaggerQuestionDialogBuilder();
    }

    public DaggerQuestionDialogComponent(QuestionDialogBuilder.QuestionDialogScope questionDialogScope, QuestionDialogBuilder.QuestionDialogDependency questionDialogDependency) {
        initialize(questionDialogScope, questionDialogDependency);
    }

    /**
     * DoubleCheck memoizes each factory, so QuestionDialogScope.presenter(), which builds a new
     * presenter per call, runs at most once per component, and the same question info and dialog
     * are returned on every later get().
     */
    public final void initialize(QuestionDialogBuilder.QuestionDialogScope questionDialogScope, QuestionDialogBuilder.QuestionDialogDependency questionDialogDependency) {
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(questionDialogScope));
        this.questionInfoProvider = DoubleCheck.provider(QuestionInfoFactory.create(questionDialogScope));
        this.dialogProvider = DoubleCheck.provider(DialogFactory.create(questionDialogScope));
    }

    @Override // app.framework.BaseComponent
    public void inject(QuestionDialogController questionDialogController) {
        injectQuestionDialog(questionDialogController);
    }

    /**
     * Presenter, question info and dialog are all set here before the controller's onAttach reads
     * them. Without this injection the controller's questionInfo and dialog getters would throw
     * UninitializedPropertyAccessException.
     */
    public final QuestionDialogController injectQuestionDialog(QuestionDialogController questionDialogController) {
        ControllerInjector.injectPresenter(questionDialogController, this.presenterProvider.get());
        QuestionDialogInjector.setQuestionInfo(questionDialogController, this.questionInfoProvider.get());
        QuestionDialogInjector.setDialog(questionDialogController, this.dialogProvider.get());
        return questionDialogController;
    }
}
