package com.lorvodex.matrix.v2.profile.newpage.basicinfo.authdesc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;

import java.util.HashMap;

/**
 * A profile's description block: the verification line (an icon, the verification text and the brand's trade), the
 * expandable description and the brand's contact card.
 */
public final class UserAuthDescView extends LinearLayout {
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    public UserAuthDescView(Context context) {
        super(context);
    }

    public UserAuthDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The child with the id, looked up once. */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void setAuthenticateText(String text) {
        ((TextView) findCachedView(R.id.userAuthTv)).setText(text);
    }

    /** The brand's trade beside the verification text; none hides it. */
    public void setTradeType(String tradeType) {
        TextView trade = (TextView) findCachedView(R.id.userTradeTypeTv);
        trade.setText(tradeType);
        trade.setVisibility(tradeType == null || tradeType.isEmpty() ? GONE : VISIBLE);
    }

    public void setAuthLayoutVisible(boolean visible) {
        findCachedView(R.id.userAuthLayout).setVisibility(visible ? VISIBLE : GONE);
    }

    public void showAuthLayout() {
        setAuthLayoutVisible(true);
    }

    public void hideAuthLayout() {
        setAuthLayoutVisible(false);
    }

    /** The icon of a verified person or company. */
    public void showVerifiedIcon() {
        showIcon(R.drawable.matrix_profile_verified_ic);
    }

    /** The icon of an account the app itself verified. */
    public void showRedVerifiedIcon() {
        showIcon(R.drawable.matrix_profile_red_verified_ic);
    }

    public void hideVerifiedIcon() {
        findCachedView(R.id.userVerifiedIcon).setVisibility(GONE);
    }

    private void showIcon(int icon) {
        ImageView view = (ImageView) findCachedView(R.id.userVerifiedIcon);
        view.setImageResource(icon);
        view.setVisibility(VISIBLE);
    }
}
