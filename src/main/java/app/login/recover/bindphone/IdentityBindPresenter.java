/*
 * Drives the phone-binding step of account recovery. sendVerifyCode requests an SMS code, and
 * verifyCode checks it and hands the returned token to bindPhone. bindPhone calls the recover
 * repository and routes the response through handleBindResult. The arguments of the last bindPhone
 * call are kept in fields so that the force-bind dialog can resend the same request with forceBind
 * set. Outcomes are reported by dispatching actions to the shared RecoverPresenter, which also
 * supplies the recovery token, the activity for dialogs and the user info that is updated on
 * success.
 */
package app.login.recover.bindphone;

import android.app.Dialog;

import app.core.account.entities.SmsToken;
import app.common.model.LoginModel;
import app.core.login.action.CloseAction;
import app.core.common.action.EmptyReasonEvent;
import app.core.login.action.ShowMessageAction;
import app.core.utils.resource.ResourceUtils;
import app.recover.RecoverPresenter;
import app.recover.api.RecoverRepository;
import login.dialog.RecoverDialog;
import login.dialog.DoubleButtonDialog;
import app.login.model.PageLink;
import app.login.model.RecoverStep;
import app.login.model.RecoverUserInfo;
import app.login.model.FinishRecoverAction;
import app.login.recover.ui.RecoverUserProfileView;
import login.view.tree.ItemViewNode;
import app.core.entities.NoteActionResult;

