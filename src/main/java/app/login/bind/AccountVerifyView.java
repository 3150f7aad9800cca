/*
 * Full-screen vertical login page that offers two ways to verify an account. Tapping the phone
 * option sends a VerifyOperation to the presenter, and tapping the password option sends a
 * ResetOperation. The constructor inflates the layout into this view and then wires both taps
 * through getCachedView, which memoizes findViewById lookups in a lazily created map. The
 * presenter and the operation type are fixed at construction. The page always reports itself ready
 * and hands initView to the page interface's default setup.
 */
package app.login.bind;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R;

import java.util.HashMap;

import app.core.utils.resource.ResourceUtils;
import login.flow.LoginPage;
import login.flow.ResetOperation;
import login.flow.VerifyOperation;
import app.login.security.bind.AccountOperationPresenter;
import app.theme.ColorUtils;
import app.utils.view.ViewUtils2;
import io.reactivex.functions.Consumer;

public final class AccountVerifyView extends LinearLayout implements LoginPage {
    /**
     * Maps boxed view ids to views found under this layout. It stays null until the first lookup.
     */
    public HashMap viewCache;
    public final Activity mContext;
    public final AccountOperationPresenter mPresenter;
    public final String type;

    /**
     * Looks up a child view by id, caching the result.
     */
    public View getCachedView(int i) {
        // The map is created lazily, so the constructor's first lookup is what creates it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A missing id stores null, and the next call for that id searches again because get
        // cannot tell a stored null from an absent key.
        View foundView = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), foundView);
        return foundView;
    }

    @Override
    public String getOperationType() {
        return this.type;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    public AccountVerifyView(Activity activity, AccountOperationPresenter presenter, String type) {
        super(activity);
        this.mContext = activity;
        this.mPresenter = presenter;
        this.type = type;
        // The layout must be inflated into this view before the click wiring below, or the two
        // lookups would find nothing.
        LayoutInflater.from(this.mContext).inflate(R.layout.login_view_account_verify, this);
        // -1 is MATCH_PARENT in both directions, so the page fills its container.
        setLayoutParams(new LayoutParams(-1, -1));
        setBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel7));
        setOrientation(LinearLayout.VERTICAL);
        ViewUtils2.onClick((TextView) getCachedView(R.id.mPhoneVerifyTextView), new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                getMPresenter().dispatch(new VerifyOperation());
            }
        });
        ViewUtils2.onClick((TextView) getCachedView(R.id.mPasswordVerifyTextView), new Consumer<Object>() {
            @Override
            public final void accept(Object o) {
                getMPresenter().dispatch(new ResetOperation());
            }
        });
    }

    public final Activity getMContext() {
        return this.mContext;
    }

    public final AccountOperationPresenter getMPresenter() {
        return this.mPresenter;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString$default((View) this, R.string.login_title_verify_account, false, 2, (Object) null);
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public void initView(Bundle bundle) {
        // This page adds no setup of its own beyond the interface default.
        LoginPage.DefaultPageImpl.initDefault(this, bundle);
    }
}
