/*
 * Drives an account-security screen: it fetches the current user's account details, turns them
 * into a list of VerifyItem rows, and sends taps on those rows to bind, unbind, verify, password,
 * phone or deletion flows. loadUserInfo stores the fetched ItemExtra in userInfo and calls
 * updateItems, which clears and rebuilds items before handing them to the view. handleAction and
 * showUnbindDialog read userInfo, so they see the last successful load, or an empty ItemExtra
 * before one arrives. Taps arrive through dispatch as ItemOperation, whose item type string picks
 * the branch in handleAction. Network calls are tied to this presenter through AutoDispose and
 * call the view's hideDialog on subscribe and clear when they finish.
 */
package app.login.security.bind;

import android.content.Intent;
import android.text.TextUtils;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.login.R;
import com.lorvodex.login.entities.AccountBindResultNew;
import com.lorvodex.login.entities.UserBindInfo;
import com.lorvodex.securityaccount.activity.AccountOperationActivity;

import java.util.ArrayList;

import app.core.account.entities.ItemExtra;
import app.account.AccountManager;
import app.core.arch.action.Action;
import app.framework.arch.BasePresenter;
import app.modules.login.ApiObserver;
import app.core.auth.quicklogin.config.HuaweiSupport;
import com.app.base.utils.AppLogger;
import app.core.utils.resource.ResourceUtils;
import app.utils.common.DeviceUtils;
import login.flow.AccountRepository;
import login.flow.DialogHelper;
import login.flow.ItemOperation;
import login.contract.VerifyCallback;
import app.login.bind.VerifyItem;
import app.login.social.auth.entities.AccountBindInfo;
import app.core.social.type.AccountType;
import app.widgets.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityAccountPresenter extends BasePresenter {
    static {
        new Companion(null);
    }

    /**
     * Rows handed to the view; updateItems rebuilds this same list in place and passes it to
     * view.showItems on each load.
     */
    public final ArrayList<VerifyItem> items;
    public final AccountRepository model;
    /**
     * Last details from loadUserInfo; it starts as an empty ItemExtra so handleAction and
     * showUnbindDialog have something to read before any load completes.
     */
    public ItemExtra userInfo;
    public final VerifyCallback view;

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Only ItemOperation actions are handled; any other Action is ignored, and the operation's
     * item type string selects the flow in handleAction.
     */
    @Override
    public <T> void dispatch(Action<T> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        if (action instanceof ItemOperation) {
            ItemOperation itemOperation = (ItemOperation) action;
            handleAction(itemOperation.getItemType(), itemOperation.getItem());
        }
    }

    public SecurityAccountPresenter(VerifyCallback verifyCallback) {
        Intrinsics.checkParameterIsNotNull(verifyCallback, "mView");
        this.view = verifyCallback;
        this.items = new ArrayList<>();
        this.userInfo = new ItemExtra();
        this.model = new AccountRepository();
    }

    /**
     * Appends rows in a fixed order: phone, password, an optional verification box, WEIXIN, WEIBO,
     * QQ, an optional HUAWEI row, then account cancellation. The fifth argument of each row is the
     * key handleAction switches on. Empty fields give a bind_* or set_* key with a not-bound
     * label, and filled fields give an UNBIND_* or modify_* key that shows the bound value. It
     * only appends, so callers must clear items first, as updateItems does.
     */
    public final void buildItems(ItemExtra itemExtra) {
        // Shared labels for every unbound social row and for an unset password.
        String unbindText = ResourceUtils.getString$default(R.string.login_unbind, false, 2, null);
        String unsetText = ResourceUtils.getString$default(R.string.login_unset, false, 2, null);
        // An empty or null phone gives a bind_phone row; otherwise the number is shown with a
        // leading plus, so a phone of 1234 is displayed as +1234 under the modify_phone key.
        if (TextUtils.isEmpty(itemExtra.getPhone())) {
            this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_phone_number, false, 2, null), unbindText, true, 10, "bind_phone", null, false, 96, null));
        } else {
            ArrayList<VerifyItem> phoneItems = this.items;
            String phoneLabel = ResourceUtils.getString$default(R.string.login_phone_number, false, 2, null);
            StringBuilder builder = new StringBuilder();
            builder.append('+');
            builder.append(itemExtra.getPhone());
            phoneItems.add(new VerifyItem(phoneLabel, builder.toString(), true, 10, "modify_phone", null, true, 32, null));
        }
        // Without a password the row offers set_new_password with the unset label; with one it
        // offers modify_password with an empty value text.
        if (!itemExtra.getPasswordExists()) {
            this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_login_password, false, 2, null), unsetText, false, 0, "set_new_password", null, false, 96, null));
        } else {
            this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_modify_password, false, 2, null), "", false, 0, "modify_password", null, false, 96, null));
        }
        // The verification row carries the whole ItemExtra so openVerifyLink can later read the
        // box's link; a null title or desc falls back to an empty string.
        if (itemExtra.getUserVerifyBox() != null) {
            ArrayList<VerifyItem> verifyItems = this.items;
            ItemExtra.UserVerifyBox userVerifyBox = itemExtra.getUserVerifyBox();
            String title;
            if (userVerifyBox == null || (title = userVerifyBox.getTitle()) == null) {
                title = "";
            }
            ItemExtra.UserVerifyBox descVerifyBox = itemExtra.getUserVerifyBox();
            String desc;
            if (descVerifyBox == null || (desc = descVerifyBox.getDesc()) == null) {
                desc = "";
            }
            verifyItems.add(new VerifyItem(title, desc, false, 10, "brand_account_verify", itemExtra, false, 64, null));
        }
        if (TextUtils.isEmpty(itemExtra.getWeixin())) {
            this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_wechat_account, false, 2, null), unbindText, true, 15, "bind_weichat_account", null, false, 96, null));
        } else {
            this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_wechat_account, false, 2, null), itemExtra.getWeixin(), true, 15, "UNBIND_weichat_account", null, true, 32, null));
        }
        if (TextUtils.isEmpty(itemExtra.getWeibo())) {
            this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_weibo_account, false, 2, null), unbindText, true, 0, "bind_weibo_account", null, false, 96, null));
        } else {
            this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_weibo_account, false, 2, null), itemExtra.getWeibo(), true, 0, "UNBIND_weibo_account", null, true, 32, null));
        }
        if (TextUtils.isEmpty(itemExtra.getQq())) {
            this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_qq_account, false, 2, null), unbindText, true, 0, "bind_qq_account", null, false, 96, null));
        } else {
            this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_qq_account, false, 2, null), itemExtra.getQq(), true, 0, "UNBIND_qq_account", null, true, 32, null));
        }
        if (TextUtils.isEmpty(itemExtra.getHuawei())) {
            // Binding a Huawei account is only offered where it is supported
            if (DeviceUtils.isHuaweiDevice() && HuaweiSupport.isSupported()) {
                this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_huawei_account, false, 2, null), unbindText, true, 0, "bind_huawei_account", null, false, 96, null));
            }
        } else {
            // A bound HUAWEI account is listed for unbinding whatever the device, unlike the bind
            // row above.
            this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_huawei_account, false, 2, null), itemExtra.getHuawei(), true, 0, "UNBIND_huawei_account", null, true, 32, null));
        }
        // The cancellation row closes the list on every build.
        this.items.add(new VerifyItem(ResourceUtils.getString$default(R.string.login_account_cancellation, false, 2, null), "", true, 15, "ACCOUNT_CANCELLATION", null, true, 32, null));
    }

    /**
     * Routes to the verification box's link; nothing opens if the ItemExtra, its box or its link
     * is null.
     */
    public final void openVerifyLink(ItemExtra itemExtra) {
        ItemExtra.UserVerifyBox userVerifyBox;
        String link;
        if (itemExtra != null && (userVerifyBox = itemExtra.getUserVerifyBox()) != null) {
            link = userVerifyBox.getLink();
        } else {
            link = null;
        }
        if (link != null) {
            Routers.build(link).open(this.view.getContext());
        }
    }

    /**
     * Shows the dialog for unbinding the given account type string. Title, message, button label
     * and confirm action start with the defaults set here, and are then overridden depending on
     * whether a phone is bound and how many social accounts are bound.
     */
    public final void showUnbindDialog(final String type) {
        String title = ResourceUtils.getString$default(R.string.login_bind_ensure_one, false, 2, null);
        // This default message formats the raw type string; when a phone is bound it is replaced
        // by one that uses the readable displayName.
        String message = ResourceUtils.getString(R.string.login_bind_dialog_message_fore, type);
        int buttonRes = R.string.login_btn_ok;
        // The default confirm action; it performs the unbind request and runs only if the user
        // confirms the dialog.
        Function0<Unit> function0 = new Function0<Unit>() {

            @Override
            public Unit invoke() {
                doInvoke();
                return Unit.INSTANCE;
            }

            public final void doInvoke() {
                // Results are delivered on the main thread, hideDialog runs on subscribe and clear
                // runs on completion or error, and the filter drops false results so only a
                // successful unbind reaches the observer.
                Observable<Boolean> observable = AccountManager.unBind(type).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public final void accept(Disposable disposable) {
                        SecurityAccountPresenter.this.getView().hideDialog();
                    }
                }).doFinally(new io.reactivex.functions.Action() {

                    @Override
                    public final void run() {
                        SecurityAccountPresenter.this.getView().clear();
                    }
                }).filter(BooleanFilter.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull(observable, "AccountManager.unBind(ty…           .filter { it }");
                // Ties the subscription to this presenter's lifecycle, so it is disposed when that
                // scope ends.
                Object as = observable.as(AutoDispose.autoDisposable(SecurityAccountPresenter.this));
                Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
                ((ObservableSubscribeProxy) as).subscribe(new ApiObserver<Boolean>() {

                    // Only reached with true because of the filter, so it shows the success toast
                    // and calls setLoading(true) without checking the argument.
                    public void onUnbindResult(boolean success) {
                        ToastUtils.show(R.string.login_tip_unbind_success);
                        SecurityAccountPresenter.this.getView().setLoading(true);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        onUnbindResult(result.booleanValue());
                    }
                });
            }
        };
        // Maps the type string to a readable label; a type matching none of the five branches
        // leaves it empty, and the message then formats an empty name.
        String displayName = "";
        if (Intrinsics.areEqual(type, AccountType.WEIXIN.getTypeStr())) {
            displayName = ResourceUtils.getString$default(R.string.login_weixin, false, 2, null);
        } else if (Intrinsics.areEqual(type, AccountType.WEIBO.getTypeStr())) {
            displayName = ResourceUtils.getString$default(R.string.login_weibo, false, 2, null);
        } else if (Intrinsics.areEqual(type, AccountType.HUAWEI.getTypeStr())) {
            displayName = "华为";
        } else if (Intrinsics.areEqual(type, AccountType.QQ.getTypeStr())) {
            displayName = "QQ";
        } else if (Intrinsics.areEqual(type, AccountType.FACEBOOK.getTypeStr())) {
            displayName = "FACEBOOK";
        }
        // Counts the non-empty social fields of userInfo; together with hasPhone this decides
        // which of the three dialog texts is shown.
        boolean hasPhone = !TextUtils.isEmpty(this.userInfo.getPhone());
        ArrayList boundAccounts = new ArrayList();
        CharSequence weixin = this.userInfo.getWeixin();
        if (weixin.length() != 0) {
            boundAccounts.add(this.userInfo.getWeixin());
        }
        CharSequence weibo = this.userInfo.getWeibo();
        if (weibo.length() != 0) {
            boundAccounts.add(this.userInfo.getWeibo());
        }
        CharSequence qq = this.userInfo.getQq();
        if (qq.length() != 0) {
            boundAccounts.add(this.userInfo.getQq());
        }
        CharSequence huawei = this.userInfo.getHuawei();
        if (huawei.length() != 0) {
            boundAccounts.add(this.userInfo.getHuawei());
        }
        CharSequence facebook = this.userInfo.getFacebook();
        if (facebook.length() != 0) {
            boundAccounts.add(this.userInfo.getFacebook());
        }
        Function0<Unit> confirmAction = function0;
        // With a phone bound, the second title is used and the message names the account by
        // displayName, keeping the unbind action.
        if (hasPhone) {
            title = ResourceUtils.getString$default(R.string.login_bind_ensure_two, false, 2, null);
            message = ResourceUtils.getString(R.string.login_bind_dialog_message_fore, displayName);
            buttonRes = R.string.login_btn_ok;
        }
        // With no phone and at most one linked account, prompt to bind a phone instead of unbinding
        if (!hasPhone && boundAccounts.size() <= 1) {
            // Example: no phone and only WEIXIN bound gives a count of 1, so the unbind action is
            // replaced by a route to bind_phone; with no phone and two bound accounts, the
            // first-stage defaults set at the top are kept.
            title = ResourceUtils.getString$default(R.string.login_bind_ensure_three, false, 2, null);
            message = ResourceUtils.getString$default(R.string.login_unique_social_account_tip, false, 2, null);
            buttonRes = R.string.login_goto_bind;
            confirmAction = new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    doInvoke();
                    return Unit.INSTANCE;
                }

                public final void doInvoke() {
                    Routers.build("xhsdiscover://security_account_operation").withString("operateType", "bind_phone").open(SecurityAccountPresenter.this.getView().getContext());
                }
            };
        }
        // The chosen confirmAction runs only when the user presses the dialog's button.
        DialogHelper.INSTANCE.showDialog(this.view.getContext(), title, message, buttonRes, confirmAction);
    }

    /**
     * Binds a third-party account through forceBindAccount(false, ...) and passes each result,
     * with the original AccountBindInfo, to handleBindResult, which reuses the info's openId, code
     * and token if the bind fails.
     */
    public final void bindAccount(final AccountBindInfo accountBindInfo) {
        Intrinsics.checkParameterIsNotNull(accountBindInfo, "account");
        Observable<AccountBindResultNew> observable = this.model.forceBindAccount(false, accountBindInfo).doOnSubscribe(new Consumer<Disposable>() {

            @Override
            public final void accept(Disposable disposable) {
                SecurityAccountPresenter.this.getView().hideDialog();
            }
        }).doFinally(new io.reactivex.functions.Action() {

            @Override
            public final void run() {
                SecurityAccountPresenter.this.getView().clear();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "mSecurityAccountModel.fo… { mView.hideProgress() }");
        Object as = observable.as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) as).subscribe(new ApiObserver<AccountBindResultNew>() {

            @Override
            public void onNext(AccountBindResultNew accountBindResultNew) {
                Intrinsics.checkParameterIsNotNull(accountBindResultNew, "accountBindResult");
                SecurityAccountPresenter.this.handleBindResult(accountBindResultNew, accountBindInfo);
            }

            // Keeps ApiObserver's own error handling and also logs the message.
            @Override
            public void onError(Throwable th) {
                Intrinsics.checkParameterIsNotNull(th, "e");
                super.onError(th);
                AppLogger.logError("SecurityAccountPresenter", "bind onError : " + th.getMessage());
            }
        });
    }

    /**
     * Used by the anonymous callbacks to reach the view.
     */
    public final VerifyCallback getView() {
        return this.view;
    }

    /**
     * Each emission replaces userInfo before the rows are rebuilt, so later taps use the new
     * details.
     */
    public final void loadUserInfo() {
        Object as = AccountManager.getUserInfo(true).as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) as).subscribe(new ApiObserver<ItemExtra>() {

            @Override
            public void onNext(ItemExtra itemExtra) {
                Intrinsics.checkParameterIsNotNull(itemExtra, "response");
                SecurityAccountPresenter.this.userInfo = itemExtra;
                SecurityAccountPresenter.this.updateItems(itemExtra);
            }
        });
    }

    /**
     * onFinish runs first; clearing is required because buildItems only appends, and without it
     * each reload would duplicate every row.
     */
    public final void updateItems(ItemExtra itemExtra) {
        this.view.onFinish();
        this.items.clear();
        buildItems(itemExtra);
        this.view.showItems(this.items);
    }

    /**
     * On success it shows a toast, calls setLoading(true) and returns without opening anything. On
     * failure it fills the result with the account type, the name already bound for that type and
     * the original credentials, then opens AccountOperationActivity in bind_account_failed mode.
     */
    public final void handleBindResult(AccountBindResultNew accountBindResultNew, AccountBindInfo accountBindInfo) {
        String str = "";
        if (accountBindResultNew.getSuccess()) {
            AppLogger.logError("SecurityAccountPresenter", ResourceUtils.getString$default(R.string.login_tip_bind_success, false, 2, null));
            ToastUtils.show(R.string.login_tip_bind_success);
            this.view.setLoading(true);
            return;
        }
        accountBindResultNew.setType(accountBindInfo.getType());
        // The type string is upper-cased with Locale.ROOT before Enum.valueOf, so weixin maps to
        // WEIXIN; valueOf throws IllegalArgumentException for a name not in AccountType.
        switch (AccountType.valueOf(accountBindInfo.getType().toUpperCase(java.util.Locale.ROOT))) {
            case HUAWEI:
                // Each case reads the matching field of UserBindInfo; a null UserBindInfo or a
                // null field leaves str empty, and FACEBOOK or any other type falls to default
                // with an empty name.
                UserBindInfo huaweiBind = accountBindResultNew.getUserBind();
                if (huaweiBind != null) {
                    String huawei = huaweiBind.getHuawei();
                    if (huawei != null) {
                        str = huawei;
                        break;
                    } else {
                        str = "";
                        break;
                    }
                } else {
                    break;
                }
            case WEIXIN:
                UserBindInfo weixinBind = accountBindResultNew.getUserBind();
                if (weixinBind != null) {
                    String weixin = weixinBind.getWeixin();
                    if (weixin != null) {
                        str = weixin;
                        break;
                    } else {
                        str = "";
                        break;
                    }
                } else {
                    break;
                }
            case QQ:
                UserBindInfo qqBind = accountBindResultNew.getUserBind();
                if (qqBind != null) {
                    String qq = qqBind.getQq();
                    if (qq != null) {
                        str = qq;
                        break;
                    } else {
                        str = "";
                        break;
                    }
                } else {
                    break;
                }
            case WEIBO:
                UserBindInfo weiboBind = accountBindResultNew.getUserBind();
                if (weiboBind != null) {
                    String weibo = weiboBind.getWeibo();
                    if (weibo != null) {
                        str = weibo;
                        break;
                    } else {
                        str = "";
                        break;
                    }
                } else {
                    break;
                }
            default:
                str = "";
                break;
        }
        // Credentials from the original request are copied so the failure screen has the openId,
        // code and token of the account that failed to bind.
        accountBindResultNew.setTypeName(str);
        accountBindResultNew.setOpenId(accountBindInfo.getOpenId());
        accountBindResultNew.setCode(accountBindInfo.getCode());
        accountBindResultNew.setToken(accountBindInfo.getToken());
        // The filled result travels as the operationData extra next to the operateType that
        // selects the failure flow.
        Intent intent = new Intent(this.view.getContext(), AccountOperationActivity.class);
        intent.putExtra("operateType", "bind_account_failed");
        intent.putExtra("operationData", accountBindResultNew);
        this.view.getContext().startActivity(intent);
    }

    /**
     * Opens the account-deletion web page through the router in the view's context.
     */
    public final void openAccountDeletion() {
        Routers.build("https://www.app.example/user/features/account-deletion-apply").open(this.view.getContext());
    }

    /**
     * Keys come from the rows built by buildItems. UNBIND_* keys show the unbind dialog for that
     * type, bind_* keys start the view's auth flow for that AccountType, brand_account_verify
     * opens the verification link, and ACCOUNT_CANCELLATION opens the deletion page; each of these
     * returns early.
     */
    public final void handleAction(String str, ItemExtra itemExtra) {
        switch (str) {
            case "ACCOUNT_CANCELLATION":
                openAccountDeletion();
                return;
            case "UNBIND_qq_account":
                showUnbindDialog(AccountType.QQ.getTypeStr());
                return;
            case "brand_account_verify":
                openVerifyLink(itemExtra);
                return;
            case "bind_qq_account":
                VerifyCallback.AuthDefaults.auth$default(this.view, AccountType.QQ, this.view.getContext(), null, 4, null);
                return;
            case "bind_huawei_account":
                VerifyCallback.AuthDefaults.auth$default(this.view, AccountType.HUAWEI, this.view.getContext(), null, 4, null);
                return;
            case "bind_weibo_account":
                VerifyCallback.AuthDefaults.auth$default(this.view, AccountType.WEIBO, this.view.getContext(), null, 4, null);
                return;
            case "UNBIND_huawei_account":
                showUnbindDialog(AccountType.HUAWEI.getTypeStr());
                return;
            case "UNBIND_facebook_account":
                showUnbindDialog(AccountType.FACEBOOK.getTypeStr());
                return;
            case "UNBIND_weibo_account":
                showUnbindDialog(AccountType.WEIBO.getTypeStr());
                return;
            case "bind_facebook_account":
                VerifyCallback.AuthDefaults.auth$default(this.view, AccountType.FACEBOOK, this.view.getContext(), null, 4, null);
                return;
            case "bind_weichat_account":
                VerifyCallback.AuthDefaults.auth$default(this.view, AccountType.WEIXIN, this.view.getContext(), null, 4, null);
                return;
            case "UNBIND_weichat_account":
                showUnbindDialog(AccountType.WEIXIN.getTypeStr());
                return;
        }
        // Other keys fall through to here: modify_phone is blocked with a tip dialog when userInfo
        // says the phone cannot be unbound.
        if (Intrinsics.areEqual(str, "modify_phone") && !this.userInfo.getCan_unbind_phone()) {
            DialogHelper.INSTANCE.showUnbindTipDialog(this.view.getContext());
        } else if (!Intrinsics.areEqual(str, "set_new_password") || !TextUtils.isEmpty(this.userInfo.getPhone())) {
            Routers.build("xhsdiscover://security_account_operation").withString("operateType", str).open(this.view.getContext());
        } else {
            // Setting a password with no phone shows a prompt whose confirm action opens the
            // operation screen in bind_phone mode.
            DialogHelper.INSTANCE.showBindPhoneDialog(this.view.getContext(), new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    doInvoke();
                    return Unit.INSTANCE;
                }

                public final void doInvoke() {
                    Routers.build("xhsdiscover://security_account_operation").withString("operateType", "bind_phone").open(SecurityAccountPresenter.this.getView().getContext());
                }
            });
        }
    }
}
