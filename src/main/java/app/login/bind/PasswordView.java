/*
 * Shows a password form for three operation types: setting a new password, resetting one after
 * phone verification, and changing one after entering the original password. The constructor only
 * inflates and styles the view; onAttachedToWindow clears the inputs, attaches a shared text
 * watcher, sets up the fields for the type and opens the keyboard. Each text change recomputes
 * whether the required fields are filled and posts a FlagState on EventBus. isReady runs
 * validateInputs, which toasts on failure and, on success, writes the new and original passwords
 * into the presenter's AccountInfo.
 */
package app.login.bind;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R;
import com.lorvodex.securityaccount.customview.InputWithDeleteView;

import java.util.HashMap;
import java.util.Objects;

import app.event.bus.EventBus;
import app.utils.view.ViewUtils2;
import login.flow.LoginPage;
import app.login.security.bind.AccountOperationPresenter;
import login.state.FlagState;
import app.theme.ColorUtils;
import com.lorvodex.login.utils.KeyboardUtils;
import app.core.utils.resource.ResourceUtils;
import app.widgets.toast.ToastUtils;

/**
 * 1、设置密码
 * 2、手机验证后重置密码
 * 3、验证原密码后修改密码
 */
public final class PasswordView extends LinearLayout implements LoginPage {

    public final Activity context;
    public final AccountOperationPresenter presenter;
    public final String type;
    /**
     * Lazily created by findCachedView and keyed by view id.
     */
    public HashMap viewCache;

