/*
 * Drives the password reset step of the login flow. A StartResetAction dispatched to this
 * presenter binds LoginFlow with the phone number, phone code, token and password held in the
 * login model. It also passes four callbacks that wrap this presenter's progress, error and result
 * methods. When the flow reports a result, handleResetResult either shows a success toast and
 * navigates to the phone-password page, or shows a failure message. NavigateAction is not handled
 * here: dispatch forwards a copy to the login manager presenter, so the success path re-enters
 * dispatch to leave the page.
 */
package login.resetpassword2;

import com.lorvodex.login.R;

import app.core.auth.action.NavigateAction;
import app.core.auth.action.StartResetAction;
import app.core.auth.flow.LoginFlow;
import app.loginflow.presenter.ManagerPresenter;
import app.core.utils.resource.ResourceUtils;
import app.core.arch.action.Action;
import com.lorvodex.entities.CommonResultBean;
import app.login.base.BaseLoginPresenter;
import app.widgets.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.NotNull;

/**
 * Presents a password reset field.
 */
public final class ResetPasswordPresenter extends BaseLoginPresenter {

    public ResetPasswordPresenter(ManagerPresenter managerPresenter) {
        super(managerPresenter);
    }

    /**
     * Static bridge used by OnNextReference, so the flow's result callback reaches
     * handleResetResult on the bound presenter.
     */
    public static final void onResetResult(ResetPasswordPresenter presenter, CommonResultBean result) {
        presenter.handleResetResult(result);
    }

    @Override
    public <T> void dispatch(@NotNull Action<T> action) {
        // Actions other than these two are ignored.
        if (action instanceof StartResetAction) {

            // Binding is repeated on every StartResetAction and reads the model values at that
            // moment, so the password must be stored in the model before this action is
            // dispatched.
            bindResetFlow();
        } else if (action instanceof NavigateAction) {
            NavigateAction navigateAction = (NavigateAction) action;
            // A new NavigateAction with the same page code and flag is handed up, so the manager
            // presenter decides the page change, not this presenter.
            getLoginManagerPresenter().dispatch(new NavigateAction(navigateAction.getPageCode(), navigateAction.getFlag()));
        }
    }

    public final void bindResetFlow() {
        // Each local class wraps one presenter method as a Kotlin function bound to this
        // presenter; the name, owner and signature methods only supply reflection metadata, and
        // invoke makes the call and returns Unit.
        final class ShowProgressReference extends FunctionReference implements Function1 {
            public ShowProgressReference(ResetPasswordPresenter receiver) {
                // Arity 1, with this presenter as the bound receiver that call forwards to.
                super(1, receiver);
            }

            /**
             * A null message throws before showProgress is reached.
             */
            public final void call(@NotNull String p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((ResetPasswordPresenter)this.receiver).showProgress(p1);
            }

            public final String getName() {
                return "showProgress";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ResetPasswordPresenter.class);
            }

            public final String getSignature() {
                return "showProgress(Ljava/lang/String;)V";
            }

            @Override
            public Unit invoke(Object p1) {
                // The cast throws ClassCastException if the flow passes anything but a String.
                call((String) p1);
                return Unit.INSTANCE;
            }
        }
        // Takes no argument, so it is built with arity 0 and implements Function0.
        final class HideProgressReference extends FunctionReference implements Function0 {
            public HideProgressReference(ResetPasswordPresenter receiver) {
                super(0, receiver);
            }

            public final String getName() {
                return "hideProgress";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ResetPasswordPresenter.class);
            }

            public final String getSignature() {
                return "hideProgress()V";
            }

            @Override
            public Unit invoke() {
                call();
                return Unit.INSTANCE;
            }

            public final void call() {
                ((ResetPasswordPresenter)this.receiver).hideProgress();
            }
        }
        // Lets the flow report errors through showError; it has the same shape as
        // ShowProgressReference.
        final class ShowErrorReference extends FunctionReference implements Function1 {
            public ShowErrorReference(ResetPasswordPresenter receiver) {
                super(1, receiver);
            }

            public final void call(@NotNull String p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((ResetPasswordPresenter)this.receiver).showError(p1);
            }

            public final String getName() {
                return "showError";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ResetPasswordPresenter.class);
            }

            public final String getSignature() {
                return "showError(Ljava/lang/String;)V";
            }

            @Override
            public Unit invoke(Object p1) {
                call((String) p1);
                return Unit.INSTANCE;
            }
        }
        // Result callback. Unlike the other callbacks it does not check its argument, so a null
        // result reaches handleResetResult and takes the failure branch.
        final class OnNextReference extends FunctionReference implements Function1 {
            public OnNextReference(ResetPasswordPresenter receiver) {
                super(1, receiver);
            }

            public final void call(CommonResultBean p1) {
                ResetPasswordPresenter.onResetResult((ResetPasswordPresenter)this.receiver, p1);
            }

            public final String getName() {
                return "onNext";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ResetPasswordPresenter.class);
            }

            public final String getSignature() {
                return "onNext(Lcom/lorvodex/entities/CommonResultBean;)V";
            }

            @Override
            public Unit invoke(Object p1) {
                call((CommonResultBean) p1);
                return Unit.INSTANCE;
            }
        }
        // Phone number, country code, the verified code's token and password are read from the login model once,
        // when the flow is bound.
        LoginFlow.bind(
                getLoginModel().getPhoneNumber(),
                getLoginModel().getPhoneCode(),
                getLoginModel().getToken(),
                getLoginModel().getPassword(),
                new ShowProgressReference(this),
                new HideProgressReference(this),
                new ShowErrorReference(this),
                new OnNextReference(this),
                this
        );
    }

    /**
     * Any non-null result counts as success; the bean's fields are not inspected.
     */
    public final void handleResetResult(CommonResultBean passwordReset) {
        if (passwordReset != null) {
            // On success the toast is shown first, then dispatch forwards a NavigateAction to the
            // phone-password login page with flag false.
            ToastUtils.show(R.string.login_password_reset_succeed);
            // 转到登录页
            dispatch(new NavigateAction("logon_phone_password", false));
        } else {
            // Null result: the localized failure text goes through showError, and the page stays
            // where it is.
            showError(ResourceUtils.getString(R.string.login_password_reset_failure, false, 2, null));
        }
    }
}
