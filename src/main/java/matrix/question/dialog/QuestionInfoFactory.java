/*
 * Dagger factory that supplies the QuestionInfo held by a QuestionDialogScope; get() forwards to
 * provideQuestionInfo, which asks the scope each time.
 */
package matrix.question.dialog;

import config.entities.ConfigBean.QuestionInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuestionInfoFactory implements Factory<QuestionInfo> {
    public final QuestionDialogBuilder.QuestionDialogScope scope;

    public QuestionInfoFactory(QuestionDialogBuilder.QuestionDialogScope scope) {
        this.scope = scope;
    }

    public static QuestionInfoFactory create(QuestionDialogBuilder.QuestionDialogScope scope) {
        return new QuestionInfoFactory(scope);
    }

    public static QuestionInfo provideQuestionInfo(QuestionDialogBuilder.QuestionDialogScope scope) {
        QuestionInfo questionInfo = scope.getQuestionInfo();
        Preconditions.checkNotNull(questionInfo, "Cannot return null from a non-@Nullable @Provides method");
        return questionInfo;
    }

    @Override // javax.inject.Provider
    public QuestionInfo get() {
        return provideQuestionInfo(this.scope);
    }
}
