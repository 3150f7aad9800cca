/*
 * Builds the account-recovery step where the user enters a new phone number and a six-character
 * verification code, then submits both. The constructor inflates the layout, then runs initViews,
 * bindListeners and setupExtras in that order; bindListeners attaches callbacks to the countdown
 * helper that initViews creates. Sending and verifying codes both go through
 * IdentityBindPresenter, which receives this view as its callback, and onBindSuccess starts the
 * countdown. The phoneFocused and checkCode fields together gate the submit button, sentPhone lets
 * an edited number restart the countdown, and getNextView picks the following step from
 * RecoverPresenter state.
 */
package app.login.recover.bindphone;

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

import app.core.utils.resource.ResourceUtils;
import app.core.login.action.RouteAction;
import app.core.utils.countdown.CountDownHelper;
import app.core.base.model.PageTitleModel;
import app.core.ui.text.SimpleTextWatcher;
import app.recover.RecoverPresenter;
import app.login.model.RecoverStep;
import login.view.node.ViewNode;
import login.resetpassword.RestPasswordView;
import app.login.recover.ui.RecoverUserProfileView;
import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressLint("ViewConstructor")
public final class RecoverBindPhoneView extends LinearLayout implements ViewNode, IdentityBindCallback {

    /**
     * Shared recovery presenter, passed to the next view in getNextView and used to dispatch the
     * country-picker route.
     */
    private final RecoverPresenter mPresenter;
    /**
     * Handles code sending and verification; built with this view as its IdentityBindCallback.
     */
    private final IdentityBindPresenter phoneCodeHelper;
    /**
     * Holds the last hasFocus flag from onPhoneInputFinish; false until that listener fires, so
     * the button starts disabled.
     */
    private boolean phoneFocused;
    /**
     * Mirrors the code field's text through checkCodeWatcher; starts empty so updateLoginButton
     * can call length() before any typing.
     */
    private String checkCode;
    /**
     * Phone string from getCurrentPhone, captured when a code is requested; compared later to
     * detect that the number changed.
     */
    private String sentPhone;
    /**
     * Created in initViews; every use checks for null.
     */
    private CountDownHelper countDownHelper;
    private final SimpleTextWatcher checkCodeWatcher;
    /**
     * Lazily created id-to-view cache used by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    public RecoverBindPhoneView(Context context, RecoverPresenter mPresenter) {
        super(context);
        this.mPresenter = mPresenter;
        this.phoneCodeHelper = new IdentityBindPresenter(this, getMPresenter());
        this.checkCode = "";
        this.sentPhone = "";
        // Copies every edit of the code field into checkCode and re-evaluates the button, so the
        // button tracks typing immediately.
        this.checkCodeWatcher = new SimpleTextWatcher() {
            public void afterTextChanged(Editable s2) {
                RecoverBindPhoneView.this.checkCode = s2.toString();
                RecoverBindPhoneView.this.updateLoginButton();
            }
        };
        // Inflation must come first because initViews and bindListeners look up child views by id.
        LayoutInflater.from(context).inflate(getLayoutContent(), this);
        // Both -1 values are LayoutParams.MATCH_PARENT; the 30dp top margin is converted to pixels
        // for the current screen density.
        LayoutParams lp = new LayoutParams(-1, -1);
        lp.setMargins(0, DensityUtils.dp2px(30.0f), 0, 0);
        setLayoutParams(lp);
        setOrientation(LinearLayout.VERTICAL);
        initViews();
        bindListeners();
        setupExtras();
    }

    public final RecoverPresenter getMPresenter() {
        return this.mPresenter;
    }

    /**
     * Concatenates country code and number with no separator, for example "44" and "7000" give
     * "447000"; only used to compare against sentPhone, so both sides must be built the same way.
     */
    private String getCurrentPhone() {
        StringBuilder sb = new StringBuilder();
        PhoneNumberEditText phoneNumberEditText = (PhoneNumberEditText) _$_findCachedViewById(R.id.mInputPhoneNumberView);
        sb.append(phoneNumberEditText.getPhoneCountryCode());
        PhoneNumberEditText phoneNumberEditText2 = (PhoneNumberEditText) _$_findCachedViewById(R.id.mInputPhoneNumberView);
        sb.append(phoneNumberEditText2.getPhoneNumber());
        return sb.toString();
    }

