/*
 * Builds the reset-password page: two password fields and a submit button, inflated from a layout
 * and wired to a ResetPasswordPresenter that the view creates. Text watchers copy each field into
 * password1 and password2 and re-evaluate whether submit is enabled. A click validates the first
 * password, stores it in the presenter's login model and dispatches StartResetAction. Each attach
 * clears the fields, raises the keyboard, switches both fields to masked input and attaches a
 * lazily built keyboard helper, which detach removes again. Views are looked up through
 * findCachedView, which memoizes findViewById by id.
 */
package login.resetpassword2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R;
import com.lorvodex.login.customview.RegisterSimpleTitleView;

import java.util.HashMap;

import app.core.auth.action.StartResetAction;
import app.loginflow.presenter.ManagerPresenter;
import app.core.login.page.PageContract;
import com.lorvodex.login.utils.KeyboardAdjustHelper;
import com.lorvodex.login.utils.KeyboardUtils;
import app.core.arch.action.Action;
import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;
import app.login.base.BaseLoginPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a reset password field.
 */
@SuppressLint("ViewConstructor")
public final class ResetPasswordView extends LinearLayout implements PageContract {

    /**
     * Holds the KProperty for keyboardHelper, filled in the static block; getKeyboardHelper reads
     * index 0.
     */
    public static final KProperty[] $$delegatedProperties;

    public final ResetPasswordPresenter presenter;
    /**
     * Id-to-view memo used by findCachedView; it is created on the first lookup, so it stays null
     * until then.
     */
    public HashMap viewCache;

    @NotNull
    public final ResetPasswordPresenter getMPresenter() {
        return this.presenter;
    }

    /**
     * Returns the same helper on every call: the first call runs the lazy initializer and later
     * calls return the cached instance, so attach and detach work on one object.
     */
    private final KeyboardAdjustHelper getKeyboardHelper() {
        Lazy delegate = this.keyboardHelperDelegate;
        KProperty property = $$delegatedProperties[0];
        return (KeyboardAdjustHelper)delegate.getValue();
    }

