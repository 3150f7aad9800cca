/*
 * Drives the phone verification-code screen. It routes incoming actions, asks VerifyFlow to send
 * and then check an SMS code, and after a successful check it logs in, registers, or jumps to the
 * reset-password code page, depending on the page code and whether the account exists. The phone
 * number, phone code, check code and token all live in the shared login model, so savePhoneAndCode
 * must run before the flows that read those values. Results are reported by trackPhoneEvent, timed
 * from the lastStartTime that verifyCode records.
 */
package app.login.phone;

import android.view.View;

import app.account.AccountManager;
import app.core.account.entities.SmsToken;
import app.core.arch.action.Action;
import app.core.auth.action.BackPressAction;
import app.core.auth.action.CheckCodeAction;
import app.modules.login.actions.HomePageAction;
import app.core.auth.action.NavigateAction;
import app.loginflow.action.PageJumpAction;
import app.core.login.action.RouteAction;
import app.core.auth.action.VerifyCodeAction;
import app.core.auth.flow.LoginFlow;
import app.core.auth.flow.VerifyFlow;
import app.loginflow.presenter.ManagerPresenter;
import app.modules.login.track.LoginTrackHelper;
import com.lorvodex.login.utils.KeyboardUtils;
import app.login.base.BaseLoginPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 验证码登录页面的 Presenter，直接继承自 {@link BaseLoginPresenter}
 */
public final class PhoneLoginPresenter extends BaseLoginPresenter {

    /**
     * This is the only link to the screen: every loading toggle, and the page code used both for
     * branching and for tracking, comes from it, so it must not be null.
     */
    public final LoadingView loadingView;

    /**
     * 开始校验验证码的时间，用于埋点计算耗时
     */
    public long lastStartTime;

    /**
     * 构造方法
     *
     * @param managerPresenter 外层 Presenter
     * @param loadingView      用于显示发送验证码中的 View，不能为空
     */
    public PhoneLoginPresenter(ManagerPresenter managerPresenter, LoadingView loadingView) {
        super(managerPresenter);

        this.loadingView = loadingView;
    }

    /**
     * 根据 Action 的类型分发处理
     */
    @Override
    public <T> void dispatchAction(@NotNull Action<T> action) {
        // Actions of any type not tested here fall through every branch and are ignored.
        if (action instanceof CheckCodeAction) {
            startCheckCode();

        } else if (action instanceof RouteAction) {
            dispatchAction((RouteAction) action);

        } else if (action instanceof VerifyCodeAction) {
            verifyCode();

        } else if (action instanceof NavigateAction) {
            // The navigation is rebuilt from the same two values and handed to the outer presenter
            // rather than handled here.
            NavigateAction act = (NavigateAction) action;
            getLoginManagerPresenter().dispatchAction(new NavigateAction(act.getFirst(), act.getSecond()));

        } else if (action instanceof PageJumpAction) {
            dispatchAction((PageJumpAction) action);

        } else if (action instanceof BackPressAction) {
            // Back presses are always handled by the outer presenter, using a fresh action.
            getLoginManagerPresenter().dispatchAction(new BackPressAction());
        }
    }

    /**
     * 获取当前的手机号
     */
    public final String getPhoneNumber() {
        return getLoginModel().getPhoneNumber();
    }

    /**
     * Reads the same model field that savePhoneAndCode writes.
     */
    public final String getPhoneCode() {
        return getLoginModel().getPhoneCode();
    }

    /**
     * Both values are stored in the shared model, where startCheckCode, verifyCode, loginWithPhone
     * and registerByPhone later read them.
     */
    public final void savePhoneAndCode(@NotNull String phoneNumber, @NotNull String phoneCode) {
        getLoginModel().setPhoneNumber(phoneNumber);
        getLoginModel().setPhoneCode(phoneCode);
    }

