/*
 * Builds a login-flow page where the user enters a new phone number, requests an SMS code and
 * submits both through an AccountOperationPresenter. The constructor inflates the layout and
 * creates the countdown in initView, then calls bindListeners to wire the phone field, the code
 * field, the code-request text and the submit button. That order matters because the listeners and
 * the countdown callbacks need the inflated views and the CountDownHelper. Two pieces of shared
 * state gate the submit button: phoneFocused, set by the phone field's validity callback, and
 * lastPhone, the current code text. sentPhone remembers the full number the last code was
 * requested for.
 */
package app.login.bind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R;
import com.lorvodex.login.customview.LoadingButton;
import com.lorvodex.login.customview.PhoneNumberEditText;
import com.lorvodex.login.customview.RegisterSimpleTitleView;

import java.util.HashMap;

import app.core.utils.countdown.CountDownHelper;
import app.core.base.model.PageTitleModel;
import com.lorvodex.login.utils.KeyboardUtils;
import app.core.utils.resource.ResourceUtils;
import login.flow.ActionStateOperation;
import login.flow.LoginPage;
import login.flow.PageIndexOperation;
import login.flow.ResultOperation;
import app.action.ActionDispatcher;
import app.login.security.bind.AccountOperationPresenter;
import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;
import app.core.ui.text.SimpleTextWatcher;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;

// Login flow page: enter a phone number and confirm it with an SMS verification code
@SuppressLint("ViewConstructor")
public final class BindPhoneView extends LinearLayout implements LoginPage {

    public BindPhoneView(Context context, AccountOperationPresenter presenter) {
        super(context);
        this.presenter = presenter;
        this.lastPhone = "";
        this.sentPhone = "";
        // The watcher is created before bindListeners runs because bindListeners attaches it to
        // the code field. Each edit stores the code text in lastPhone, which refreshLoginButton
        // then checks.
        this.inputWatcher = new SimpleTextWatcher() {
            public void afterTextChanged(Editable editable) {
                lastPhone = editable.toString();
                // Submit automatically once a six-digit code is entered for a valid phone number
                if (lastPhone.length() == 6 && phoneFocused) {
                    ((LoadingButton) findCachedView(R.id.mLoginView)).performClick();
                }
                // Runs after the auto-submit so the button state follows the latest text; for
                // example, deleting back to five characters disables it again.
                refreshLoginButton();
            }
        };
        initView();
        bindListeners();
    }

