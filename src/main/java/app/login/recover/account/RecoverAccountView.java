/*
 * A vertical LinearLayout page node where the user enters a phone number with country code or a
 * red id, then hands them to RecoverAccountSubmitter. The constructor assigns the presenter,
 * submitter and text watcher, inflates the layout, and then calls setupTitle, bindListeners and
 * afterInit in that order. Listeners keep phoneFinish and redId current and then call
 * updateSubmitButton. The button is enabled while the phone input reports finished or the red id
 * matches the allowed pattern. restoreState can prefill the country code and id from a Bundle and
 * submit at once. getNextView leads to RecoverUserProfileView at RecoverStep.START.
 */
package app.login.recover.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R;
import com.lorvodex.login.customview.LoadingButton;
import com.lorvodex.login.customview.PhoneNumberEditText;
import com.lorvodex.login.customview.RegisterSimpleTitleView;

import java.util.HashMap;
import java.util.regex.Pattern;

import app.core.arch.action.Action;
import app.core.login.action.RouteAction;
import app.core.base.model.PageTitleModel;
import app.core.utils.resource.ResourceUtils;
import app.recover.RecoverPresenter;
import app.login.model.RecoverStep;
import app.login.model.SearchUsersAction;
import login.view.node.ViewNode;
import app.login.recover.ui.RecoverUserProfileView;
import app.core.ui.text.SimpleTextWatcher;
import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;

import io.reactivex.functions.Consumer;

@SuppressLint("ViewConstructor")
public final class RecoverAccountView extends LinearLayout implements ViewNode {
    /**
     * Created in the constructor around the same presenter, so its dispatches reach the same place
     * as this view's.
     */
    public final RecoverAccountSubmitter accountSubmitter;
    /**
     * Lazily created map from view id to the child found for it; see _$_findCachedViewById.
     */
    public HashMap viewCache;

    public final RecoverPresenter getMPresenter() {
        return this.presenter;
    }

    /**
     * Only stores the flag; callers must call updateSubmitButton afterwards for the button to
     * change.
     */
    public final void setPhoneFinish(boolean phoneFinish) {
        this.phoneFinish = phoneFinish;
    }

    public final void setRedId(String str) {
        this.redId = str;
    }

    /**
     * Starts false, so until the phone input reports finished, only a valid red id can enable
     * submission.
     */
    public boolean phoneFinish;

