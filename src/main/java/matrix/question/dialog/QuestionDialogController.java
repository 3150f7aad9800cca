/*
 * Drives the question dialog once attached. It binds the question into the presenter's view,
 * routes the four click streams to dismissal, link opening or nothing, and sends a
 * questionFeedback request with the question's id. The dialog and questionInfo fields are filled
 * by the component through QuestionDialogInjector before onAttach; reading either one earlier
 * throws UninitializedPropertyAccessException. The dialog is only dismissed here, never created or
 * shown.
 */
package matrix.question.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.v2.videofeed.question.QuestionServices;
import com.lorvodex.net.api.XhsApi;

import config.entities.ConfigBean.QuestionInfo;
import app.framework.BaseController;
import app.error.ErrorLogger;
import app.utils.rx.ViewClicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuestionDialogController extends BaseController<QuestionDialogPresenter, QuestionDialogController, QuestionDialogRouter> {
    public AppCompatDialog dialog;
    public QuestionInfo questionInfo;

    /**
     * Throws UninitializedPropertyAccessException while the field is still null, that is, before
     * the component has injected it.
     */
    public final AppCompatDialog getDialog() {
        AppCompatDialog appCompatDialog = this.dialog;
        if (appCompatDialog != null) {
            return appCompatDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    @Override // app.framework.BaseController
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        QuestionDialogPresenter presenter = getPresenter();
        QuestionInfo questionInfo2 = this.questionInfo;
        if (questionInfo2 != null) {
            presenter.bindQuestion(questionInfo2);
            ViewClicks.subscribe(getPresenter().onNegativeClicks(), this, new NegativeClickHandler());
            ViewClicks.subscribe(getPresenter().onPositiveClicks(), this, new OpenLinkClickHandler());
            ViewClicks.subscribe(getPresenter().onRootClicks(), this, new RootClickHandler());
            // Clicks on the inner dialogMain panel get a no-op handler, unlike clicks on the root
            // view, which dismiss the dialog.
            ViewClicks.subscribe(getPresenter().onDialogClicks(), this, IgnoreDismissAction.INSTANCE);
            requestFeedback();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("questionInf");
        throw null;
    }

    public final QuestionInfo getQuestionInfo() {
        QuestionInfo questionInfo2 = this.questionInfo;
        if (questionInfo2 != null) {
            return questionInfo2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("questionInf");
        throw null;
    }

    public final void requestFeedback() {
        // Any value the service emits is dropped by IgnoreFeedbackResult, and an error goes to
        // ErrorLogger.e through FeedbackErrorHandler, so a failed request leaves the dialog as it
        // is.
        QuestionServices questionServices = XhsApi.INSTANCE.getMainService(QuestionServices.class);
        QuestionInfo questionInfo2 = this.questionInfo;
        if (questionInfo2 != null) {
            ViewClicks.subscribe(questionServices.questionFeedback(questionInfo2.id), this, IgnoreFeedbackResult.INSTANCE, new FeedbackErrorHandler(ErrorLogger.INSTANCE));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("questionInf");
            throw null;
        }
    }

    /**
     * Dismisses the dialog on a negative-button click; it does the same as RootClickHandler.
     */
    public final class NegativeClickHandler extends Lambda implements Function1 {
        public NegativeClickHandler() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit unit) {
            Intrinsics.checkParameterIsNotNull(unit, "it");
            QuestionDialogController.this.getDialog().dismiss();
        }
    }

    public final class RootClickHandler extends Lambda implements Function1 {
        public RootClickHandler() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit unit) {
            Intrinsics.checkParameterIsNotNull(unit, "it");
            QuestionDialogController.this.getDialog().dismiss();
        }
    }

    public final class OpenLinkClickHandler extends Lambda implements Function1 {
        public OpenLinkClickHandler() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }

        /**
         * Routes to the question's link, using the dialog's context to open it, then dismisses the
         * dialog. If questionInfo or dialog is missing, the getters throw before anything opens.
         */
        public final void invoke(Unit unit) {
            Intrinsics.checkParameterIsNotNull(unit, "it");
            Routers.build(QuestionDialogController.this.getQuestionInfo().link).open(QuestionDialogController.this.getDialog().getContext());
            QuestionDialogController.this.getDialog().dismiss();
        }
    }
}
