/*
 * Wraps the account-security service calls in RxJava Observables whose results are delivered on
 * the Android main thread. The constructor fetches two service proxies from XhsApi once, and every
 * method then reuses them. Both password methods MD5-hash their input before calling the service,
 * so the service receives the hash rather than the raw text. verifyPhoneCode hands off straight to
 * AccountManager. forceBindAccount builds a string map whose extra keys depend on the third-party
 * account type, and it refuses any type it does not know. The class keeps no state beyond the two
 * final service references.
 */
package login.flow;

import com.lorvodex.login.entities.AccountBindResultNew;
import com.lorvodex.login.services.LoginServices;
import com.lorvodex.net.api.XhsApi;
import com.lorvodex.securityaccount.SecurityAccountService;

import java.util.HashMap;

import app.core.account.entities.SmsToken;
import app.account.AccountManager;
import app.core.common.collection.MapUtils;
import app.utils.HashUtils;
import app.core.entities.NoteActionResult;
import app.core.network.params.BindParamKeys;
import app.login.social.auth.entities.AccountBindInfo;
import app.core.social.type.AccountType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountRepository {
    public final SecurityAccountService securityAccountService;
    public final LoginServices loginService;

    static {
        // The static block creates a Companion instance and discards it; Companion itself has no
        // fields or methods.
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Each repository instance looks up its own service proxies; nothing is cached statically
     * here.
     */
    public AccountRepository() {
        this.securityAccountService = XhsApi.INSTANCE.getMainService(SecurityAccountService.class);
        this.loginService = XhsApi.INSTANCE.getMainService(LoginServices.class);
    }


    public final Observable<NoteActionResult> setPassword(String password) {
        Intrinsics.checkParameterIsNotNull(password, "password");
        // Only this hash is passed to the service, and the raw password is never forwarded.
        String mdPass = HashUtils.md5(password);
        SecurityAccountService securityAccountService2 = this.securityAccountService;
        Intrinsics.checkExpressionValueIsNotNull(mdPass, "md5Pass");
        // observeOn moves only the delivery of results to the main thread; where the request
        // itself runs depends on the service's Observable.
        Observable<NoteActionResult> observeOn = securityAccountService2.setPassword(mdPass).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observeOn, "securityAccountService.s\u2026dSchedulers.mainThread())");
        return observeOn;
    }

    public final Observable<NoteActionResult> modifyPassword(String originPassword, String newPassword) {
        Intrinsics.checkParameterIsNotNull(originPassword, "originPassword");
        Intrinsics.checkParameterIsNotNull(newPassword, "password");
        // The original and the new password are both hashed the same way before being sent.
        String mdOriginPas = HashUtils.md5(originPassword);
        String mdNewPas = HashUtils.md5(newPassword);
        SecurityAccountService securityAccountService2 = this.securityAccountService;
        Intrinsics.checkExpressionValueIsNotNull(mdOriginPas, "md5OriginalPass");
        Intrinsics.checkExpressionValueIsNotNull(mdNewPas, "md5Password");
        Observable<NoteActionResult> observeOn = securityAccountService2.modifyPassword(mdOriginPas, mdNewPas).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observeOn, "securityAccountService.m\u2026dSchedulers.mainThread())");
        return observeOn;
    }

    public final Observable<SmsToken> verifyPhoneCode(String phoneAreaCode, String phoneNumber, String code) {
        Intrinsics.checkParameterIsNotNull(phoneAreaCode, "phoneAreaCode");
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phone");
        Intrinsics.checkParameterIsNotNull(code, "verifyCode");
        // Unlike the other methods, this one adds no hashing and no main-thread switch. It returns
        // AccountManager's Observable unchanged.
        return AccountManager.verifyPhoneCode(phoneAreaCode, phoneNumber, code);
    }

    public final Observable<AccountBindResultNew> forceBindAccount(boolean forceUnbindOther, AccountBindInfo account) {
        Intrinsics.checkParameterIsNotNull(account, "account");
        HashMap params = new HashMap();
        MapUtils.put(params, "type", account.getType());
        // The boolean is sent as the string "1" or "0", so true becomes "1".
        params.put("unbind_other_account", String.valueOf(forceUnbindOther ? 1 : 0));
        String type = account.getType();
        // Weibo and QQ accounts send a token and an openid. WeChat and Huawei accounts send only
        // an authorization code.
        if (Intrinsics.areEqual(type, AccountType.WEIBO.getTypeStr()) || Intrinsics.areEqual(type, AccountType.QQ.getTypeStr())) {
            MapUtils.put(params, BindParamKeys.token.name(), account.getToken());
            MapUtils.put(params, BindParamKeys.openid.name(), account.getOpenId());
        } else if (Intrinsics.areEqual(type, AccountType.WEIXIN.getTypeStr()) || Intrinsics.areEqual(type, AccountType.HUAWEI.getTypeStr())) {
            MapUtils.put(params, BindParamKeys.code.name(), account.getCode());
        } else {
            // Any other type throws right away from this method, before any request is built,
            // instead of failing through the returned Observable.
            throw new IllegalStateException("错误的三方登录方式");
        }
        Observable<AccountBindResultNew> observeOn = this.loginService.forceBindAccount(params).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observeOn, "loginService.forceBindAc\u2026dSchedulers.mainThread())");
        return observeOn;
    }
}