    /**
     * Created in initView, and reset when the page detaches or when a different number is entered
     * after a code was requested.
     */
    public CountDownHelper countDown;
    /**
     * True while the phone field reports a valid number; it is set only by onPhoneInputFinish.
     */
    public boolean phoneFocused;
    /**
     * Holds the verification code text, not a phone number; refreshLoginButton and the auto-submit
     * both require exactly six characters.
     */
    public String lastPhone;
    /**
     * Country code plus number at the moment a code was last requested. It is empty until the
     * first request.
     */
    public String sentPhone;
    public final SimpleTextWatcher inputWatcher;
    public final AccountOperationPresenter presenter;
    /**
     * Lazily created map from view id to view, filled by findCachedView.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Joins the country code and number with no separator; for example, code "1" and number
     * "5550100" give "15550100". It is used only for comparison with sentPhone.
     */
    private final String getCurrentPhone() {
        StringBuilder builder = new StringBuilder();
        builder.append(((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).getPhoneCountryCode());
        builder.append(((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).getPhoneNumber());
        return builder.toString();
    }

    /**
     * Looks a view up once and keeps it. A null result from findViewById is stored too, but get
     * then returns null, so the lookup is retried on the next call.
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
        // This type also tags the ActionStateOperation sent by the submit handler.
        return "bind_verify_phone";
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(this, R.string.login_recover_bind_new_phone, false, 2, null);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void initView(Bundle bundle) {
        // Applies the country code passed in the bundle under "country_code_flag" to the phone
        // field.
        String code = bundle.getString("country_code_flag");
        ((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).setCountryPhoneCode(code);
    }

    /**
     * Must run after initView, because it reads the inflated views and registers callbacks on the
     * countdown created there.
     */
    public final void bindListeners() {
        LoadingButton loginButton = (LoadingButton) findCachedView(R.id.mLoginView);
        // Submit handler: records a goto_page action, copies the country code, the number and the
        // typed code into the presenter's AccountInfo, then hands over an ActionStateOperation for
        // this page's type. The values are written before handleAction so the presenter reads the
        // current input.
        ViewUtils2.setThrottledClickListener(loginButton, new Consumer<Object>() {
            @Override
            public final void accept(Object obj) {
                ActionDispatcher instance = ActionDispatcher.INSTANCE;
                ActionType actionType = ActionType.goto_page;
                instance.sendAction(actionType);

                AccountOperationPresenter presenter = getMPresenter();
                AccountOperationPresenter.AccountInfo accountInfo = presenter.getAccountInfo();
                accountInfo.setCountryCode(((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).getPhoneCountryCode());
                presenter.getAccountInfo().setPhone(((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).getPhoneNumber());

                AccountOperationPresenter.AccountInfo accountInfo2 = presenter.getAccountInfo();
                accountInfo2.setVerifyCode(((EditText) findCachedView(R.id.checkCodeText)).getText().toString());

                presenter.handleAction(new ActionStateOperation(getOperationType()));
            }
        });

        ((TextView) findCachedView(R.id.checkCodeCountDownTextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Code-request handler: stores the number in AccountInfo before sending
                // ResultOperation, records the full number in sentPhone for later comparison, and
                // moves focus to the code field.
                AccountOperationPresenter presenter = getMPresenter();
                AccountOperationPresenter.AccountInfo accountInfo = presenter.getAccountInfo();
                accountInfo.setCountryCode(((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).getPhoneCountryCode());
                presenter.getAccountInfo().setPhone(((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).getPhoneNumber());
                presenter.handleAction(new ResultOperation());
                sentPhone = getCurrentPhone();
                ((EditText) findCachedView(R.id.checkCodeText)).requestFocus();
                // The text is hidden and the loading image shown, but startCountDown right below
                // hides the image and shows the text again, so the countdown text takes over at
                // once.
                ViewUtils2.hide((TextView) findCachedView(R.id.checkCodeCountDownTextView));
                ViewUtils2.show((ImageView) findCachedView(R.id.mLoadImageView));
                startCountDown();
            }
        });

        // With the constructor's call order, initView has already created countDown by this point,
        // so the callbacks are installed.
        CountDownHelper helper = this.countDown;
        if (helper != null) {
            helper.setCallbacks(
                // Styles the text while counting down
                new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView view) {
                        view.setTextColor(ResourceUtils.getColor(BindPhoneView.this, com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3, false, 2, null));
                        return Unit.INSTANCE;
                    }
                },
                // Offers a resend once the countdown has finished
                new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView view) {
                        view.setText(ResourceUtils.getString(BindPhoneView.this, R.string.login_resend, false, 2, null));
                        view.setTextColor(ResourceUtils.getColor(BindPhoneView.this, com.lorvodex.xhstheme.R.color.xhsTheme_colorNaviBlue, false, 2, null));
                        return Unit.INSTANCE;
                    }
                }
            );
        }
        ((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).setListener(
            new PhoneNumberEditText.OnPhoneInputListener() {
                @Override
                public void onCountryCodeClick() {
                    getMPresenter().handleAction(new PageIndexOperation("xhsdiscover://select_country_page", 100));
                }

                @Override
                public void onPhoneInputFinish(boolean valid) {
                    // Stored first so that refreshLoginButton and the auto-submit in the code
                    // watcher see the new validity.
                    phoneFocused = valid;
                    if (valid) {
                        ViewUtils2.show((TextView) findCachedView(R.id.checkCodeCountDownTextView));
                        // Only codes "86" and "1" move focus to the code field and cancel a
                        // countdown that was started for a different number. Any other code
                        // refreshes the login button and returns here.
                        if (!Intrinsics.areEqual(((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).getPhoneCountryCode(), "86")
                                && !Intrinsics.areEqual(((PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView)).getPhoneCountryCode(), "1")) {
                            refreshLoginButton();
                            return;
                        }
                        ((EditText) findCachedView(R.id.checkCodeText)).requestFocus();
                        // A different number than the one the code was sent to restarts the flow
                        if (!Intrinsics.areEqual(sentPhone, getCurrentPhone())) {
                            CountDownHelper helper = countDown;
                            if (helper != null) {
                                helper.reset();
                            }
                        }
                    } else {
                        // An invalid number hides the code-request text again.
                        ViewUtils2.hide((TextView) findCachedView(R.id.checkCodeCountDownTextView));
                    }
                    // Reached for invalid numbers and for valid ones with code 86 or 1; other
                    // valid numbers were refreshed before the early return above.
                    refreshLoginButton();
                }
            }
        );
        ((EditText) findCachedView(R.id.checkCodeText)).addTextChangedListener(inputWatcher);
    }

    /**
     * Inflates the layout into this view, fills the parent in both directions (-1 is
     * MATCH_PARENT), pads the top by 30 dp, sets the title, and disables the submit button until
     * refreshLoginButton allows it.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.login_view_recover_bind_phone, this);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setPadding(0, DensityUtils.dpToPx(30.0F), 0, 0);
        setBackgroundColor(ResourceUtils.getColor(BindPhoneView.this, com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite, true));
        setOrientation(LinearLayout.VERTICAL);
        ((RegisterSimpleTitleView) findCachedView(R.id.mTitleView)).setTitle(
            new PageTitleModel(getTitle(), ""));
        ((RegisterSimpleTitleView) findCachedView(R.id.mTitleView)).setTitleTextSize(28.0F);

        ((LoadingButton) findCachedView(R.id.mLoginView)).setEnabled(false);

        // The helper drives the code-request text view; bindListeners later adds its running and
        // finished callbacks.
        this.countDown = new CountDownHelper(
            (TextView) findCachedView(R.id.checkCodeCountDownTextView),
            60,
            null,
            R.string.login_resend3,
            4,
            null
        );
    }

    /**
     * Swaps the loading image back for the countdown text, then starts the helper.
     */
    public final void startCountDown() {
        ViewUtils2.hide((ImageView) findCachedView(R.id.mLoadImageView));
        ViewUtils2.show((TextView) findCachedView(R.id.checkCodeCountDownTextView));
        CountDownHelper helper = this.countDown;
        if (helper != null) {
            helper.start();
        }
    }

    /**
     * Both gates must hold; for example, a valid number with code "12345" stays disabled and
     * becomes enabled at "123456".
     */
    public final void refreshLoginButton() {
        LoadingButton loginButton = (LoadingButton) findCachedView(R.id.mLoginView);
        loginButton.setEnabled(phoneFocused && lastPhone.length() == 6);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
        PhoneNumberEditText phoneInput = (PhoneNumberEditText) findCachedView(R.id.mInputPhoneNumberView);
        // Opens the keyboard on the inner edit text of the phone field and records a pageview each
        // time the page is attached.
        KeyboardUtils.showKeyboard(keyboardUtils, (EditText) phoneInput.findCachedView(R.id.mPhoneNumberEditText), 0L, null, 6, null);
        ActionDispatcher.INSTANCE.sendAction(ActionType.pageview);
    }

    @Override
    public void onDetachedFromWindow() {
        // Resets the countdown when the page leaves the window, the same call made when a
        // different number is entered.
        super.onDetachedFromWindow();
        CountDownHelper helper = this.countDown;
        if (helper != null) {
            helper.reset();
        }
    }
}
