/*
 * Turns an operation type string into an ordered list of views, each built with the activity and
 * the shared presenter. Most views also get a step name, which can differ from the requested type.
 * Some types produce two views, and the order in which they are added is the order of the steps.
 * An unknown type gives an empty list rather than an exception.
 */
package login.flow;

import android.app.Activity;
import android.view.View;

import app.login.bind.AccountBindView;
import app.login.bind.AccountVerifyView;
import app.login.bind.BindAccountView;
import app.login.bind.BindPhoneView;
import app.login.bind.PasswordView;
import app.login.bind.VerifyPhoneView;
import app.login.security.bind.AccountOperationPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 页面工厂
 *
 */
public final class PageFactory {
    public static final PageFactory INSTANCE = new PageFactory();

    public static List<View> createViews(Activity activity, AccountOperationPresenter presenter, String operationType) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        Intrinsics.checkParameterIsNotNull(operationType, "type");
        ArrayList views = new ArrayList();
        // The switch goes by hashCode and then confirms with equals, so a different string that
        // shares a hash falls through to an empty list.
        switch (operationType.hashCode()) {
            case -1948749033:
                if (operationType.equals("set_new_password")) {
                    views.add(new PasswordView(activity, presenter, "set_new_password"));
                    break;
                }
                break;
            case -1777577263:
                if (operationType.equals("bind_account_failed")) {
                    views.add(new BindAccountView(activity, presenter, "bind_account_failed"));
                    break;
                }
                break;
            case -1670994816:
                if (operationType.equals("modify_password")) {
                    // "modify_password" starts with the same account verification step as
                    // "account_verify", tagged "account_verify".
                    views.add(new AccountVerifyView(activity, presenter, "account_verify"));
                    break;
                }
                break;
            case -1419716898:
                if (operationType.equals("password_verify_modify_password")) {
                    views.add(new PasswordView(activity, presenter, "password_verify_modify_password"));
                    break;
                }
                break;
            case -50899985:
                if (operationType.equals("bind_account_success")) {
                    views.add(new AccountBindView(activity, presenter, "bind_account_success"));
                    break;
                }
                break;
            case 329343619:
                if (operationType.equals("brand_account_verify")) {
                    views.add(new PasswordView(activity, presenter, "brand_account_verify"));
                    break;
                }
                break;
            case 529540521:
                if (operationType.equals("modify_phone")) {
                    // Changing the phone takes two steps: first entering the new number, then
                    // verifying it.
                    views.add(new VerifyPhoneView(activity, presenter, "modify_input_phone"));
                    views.add(new VerifyPhoneView(activity, presenter, "modify_verify_phone"));
                    break;
                }
                break;
            case 941792971:
                if (operationType.equals("account_verify")) {
                    views.add(new AccountVerifyView(activity, presenter, "account_verify"));
                    break;
                }
                break;
            case 1230430956:
                if (operationType.equals("bind_phone")) {
                    // BindPhoneView is the only view here that is built without a step name.
                    views.add(new BindPhoneView(activity, presenter));
                    break;
                }
                break;
            case 1972824205:
                if (operationType.equals("phone_verify_modify_password_verify")) {
                    // The code check comes first and the password reset second, so the reset page
                    // follows verification.
                    views.add(new VerifyPhoneView(activity, presenter, "phone_verify_modify_password_verify_code"));
                    views.add(new PasswordView(activity, presenter, "phone_verify_modify_password_reset"));
                    break;
                }
                break;
        }
        // Every call returns a new ArrayList that the caller may change freely.
        return views;
    }
}
