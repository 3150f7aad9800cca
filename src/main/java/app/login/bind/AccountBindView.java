/*
 * Builds the page shown after an account bind succeeds. The constructor reads the current user
 * (userNow) and the bound user (userBind) from the presenter's bind result, inflates the layout,
 * then calls bindUserInfo to fill it and bindClickListeners to wire it. The current account's
 * linked phone, WeChat, QQ, Weibo and Facebook values are written into rows that a toggle expands
 * or collapses, hiding any row whose text is empty. A second tip lists the kinds of account the
 * bound user already has. Views are looked up through findCachedView, which keeps each
 * findViewById result in a map keyed by id.
 */
package app.login.bind;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R;
import com.lorvodex.login.entities.UserBindInfo;
import com.lorvodex.redview.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.core.social.type.AccountType;
import common.utils.CollectionUtils;
import app.utils.view.ViewUtils2;
import login.flow.HideLoadingOperation;
import login.flow.LoginPage;
import app.login.security.bind.AccountOperationPresenter;
import app.core.utils.resource.ResourceUtils;
import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;

/**
 * 账号绑定成功后的页面
 */
public final class AccountBindView extends LinearLayout implements LoginPage {

    public final Activity context;
    public final AccountOperationPresenter presenter;
    public final String type;

    /**
     * Either user may be null. bindUserInfo then skips that user's section and leaves those views
     * as the layout defines them.
     */
    public UserBindInfo userBind;
    public UserBindInfo userNow;
    /**
     * Raw map from boxed view id to view. findCachedView creates it on first use, so it is null
     * until the first lookup.
     */
    public HashMap viewCache;