    /**
     * 执行验证码获取
     */
    public final void startCheckCode() {
        // Sends a code for the model's current number, phone code and check-code type. The first
        // callback receives a String message, and the second takes no argument and hides the
        // loading view; this presenter is passed last.
        VerifyFlow.sendCheckCode(getLoginModel().getPhoneNumber(),
                getLoginModel().getPhoneCode(),
                getLoginModel().getCheckCodeType(),
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String msg) {
                        startLoadingViaCheckCode(msg);
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        stopLoadingViaCheckCode();
                        return Unit.INSTANCE;
                    }
                },
                this);
    }

    public final void stopLoadingViaCheckCode() {
        loadingView.hideLoading();
    }

    /**
     * 发送验证码开始时的回调
     */
    public final void startLoadingViaCheckCode(String msg) {
        loadingView.showError();
    }

    /**
     * 校验验证码
     */
    public final void verifyCode() {
        // Stamped before the request, so every duration tracked later in the verify, login or
        // register chain is measured from this moment.
        lastStartTime = System.currentTimeMillis();
        // 24 为默认参数掩码：第 4、5 个参数使用默认值
        VerifyFlow.verifyCheckCode(getLoginModel().getPhoneNumber(),
                getLoginModel().getPhoneCode(),
                getLoginModel().getCheckCode(),
                null,
                null,
                new Function1<SmsToken, Unit>() {
                    @Override
                    public Unit invoke(SmsToken smsToken) {
                        // On success the returned SmsToken drives the next step, which is login,
                        // register or the reset page.
                        verifyCodeSuccess(smsToken);
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // A failed check is only tracked; the loading state is not touched here.
                        trackPhoneEvent(false, "Verify Code Fail");
                        return Unit.INSTANCE;
                    }
                },
                this,
                24,
                null);
    }

    /**
     * 验证码登录，成功时的逻辑
     */
    public final void finishLogin() {
        // Tracks success and clears the loading state before navigating.
        trackPhoneEvent(true, "");
        showLoading(false);
        // When the user info flags the tag guide, the user goes to the same page used after
        // registration; otherwise the user goes home.
        if (AccountManager.INSTANCE.getUserInfo().getNeed_show_tag_guide()) {
            dispatchAction(new PageJumpAction("RegisterPhoneCheckCodePage", false, 2, null));
        } else {
            dispatchAction(new HomePageAction());
        }
    }

    /**
     * 执行验证码登录
     */
    public final void loginWithPhone() {
        // Uses the token that verifyCodeSuccess stored in the model, so it must run after that
        // method.
        LoginFlow.login(getLoginModel().getPhoneNumber(),
                getLoginModel().getPhoneCode(),
                getLoginModel().getToken(),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        finishLogin();
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        trackPhoneEvent(false, "login fail");
                        return Unit.INSTANCE;
                    }
                },
                this);
    }

    /**
     * 注册成功时的逻辑
     */
    public final void registerByPhoneSuccess() {
        // After registration the user always goes to the tag page, with no check of the user info
        // flag.
        trackPhoneEvent(true, "");
        showLoading(false);
        dispatchAction(new PageJumpAction("RegisterPhoneCheckCodePage", false, 2, null));
    }

    /**
     * 执行验证码注册
     */
    public final void registerByPhone() {
        // Like loginWithPhone, this depends on the token saved by verifyCodeSuccess.
        LoginFlow.register(getLoginModel().getPhoneNumber(),
                getLoginModel().getPhoneCode(),
                getLoginModel().getToken(),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        registerByPhoneSuccess();
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        trackPhoneEvent(false, "register fail");
                        return Unit.INSTANCE;
                    }
                },
                this);
    }

    /**
     * 埋点：记录手机号登录的结果及耗时，重置密码页面不上报
     */
    public final void trackPhoneEvent(boolean isSuccess, String reason) {
        // Results from the reset-password page are never reported.
        if (Intrinsics.areEqual(loadingView.getPageCode(), "ResetPasswordInputPhoneNumberPage")) {
            return;
        }
        long duration = System.currentTimeMillis() - lastStartTime;
        // A duration of zero or less is skipped. For example, a start at 1000 ms and an end at
        // 1000 ms gives 0, so nothing is sent.
        if (duration <= 0) {
            return;
        }
        // The event is reported under the "phone" channel, with the page code and the elapsed
        // milliseconds.
        LoginTrackHelper.trackLoginResult("phone", isSuccess, reason, loadingView.getPageCode(), duration);
    }

    public final void showLoading(boolean isLoading) {
        loadingView.setLoading(isLoading);
    }

    /**
     * The token is saved first, because loginWithPhone and registerByPhone read it back from the
     * model.
     */
    public final void verifyCodeSuccess(SmsToken loginToken) {
        // 记录下最近一次获取到的 Token
        getLoginModel().setToken(loginToken.getToken());

        // The keyboard is hidden only when the outer presenter has a focused view.
        View view = getLoginManagerPresenter().getFocusView();
        if (view != null) {
            KeyboardUtils.hideKeyboard(getLoginManagerPresenter().getContext(), view);
        }

        // On the reset-password page, a verified code leads to the reset code page instead of
        // login or registration.
        if (Intrinsics.areEqual(loadingView.getPageCode(), "ResetPasswordInputPhoneNumberPage")) {
            dispatchAction(new PageJumpAction("RestPasswordCheckCodePage", false, 2, null));
            showLoading(true);

        } else {
            // The token's exists flag decides the path: an existing account logs in, and a new one
            // registers.
            if (loginToken.getExists()) {
                loginWithPhone();
            } else {
                registerByPhone();
            }
        }
    }
}
