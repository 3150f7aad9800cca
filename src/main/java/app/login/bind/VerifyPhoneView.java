/*
 * Shows one page of a phone binding or change flow; the type string passed to the constructor
 * picks the mode. The two input types show an editable phone field, and the three verify types
 * show a six-digit code field under a fixed phone. Mode setup runs in onAttachedToWindow, while
 * the constructor only builds the countdown observable and inflates the layout. isReady copies the
 * input into the presenter's AccountInfo before the flow moves on, and input validity is reported
 * as FlagState events on the EventBus. A shared countdown disables the resend text while it runs,
 * and both subscriptions are disposed when the page detaches.
 */
package app.login.bind;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.login.R;
import com.lorvodex.securityaccount.customview.InputWithDeleteView;
import com.lorvodex.securityaccount.customview.SecurityAccountPhoneEditTextView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.lorvodex.login.event.CountryCodeEvent;
import app.modules.common.rx.RxTimer;
import com.lorvodex.login.utils.KeyboardUtils;
import app.core.utils.resource.ResourceUtils;
import login.flow.LoginPage;
import login.flow.PageIndexOperation;
import login.flow.ResultOperation;
import app.login.security.bind.AccountOperationPresenter;
import login.state.FlagState;
import app.theme.ColorUtils;
import app.widgets.toast.ToastUtils;
import app.event.bus.EventBus;
import app.utils.async.SchedulerProvider;
import app.utils.view.ViewUtils2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

// Phone page for binding or changing a phone number, either entering the number or verifying it by SMS code
public final class VerifyPhoneView extends LinearLayout implements LoginPage {

