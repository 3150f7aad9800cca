/*
 * Dagger factory that supplies a QuestionDialogPresenter from a QuestionDialogScope; get()
 * forwards to providePresenter, which rejects null.
 */
package matrix.question.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<QuestionDialogPresenter> {
    public final QuestionDialogBuilder.QuestionDialogScope scope;

    public PresenterFactory(QuestionDialogBuilder.QuestionDialogScope scope) {
        this.scope = scope;
    }

    public static PresenterFactory create(QuestionDialogBuilder.QuestionDialogScope scope) {
        return new PresenterFactory(scope);
    }

    /**
     * scope.presenter() builds a fresh presenter on each call, so this factory alone shares
     * nothing; the component wraps it in DoubleCheck to keep one instance.
     */
    public static QuestionDialogPresenter providePresenter(QuestionDialogBuilder.QuestionDialogScope scope) {
        QuestionDialogPresenter presenter = scope.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override // javax.inject.Provider
    public QuestionDialogPresenter get() {
        return providePresenter(this.scope);
    }
}
