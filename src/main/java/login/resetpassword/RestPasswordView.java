/*
 * Full-screen vertical form for entering a new password twice during account recovery. Text
 * watchers mirror both fields into newPassword and confirmPassword. submit compares the two
 * values, runs the shared password check, then hands the password to ResetPasswordPresenter, which
 * reaches the server through the shared RecoverPresenter. As a ViewNode, the form supplies its
 * title, its icon visibilities and the profile view shown next. Child views are looked up through
 * a small cache keyed by id.
 */
package login.resetpassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R;
import com.lorvodex.login.customview.RegisterSimpleTitleView;

import java.util.HashMap;

import app.core.common.action.EmptyReasonEvent;
import app.core.base.model.PageTitleModel;
import com.lorvodex.login.utils.KeyboardUtils;
import app.core.utils.resource.ResourceUtils;
import app.recover.RecoverPresenter;
import app.login.model.RecoverStep;
import login.view.node.ViewNode;
import app.login.recover.ui.RecoverUserProfileView;
import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;
import app.core.ui.text.SimpleTextWatcher;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

@SuppressLint({"ViewConstructor"})
public final class RestPasswordView extends LinearLayout implements ViewNode {
    // Cache of findViewById results keyed by view id. getChildView creates it lazily.
    public HashMap _$_findViewCache;
    // The watchers below keep these fields equal to the EditText contents. Both start empty, so
    // submitting untouched fields passes the equality check and reaches checkPassword.
    public String confirmPassword;
    public final ResetPasswordPresenter mPasswordPresenter;
    public final RecoverPresenter mPresenter;
    public String newPassword;
    public final SimpleTextWatcher newPasswordWatcher;
    public final SimpleTextWatcher confirmPasswordWatcher;

    public RestPasswordView(Context context, RecoverPresenter recoverPresenter) {
        super(context);
        this.mPresenter = recoverPresenter;
        this.mPasswordPresenter = new ResetPasswordPresenter(this.mPresenter);
        this.newPassword = "";
        this.confirmPassword = "";
        this.newPasswordWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                newPassword = editable.toString();
            }
        };
        this.confirmPasswordWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                confirmPassword = editable.toString();
            }
        };
        // The layout must be inflated before setupTitle and setupInputs, which look up child
        // views. The watchers must also exist before setupInputs attaches them.
        LayoutInflater.from(context).inflate(getLayoutContent(), this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        // This sets 48 dp of side padding and 30 dp of top padding, converted to pixels. Layout
        // params of -1 fill the parent in both directions, and orientation 1 is vertical.
        setPadding(DensityUtils.dpToPx(48.0f), DensityUtils.dpToPx(30.0f), DensityUtils.dpToPx(48.0f), 0);
        setLayoutParams(layoutParams);
        setOrientation(1);
        setupTitle();
        setupInputs();
        initExtras();
    }

    @Override
    public int getLeftIconVisibility() {
        // 4 is View.INVISIBLE, so the left icon keeps its space but is hidden. The right icon
        // returns 0, which is VISIBLE.
        return 4;
    }

    public final RecoverPresenter getMPresenter() {
        return this.mPresenter;
    }

    // Each call builds a new profile view at the END step.
    @Override
    public ViewNode getNextView() {
        Context context = getContext();
        return new RecoverUserProfileView(context, this.mPresenter, RecoverStep.END);
    }

    @Override
    public int getRightIconVisibility() {
        return 0;
    }

    public String getSubTitle() {
        return ViewNode.ViewNodeDefaultsKt.getDefaultSubtitle(this);
    }

    public String getTitle() {
        return ResourceUtils.getViewString(this, R.string.login_title_set_new_password, false, 2, null);
    }

    @Override
    public int getTitleLineVisibility() {
        return ViewNode.ViewNodeDefaultsKt.getDefaultVisibility(this);
    }

    @Override
    public View getView() {
        return this;
    }

    public void initExtras() {
    }

    @Override
    public void restoreState(Bundle bundle) {
        ViewNode.ViewNodeDefaultsKt.restoreState(this, bundle);
    }

    // Wires the throttled submit button and both password fields. Each field gets a watcher, a
    // password input type and masking.
    public void setupInputs() {
        TextView textView = (TextView) getChildView(R.id.mRestPasswordSureTextView);
        ViewUtils2.throttleClick(textView, new Consumer<Object>() {
            @Override
            public final void accept(Object obj) {
                RestPasswordView.this.submit();
            }
        });
        ((EditText) getChildView(R.id.mNewPassword1EditText)).addTextChangedListener(this.newPasswordWatcher);
        EditText editText = (EditText) getChildView(R.id.mNewPassword1EditText);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EditText editText2 = (EditText) getChildView(R.id.mNewPassword1EditText);
        editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ((EditText) getChildView(R.id.mNewPassword2EditText)).addTextChangedListener(this.confirmPasswordWatcher);
        EditText editText3 = (EditText) getChildView(R.id.mNewPassword2EditText);
        editText3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EditText editText4 = (EditText) getChildView(R.id.mNewPassword2EditText);
        editText4.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setupTitle() {
        ((RegisterSimpleTitleView) getChildView(R.id.mTitleView)).setTitle(new PageTitleModel(getTitle(), getSubTitle()));
        ((RegisterSimpleTitleView) getChildView(R.id.mTitleView)).setTitleTextSize(28.0f);
    }

    // The mismatch is checked first. For example, abc123 against abc124 dispatches the
    // twice-different message without running checkPassword. When checkPassword fails, nothing is
    // dispatched here.
    public void submit() {
        if (!Intrinsics.areEqual(this.newPassword, this.confirmPassword)) {
            this.mPresenter.dispatch(new EmptyReasonEvent(ResourceUtils.getViewString(this, R.string.login_password_twice_different, false, 2, null)));
        } else if (KeyboardUtils.checkPassword(KeyboardUtils.ViewUtil, this.confirmPassword, false, 2, null)) {
            EditText editText = (EditText) getChildView(R.id.mNewPassword2EditText);
            // The text is read from the confirm field, which at this point equals the new
            // password.
            this.mPasswordPresenter.resetPassword(editText.getText().toString());
        }
    }

    public int getLayoutContent() {
        return R.layout.login_view_rest_password;
    }

    // On a miss, the view is looked up with findViewById and stored. A null result is stored too,
    // but because get then returns null, it is searched again on the next call.
    public View getChildView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