    public AccountBindView(Activity context, AccountOperationPresenter mPresenter, String type) {
        super(context);
        this.context = context;
        this.presenter = mPresenter;
        this.type = type;

        // Both users are read before inflating because bindUserInfo, called below, needs them to
        // be set.
        userNow = mPresenter.getBindResult().getUserNow();
        userBind = mPresenter.getBindResult().getUserBind();

        LayoutInflater.from(context).inflate(R.layout.login_view_account_bind_success, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Must follow the inflate so the view lookups resolve. It must also run before any toggle
        // click, because the toggle decides row visibility from the text bindUserInfo writes.
        bindUserInfo();
        bindClickListeners();
    }

    /**
     * The toggle's branch is chosen from the current visibility of mBindAccountsLayout rather than
     * a stored flag, so the arrow icon and the list stay in step even if something else hides the
     * list.
     */
    public final void bindClickListeners() {
        View currentAccount = this.findCachedView(R.id.mCurrentLoginAccount);
        TextView statusToggle = (TextView) currentAccount.findViewById(R.id.mShowUserBindStatusView);
        // 展开/收起当前账号已绑定的账号列表
        statusToggle.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                View accountView = AccountBindView.this.findCachedView(R.id.mCurrentLoginAccount);
                // Visible means collapse: show the down arrow and hide the list. Hidden means
                // expand: show the up arrow, show the list and recompute each row's visibility.
                if (ViewUtils2.isVisible((LinearLayout) accountView.findViewById(R.id.mBindAccountsLayout))) {
                    AccountBindView bindView = AccountBindView.this;
                    View loginAccount = bindView.findCachedView(R.id.mCurrentLoginAccount);
                    TextView toggleView = (TextView) loginAccount.findViewById(R.id.mShowUserBindStatusView);
                    bindView.setEndDrawable(toggleView, com.lorvodex.xhstheme.R.drawable.xhs_theme_icon_down_gray_18);
                    View container = AccountBindView.this.findCachedView(R.id.mCurrentLoginAccount);
                    ViewUtils2.hide((LinearLayout) container.findViewById(R.id.mBindAccountsLayout));
                } else {
                    AccountBindView bindView = AccountBindView.this;
                    View loginAccount = bindView.findCachedView(R.id.mCurrentLoginAccount);
                    TextView toggleView = (TextView) loginAccount.findViewById(R.id.mShowUserBindStatusView);
                    bindView.setEndDrawable(toggleView, R.drawable.login_icon_arrowup_gray18);
                    View container = AccountBindView.this.findCachedView(R.id.mCurrentLoginAccount);
                    ViewUtils2.show((LinearLayout) container.findViewById(R.id.mBindAccountsLayout));
                    TextView itemView = (TextView) container.findViewById(R.id.mBindPhoneView);
                    TextView textSource = (TextView) container.findViewById(R.id.mBindPhoneView);
                    // The phone row's visibility is checked against the raw phone text before the
                    // "+ " prefix is added, so an empty phone hides the row.
                    ViewUtils2.setVisible$default(itemView, !TextUtils.isEmpty(textSource.getText()), null, 2, null);
                    TextView phoneView = (TextView) container.findViewById(R.id.mBindPhoneView);
                    StringBuilder phoneText = new StringBuilder();
                    phoneText.append("+ ");
                    UserBindInfo currentUser = AccountBindView.this.userNow;
                    // The prefix is rebuilt from userNow on every expand, not from the row's text.
                    // Phone "123" therefore shows as "+ 123" however often the list is toggled,
                    // never "+ + 123". A null user would append "null", but setText below is
                    // skipped in that case.
                    phoneText.append(currentUser != null ? currentUser.getPhone() : null);
                    if (currentUser != null && !TextUtils.isEmpty(currentUser.getPhone())) {
                        phoneView.setText(phoneText.toString());
                    }

                    // The WeChat, QQ, Weibo and Facebook rows follow the same rule, shown only
                    // when bindUserInfo gave them non-empty text. They get no prefix.
                    itemView = (TextView) container.findViewById(R.id.mBindWeixinView);
                    textSource = (TextView) container.findViewById(R.id.mBindWeixinView);
                    ViewUtils2.setVisible$default(itemView, !TextUtils.isEmpty(textSource.getText()), null, 2, null);

                    itemView = (TextView) container.findViewById(R.id.mBindQQView);
                    textSource = (TextView) container.findViewById(R.id.mBindQQView);
                    ViewUtils2.setVisible$default(itemView, !TextUtils.isEmpty(textSource.getText()), null, 2, null);

                    itemView = (TextView) container.findViewById(R.id.mBindWeiboView);
                    textSource = (TextView) container.findViewById(R.id.mBindWeiboView);
                    ViewUtils2.setVisible$default(itemView, !TextUtils.isEmpty(textSource.getText()), null, 2, null);

                    itemView = (TextView) container.findViewById(R.id.mBindFaceBookView);
                    textSource = (TextView) container.findViewById(R.id.mBindFaceBookView);
                    ViewUtils2.setVisible$default(itemView, !TextUtils.isEmpty(textSource.getText()), null, 2, null);
                }

            }
        });
        // Returning hands a HideLoadingOperation to the presenter; this view does not navigate by
        // itself.
        Button returnButton = (Button) this.findCachedView(R.id.mBindReturnView);
        returnButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AccountBindView.this.getMPresenter().handleAction(new HideLoadingOperation());
            }
        });
    }

    /**
     * Fills two independent sections: the current-account card from userNow, and the second
     * success tip from userBind. Either section is skipped when its user is null.
     */
    public final void bindUserInfo() {
        UserBindInfo it = this.userNow;
        if (it != null) {
            View parent = this.findCachedView(R.id.mCurrentLoginAccount);
            AvatarView avatarView = (AvatarView) parent.findViewById(R.id.mBindAccountAvatar);
            // Requests the avatar image cropped to a circle. The other arguments keep their
            // defaults.
            ImageRequestOptions avatarOptions = new ImageRequestOptions(it.getImage(), 0, 0, AvatarShape.CIRCLE, 0, 0, null, 0, 0.0F, 502, null);
            AvatarView.bindUser$default(avatarView, avatarOptions, null, null, null, 14, null);
            TextView nameView = (TextView) parent.findViewById(R.id.mBindAccountNameView);
            nameView.setText(it.getNickname());
            // The name view's compound drawables are cleared for users who are not club members,
            // so only members keep the layout's decoration on their name.
            if (!it.isRedClub()) {
                View loginAccount = parent.findViewById(R.id.mCurrentLoginAccount);
                TextView accountNameView = (TextView) loginAccount.findViewById(R.id.mBindAccountNameView);
                accountNameView.setCompoundDrawables(null, null, null, null);
            }

            TextView joinStatusView = (TextView) parent.findViewById(R.id.mBindJoinStatusView);
            // Formats the account's creation time into the "account created" string resource.
            joinStatusView.setText(ResourceUtils.getFormattedString(parent, R.string.login_tip_account_create_time, new Object[]{it.getCreateTime()}));
            // The official-verification badge is shown only when getRedOfficialVerifed returns
            // true.
            ViewUtils2.setVisible$default((ImageView) parent.findViewById(R.id.mRedOfficialVerifyView), it.getRedOfficialVerifed(), null, 2, null);
            TextView statusView = (TextView) parent.findViewById(R.id.mCurrentBindStatusView);
            statusView.setText(ResourceUtils.getString$default(parent, R.string.login_current_login, false, 2, null));
            statusView = (TextView) parent.findViewById(R.id.mCurrentBindStatusView);
            statusView.setBackground(ResourceUtils.getDrawable$default(parent, R.drawable.login_rect_border_gray_radius, false, 2, null));
            TextView accountView = (TextView) parent.findViewById(R.id.mCurrentBindStatusView);
            accountView.setTextColor(ResourceUtils.getColor$default(parent, com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3, false, 2, null));
            // Raw linked-account values are written here and may be empty. The expand branch of
            // the toggle later hides the empty ones.
            accountView = (TextView) parent.findViewById(R.id.mBindPhoneView);
            accountView.setText(it.getPhone());
            accountView = (TextView) parent.findViewById(R.id.mBindWeixinView);
            accountView.setText(it.getWeixin());
            accountView = (TextView) parent.findViewById(R.id.mBindQQView);
            accountView.setText(it.getQq());
            accountView = (TextView) parent.findViewById(R.id.mBindWeiboView);
            accountView.setText(it.getWeibo());
            accountView = (TextView) parent.findViewById(R.id.mBindFaceBookView);
            accountView.setText(it.getFacebook());
            TextView tipOneView = (TextView) this.findCachedView(R.id.mBindSuccessTipOne);
            // First tip combines the label from getAccountTypeName with the bind result's
            // getTypeName.
            tipOneView.setText(ResourceUtils.getFormattedString(this, R.string.login_bind_success_tip, new Object[]{this.getAccountTypeName(), this.presenter.getBindResult().getTypeName()}));
        }

        UserBindInfo boundUser = this.userBind;
        if (boundUser != null) {
            // Labels are collected in a fixed order: phone, QQ, WeChat, Weibo, Facebook. This
            // order sets their order in the tip text.
            List<String> bindTypes = new ArrayList<>();
            if (!TextUtils.isEmpty(boundUser.getPhone())) {
                bindTypes.add(this.getAccountLabel("phone"));
            }

            if (!TextUtils.isEmpty(boundUser.getQq())) {
                bindTypes.add(this.getAccountLabel("qq"));
            }

            if (!TextUtils.isEmpty(boundUser.getWeixin())) {
                bindTypes.add(this.getAccountLabel("weixin"));
            }

            if (!TextUtils.isEmpty(boundUser.getWeibo())) {
                bindTypes.add(this.getAccountLabel("weibo"));
            }

            if (!TextUtils.isEmpty(boundUser.getFacebook())) {
                bindTypes.add(this.getAccountLabel("facebook"));
            }

            // With no non-empty accounts, the second tip is not set or shown, and keeps its layout
            // state.
            if (!CollectionUtils.INSTANCE.isEmpty(bindTypes)) {
                StringBuilder sb = new StringBuilder();
                Iterator<String> iterator = bindTypes.iterator();

                while (iterator.hasNext()) {
                    String label = iterator.next();
                    sb.append(label);
                    sb.append("/");
                }

                // Removes the trailing "/". For example, phone plus QQ builds "手机号/QQ账号/" and
                // becomes "手机号/QQ账号". The non-empty check above guarantees at least one "/" to
                // remove.
                sb.delete(sb.length() - 1, sb.length());
                TextView tipTwoView = (TextView) this.findCachedView(R.id.mBindSuccessTipTwo);
                tipTwoView.setText(ResourceUtils.getFormattedString(this, R.string.login_bind_success_tip2, new Object[]{sb, boundUser.getNickname()}));
                ViewUtils2.show((TextView) this.findCachedView(R.id.mBindSuccessTipTwo));
            }
        }

    }

    /**
     * Compares the bind result's type against each AccountType's type string in turn. Any other
     * value, including null, falls through to the phone label.
     */
    private final String getAccountTypeName() {
        String type = this.presenter.getBindResult().getType();
        String typeStr = AccountType.WEIXIN.getTypeStr();
        if (Objects.equals(type, typeStr)) {
            return "微信账号";
        } else {
            typeStr = AccountType.WEIBO.getTypeStr();
            if (Objects.equals(type, typeStr)) {
                return "微博账号";
            } else {
                typeStr = AccountType.QQ.getTypeStr();
                if (Objects.equals(type, typeStr)) {
                    return "QQ账号";
                } else {
                    typeStr = AccountType.FACEBOOK.getTypeStr();
                    return Objects.equals(type, typeStr) ? "FaceBook账号" : "手机号";
                }
            }
        }
    }

    /**
     * Maps the fixed keys used in bindUserInfo to display labels. An unknown key returns an empty
     * string.
     */
    public final String getAccountLabel(String type) {
        switch (type) {
            case "weixin":
                return "微信账号";
            case "qq":
                return "QQ账号";
            case "phone":
                return "手机号";
            case "weibo":
                return "微博账号";
            case "facebook":
                return "Facebook账号";
            default:
                break;
        }

        return "";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LoginPage.DefaultPageImpl.initDefault(this, savedInstanceState);
    }

    @Override
    public boolean isReady() {
        // Always true, since this page has no input to validate before moving on.
        return true;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString$default(this, R.string.login_tip_bind_success, false, 2, null);
    }

    @Override
    public String getOperationType() {
        // Returns the operation type given to the constructor.
        return this.type;
    }

    /**
     * Bounds are set from the drawable's intrinsic size because setCompoundDrawables draws with
     * the drawable's existing bounds. Without them the icon would have zero size.
     */
    public final void setEndDrawable(TextView textView, int resId) {
        Drawable drawable = ResourceUtils.getDrawable$default(this, resId, false, 2, null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public final AccountOperationPresenter getMPresenter() {
        return this.presenter;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * On a miss the result of findViewById is stored even when it is null. A null entry reads back
     * as a miss, so that id is searched again next time.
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