    public final String getRedId() {
        return this.redId;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getLeftIconVisibility() {
        // 0 is View.VISIBLE, so the left title icon is shown.
        return 0;
    }

    @Override
    public int getRightIconVisibility() {
        // 8 is View.GONE, so the right title icon takes no space.
        return 8;
    }

    @Override
    public int getTitleLineVisibility() {
        // Uses the ViewNode default rather than a fixed value.
        return ViewNode.ViewNodeDefaultsKt.getDefaultVisibility(this);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A missing key yields null, which is turned into "" so the length check below works; the
        // country code is applied only when non-empty.
        String countryCode = bundle.getString("country_code_flag");
        if (countryCode == null) {
            countryCode = "";
        }
        boolean hasCountryCode = false;
        if (countryCode.length() > 0) {
            hasCountryCode = true;
        }
        if (hasCountryCode) {
            ((PhoneNumberEditText) _$_findCachedViewById(R.id.mInputPhoneNumberView)).setCountryPhoneCode(countryCode);
        }
        String userId = bundle.getString("user_id_flag");
        if (userId == null) {
            userId = "";
        }
        EditText editText = (EditText) _$_findCachedViewById(R.id.mRedIdEditText);
        // The text is set even when empty. The text watcher, registered in bindListeners during
        // construction, then updates redId and the submit button.
        editText.setText(userId);
        boolean hasUserId = true;
        if (userId.length() <= 0) {
            hasUserId = false;
        }
        if (hasUserId) {
            // Submits straight away with an empty phone. Any non-empty id is sent here, without
            // the pattern check updateSubmitButton applies.
            this.accountSubmitter.submitRecover("", userId);
        }
    }

    public void updateSubmitButton() {
        LoadingButton loadingButton = (LoadingButton) _$_findCachedViewById(R.id.mSubmitTextView);
        // Pattern.matches needs the whole string to match: "abc_12" (6 chars) enables the button,
        // while "abc12" (5 chars) or one with "-" does so only if phoneFinish is true.
        loadingButton.setEnabled(this.phoneFinish || Pattern.matches("^[0-9a-zA-Z_]{6,15}$", this.redId));
    }

    public void setupTitle() {
        RegisterSimpleTitleView registerSimpleTitleView = (RegisterSimpleTitleView) _$_findCachedViewById(R.id.mTitleView);
        String title = getTitle();
        registerSimpleTitleView.setTitle(new PageTitleModel(title, getSubTitle()));
        ((RegisterSimpleTitleView) _$_findCachedViewById(R.id.mTitleView)).setTitleTextSize(28.0f);
        LoadingButton loadingButton = (LoadingButton) _$_findCachedViewById(R.id.mSubmitTextView);
        // The button starts disabled; only the phone listener or the text watcher can enable it.
        loadingButton.setEnabled(false);
    }

    public String getTitle() {
        return ResourceUtils.getViewString(this, R.string.login_recover_find_account_title, false, 2, null);
    }

    public String getSubTitle() {
        return ResourceUtils.getViewString(this, R.string.login_recover_find_account_sub_title, false, 2, null);
    }

    @Override
    public ViewNode getNextView() {
        Context context = getContext();
        // The next page shares this view's presenter.
        return new RecoverUserProfileView(context, this.presenter, RecoverStep.START);
    }

    public int getLayoutContent() {
        // Inflated in the constructor before any child lookup; every _$_findCachedViewById call
        // depends on it.
        return R.layout.login_view_recover_find_account;
    }

    public void bindListeners() {
        LoadingButton loadingButton = (LoadingButton) _$_findCachedViewById(R.id.mSubmitTextView);
        ViewUtils2.setOnClick(loadingButton, new Consumer<Object>() {
            @Override
            public final void accept(Object obj) {
                int phoneEmpty;
                PhoneNumberEditText phoneNumberEditText = (PhoneNumberEditText) _$_findCachedViewById(R.id.mInputPhoneNumberView);
                // With a blank number the phone is sent as "". Otherwise the country code and
                // number are joined without a separator, e.g. "44" and "7000" give "447000".
                phoneEmpty = phoneNumberEditText.getPhoneNumber().length() == 0 ? 1 : 0;
                RecoverAccountSubmitter submitter = RecoverAccountView.getAccountSubmitter(RecoverAccountView.this);
                String phone;
                StringBuilder stringBuilder;
                if (phoneEmpty != 0) {
                    phone = "";
                } else {
                    PhoneNumberEditText phoneNumberEditText2 = (PhoneNumberEditText) _$_findCachedViewById(R.id.mInputPhoneNumberView);
                    phone = phoneNumberEditText2.getPhoneCountryCode();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(phone);
                    PhoneNumberEditText phoneNumberEditText3 = (PhoneNumberEditText) _$_findCachedViewById(R.id.mInputPhoneNumberView);
                    stringBuilder.append(phoneNumberEditText3.getPhoneNumber());
                    phone = stringBuilder.toString();
                }
                EditText editText = (EditText) _$_findCachedViewById(R.id.mRedIdEditText);
                // The id is read from the EditText at click time rather than from the redId field.
                submitter.submitRecover(phone, editText.getText().toString());
            }
        });
        ((PhoneNumberEditText) _$_findCachedViewById(R.id.mInputPhoneNumberView)).setListener(new PhoneNumberEditText.OnPhoneInputListener() {
            public void onCountryCodeClick() {
                // Country selection is routed through the presenter with request code 100.
                RecoverAccountView.this.getMPresenter().dispatch((Action) new RouteAction("appdiscover://select_country_page", 100));
            }

            public void onPhoneInputFinish(boolean finished) {
                // Store the flag first so updateSubmitButton sees the new value.
                RecoverAccountView.this.setPhoneFinish(finished);
                RecoverAccountView.this.updateSubmitButton();
            }
        });
        TextView textView = (TextView) _$_findCachedViewById(R.id.checkCodeCountDownTextView);
        ViewUtils2.setOnClick(textView, new Consumer<Object>() {
            @Override
            public final void accept(Object obj) {
                // A tap on this text view dispatches SearchUsersAction instead of submitting.
                RecoverAccountView.this.getMPresenter().dispatch(new SearchUsersAction(null, 1, null));
            }
        });
        ((EditText) _$_findCachedViewById(R.id.mRedIdEditText)).addTextChangedListener(this.textWatcher);
    }

    public void afterInit() {
    }

    /**
     * Looks a view up once and then reuses it. If findViewById returns null, the null is stored,
     * but get still returns null, so the next call searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final SimpleTextWatcher textWatcher;
    public String redId;
    public final RecoverPresenter presenter;

    public RecoverAccountView(Context context, RecoverPresenter recoverPresenter) {
        super(context);
        // Starts as "" so Pattern.matches in updateSubmitButton never receives null.
        this.redId = "";
        this.presenter = recoverPresenter;
        this.accountSubmitter = new RecoverAccountSubmitter(this.presenter);
        // Must be assigned before bindListeners runs, because bindListeners registers this field
        // on the red id EditText; a later assignment would register null.
        this.textWatcher = new SimpleTextWatcher() {
            public void afterTextChanged(Editable editable) {
                RecoverAccountView.this.setRedId(editable.toString());
                RecoverAccountView.this.updateSubmitButton();
            }
        };
        // Children must be inflated before setupTitle and bindListeners look them up.
        LayoutInflater.from(context).inflate(getLayoutContent(), this);
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        // A 30dp top margin converted to pixels; both layout dimensions are -1 (MATCH_PARENT).
        layoutParams.setMargins(0, DensityUtils.dp2px(30.0f), 0, 0);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        setupTitle();
        bindListeners();
        afterInit();
    }

    /**
     * Static accessor used by the submit click handler to reach the submitter.
     */
    public static final RecoverAccountSubmitter getAccountSubmitter(RecoverAccountView recoverAccountView) {
        return recoverAccountView.accountSubmitter;
    }
}