import com.lorvodex.login.R;
import com.lorvodex.login.entities.AccountBindResultNew;
import com.lorvodex.login.entities.UserBindInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public final class IdentityBindPresenter {

    public final IdentityBindCallback view;
    public final RecoverPresenter basePresenter;
    /**
     * These fields hold the arguments of the latest bindPhone call, and the force-bind dialog
     * replays them. countryCode holds whatever came second, which verifyCode passes as the SMS
     * token.
     */
    public String phone;
    public String zone;
    public String countryCode;
    /**
     * Set when the force-bind dialog is shown. On a later successful response it is one of the two
     * conditions for showing the BIND_SUCCEED profile page.
     */
    public boolean bindSucceeded;
    /**
     * Passed with every bind request. It is set true when the user confirms a force bind and is
     * not reset afterwards.
     */
    public boolean forceBind;

    public IdentityBindPresenter(IdentityBindCallback identityBindCallback, RecoverPresenter recoverPresenter) {
        this.view = identityBindCallback;
        this.basePresenter = recoverPresenter;
        this.phone = "";
        this.zone = "";
        this.countryCode = "";
    }

    /**
     * The checks run in a fixed order and each returns early: the no-social-account dialog, the
     * force-bind dialog, the failure message, then the success navigation. So each response
     * produces one outcome.
     */
    public final void handleBindResult(AccountBindResultNew accountBindResultNew) {
        final UserBindInfo userBindInfo;
        boolean z = false;
        if ((userBindInfo = accountBindResultNew.getUserBind()) != null) {
            // No social account is bound: show the bind-failed dialog
            boolean isResumed = userBindInfo.getWeixin().length() == 0;
            if (isResumed == true) {
                isResumed = userBindInfo.getWeibo().length() == 0;
                if (isResumed == true) {
                    isResumed = userBindInfo.getQq().length() == 0;
                    if (isResumed == true) {
                        // This runs before getSuccess is read, so the dialog appears even on a
                        // successful response. Its only wired action is dismissal.
                        RecoverDialog.Companion.create(new Function1<RecoverDialog.Builder, Unit>() {
                            public final void configure(RecoverDialog.Builder builder) {
                                builder.setCtx(basePresenter.getView().getActivity());
                                builder.setTitle(ResourceUtils.getString(R.string.login_tip_bind_failed, false, 2, null));
                                builder.setContent(ResourceUtils.formatString(R.string.login_recover_bind_error_msg, new Object[]{userBindInfo.getNickname()}));
                                builder.setOnDismissClick(new Function0<Unit>() {
                                    public final void onDismiss() {
                                        basePresenter.dispatch(new FinishRecoverAction(null, 1, null));
                                    }

                                    @Override
                                    public Unit invoke() {
                                        onDismiss();
                                        return Unit.INSTANCE;
                                    }
                                });
                            }

                            @Override
                            public Unit invoke(RecoverDialog.Builder builder) {
                                configure(builder);
                                return Unit.INSTANCE;
                            }
                        }).show();
                        return;
                    }
                }
            }
            // The bind failed although a phone is set: offer to force the bind
            CharSequence boundPhone = userBindInfo.getPhone();
            // Reached only when at least one social id is set. Any other failure, such as an empty
            // bound phone, falls through to the message below.
            if (boundPhone != null && boundPhone.length() > 0 && !accountBindResultNew.getSuccess()) {
                bindSucceeded = true;
                ((Dialog) DoubleButtonDialog.Companion.create(new Function1<DoubleButtonDialog.Builder, Unit>() {
                    public final void configure(DoubleButtonDialog.Builder builder) {
                        builder.setCtx(basePresenter.getView().getActivity());
                        builder.setTitle(ResourceUtils.getString(R.string.login_bind_notice, false, 2, null));
                        builder.setOnConfirm(new Function0<Unit>() {
                            public final void onConfirm() {
                                // The arguments follow bindPhone's parameter order, so countryCode
                                // goes back into the second slot alongside the stored phone and
                                // zone.
                                forceBind = true;
                                bindPhone(phone, countryCode, zone);
                            }

                            @Override
                            public Unit invoke() {
                                onConfirm();
                                return Unit.INSTANCE;
                            }
                        });
                        builder.setContent(ResourceUtils.formatString(R.string.login_recover_force_bind_msg, new Object[]{userBindInfo.getNickname()}));
                    }

                    @Override
                    public Unit invoke(DoubleButtonDialog.Builder builder) {
                        configure(builder);
                        return Unit.INSTANCE;
                    }
                })).show();
                return;
            }
        }
        // This also covers a missing userBind. The server's msg is shown through an
        // EmptyReasonEvent.
        if (!accountBindResultNew.getSuccess()) {
            this.basePresenter.dispatch(new EmptyReasonEvent(accountBindResultNew.getMsg()));
            return;
        }
        RecoverUserInfo userInfo = this.basePresenter.getUserInfo();
        // The all-empty case has already returned, so a non-null userBindInfo here always gives z
        // true. For example, empty qq and weibo with weixin set concatenate to the weixin value,
        // which is non-empty.
        if (userBindInfo != null) {
            z = !Intrinsics.areEqual(new StringBuilder().append(userBindInfo.getQq()).append(userBindInfo.getWeibo()).append(userBindInfo.getWeixin()).toString(), "");
        }
        userInfo.setHasSocialAccount(z);
        this.basePresenter.getUserInfo().setPhone(this.phone);
        this.basePresenter.getUserInfo().setZone(this.zone);
        RecoverPresenter recoverPresenter = this.basePresenter;
        // Otherwise a PageLink with no target node is dispatched.
        if (this.bindSucceeded && recoverPresenter.isRecoverSucceed()) {
            this.basePresenter.dispatch(new PageLink(new ItemViewNode(null, null,
                    new RecoverUserProfileView(recoverPresenter.getView().getActivity(), basePresenter, RecoverStep.BIND_SUCCEED))));
            return;
        }
        this.basePresenter.dispatch(new PageLink(null, 1, null));
    }

    public final IdentityBindCallback getView() {
        return this.view;
    }

    /**
     * Requests an SMS code with the fixed purpose identity_bind. Success calls onBindSuccess on
     * the view, and errors are only logged.
     */
    public final void sendVerifyCode(String str, String str2) {
        Observable observable = LoginModel.QuickBindApi.sendSmsCode(str, str2, "identity_bind");
        ScopeProvider provider = ScopeProvider.UNBOUND;
        ((ObservableSubscribeProxy) observable.as(AutoDispose.autoDisposable(provider))).subscribe(new Consumer<NoteActionResult>() {
            @Override
            public final void accept(NoteActionResult noteActionResult) {
                getView().onBindSuccess();
            }
        }, BindIdentityErrorHandler.INSTANCE);
    }

    /**
     * The API takes the third argument first. On success, the first and third arguments go to
     * bindPhone with the returned SMS token between them.
     */
    public final void verifyCode(String str, String str2, String str3) {
        Observable observable = LoginModel.QuickBindApi.checkSmsCode(str3, str, str2);
        ScopeProvider provider = ScopeProvider.UNBOUND;
        ((ObservableSubscribeProxy) observable.as(AutoDispose.autoDisposable(provider))).subscribe(new Consumer<SmsToken>() {
            @Override
            public final void accept(SmsToken smsToken) {
                bindPhone(str, smsToken.getToken(), str3);
            }
        }, BindVerifyErrorHandler.INSTANCE);
    }

    /**
     * The fields are stored before the request so that handleBindResult and a force-bind retry see
     * this call's values.
     */
    public final void bindPhone(String str, String str2, String str3) {
        this.phone = str;
        this.zone = str3;
        this.countryCode = str2;
        // ShowMessageAction is dispatched as the request starts, and CloseAction after success,
        // error or disposal. Because the AutoDispose scope is unbound, no lifecycle disposes the
        // request.
        Observable observable = RecoverRepository.INSTANCE.bindPhone2(this.basePresenter.getState().getToken(), str2, str, str3, this.forceBind).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                basePresenter.dispatch(new ShowMessageAction(null, 1, null));
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                basePresenter.dispatch(new CloseAction());
            }
        });
        ScopeProvider provider = ScopeProvider.UNBOUND;
        Object converted = observable.as(AutoDispose.autoDisposable(provider));
        ((ObservableSubscribeProxy) converted).subscribe(new Consumer<AccountBindResultNew>() {
            @Override
            public final void accept(AccountBindResultNew accountBindResultNew) {
                handleBindResult(accountBindResultNew);
            }
        }, BindPhoneErrorHandler.INSTANCE);
    }

}