    /**
     * Keeps password1 in step with the first field on every edit, then re-checks the submit button
     * through the static bridge.
     */
    public final TextWatcher password1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Intrinsics.checkParameterIsNotNull(s, "s");
            setMPassword1(s.toString());
            ResetPasswordView.access$refreshSubmitState(ResetPasswordView.this);
        }
    };

    public final TextWatcher password2Watcher = new TextWatcher() {
        // 确认密码输入框输入的数据监听，输入后校验提交按钮状态
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Intrinsics.checkParameterIsNotNull(s, "s");
            setMPassword2(s.toString());
            ResetPasswordView.access$refreshSubmitState(ResetPasswordView.this);
        }
    };

    public final Lazy keyboardHelperDelegate;
    /**
     * Both start as empty strings in the constructor, and the setters reject null, so
     * refreshSubmitState compares them without null checks.
     */
    public String password1;
    public String password2;

    @NotNull
    public final String getMPassword1() {
        return this.password1;
    }

    public final void setMPassword1(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.password1 = value;
    }

    @NotNull
    public final String getMPassword2() {
        return this.password2;
    }

    public final void setMPassword2(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.password2 = value;
    }

    /**
     * Step order matters: the layout must be inflated before any findCachedView call, because the
     * title view, the submit button and the listeners all look up inflated views.
     */
    public ResetPasswordView(@NotNull Context context, ManagerPresenter managerPresenter) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(managerPresenter, "managerPresenter");
        this.password1 = "";
        this.password2 = "";
        this.presenter = new ResetPasswordPresenter(managerPresenter);
        // The initializer does not run here; it runs on the first getKeyboardHelper call in
        // onAttachedToWindow, after inflation, so the submit button lookup inside it finds the
        // view.
        this.keyboardHelperDelegate = LazyKt.lazy((Function0)(new Function0<KeyboardAdjustHelper>() {
            @NotNull
            public final KeyboardAdjustHelper invoke() {
                ManagerPresenter helperPresenter = managerPresenter;
                ResetPasswordView rootView = ResetPasswordView.this;
                TextView sureTextView = (TextView)rootView.findCachedView(R.id.mRestPasswordSureTextView);
                Intrinsics.checkExpressionValueIsNotNull(sureTextView, "mRestPasswordSureTextView");
                return new KeyboardAdjustHelper(helperPresenter, rootView, sureTextView);
            }
        }));
        LayoutInflater.from(context).inflate(R.layout.login_view_rest_password, this);
        // A width and height of -1 mean MATCH_PARENT, so the page fills its parent.
        this.setLayoutParams(new LayoutParams(-1, -1));
        this.setPadding(DensityUtils.dp(48.0F), 0, DensityUtils.dp(48.0F), 0);
        this.setOrientation(VERTICAL);

        RegisterSimpleTitleView titleView = (RegisterSimpleTitleView)findCachedView(R.id.mTitleView);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "mTitleView");
        KeyboardUtils.adjustTitleView(titleView);
        TextView sureTextView = (TextView)findCachedView(R.id.mRestPasswordSureTextView);
        Intrinsics.checkExpressionValueIsNotNull(sureTextView, "mRestPasswordSureTextView");
        KeyboardUtils.bindSubmitButton(sureTextView);

        bindListeners();
    }

    /**
     * Static bridge that the anonymous watchers call to reach refreshSubmitState.
     */
    public static final void access$refreshSubmitState(ResetPasswordView view) {
        view.refreshSubmitState();
    }

    public final void bindListeners() {
        // 第一个密码输入框
        ((EditText)this.findCachedView(R.id.mNewPassword1EditText)).addTextChangedListener(this.password1Watcher);
        // 第二个密码输入框
        ((EditText)this.findCachedView(R.id.mNewPassword2EditText)).addTextChangedListener(this.password2Watcher);
        // 提交按钮点击
        TextView sureTextView = (TextView)this.findCachedView(R.id.mRestPasswordSureTextView);
        Intrinsics.checkExpressionValueIsNotNull(sureTextView, "mRestPasswordSureTextView");
        ViewUtils2.subscribeClick((View)sureTextView, (Consumer)(new Consumer<Object>() {
            public final void accept(Object it) {
                // Only the first password is validated here; refreshSubmitState is what requires
                // it to match the second before enabling the button. An invalid password ends the
                // click with nothing stored or dispatched.
                if (!KeyboardUtils.isPasswordValid(KeyboardUtils.INSTANCE, ResetPasswordView.this.getMPassword1(), false, 2, null)) {
                    return;
                }
                // The password must be in the login model before StartResetAction is dispatched,
                // because the presenter reads it from there when it binds the reset flow.
                ResetPasswordView.this.getMPresenter().getLoginModel().setPassword(ResetPasswordView.this.getMPassword1());
                ResetPasswordView.this.getMPresenter().dispatch((Action)(new StartResetAction()));
            }
        }));

    }

    @Override
    public void onAttachedToWindow() {
        // Clearing both fields next fires the watchers: each password becomes empty, and
        // refreshSubmitState disables the button because an empty password is shorter than 6.
        super.onAttachedToWindow();
        ((EditText)this.findCachedView(R.id.mNewPassword1EditText)).setText((CharSequence)"");
        ((EditText)this.findCachedView(R.id.mNewPassword2EditText)).setText((CharSequence)"");

        // 密码输入框获取焦点弹起键盘后设置输入框格式
        KeyboardUtils.showKeyboard(KeyboardUtils.INSTANCE, (EditText)this.findCachedView(R.id.mNewPassword1EditText), 0L, (Function0)(new Function0() {
            public Object invoke() {
                this.setupPasswordInput();
                return Unit.INSTANCE;
            }

            // Called from invoke once showKeyboard runs the callback; it changes both fields,
            // although the keyboard was raised on the first one only.
            public final void setupPasswordInput() {
                EditText editText = (EditText)ResetPasswordView.this.findCachedView(R.id.mNewPassword1EditText);
                Intrinsics.checkExpressionValueIsNotNull(editText, "mNewPassword1EditText");
                // Text class with the password variation from InputType. Together with the
                // transformation method, it masks both fields once the keyboard is shown.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText = (EditText)ResetPasswordView.this.findCachedView(R.id.mNewPassword1EditText);
                Intrinsics.checkExpressionValueIsNotNull(editText, "mNewPassword1EditText");
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText = (EditText)ResetPasswordView.this.findCachedView(R.id.mNewPassword2EditText);
                Intrinsics.checkExpressionValueIsNotNull(editText, "mNewPassword2EditText");
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText = (EditText)ResetPasswordView.this.findCachedView(R.id.mNewPassword2EditText);
                Intrinsics.checkExpressionValueIsNotNull(editText, "mNewPassword2EditText");
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }), 2, null);

        // The helper is attached on every attach and detached in onDetachedFromWindow, so the two
        // calls stay paired.
        KeyboardUtils.attachHelper(this.getKeyboardHelper());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        KeyboardUtils.detachHelper(this.getKeyboardHelper());
    }

    /**
     * Enables submit only when both passwords are equal and 6 to 16 characters long, inclusive.
     * For example, abc123 twice gives length 6 and enables it; abc12 twice gives 5 and disables
     * it; abc123 against abc124 disables it despite the length.
     */
    public final void refreshSubmitState() {
        ((TextView)this.findCachedView(R.id.mRestPasswordSureTextView)).setEnabled(Intrinsics.areEqual(this.password1, this.password2) && this.password1.length() >= 6 && this.password1.length() <= 16);
    }

    /**
     * Checks the memo first and falls back to findViewById, storing the result. A null result is
     * stored too but reads as a miss, so a missing view is searched for again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @NotNull
    public String getPageCode() {
        return "ResetPasswordPage";
    }

    @NotNull
    public String getTitle() {
        return "";
    }

    public int getPageMode() {
        return 0;
    }

    public int getNavBarMode() {
        return 4;
    }

    public int getTitleBarMode() {
        return 4;
    }

    public boolean showsTitleBar() {
        return true;
    }

    /**
     * Returns the same presenter as getMPresenter, typed as BaseLoginPresenter for the page
     * contract.
     */
    @NotNull
    public BaseLoginPresenter getPresenter() {
        return presenter;
    }

    public void onPageHidden() {
    }

    public void onPageVisible() {
    }

    /**
     * Nothing is restored from the bundle; the fields are cleared on every attach anyway.
     */
    public void onRestore(@NotNull Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
    }

    static {
        // Builds the reflective reference to keyboardHelper, registers it and stores it as the
        // only entry of $$delegatedProperties.
        PropertyReference1Impl keyboardHelperProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResetPasswordView.class), "keyboardHelper", "getKeyboardHelper()Lcom/lorvodex/login/utils/KeyboardAdjustHelper;");
        Reflection.property1(keyboardHelperProperty);
        $$delegatedProperties = new KProperty[]{keyboardHelperProperty};
    }
}