    /**
     * Looks up a view once and reuses it; a null result is stored too, but because get then
     * returns null again the lookup is simply retried on the next call.
     */
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view == null) {
            view = findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    @Override
    public void onBindSuccess() {
        // Reverses the click handler's state: the loading image is hidden and the countdown text
        // shown again before the countdown starts.
        ViewUtils2.hide((ImageView) _$_findCachedViewById(R.id.mLoadImageView));
        ViewUtils2.show((TextView) _$_findCachedViewById(R.id.checkCodeCountDownTextView));
        CountDownHelper countDownHelper = this.countDownHelper;
        if (countDownHelper != null) {
            countDownHelper.start();
        }
    }

    // Applies the country code passed back in the bundle.
    @Override
    public void restoreState(Bundle bundle) {
        // getString returns null when the key is absent, and that null is passed straight to
        // setCountryPhoneCode.
        String countryCodeFlag = bundle.getString("country_code_flag");
        ((PhoneNumberEditText) _$_findCachedViewById(R.id.mInputPhoneNumberView)).setCountryPhoneCode(countryCodeFlag);
    }

    /**
     * Enabled only when phoneFocused is true and the code is exactly six characters; for example
     * "12345" keeps it disabled and "123456" enables it.
     */
    public void updateLoginButton() {
        LoadingButton loadingButton = (LoadingButton) _$_findCachedViewById(R.id.mLoginView);
        loadingButton.setEnabled(this.phoneFocused && this.checkCode.length() == 6);
    }

    /**
     * Hook run last in the constructor; empty here.
     */
    public void setupExtras() {
    }

    public void bindListeners() {
        LoadingButton loadingButton = (LoadingButton) _$_findCachedViewById(R.id.mLoginView);
        // Submit verifies the typed code. Note the argument order here is number, code, country
        // code, unlike sendVerifyCode below.
        ViewUtils2.click(loadingButton, new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                IdentityBindPresenter identityBindPresenter;
                identityBindPresenter = RecoverBindPhoneView.this.phoneCodeHelper;
                PhoneNumberEditText phoneNumberEditText = (PhoneNumberEditText) RecoverBindPhoneView.this._$_findCachedViewById(R.id.mInputPhoneNumberView);
                String phoneNumber = phoneNumberEditText.getPhoneNumber();
                EditText editText = (EditText) RecoverBindPhoneView.this._$_findCachedViewById(R.id.checkCodeText);
                // Reads the code directly from the EditText rather than from the checkCode field;
                // both hold the same text after each edit.
                identityBindPresenter.verifyCode(phoneNumber, editText.getText().toString(), ((PhoneNumberEditText) RecoverBindPhoneView.this._$_findCachedViewById(R.id.mInputPhoneNumberView)).getPhoneCountryCode());
            }
        });
        TextView checkCodeCountDownTextView = (TextView) _$_findCachedViewById(R.id.checkCodeCountDownTextView);
        // Requesting a code: send through the presenter, move focus to the code field, and swap
        // the countdown text for the loading image until onBindSuccess swaps them back.
        checkCodeCountDownTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IdentityBindPresenter identityBindPresenter;
                identityBindPresenter = RecoverBindPhoneView.this.phoneCodeHelper;
                PhoneNumberEditText phoneNumberEditText = (PhoneNumberEditText) RecoverBindPhoneView.this._$_findCachedViewById(R.id.mInputPhoneNumberView);
                String phoneCountryCode = phoneNumberEditText.getPhoneCountryCode();
                PhoneNumberEditText phoneNumberEditText2 = (PhoneNumberEditText) RecoverBindPhoneView.this._$_findCachedViewById(R.id.mInputPhoneNumberView);
                // sendVerifyCode takes the country code first, then the number.
                identityBindPresenter.sendVerifyCode(phoneCountryCode, phoneNumberEditText2.getPhoneNumber());
                RecoverBindPhoneView recoverBindPhoneView = RecoverBindPhoneView.this;
                // Remember which number the code was sent to
                recoverBindPhoneView.sentPhone = recoverBindPhoneView.getCurrentPhone();
                EditText editText = (EditText) RecoverBindPhoneView.this._$_findCachedViewById(R.id.checkCodeText);
                editText.requestFocus();
                TextView checkCodeCountDownTextView2 = (TextView) RecoverBindPhoneView.this._$_findCachedViewById(R.id.checkCodeCountDownTextView);
                ViewUtils2.hide(checkCodeCountDownTextView2);
                ImageView mLoadImageView = (ImageView) RecoverBindPhoneView.this._$_findCachedViewById(R.id.mLoadImageView);
                ViewUtils2.show(mLoadImageView);
            }
        });
        // Non-null here because the constructor runs initViews before bindListeners.
        CountDownHelper countDownHelper = this.countDownHelper;
        if (countDownHelper != null) {
            // Local Function1 that sets the countdown text to the gray-level-3 theme color; passed
            // as the first callback to setCallbacks.
            final class RecoverBindPhoneView$TitleColorAction extends Lambda<Unit> implements Function1<TextView, Unit> {
                public RecoverBindPhoneView$TitleColorAction() {
                    super(1);
                }

                @Override
                public Unit invoke(TextView textView) {
                    setTitleColor(textView);
                    return Unit.INSTANCE;
                }

                public final void setTitleColor(TextView it) {
                    it.setTextColor(ResourceUtils.getColor(RecoverBindPhoneView.this, com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3, false, 2, (Object) null));
                }
            }

            // Local Function1 that sets the resend label and the navigation-blue color; passed as
            // the second callback to setCallbacks.
            final class RecoverBindPhoneView$ResendTextAction extends Lambda<Unit> implements Function1<TextView, Unit> {
                public RecoverBindPhoneView$ResendTextAction() {
                    super(1);
                }

                @Override
                public Unit invoke(TextView textView) {
                    setResendText(textView);
                    return Unit.INSTANCE;
                }

                public final void setResendText(TextView it) {
                    it.setText(ResourceUtils.getString(RecoverBindPhoneView.this, R.string.login_resend, false, 2, (Object) null));
                    it.setTextColor(ResourceUtils.getColor(RecoverBindPhoneView.this, com.lorvodex.xhstheme.R.color.xhsTheme_colorNaviBlue, false, 2, (Object) null));
                }
            }
            countDownHelper.setCallbacks(new RecoverBindPhoneView$TitleColorAction(), new RecoverBindPhoneView$ResendTextAction());
        }
        ((PhoneNumberEditText) _$_findCachedViewById(R.id.mInputPhoneNumberView)).setListener(new PhoneNumberEditText.OnPhoneInputListener() {
            @Override
            public void onPhoneInputFinish(boolean hasFocus) {
                // The countdown text is shown only while the phone input reports hasFocus true,
                // and focus moves on to the code field.
                RecoverBindPhoneView.this.phoneFocused = hasFocus;
                if (hasFocus) {
                    TextView checkCodeCountDownTextView2 = (TextView) RecoverBindPhoneView.this._$_findCachedViewById(R.id.checkCodeCountDownTextView);
                    ViewUtils2.show(checkCodeCountDownTextView2);
                    EditText editText = (EditText) RecoverBindPhoneView.this._$_findCachedViewById(R.id.checkCodeText);
                    editText.requestFocus();
                    // The number changed since the code was sent, so the countdown starts over
                    if (!Intrinsics.areEqual(RecoverBindPhoneView.this.sentPhone, RecoverBindPhoneView.this.getCurrentPhone())) {
                        CountDownHelper countDownHelper2 = RecoverBindPhoneView.this.countDownHelper;
                        if (countDownHelper2 != null) {
                            countDownHelper2.reset();
                        }
                    }
                } else {
                    TextView checkCodeCountDownTextView3 = (TextView) RecoverBindPhoneView.this._$_findCachedViewById(R.id.checkCodeCountDownTextView);
                    ViewUtils2.hide(checkCodeCountDownTextView3);
                }
                // Runs on both branches so losing phone focus disables the button even when a
                // six-character code is already typed.
                RecoverBindPhoneView.this.updateLoginButton();
            }

            @Override
            public void onCountryCodeClick() {
                // Opens country selection through the presenter with value 100; restoreState
                // applies the chosen country code.
                RecoverBindPhoneView.this.getMPresenter().dispatch(new RouteAction("xhsdiscover://select_country_page", 100));
            }
        });
        ((EditText) _$_findCachedViewById(R.id.checkCodeText)).addTextChangedListener(this.checkCodeWatcher);
    }

    /**
     * Sets the title and its 28sp size, starts with the submit button disabled, and creates the
     * countdown helper bound to the countdown text.
     */
    public void initViews() {
        ((RegisterSimpleTitleView) _$_findCachedViewById(R.id.mTitleView)).setTitle(new PageTitleModel(getTitle(), getSubTitle()));
        ((RegisterSimpleTitleView) _$_findCachedViewById(R.id.mTitleView)).setTitleTextSize(28.0f);
        LoadingButton loadingButton = (LoadingButton) _$_findCachedViewById(R.id.mLoginView);
        loadingButton.setEnabled(false);
        TextView checkCodeCountDownTextView = (TextView) _$_findCachedViewById(R.id.checkCodeCountDownTextView);
        // The helper owns the countdown text view and uses the login_resend3 string; bindListeners
        // later attaches its color and resend-text callbacks.
        this.countDownHelper = new CountDownHelper(checkCodeCountDownTextView, 60, null, R.string.login_resend3, 4, null);
    }

    public int getLayoutContent() {
        return R.layout.login_view_recover_bind_phone;
    }

    @Override
    public ViewNode getNextView() {
        // Order matters: an auto-appeal that already succeeded goes straight to password reset,
        // skipping the profile step.
        if (this.mPresenter.getState().isAutoAppeal() && this.mPresenter.isRecoverSucceed()) {
            return new RestPasswordView(getContext(), this.mPresenter);
        }
        // Otherwise the profile step is shown, with the recovery step chosen by whether the
        // account has a social account.
        if (this.mPresenter.getUserInfo().getHasSocialAccount()) {
            return new RecoverUserProfileView(getContext(), this.mPresenter, RecoverStep.PHONE_SOCIAL_ACCOUNT);
        }
        return new RecoverUserProfileView(getContext(), this.mPresenter, RecoverStep.PHONE_WITHOUT_SOCIAL_ACCOUNT);
    }

    public String getSubTitle() {
        // Subtitle and title-line visibility use the ViewNode defaults; only the title is specific
        // to this step.
        return ViewNode.ViewNodeDefaultsKt.getDefaultTitle(this);
    }

    public String getTitle() {
        return ResourceUtils.getString(this, R.string.login_recover_bind_new_phone, false, 2, (Object) null);
    }

    @Override
    public int getTitleLineVisibility() {
        return ViewNode.ViewNodeDefaultsKt.getDefaultVisibility(this);
    }

    @Override
    public int getLeftIconVisibility() {
        // Values are View.VISIBLE for the left icon and View.GONE for the right.
        return 0;
    }

    @Override
    public int getRightIconVisibility() {
        return 8;
    }

    @Override
    public View getView() {
        // The layout itself is the node's view, since this class is both the ViewNode and the
        // LinearLayout.
        return this;
    }
}
