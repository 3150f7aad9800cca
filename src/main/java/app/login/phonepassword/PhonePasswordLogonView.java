/*
 * Builds the phone-number-and-password login page as a vertical LinearLayout: the constructor
 * inflates the layout and binds listeners, onAttachedToWindow creates a PhonePasswordPresenter,
 * subscribes to bus events and pre-fills any saved number, and onDetachedFromWindow disposes those
 * subscriptions and destroys the presenter. updateLoginButton enables the button when two flags
 * are both true, one set by the password watcher and one by the phone input listener. The
 * login-problems dialog shares a Ref.IntRef between its item-click and dismiss listeners, so the
 * picked item decides the route after it closes. Methods that dereference the presenter throw
 * UninitializedPropertyAccessException before the first attach.
 */
package app.login.phonepassword;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.login.R;
import com.lorvodex.login.customview.LoadingButton;
import com.lorvodex.login.customview.PhoneNumberEditText;
import com.lorvodex.login.customview.RegisterSimpleTitleView;

import java.util.HashMap;

import app.core.arch.action.Action;
import app.utils.display.DensityUtils;
import app.event.bus.EventBus;
import app.utils.view.ViewUtils2;
import app.core.auth.action.BackPressAction;
import app.modules.login.actions.LoginTypeAction;
import app.core.auth.action.NavigateAction;
import app.core.login.action.RouteAction;
import com.lorvodex.login.event.CountryCodeEvent;
import app.modules.login.events.LoginEvent;
import app.loginflow.presenter.ManagerPresenter;
import app.core.login.page.PageContract;
import app.modules.login.track.LoginTrackHelper;
import com.lorvodex.login.utils.KeyboardAdjustHelper;
import com.lorvodex.login.utils.KeyboardUtils;
import app.core.utils.resource.ResourceUtils;
import com.lorvodex.login.utils.TextBinder;
import app.login.base.BaseLoginPresenter;
import app.modules.widgets.dialog.DialogItemClickListener;
import app.widgets.dialog.PhoneActionDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.ItemType;