    public VerifyPhoneView(Activity context, AccountOperationPresenter presenter, String type) {
        super(context);
        this.activity = context;
        this.presenter = presenter;
        this.type = type;

        // Built once here and subscribed again by each startCountDown. Work is subscribed on the
        // io scheduler and observed on the main thread, so the text updates run on the UI thread.
        Observable<Integer> interval = RxTimer.INSTANCE.countDown(60, TimeUnit.SECONDS)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public final void accept(Disposable disposable) {
                        TextView view = (TextView) findCachedView(R.id.countDownTextView);
                        view.setEnabled(false);
                    }
                })
                .doFinally(new Action() {
                    public final void run() {
                        TextView view = (TextView) findCachedView(R.id.countDownTextView);
                        view.setEnabled(true);
                        TextView view2 = (TextView) findCachedView(R.id.countDownTextView);
                        view2.setText(ResourceUtils.getString(VerifyPhoneView.this, R.string.login_tip_re_get_verify_code, false, 2, null));
                    }
                });
        this.countDownObservable = interval;

        // The observable's callbacks look views up only when they run, so building it before
        // inflating the layout does not matter.
        LayoutInflater.from(activity).inflate(R.layout.login_view_account_phone_operation, this);
        this.setLayoutParams(new LayoutParams(-1, -1));
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel7));
    }

    /**
     * Current countdown subscription; each startCountDown replaces it, and detaching disposes it.
     */
    public Disposable countDownDisposable;
    /**
     * Subscription made by initPhoneInput and bound to ScopeProvider.UNBOUND, so it stays alive
     * until onDetachedFromWindow disposes it.
     */
    public Disposable loginEventDisposable;
    public final Observable<Integer> countDownObservable;
    public final Activity activity;
    public final AccountOperationPresenter presenter;
    public final String type;
    public HashMap<Integer, View> viewCache;

    /**
     * Caches each view by id; a null lookup is retried on later calls because get returns null for
     * it.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final AccountOperationPresenter getMPresenter() {
        return presenter;
    }

    @Override
    public String getOperationType() {
        return type;
    }

    public final String getType() {
        return type;
    }

    @Override
    public String getTitle() {
        String t = type;
        // Both verify types and the password-change code type share the verify title, and
        // modify_input_phone gets the modify title. bind_input_phone and any unknown type fall
        // back to the bind title.
        switch (t) {
            case "bind_verify_phone":
                return ResourceUtils.getString(this, R.string.login_title_verify_phone, false, 2, null);
            case "modify_verify_phone":
                return ResourceUtils.getString(this, R.string.login_title_verify_phone, false, 2, null);
            case "modify_input_phone":
                return ResourceUtils.getString(this, R.string.login_title_modify_phone, false, 2, null);
            case "bind_input_phone":
                return ResourceUtils.getString(this, R.string.login_title_bind_phone, false, 2, null);
            case "phone_verify_modify_password_verify_code":
                return ResourceUtils.getString(this, R.string.login_title_verify_phone, false, 2, null);
            default:
                break;
        }
        return ResourceUtils.getString(this, R.string.login_title_bind_phone, false, 2, null);
    }

    @Override
    public boolean isReady() {
        // The break cases go on to the shared code-saving step below. The input types return early
        // after saving the number, and unknown types return true without writing anything.
        switch (type) {
            case "bind_verify_phone":
                break;
            case "modify_verify_phone":
                break;
            case "modify_input_phone":
                // A new number equal to getPhone() is rejected with a toast and the page stays.
                // Only the number is compared, not the country code.
                if (Intrinsics.areEqual(presenter.getAccountInfo().getPhone(), ((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).getPhoneNumber())) {
                    ToastUtils.show(ResourceUtils.getString(this, R.string.login_error_same_phone, false, 2, null));
                    return false;
                }
                AccountOperationPresenter.AccountInfo accountInfo = presenter.getAccountInfo();
                // getPhone() is passed to setPassword before the country code and phone are
                // replaced.
                accountInfo.setPassword(accountInfo.getPhone());
                // Written after the same-number check, so a rejected attempt leaves the stored
                // country code and phone as they were.
                accountInfo.setCountryCode(((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).getPhoneCountryCode());
                accountInfo.setPhone(((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).getPhoneNumber());
                return true;
            case "bind_input_phone":
                // Binding has no old number to compare against, so the entered country code and
                // number are stored directly.
                presenter.getAccountInfo().setCountryCode(((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).getPhoneCountryCode());
                presenter.getAccountInfo().setPhone(((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).getPhoneNumber());
                return true;
            case "phone_verify_modify_password_verify_code":
                break;
            default:
                return true;
        }
        // Verification steps keep the entered code
        presenter.getAccountInfo().setVerifyCode(((InputWithDeleteView) findCachedView(R.id.mVerifyCodeInputView)).getInputString());
        return true;
    }

    /**
     * Verify mode shows the code container and a fixed, formatted phone from AccountInfo, limits
     * the code to six numeric characters with no delete function, and opens the keyboard on it.
     * VerifyInputFinishListener posts code completion as a FlagState.
     */
    public final void initVerifyCodeInput() {
        AccountOperationPresenter.AccountInfo info = presenter.getAccountInfo();
        TextView tipText = (TextView) findCachedView(R.id.mOperationTipTextView);
        tipText.setText(ResourceUtils.getString(this, R.string.login_tip_has_send_verify_code, false, 2, null));
        ViewUtils2.showIf((RelativeLayout) findCachedView(R.id.mVerifyCheckCodeContainer), true, null, 2, null);
        ((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).setFixedPhone(info.getCountryCode(), KeyboardUtils.formatPhone(KeyboardUtils.INSTANCE, info.getCountryCode(), info.getPhone(), 0, false, 12, null));
        ((InputWithDeleteView) findCachedView(R.id.mVerifyCodeInputView)).setHintText(ResourceUtils.getString(this, R.string.login_tip_input_verify_code, false, 2, null));
        ((InputWithDeleteView) findCachedView(R.id.mVerifyCodeInputView)).setInputMaxLength(6);
        ((InputWithDeleteView) findCachedView(R.id.mVerifyCodeInputView)).setNumberInputMode();
        ((InputWithDeleteView) findCachedView(R.id.mVerifyCodeInputView)).setEnableDeleteFunc(false);
        ((InputWithDeleteView) findCachedView(R.id.mVerifyCodeInputView)).setInputFinishListener(new VerifyInputFinishListener());
        KeyboardUtils.showKeyboard(KeyboardUtils.INSTANCE, ((InputWithDeleteView) findCachedView(R.id.mVerifyCodeInputView)).getInputView(), 0L, null, 6, null);
    }

    public final void initPhoneInput() {
        // Posts a false FlagState before wiring the field, so the flag starts cleared until
        // onPhoneValidityChanged reports a change.
        EventBus.post(new FlagState(false));
        // Country code events update the code shown in the phone field; errors are dropped by
        // LoginEventErrorConsumer.
        loginEventDisposable = EventBus.toObservable(CountryCodeEvent.class)
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new Consumer<CountryCodeEvent>() {
                    @Override
                    public final void accept(CountryCodeEvent event) {
                        ((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).setCountryPhoneCode(event.getCountryCode());
                    }
                }, LoginEventErrorConsumer.INSTANCE);

        AccountOperationPresenter.AccountInfo info = presenter.getAccountInfo();
        TextView tipText = (TextView) findCachedView(R.id.mOperationTipTextView);
        // There are three cases. An account type of bind_input_phone gives a fixed tip. Otherwise,
        // an empty current phone gives the resource tip. Otherwise, a fixed text is built around
        // "+", the current country code, a space and the current phone. The check reads
        // getAccountType() from AccountInfo, not this page's type.
        String tipString = Intrinsics.areEqual(info.getAccountType(), "bind_input_phone")
                ? "\u7ed1\u5b9a\u624b\u673a\u53f7\u9700\u8981\u901a\u8fc7\u77ed\u4fe1\u9a8c\u8bc1"
                : (TextUtils.isEmpty(info.getPhone()) ? ResourceUtils.getString(this, R.string.login_bind_phone_tips, false, 2, null)
                : ("\u5f53\u524d\u624b\u673a\u53f7\u4e3a+" + info.getCountryCode() + ' ' + info.getPhone() + "\u3002\u8bf7\u8f93\u5165\u65b0\u624b\u673a\u53f7:"));
        tipText.setText(tipString);
        ((TextView) findCachedView(R.id.mOperationTipTextView)).setTextColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel4));

        // Input mode hides the code container that verify mode shows.
        ViewUtils2.showIf((RelativeLayout) findCachedView(R.id.mVerifyCheckCodeContainer), false, null, 2, null);
        ((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).setCountryPhoneCode(info.getCountryCode());
        ((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).setPhoneHintText(ResourceUtils.getString(this, R.string.login_input_phone, false, 2, null));
        ((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).setListener(new SecurityAccountPhoneEditTextView.Listener() {
            @Override
            public void onAreaCodeClick() {
                // Asks the presenter to open the country selection page.
                presenter.handleAction(new PageIndexOperation("xhsdiscover://select_country_page", 100));
            }

            @Override
            public void onPhoneValidityChanged(boolean validity) {
                // Each validity change is posted as a FlagState, true for a valid number.
                EventBus.post(new FlagState(validity));
            }
        });
        KeyboardUtils.showKeyboard(KeyboardUtils.INSTANCE, ((SecurityAccountPhoneEditTextView) findCachedView(R.id.mPhoneNumberView)).getInputView(), 0L, null, 6, null);
    }

    public final void startCountDown() {
        ((InputWithDeleteView) findCachedView(R.id.mVerifyCodeInputView)).setContent("");
        // Clears any typed code, then disposes the previous countdown before subscribing again, so
        // only one subscription updates the text. Disposing triggers doFinally, which re-enables
        // the text, and the new subscription's doOnSubscribe disables it again at once.
        Disposable existing = countDownDisposable;
        if (existing != null) {
            existing.dispose();
        }
        countDownDisposable = countDownObservable.subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer remaining) {
                TextView countDownText = (TextView) findCachedView(R.id.countDownTextView);
                // Each emitted value is formatted into the resend string; for example, 42 fills
                // the string's placeholder with 42.
                countDownText.setText(ResourceUtils.getFormattedString(VerifyPhoneView.this, R.string.login_resend4, new Object[]{remaining}));
            }
        }, CountDownErrorConsumer.INSTANCE);
    }

    @Override
    public void initView(Bundle bundle) {
        // Bundle handling is left to the shared default implementation from LoginPage.
        LoginPage.DefaultPageImpl.initDefault(this, bundle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Mode setup runs on every attach, so a page attached again initialises its inputs and
        // listeners again.
        switch (type) {
            case "bind_verify_phone":
                initVerifyCodeInput();
                break;
            case "modify_verify_phone":
                initVerifyCodeInput();
                break;
            case "modify_input_phone":
                initPhoneInput();
                break;
            case "bind_input_phone":
                initPhoneInput();
                break;
            case "phone_verify_modify_password_verify_code":
                initVerifyCodeInput();
                break;
            default:
                break;
        }
        TextView countDownText = (TextView) findCachedView(R.id.countDownTextView);
        // Throttled resend handler; it acts only while the text is enabled, that is, after the
        // running countdown has ended or been disposed.
        ViewUtils2.setThrottledClickListener(countDownText, new Consumer<Object>() {
            @Override
            public final void accept(Object obj) {
                TextView view = (TextView) findCachedView(R.id.countDownTextView);
                // Resending is only possible once the countdown has finished
                if (view.isEnabled()) {
                    // The countdown restarts before the presenter is asked to resend, so the text
                    // is disabled straight away.
                    startCountDown();
                    getMPresenter().handleAction(new ResultOperation());
                }
            }
        });
        // A countdown starts on every attach, in every mode, without waiting for a tap.
        startCountDown();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing the countdown runs doFinally, which leaves the text enabled. The country code
        // subscription exists only if initPhoneInput ran, so both fields are null-checked.
        Disposable countDown = this.countDownDisposable;
        if (countDown != null) {
            countDown.dispose();
        }
        Disposable loginEvent = this.loginEventDisposable;
        if (loginEvent != null) {
            loginEvent.dispose();
        }
    }
}
