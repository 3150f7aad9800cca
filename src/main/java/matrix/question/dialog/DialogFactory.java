/*
 * Dagger factory that supplies the AppCompatDialog held by a QuestionDialogScope; get() forwards
 * to provideDialog, which returns the scope's dialog and rejects null.
 */
package matrix.question.dialog;

import androidx.appcompat.app.AppCompatDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogFactory implements Factory<AppCompatDialog> {
    public final QuestionDialogBuilder.QuestionDialogScope scope;

    public DialogFactory(QuestionDialogBuilder.QuestionDialogScope scope) {
        this.scope = scope;
    }

    public static DialogFactory create(QuestionDialogBuilder.QuestionDialogScope scope) {
        return new DialogFactory(scope);
    }

    /**
     * No dialog is created here: the scope returns the instance passed to
     * QuestionDialogBuilder.build, so this yields that same dialog on every call.
     */
    public static AppCompatDialog provideDialog(QuestionDialogBuilder.QuestionDialogScope scope) {
        AppCompatDialog provideDialog = scope.provideDialog();
        Preconditions.checkNotNull(provideDialog, "Cannot return null from a non-@Nullable @Provides method");
        return provideDialog;
    }

    @Override // javax.inject.Provider
    public AppCompatDialog get() {
        return provideDialog(this.scope);
    }
}