public final class PhonePasswordLogonView extends LinearLayout implements PageContract, ResultCallback {
    /**
     * Holds the single property reference for the lazily built keyboard helper; the static block
     * fills it once per class load.
     */
    public static final KProperty[] keyboardHelperProperties;
    /**
     * Set by the CountryCodeEvent subscription in onAttachedToWindow and disposed in
     * onDetachedFromWindow; stays null if the view was never attached.
     */
    public Disposable countryCodeDisposable;
    /**
     * Runs KeyboardHelperFactory on the first getKeyboardHelper call; that factory looks up the
     * inflated login button, so the helper must not be read before the constructor has inflated
     * the layout.
     */
    public final Lazy keyboardHelperDelegate;
    /**
     * Set by the LoginEvent subscription in onAttachedToWindow and disposed in
     * onDetachedFromWindow, with the same null rule as countryCodeDisposable.
     */
    public Disposable loginEventDisposable;
    /**
     * Passed into every PhonePasswordPresenter and into the keyboard helper, and it supplies the
     * page title.
     */
    public final ManagerPresenter managerPresenter;
    /**
     * Null until onAttachedToWindow, which replaces it with a new presenter on every attach.
     */
    public PhonePasswordPresenter presenter;
    public TextWatcher passwordTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        // A trimmed length is used, so whitespace does not count as input: "  " trims to "" and
        // clears the flag, while " a " trims to "a" and sets it; the button state is then
        // recomputed.
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkParameterIsNotNull(charSequence, "s");
            PhonePasswordLogonView.this.setMHasInputPassword(StringsKt.trim(charSequence).length() > 0);
            PhonePasswordLogonView.refreshLoginState(PhonePasswordLogonView.this);
        }
    };
    /**
     * Maps view id to the view found for it; it is created on the first lookup.
     */
    public HashMap viewCache;

    static {
        PropertyReference1Impl keyboardHelperProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PhonePasswordLogonView.class), "keyboardHelper", "getKeyboardHelper()Lcom/lorvodex/login/utils/KeyboardAdjustHelper;");
        Reflection.property1(keyboardHelperProperty);
        keyboardHelperProperties = new KProperty[]{keyboardHelperProperty};
    }

    /**
     * The first call builds the helper through the lazy delegate, and later calls return that same
     * instance.
     */
    private final KeyboardAdjustHelper getKeyboardHelper() {
        Lazy lazy = this.keyboardHelperDelegate;
        KProperty kProperty = keyboardHelperProperties[0];
        return (KeyboardAdjustHelper) lazy.getValue();
    }

    /**
     * Looks the id up in the cache first and falls back to findViewById, storing the result; a
     * stored null is not treated as a hit, so a missing view is searched again on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Stores the entered number and country code on the presenter before dispatching the
     * "logon_phone" navigation, so the next page can read them; throws if the presenter has not
     * been created.
     */
    public void submitPhoneNumber() {
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        if (phonePasswordPresenter != null) {
            phonePasswordPresenter.rememberPhoneNumber(((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).getPhoneNumber(), ((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).getPhoneCountryCode());
            PhonePasswordPresenter phonePasswordPresenter2 = this.presenter;
            if (phonePasswordPresenter2 != null) {
                phonePasswordPresenter2.dispatchAction((Action) new NavigateAction("logon_phone", false));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    public void restoreFromBundle(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
    }

    /**
     * Reports zero for this inset, as getStatusBarHeight and getTopInset also do.
     */
    public int getBottomInset() {
        return 0;
    }

    public String getPageCode() {
        return "PhonePasswordLogonPage";
    }

    public BaseLoginPresenter getPresenter() {
        return presenter;
    }

    public int getStatusBarHeight() {
        return 0;
    }

    /**
     * Reads the title from the shared login model on each call instead of caching it.
     */
    public String getTitle() {
        return managerPresenter.getLoginModel().getLoginTitle();
    }

    public int getTopInset() {
        return 0;
    }

    /**
     * isShown is true only when this view and every ancestor are visible and attached to a window.
     */
    public boolean isPageVisible() {
        return isShown();
    }

    @Override
    public void onDismiss() {
        // Disables the login button and shows its spinner while a login is pending; onResult hides
        // the spinner again.
        LoadingButton loadingButton = (LoadingButton) findCachedView(R.id.mPhonePasswordLogonTextView);
        Intrinsics.checkExpressionValueIsNotNull(loadingButton, "mPhonePasswordLogonTextView");
        loadingButton.setEnabled(false);
        ((LoadingButton) findCachedView(R.id.mPhonePasswordLogonTextView)).showLoading();
    }

    public void onPageReady() {
    }

    @Override
    public void onResult(boolean result) {
        ((LoadingButton) findCachedView(R.id.mPhonePasswordLogonTextView)).hideLoading();
        // The spinner is hidden for either result, but the button is re-enabled only on success,
        // so after a failure it stays disabled until an input callback calls updateLoginButton
        // again.
        if (result) {
            LoadingButton loadingButton = (LoadingButton) findCachedView(R.id.mPhonePasswordLogonTextView);
            Intrinsics.checkExpressionValueIsNotNull(loadingButton, "mPhonePasswordLogonTextView");
            loadingButton.setEnabled(true);
        }
    }

    /**
     * Handles clicks on the login button: it reads the country code, number and password at click
     * time and hands them to the presenter, then dispatches the login-type action and records the
     * click.
     */
    static final class LoginClickConsumer<T> implements Consumer<Object> {
        public final PhonePasswordLogonView logonView;

        public LoginClickConsumer(PhonePasswordLogonView phonePasswordLogonView) {
            this.logonView = phonePasswordLogonView;
        }

        @Override
        public final void accept(Object obj) {
            String phoneCountryCode = ((PhoneNumberEditText) this.logonView.findCachedView(R.id.mInputPhoneNumberView)).getPhoneCountryCode();
            String phoneNumber = ((PhoneNumberEditText) this.logonView.findCachedView(R.id.mInputPhoneNumberView)).getPhoneNumber();
            EditText editText = (EditText) this.logonView.findCachedView(R.id.mRedPasswordEditText);
            Intrinsics.checkExpressionValueIsNotNull(editText, "mRedPasswordEditText");
            // The password is sent untrimmed, whereas the text watcher trims it only to decide
            // whether anything was typed.
            String password = editText.getText().toString();
            PhonePasswordLogonView.requirePresenter(this.logonView).login(phoneCountryCode, phoneNumber, password);
            PhonePasswordLogonView.requirePresenter(this.logonView).dispatchAction((Action) new LoginTypeAction("logon_phone_password"));
            LoginTrackHelper.trackLoginClick(this.logonView.getPageCode(), "phonepassword", "login");
        }
    }

    /**
     * Receives country-code taps and phone-entry completion from the phone number field.
     */
    public static final class PhoneInputListener implements PhoneNumberEditText.OnPhoneInputListener {
        public final PhonePasswordLogonView logonView;

        public PhoneInputListener(PhonePasswordLogonView phonePasswordLogonView) {
            this.logonView = phonePasswordLogonView;
        }

        @Override
        public void onCountryCodeClick() {
            // Asks the presenter to route to the country selection page; codes arriving later
            // through CountryCodeEvent are applied by the subscription in onAttachedToWindow.
            PhonePasswordLogonView.requirePresenter(this.logonView).dispatchAction((Action) new RouteAction("xhsdiscover://select_country_page", 100));
            LoginTrackHelper.trackCountryCodeClick(this.logonView.getPageCode());
        }

        @Override
        public void onPhoneInputFinish(boolean finished) {
            // finished tells whether the number counts as entered; the button state is recomputed right
            // after.
            this.logonView.setMHasInputPhoneNumber(finished);
            PhonePasswordLogonView.refreshLoginState(this.logonView);
            if (finished) {
                LoginTrackHelper.trackPhoneInputComplete(this.logonView.getPageCode());
                // Only for country code "86" or "1", the password field is cleared and focused
                // when the number is complete; other codes keep any password already typed.
                if (Intrinsics.areEqual(((PhoneNumberEditText) this.logonView.findCachedView(R.id.mInputPhoneNumberView)).getPhoneCountryCode(), "86") || Intrinsics.areEqual(((PhoneNumberEditText) this.logonView.findCachedView(R.id.mInputPhoneNumberView)).getPhoneCountryCode(), "1")) {
                    ((EditText) this.logonView.findCachedView(R.id.mRedPasswordEditText)).setText("");
                    ((EditText) this.logonView.findCachedView(R.id.mRedPasswordEditText)).requestFocus();
                }
            }
        }
    }

    /**
     * Supplies the lazy keyboard helper, built from the manager presenter, this view and the login
     * button.
     */
    static final class KeyboardHelperFactory extends Lambda<KeyboardAdjustHelper> implements Function0<KeyboardAdjustHelper> {
        public final PhonePasswordLogonView logonView;

        public KeyboardHelperFactory(PhonePasswordLogonView phonePasswordLogonView) {
            super(0);
            this.logonView = phonePasswordLogonView;
        }

        @Override
        public final KeyboardAdjustHelper invoke() {
            ManagerPresenter managerPresenter = PhonePasswordLogonView.getManagerPresenter(this.logonView);
            PhonePasswordLogonView phonePasswordLogonView = this.logonView;
            LoadingButton loadingButton = (LoadingButton) phonePasswordLogonView.findCachedView(R.id.mPhonePasswordLogonTextView);
            Intrinsics.checkExpressionValueIsNotNull(loadingButton, "mPhonePasswordLogonTextView");
            return new KeyboardAdjustHelper(managerPresenter, phonePasswordLogonView, loadingButton);
        }
    }

    /** Switches the password field to a hidden password input. */
    static final class PasswordInputSetup extends Lambda<Unit> implements Function0<Unit> {
        public final PhonePasswordLogonView logonView;

        public PasswordInputSetup(PhonePasswordLogonView phonePasswordLogonView) {
            super(0);
            this.logonView = phonePasswordLogonView;
        }

        @Override
        public final Unit invoke() {
            // Runs as the callback of showKeyboard when a saved number is pre-filled; the other
            // branch of onAttachedToWindow applies the same two settings inline.
            EditText editText = (EditText) this.logonView.findCachedView(R.id.mRedPasswordEditText);
            Intrinsics.checkExpressionValueIsNotNull(editText, "mRedPasswordEditText");
            // Text class with the password variation from InputType; together with the
            // transformation method below, the characters show masked.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            EditText editText2 = (EditText) this.logonView.findCachedView(R.id.mRedPasswordEditText);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "mRedPasswordEditText");
            editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            return Unit.INSTANCE;
        }
    }

    /**
     * The manager presenter and lazy delegate are assigned before inflating, and bindListeners
     * runs last because it needs the inflated child views.
     */
    public PhonePasswordLogonView(Context context, ManagerPresenter managerPresenter) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(managerPresenter, "managerPresenter");
        this.managerPresenter = managerPresenter;
        this.keyboardHelperDelegate = LazyKt.lazy(new KeyboardHelperFactory(this));
        LayoutInflater.from(context).inflate(R.layout.login_view_phone_password_logon, this);
        // -1 is MATCH_PARENT, so the page fills its parent both ways, with 48dp of horizontal
        // padding on each side.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setPadding(DensityUtils.dpToPx(48.0f), 0, DensityUtils.dpToPx(48.0f), 0);
        setOrientation(LinearLayout.VERTICAL);
        RegisterSimpleTitleView registerSimpleTitleView = (RegisterSimpleTitleView) findCachedView(R.id.mTitleView);
        Intrinsics.checkExpressionValueIsNotNull(registerSimpleTitleView, "mTitleView");
        KeyboardUtils.INSTANCE.adjustTitleView(registerSimpleTitleView);
        LoadingButton loadingButton = (LoadingButton) findCachedView(R.id.mPhonePasswordLogonTextView);
        Intrinsics.checkExpressionValueIsNotNull(loadingButton, "mPhonePasswordLogonTextView");
        KeyboardUtils.INSTANCE.adjustLoginButton(loadingButton);
        bindListeners();
    }

    /**
     * Static bridges such as this one let the nested listener classes reach the page; this one
     * throws UninitializedPropertyAccessException naming "mPresenter" when the presenter is still
     * null.
     */
    public static final PhonePasswordPresenter requirePresenter(PhonePasswordLogonView phonePasswordLogonView) {
        PhonePasswordPresenter phonePasswordPresenter = phonePasswordLogonView.presenter;
        if (phonePasswordPresenter != null) {
            return phonePasswordPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    public static final ManagerPresenter getManagerPresenter(PhonePasswordLogonView phonePasswordLogonView) {
        return phonePasswordLogonView.managerPresenter;
    }

    public static final void openOtherQuestions(PhonePasswordLogonView phonePasswordLogonView) {
        phonePasswordLogonView.showOtherQuestionsPage();
    }

    public static final void openAccountRecovery(PhonePasswordLogonView phonePasswordLogonView) {
        phonePasswordLogonView.showAccountRecoveryPage();
    }

    public static final void openPasswordRecovery(PhonePasswordLogonView phonePasswordLogonView) {
        phonePasswordLogonView.showPasswordRecoveryPage();
    }

    /**
     * Recomputes the login button state from the two input flags.
     */
    public static final void refreshLoginState(PhonePasswordLogonView phonePasswordLogonView) {
        phonePasswordLogonView.updateLoginButton();
    }

    public final boolean getMHasInputPassword() {
        return this.hasInputPassword;
    }

    public final boolean getMHasInputPhoneNumber() {
        return this.hasInputPhoneNumber;
    }

    /**
     * Only stores the flag; callers must follow it with refreshLoginState, as the watcher and
     * phone listener do, or the button keeps its old state.
     */
    public final void setMHasInputPassword(boolean hasInputPassword) {
        this.hasInputPassword = hasInputPassword;
    }

    public final void setMHasInputPhoneNumber(boolean hasInputPhoneNumber) {
        this.hasInputPhoneNumber = hasInputPhoneNumber;
    }

    /**
     * Both flags start false, which matches the button being disabled at the end of bindListeners.
     */
    public boolean hasInputPhoneNumber;
    public boolean hasInputPassword;

    /**
     * Records the tracking event before opening the other-questions page through the router with
     * this view's context.
     */
    public final void showOtherQuestionsPage() {
        LoginTrackHelper.trackEvent(CapaTag.login_full_screen_sms_page, ActionType.goto_page, "other_questions", ItemType.login_problems);
        Routers.build("https://www.app.example/login/otherquestion").open(getContext());
    }

    /**
     * Records the tracking event, then dispatches a back-press action to the presenter.
     */
    public final void showAccountRecoveryPage() {
        LoginTrackHelper.trackEvent(CapaTag.login_full_screen_sms_page, ActionType.goto_page, "account_recovery", ItemType.login_problems);
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        if (phonePasswordPresenter != null) {
            phonePasswordPresenter.dispatchAction((Action) new BackPressAction());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    /**
     * Records the tracking event, then dispatches navigation to "reset_password" with true as the
     * second argument.
     */
    public final void showPasswordRecoveryPage() {
        LoginTrackHelper.trackEvent(CapaTag.login_full_screen_sms_page, ActionType.goto_page, "password_recovery", ItemType.login_problems);
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        if (phonePasswordPresenter != null) {
            phonePasswordPresenter.dispatchAction((Action) new NavigateAction("reset_password", true));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    public final void setupProtocolText() {
        // Links are enabled on the protocol view before the protocol string is bound to it.
        ViewUtils2.enableLinks((TextView) findCachedView(R.id.loginProtocol));
        TextBinder.INSTANCE.bindProtocolText((TextView) findCachedView(R.id.loginProtocol), ResourceUtils.getString(this, R.string.login_protocol, true));
    }

    /**
     * Enabled is the AND of both flags: a finished number with an empty password gives true &&
     * false, so the button is disabled.
     */
    public final void updateLoginButton() {
        LoadingButton loadingButton = (LoadingButton) findCachedView(R.id.mPhonePasswordLogonTextView);
        Intrinsics.checkExpressionValueIsNotNull(loadingButton, "mPhonePasswordLogonTextView");
        loadingButton.setEnabled(this.hasInputPhoneNumber && this.hasInputPassword);
    }

    /**
     * Wires the login click, the password watcher and focus tracking, the phone listener and the
     * problems link, then disables the button and binds the protocol text.
     */
    public final void bindListeners() {
        LoadingButton loadingButton = (LoadingButton) findCachedView(R.id.mPhonePasswordLogonTextView);
        Intrinsics.checkExpressionValueIsNotNull(loadingButton, "mPhonePasswordLogonTextView");
        ViewUtils2.clicks(loadingButton, new LoginClickConsumer(this));
        ((EditText) findCachedView(R.id.mRedPasswordEditText)).addTextChangedListener(this.passwordTextWatcher);
        ((EditText) findCachedView(R.id.mRedPasswordEditText)).setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LoginTrackHelper.trackPasswordFocus(PhonePasswordLogonView.this.getPageCode());
                }
            }
        });
        ((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).setListener(new PhoneInputListener(this));
        TextView textView = (TextView) findCachedView(R.id.mLoginQuestionView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "mLoginQuestionView");
        ViewUtils2.clicks(textView, new ProblemsClickConsumer(this));
        LoadingButton loadingButton2 = (LoadingButton) findCachedView(R.id.mPhonePasswordLogonTextView);
        Intrinsics.checkExpressionValueIsNotNull(loadingButton2, "mPhonePasswordLogonTextView");
        loadingButton2.setEnabled(false);
        setupProtocolText();
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new presenter is created on every attach, because onDetachedFromWindow destroys the
        // previous one.
        this.presenter = new PhonePasswordPresenter(this.managerPresenter, this);
        LoginTrackHelper.trackPageView(getPageCode());
        // An UNBOUND scope never ends the subscription by itself, so the returned Disposable is
        // kept and disposed in onDetachedFromWindow.
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
        Object as = EventBus.observe(CountryCodeEvent.class).as(AutoDispose.autoDisposable(scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        this.countryCodeDisposable = ((ObservableSubscribeProxy<CountryCodeEvent>) as).subscribe(new Consumer<CountryCodeEvent>() {
            @Override
            public final void accept(CountryCodeEvent countryCodeEvent) {
                ((PhoneNumberEditText) PhonePasswordLogonView.this.findCachedView(R.id.mInputPhoneNumberView)).setCountryPhoneCode(countryCodeEvent.getCountryCode());
            }
        }, CountryCodeErrorIgnorer.INSTANCE);
        ScopeProvider scopeProvider2 = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider2, "ScopeProvider.UNBOUND");
        Object as2 = EventBus.observe(LoginEvent.class).as(AutoDispose.autoDisposable(scopeProvider2));
        Intrinsics.checkExpressionValueIsNotNull(as2, "this.`as`(AutoDispose.autoDisposable(provider))");
        this.loginEventDisposable = ((ObservableSubscribeProxy<LoginEvent>) as2).subscribe(new Consumer<LoginEvent>() {
            @Override
            public final void accept(LoginEvent loginEvent) {
                // Every LoginEvent is treated as success, whatever it contains, which re-enables
                // the login button.
                PhonePasswordLogonView.this.onResult(true);
            }
        }, LoginEventErrorIgnorer.INSTANCE);
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        if (phonePasswordPresenter != null) {
            String savedPhoneNumber = phonePasswordPresenter.getSavedPhoneNumber();
            PhonePasswordPresenter phonePasswordPresenter2 = this.presenter;
            if (phonePasswordPresenter2 != null) {
                String savedCountryCode = phonePasswordPresenter2.getSavedCountryCode();
                // An empty saved code leaves the field's current country code unchanged.
                boolean hasSavedCountryCode = true;
                if (savedCountryCode.length() <= 0) {
                    hasSavedCountryCode = false;
                }
                if (hasSavedCountryCode) {
                    ((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).setCountryPhoneCode(savedCountryCode);
                }
                // A valid saved number is formatted into the field and the keyboard opens on the
                // password field, with PasswordInputSetup applying masking; otherwise the keyboard
                // opens on the inner number field and masking is applied here directly.
                if (KeyboardUtils.INSTANCE.isValidPhoneNumber(savedPhoneNumber, savedCountryCode)) {
                    ((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).fillPhoneNumber(KeyboardUtils.formatPhoneNumber$default(KeyboardUtils.INSTANCE, savedCountryCode, savedPhoneNumber, 0, false, 12, null));
                    KeyboardUtils.showKeyboard$default(KeyboardUtils.INSTANCE, (EditText) findCachedView(R.id.mRedPasswordEditText), 0L, new PasswordInputSetup(this), 2, null);
                } else {
                    KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
                    PhoneNumberEditText phoneNumberEditText = (PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView);
                    Intrinsics.checkExpressionValueIsNotNull(phoneNumberEditText, "mInputPhoneNumberView");
                    KeyboardUtils.showKeyboard$default(keyboardUtils, (EditText) phoneNumberEditText.findCachedView(R.id.mPhoneNumberEditText), 0L, null, 6, null);
                    EditText editText = (EditText) findCachedView(R.id.mRedPasswordEditText);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "mRedPasswordEditText");
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    EditText editText2 = (EditText) findCachedView(R.id.mRedPasswordEditText);
                    Intrinsics.checkExpressionValueIsNotNull(editText2, "mRedPasswordEditText");
                    editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Attached after the inputs are set up and detached in onDetachedFromWindow, so
                // each attach pairs with one detach.
                getKeyboardHelper().attach();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    /**
     * Builds and shows the login-problems dialog; its three items are find password, appeal
     * account recovery and other problems, in that order.
     */
    static final class ProblemsClickConsumer<T> implements Consumer<Object> {
        public final PhonePasswordLogonView logonView;

        public ProblemsClickConsumer(PhonePasswordLogonView phonePasswordLogonView) {
            this.logonView = phonePasswordLogonView;
        }

        @Override
        public final void accept(Object obj) {
            LoginTrackHelper.trackEvent(CapaTag.login_full_screen_sms_page, ActionType.click, "", ItemType.login_problems);
            PhoneActionDialog phoneActionDialog = new PhoneActionDialog(this.logonView.getContext(), new String[]{ResourceUtils.getString$default(this.logonView, R.string.login_find_password, false, 2, null), ResourceUtils.getString$default(this.logonView, R.string.login_appeal_recovery_account, false, 2, null), ResourceUtils.getString$default(this.logonView, R.string.login_other_problems, false, 2, null)}, null);
            // This holder is shared by the item-click and dismiss listeners, so the choice made in
            // one is read by the other.
            Ref.IntRef selectedIndex = new Ref.IntRef();
            // -1 means no item was picked; cancelling leaves it there, and the dismiss listener
            // then routes nowhere.
            selectedIndex.element = -1;
            phoneActionDialog.setTitleBgColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite);
            phoneActionDialog.setTitleText(this.logonView.getResources().getString(R.string.login_related_problem));
            phoneActionDialog.setTitleTextColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel2);
            phoneActionDialog.setTitleTextSize(15.0f);
            phoneActionDialog.setItemBgColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite);
            phoneActionDialog.setItemTextColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorNaviBlue);
            phoneActionDialog.setItemTextSize(20.0f);
            phoneActionDialog.setCancelTextSize(20.0f);
            phoneActionDialog.setCancelTextColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorNaviBlue);
            // The item listener records the index before dismissing, so by the time the dismiss
            // listener runs it sees the choice.
            phoneActionDialog.setOnItemClickListener(new ProblemItemClickListener(phoneActionDialog, selectedIndex));
            phoneActionDialog.setOnDismissListener(new ProblemDismissListener(selectedIndex, this));
            phoneActionDialog.setOnCancelListener(MenuCancelListener.instance);
            phoneActionDialog.setShowCancelButton(true);
            phoneActionDialog.setOnShowListener(MenuShowListener.instance);
            phoneActionDialog.show();
        }

        /**
         * Routes to a page after the dialog closes, based on the index stored by
         * ProblemItemClickListener.
         */
        public static final class ProblemDismissListener implements DialogInterface.OnDismissListener {
            public final Ref.IntRef selectedIndex;
            public final ProblemsClickConsumer consumer;

            public ProblemDismissListener(Ref.IntRef selectedIndex, ProblemsClickConsumer consumer) {
                this.selectedIndex = selectedIndex;
                this.consumer = consumer;
            }

            // Item order: find password, appeal account recovery, other problems.
            public final void onDismiss(DialogInterface dialogInterface) {
                // Index 0 opens password recovery, 1 account recovery, 2 other questions; -1 or
                // any other value does nothing.
                int i = this.selectedIndex.element;
                if (i != 0) {
                    if (i == 1) {
                        PhonePasswordLogonView.openAccountRecovery(this.consumer.logonView);
                    } else if (i != 2) {
                    } else {
                        PhonePasswordLogonView.openOtherQuestions(this.consumer.logonView);
                    }
                } else {
                    PhonePasswordLogonView.openPasswordRecovery(this.consumer.logonView);
                }
            }
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        // Disposes both bus subscriptions, detaches the keyboard helper and destroys the
        // presenter; it throws if no presenter was created by an earlier attach.
        super.onDetachedFromWindow();
        Disposable disposable = this.countryCodeDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable disposable2 = this.loginEventDisposable;
        if (disposable2 != null) {
            disposable2.dispose();
        }
        getKeyboardHelper().detach();
        PhonePasswordPresenter phonePasswordPresenter = this.presenter;
        if (phonePasswordPresenter != null) {
            phonePasswordPresenter.destroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }

    /**
     * Stores the clicked position and then dismisses the dialog; the dismiss triggers routing, so
     * the store must come first.
     */
    public static final class ProblemItemClickListener implements DialogItemClickListener {
        public final PhoneActionDialog dialog;
        public final Ref.IntRef selectedIndex;

        public ProblemItemClickListener(PhoneActionDialog phoneActionDialog, Ref.IntRef selectedIndex) {
            this.dialog = phoneActionDialog;
            this.selectedIndex = selectedIndex;
        }

        public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            this.selectedIndex.element = i;
            this.dialog.dismiss();
        }
    }
}