    /**
     * Only afterTextChanged acts: every edit to a watched field triggers updateValidState.
     */
    public final TextWatcher passwordWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            PasswordView.this.updateValidState();
        }
    };

    // 根据当前类型判断输入是否完整，并通知下一步按钮的可用状态
    public final void updateValidState() {
        String pass1Input = ((InputWithDeleteView) this.findCachedView(R.id.mPassword1InputView)).getInputString();
        String pass2Input = ((InputWithDeleteView) this.findCachedView(R.id.mPassword2InputView)).getInputString();
        boolean isReady = false;
        // Both new-password types need the two new-password fields filled. Any type not named in
        // either check leaves isReady false.
        if (Objects.equals(this.type, "set_new_password") || Objects.equals(this.type, "phone_verify_modify_password_reset")) {
            isReady = !TextUtils.isEmpty(pass1Input) && !TextUtils.isEmpty(pass2Input);
        }

        if (Objects.equals(this.type, "password_verify_modify_password")) {
            // The change type also needs the original-password field. For example, filling both
            // new fields but leaving the original empty still posts false.
            isReady = !TextUtils.isEmpty(pass1Input) && !TextUtils.isEmpty(pass2Input) && !TextUtils.isEmpty(((InputWithDeleteView) this.findCachedView(R.id.mOriginPasswordInputView)).getInputString());
        }

        EventBus.INSTANCE.post(new FlagState(isReady));
    }

    /**
     * Only inflates and styles the view. Input setup waits until the view is attached.
     */
    public PasswordView(Activity context, AccountOperationPresenter mPresenter, String type) {
        super(context);
        this.context = context;
        this.presenter = mPresenter;
        this.type = type;
        LayoutInflater.from(context).inflate(R.layout.login_view_account_password_opration, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel7));
    }

    public final AccountOperationPresenter getMPresenter() {
        return this.presenter;
    }

    /**
     * Clearing the fields empties the form, so a false flag is posted directly instead of waiting
     * for a text change. The watcher is attached to both new-password fields afterwards.
     */
    public final void resetInputs() {
        ((InputWithDeleteView) this.findCachedView(R.id.mPassword1InputView)).clearInput();
        ((InputWithDeleteView) this.findCachedView(R.id.mPassword2InputView)).clearInput();
        EventBus.INSTANCE.post(new FlagState(false));
        ((InputWithDeleteView) this.findCachedView(R.id.mPassword2InputView)).setTextWatcher(this.passwordWatcher);
        ((InputWithDeleteView) this.findCachedView(R.id.mPassword1InputView)).setTextWatcher(this.passwordWatcher);
    }

    /**
     * Shows the original-password container, sets its hint and tips, puts it in password mode,
     * then reuses showNewPasswordLayout for the two new-password fields.
     */
    public final void showModifyPasswordLayout() {
        LinearLayout newPasswordContainer = (LinearLayout) this.findCachedView(R.id.mSetNewPasswordContainer);
        ViewUtils2.setVisible$default(newPasswordContainer, true, null, 2, null);
        ((InputWithDeleteView) this.findCachedView(R.id.mOriginPasswordInputView)).setHintText(ResourceUtils.getString$default(this, R.string.login_tip_input_origin_password, false, 2, null));
        TextView tipView = (TextView) this.findCachedView(R.id.mOriginPasswordTipTextView);
        tipView.setText(ResourceUtils.getString$default(this, R.string.login_tip_origin_password, false, 2, null));
        tipView = (TextView) this.findCachedView(R.id.mNewPasswordTipTextView);
        tipView.setText(ResourceUtils.getString$default(this, R.string.login_tip_new_password, false, 2, null));
        ((InputWithDeleteView) this.findCachedView(R.id.mOriginPasswordInputView)).setPasswordInputMode();
        this.showNewPasswordLayout();
    }

    public final void showNewPasswordLayout() {
        ((InputWithDeleteView) this.findCachedView(R.id.mPassword1InputView)).setHintText(ResourceUtils.getString$default(this, R.string.login_tip_input_new_password, false, 2, null));
        ((InputWithDeleteView) this.findCachedView(R.id.mPassword2InputView)).setHintText(ResourceUtils.getString$default(this, R.string.login_tip_input_password_again, false, 2, null));
        ((InputWithDeleteView) this.findCachedView(R.id.mPassword1InputView)).setPasswordInputMode();
        ((InputWithDeleteView) this.findCachedView(R.id.mPassword2InputView)).setPasswordInputMode();
        TextView passwordTipView = (TextView) this.findCachedView(R.id.mPasswordTipTextView);
        passwordTipView.setText(ResourceUtils.getString$default(this, R.string.login_tip_password_specify, false, 2, null));
        ((TextView) this.findCachedView(R.id.mPasswordTipTextView)).setTextColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3));
        LinearLayout passwordContainer = (LinearLayout) this.findCachedView(R.id.mSetPasswordContainer);
        passwordContainer.setDividerDrawable(ColorUtils.getDrawable(R.drawable.login_divider_horizontal_line));
    }

    /**
     * Checks run in order and stop at the first failure. "abc12" fails the length check with a
     * toast. "abc123" against "abc124" fails the match check with a toast. A password
     * KeyboardUtils rejects returns false without a toast from this method.
     */
    public final boolean validateInputs() {
        String newPassword = ((InputWithDeleteView) this.findCachedView(R.id.mPassword1InputView)).getInputString();
        String newPasswordConfirm = ((InputWithDeleteView) this.findCachedView(R.id.mPassword2InputView)).getInputString();
        if (newPassword.length() < 6) {
            ToastUtils.show(R.string.login_password_invalid_length);
            return false;
        } else if (!Objects.equals(newPassword, newPasswordConfirm)) {
            ToastUtils.show(R.string.login_password_twice_different);
            return false;
        } else if (!KeyboardUtils.isValidPassword$default(KeyboardUtils.viewUtil, newPassword, false, 2, null)) {
            return false;
        } else {
            AccountOperationPresenter.AccountInfo accountInfo = this.presenter.getAccountInfo();
            accountInfo.setNewPassword(newPassword);
            // The original-password field is read for every type, not only the change-password
            // type.
            accountInfo.setGwAuth(((InputWithDeleteView) this.findCachedView(R.id.mOriginPasswordInputView)).getInputString());
            return true;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reset runs first, so every attach starts from empty fields and a false readiness flag
        // before the layout for the type is applied.
        this.resetInputs();
        switch (this.type) {
            case "set_new_password":
            case "phone_verify_modify_password_reset":
                this.showNewPasswordLayout();
                KeyboardUtils.showKeyboard$default(KeyboardUtils.viewUtil, ((InputWithDeleteView) this.findCachedView(R.id.mPassword1InputView)).getInputView(), 0L, null, 6, null);
                break;
            case "password_verify_modify_password":
                this.showModifyPasswordLayout();
                KeyboardUtils.showKeyboard$default(KeyboardUtils.viewUtil, ((InputWithDeleteView) this.findCachedView(R.id.mOriginPasswordInputView)).getInputView(), 0L, null, 6, null);
                break;
            // Other types get no field setup and no keyboard.
            default:
                break;
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LoginPage.DefaultPageImpl.initDefault(this, savedInstanceState);
    }

    @Override
    public String getTitle() {
        // The reset type has no case of its own and falls through to the set-password title.
        switch (this.type) {
            case "set_new_password":
                return ResourceUtils.getString$default(this, R.string.login_title_set_password, false, 2, null);
            case "password_verify_modify_password":
                return ResourceUtils.getString$default(this, R.string.login_title_set_new_password, false, 2, null);
            default:
                break;
        }

        return ResourceUtils.getString$default(this, R.string.login_title_set_password, false, 2, null);
    }

    @Override
    public String getOperationType() {
        return this.type;
    }

    @Override
    public boolean isReady() {
        // Not a pure check: a failure can show a toast, and a success writes the passwords into
        // the presenter's AccountInfo.
        return this.validateInputs();
    }

    public final Activity getMContext() {
        return this.context;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Same memoizing lookup as the bind page. A null result is stored but read back as a miss, so
     * that id is searched again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
