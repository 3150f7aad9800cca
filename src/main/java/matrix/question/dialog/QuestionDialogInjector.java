/*
 * Static setters that the component uses during injection to write the dialog and question
 * straight into the controller's public fields.
 */
package matrix.question.dialog;

import androidx.appcompat.app.AppCompatDialog;

import config.entities.ConfigBean.QuestionInfo;

public final class QuestionDialogInjector {
    public static void setDialog(QuestionDialogController questionDialogController, AppCompatDialog appCompatDialog) {
        questionDialogController.dialog = appCompatDialog;
    }

    public static void setQuestionInfo(QuestionDialogController questionDialogController, QuestionInfo questionInfo) {
        questionDialogController.questionInfo = questionInfo;
    }
}
