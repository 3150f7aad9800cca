/*
 * Shows the screen for a failed bind, where the credential already belongs to another account. It
 * compares that account (userBind) with the logged-in account (userNow), both read once from the
 * presenter's bind result. The constructor inflates the layout, fills both account cards in
 * updateBindViews and then wires clicks in bindClickListeners. Tapping a card's status label opens
 * that card's list of login methods and closes the other card's list. When a bound account exists,
 * the force-bind button logs out, asks for confirmation or sends a bind action to the presenter.
 * The other button sends a hide-loading action.
 */
package app.login.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.login.R;
import com.lorvodex.login.entities.UserBindInfo;
import com.lorvodex.redview.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;

import app.account.AccountManager;
import app.core.arch.action.Action;
import app.theme.ColorUtils;
import common.app.AppContextHolder;
import app.core.utils.resource.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import login.flow.QuickLoginBindOperation;
import login.flow.HideLoadingOperation;
import login.flow.LoginPage;
import login.flow.SubmitBindOperation;
import app.login.security.bind.AccountOperationPresenter;
import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;
import app.core.social.type.AccountType;
import app.utils.view.ViewUtils2;

public final class BindAccountView extends FrameLayout implements LoginPage
{
    /**
     * Account the credential is already bound to. When null, updateBindViews fills nothing and
     * both bottom buttons do nothing when clicked.
     */
    public UserBindInfo userBind;
    /**
     * Logged-in account. It is read only when the red-club single-method case does not apply, and
     * a null value leaves the login card with its layout defaults.
     */
    public UserBindInfo userNow;
    public final Activity context;
    public final AccountOperationPresenter presenter;
    public final String type;
    /**
     * Raw map from view id to View, created on first use by findViewCached.
     */
    public HashMap viewCache;

    public BindAccountView(Activity context, AccountOperationPresenter presenter, String type)
    {
        super(context);
        this.context = context;
        this.presenter = presenter;
        this.type = type;
        // Both users are copied into fields once here. getAccountTypeName, isPhoneType and the
        // failure tip read getBindResult() again for the type and the type name.
        this.userBind = this.presenter.getBindResult().getUserBind();
        this.userNow = this.presenter.getBindResult().getUserNow();
        // Inflating with this as the root attaches the layout's children to this frame. The
        // inflate must come before updateBindViews and bindClickListeners, because both look up
        // child views by id.
        LayoutInflater.from(this.context).inflate(R.layout.login_view_account_bind_failed, this);
        // -1 is MATCH_PARENT, so the page fills its parent in both directions.
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.setBackgroundResource(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite);
        // Views are filled before listeners are wired. The toggle listeners decide which link rows
        // to show from the text set here.
        this.updateBindViews();
        this.bindClickListeners();
    }

    /**
     * Compares the bind result's type string with each AccountType's type string through the
     * null-safe Intrinsics.areEqual. Any type that matches none of the four, null included, gets
     * the final label.
     */
    private final String getAccountTypeName()
    {
        String unionTypeStr = this.presenter.getBindResult().getType();
        if (Intrinsics.areEqual(unionTypeStr, AccountType.WEIXIN.getTypeStr()))
        {
            return "微信账号";
        }
        else if (Intrinsics.areEqual(unionTypeStr, AccountType.WEIBO.getTypeStr()))
        {
            return "微博账号";
        }
        else if (Intrinsics.areEqual(unionTypeStr, AccountType.QQ.getTypeStr()))
        {
            return "QQ账号";
        }
        if (Intrinsics.areEqual(unionTypeStr, AccountType.FACEBOOK.getTypeStr()))
        {
            return "FaceBook账号";
        }
        else
        {
            return "手机号";
        }
    }

    /**
     * Looks a view up once and returns the stored View on later calls. A null result is stored as
     * well, but because get then returns null again, the lookup repeats on every call for that id.
     */
    public View findViewCached(int id)
    {
        if (this.viewCache == null)
        {
            this.viewCache = new HashMap();
        }
        View cached = (View) this.viewCache.get(Integer.valueOf(id));
        View view = cached;
        if (cached == null)
        {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void initView(Bundle bundle)
    {
        // Delegates to the shared default page setup; this view adds nothing of its own.
        LoginPage.DefaultPageImpl.initDefault(this, bundle);
    }

    /**
     * setCompoundDrawables does not size the drawable itself, so its bounds are set to the
     * intrinsic size first. Without them the arrow would draw with empty bounds. The drawable goes
     * on the right, and the left, top and bottom slots are cleared.
     */
    public final void setCompoundDrawable(TextView textView, int s)
    {
        Drawable drawable = ResourceUtils.getDrawable((View) this, s, false, 2, null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public boolean isReady()
    {
        // Content is filled synchronously in the constructor, so the page always reports ready.
        return true;
    }

    // True when at most one login method is bound to the account.
    public final boolean isSingleBind(UserBindInfo info)
    {
        // Counts the non-empty values among phone, QQ, Weixin, Weibo and Facebook. For example, a
        // non-empty phone and QQ with the rest null or empty gives 2, so the result is false. All
        // five empty gives 0, so the result is true.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(info.getPhone());
        strings.add(info.getQq());
        strings.add(info.getWeixin());
        strings.add(info.getWeibo());
        strings.add(info.getFacebook());

        ArrayList<String> temp = new ArrayList<>();
        for (String s : strings) {
            if (!TextUtils.isEmpty(s)) {
                temp.add(s);
            }
        }

        return temp.size() <= 1;
    }

    /**
     * Sets up four click listeners: two expand/collapse toggles, one per account card, and the two
     * bottom action buttons.
     */
    public final void bindClickListeners()
    {
        // The bind card's status label toggles that card's list of login methods.
        View bindInfo = this.findViewCached(R.id.mCurrentBindAccount);
        ((TextView) bindInfo.findViewById(R.id.mShowUserBindStatusView)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it)
            {
                View bindAccountView = BindAccountView.this.findViewCached(R.id.mCurrentBindAccount);
                // If the list is already open, it is collapsed: the arrow turns down, the list is
                // hidden and the change tip is shown again. The return skips the expand path.
                if (ViewUtils2.isVisible((LinearLayout) bindAccountView.findViewById(R.id.mBindAccountsLayout)))
                {
                    View accountView = BindAccountView.this.findViewCached(R.id.mCurrentBindAccount);
                    TextView statusView = (TextView) accountView.findViewById(R.id.mShowUserBindStatusView);
                    BindAccountView.this.setCompoundDrawable(statusView, com.lorvodex.xhstheme.R.drawable.xhs_theme_icon_down_gray_18);
                    accountView = BindAccountView.this.findViewCached(R.id.mCurrentBindAccount);
                    ViewUtils2.hide((LinearLayout) accountView.findViewById(R.id.mBindAccountsLayout));
                    ViewUtils2.show((TextView) BindAccountView.this.findViewCached(R.id.mBindChangeTip));
                    return;
                }
                // Expand path. The login card's list is closed first so that only one list is open
                // at a time. Then this card's arrow points up and the other card's arrow points
                // down.
                View accountView = BindAccountView.this.findViewCached(R.id.mCurrentLoginAccount);
                LinearLayout mBindAccountsLayout = (LinearLayout) accountView.findViewById(R.id.mBindAccountsLayout);
                if (ViewUtils2.isVisible(mBindAccountsLayout))
                {
                    ViewUtils2.hide(mBindAccountsLayout);
                }
                accountView = BindAccountView.this.findViewCached(R.id.mCurrentBindAccount);
                TextView statusView = (TextView) accountView.findViewById(R.id.mShowUserBindStatusView);
                BindAccountView.this.setCompoundDrawable(statusView, R.drawable.login_icon_arrowup_gray18);
                accountView = BindAccountView.this.findViewCached(R.id.mCurrentLoginAccount);
                statusView = (TextView) accountView.findViewById(R.id.mShowUserBindStatusView);
                BindAccountView.this.setCompoundDrawable(statusView, com.lorvodex.xhstheme.R.drawable.xhs_theme_icon_down_gray_18);
                View expandedView = BindAccountView.this.findViewCached(R.id.mCurrentBindAccount);
                ViewUtils2.show((LinearLayout) expandedView.findViewById(R.id.mBindAccountsLayout));
                TextView phoneView = (TextView) expandedView.findViewById(R.id.mBindPhoneView);
                UserBindInfo info = BindAccountView.this.userBind;
                String phone;
                if (info != null)
                {
                    phone = info.getPhone();
                }
                else
                {
                    phone = null;
                }
                // The phone row is visible only when userBind has a non-empty phone. Its text is
                // still set below even when the row stays hidden.
                ViewUtils2.showIf(phoneView, !TextUtils.isEmpty(phone), null, 2, null);
                int prefixRes = R.string.login_phone_code_prefix2;
                UserBindInfo phoneInfo = BindAccountView.this.userBind;
                // Falls back to 0 when no phone number is bound
                Object phoneArg;
                if (phoneInfo == null || (phoneArg = phoneInfo.getPhone()) == null)
                {
                    phoneArg = 0;
                }
                // Replaces the plain phone text written by updateBindViews with the formatted
                // prefix string.
                phoneView.setText(ResourceUtils.formatString(phoneView, prefixRes, new Object[] {phoneArg}));
                TextView linkView = (TextView) expandedView.findViewById(R.id.mBindWeixinView);
                // Each link row is shown only if its text, written from userBind in
                // updateBindViews, is non-empty. An empty Weixin value, for example, keeps the
                // Weixin row hidden.
                ViewUtils2.showIf(linkView, !TextUtils.isEmpty(linkView.getText()), null, 2, null);
                linkView = (TextView) expandedView.findViewById(R.id.mBindQQView);
                ViewUtils2.showIf(linkView, !TextUtils.isEmpty(linkView.getText()), null, 2, null);
                linkView = (TextView) expandedView.findViewById(R.id.mBindWeiboView);
                ViewUtils2.showIf(linkView, !TextUtils.isEmpty(linkView.getText()), null, 2, null);
                linkView = (TextView) expandedView.findViewById(R.id.mBindFaceBookView);
                ViewUtils2.showIf(linkView, !TextUtils.isEmpty(linkView.getText()), null, 2, null);
                // The change tip stays hidden while a list is open and comes back when the list
                // collapses.
                ViewUtils2.hide((TextView) BindAccountView.this.findViewCached(R.id.mBindChangeTip));
            }
        });
        // Mirror of the listener above for the login card, reading userNow instead of userBind.
        // Here the change tip is hidden before the arrows change rather than at the end, which
        // leaves the same final state.
        bindInfo = this.findViewCached(R.id.mCurrentLoginAccount);
        ((TextView) bindInfo.findViewById(R.id.mShowUserBindStatusView)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it)
            {
                View loginAccountView = BindAccountView.this.findViewCached(R.id.mCurrentLoginAccount);
                if (ViewUtils2.isVisible((LinearLayout) loginAccountView.findViewById(R.id.mBindAccountsLayout)))
                {
                    View accountView = BindAccountView.this.findViewCached(R.id.mCurrentLoginAccount);
                    TextView statusView = (TextView) accountView.findViewById(R.id.mShowUserBindStatusView);
                    BindAccountView.this.setCompoundDrawable(statusView, com.lorvodex.xhstheme.R.drawable.xhs_theme_icon_down_gray_18);
                    accountView = BindAccountView.this.findViewCached(R.id.mCurrentLoginAccount);
                    ViewUtils2.hide((LinearLayout) accountView.findViewById(R.id.mBindAccountsLayout));
                    ViewUtils2.show((TextView) BindAccountView.this.findViewCached(R.id.mBindChangeTip));
                    return;
                }
                View accountView = BindAccountView.this.findViewCached(R.id.mCurrentBindAccount);
                LinearLayout mBindAccountsLayout = (LinearLayout) accountView.findViewById(R.id.mBindAccountsLayout);
                if (ViewUtils2.isVisible(mBindAccountsLayout))
                {
                    ViewUtils2.hide(mBindAccountsLayout);
                }
                ViewUtils2.hide((TextView) BindAccountView.this.findViewCached(R.id.mBindChangeTip));
                accountView = BindAccountView.this.findViewCached(R.id.mCurrentLoginAccount);
                TextView statusView = (TextView) accountView.findViewById(R.id.mShowUserBindStatusView);
                BindAccountView.this.setCompoundDrawable(statusView, R.drawable.login_icon_arrowup_gray18);
                accountView = BindAccountView.this.findViewCached(R.id.mCurrentBindAccount);
                statusView = (TextView) accountView.findViewById(R.id.mShowUserBindStatusView);
                BindAccountView.this.setCompoundDrawable(statusView, com.lorvodex.xhstheme.R.drawable.xhs_theme_icon_down_gray_18);
                View expandedView = BindAccountView.this.findViewCached(R.id.mCurrentLoginAccount);
                ViewUtils2.show((LinearLayout) expandedView.findViewById(R.id.mBindAccountsLayout));
                TextView phoneView = (TextView) expandedView.findViewById(R.id.mBindPhoneView);
                UserBindInfo info = BindAccountView.this.userNow;
                String phone;
                if (info != null)
                {
                    phone = info.getPhone();
                }
                else
                {
                    phone = null;
                }
                ViewUtils2.showIf(phoneView, !TextUtils.isEmpty(phone), null, 2, null);
                int prefixRes = R.string.login_phone_code_prefix2;
                UserBindInfo phoneInfo = BindAccountView.this.userNow;
                // Falls back to 0 when no phone number is bound
                Object phoneArg;
                if (phoneInfo == null || (phoneArg = phoneInfo.getPhone()) == null)
                {
                    phoneArg = 0;
                }
                phoneView.setText(ResourceUtils.formatString(phoneView, prefixRes, new Object[] {phoneArg}));
                TextView linkView = (TextView) expandedView.findViewById(R.id.mBindWeixinView);
                ViewUtils2.showIf(linkView, !TextUtils.isEmpty(linkView.getText()), null, 2, null);
                linkView = (TextView) expandedView.findViewById(R.id.mBindQQView);
                ViewUtils2.showIf(linkView, !TextUtils.isEmpty(linkView.getText()), null, 2, null);
                linkView = (TextView) expandedView.findViewById(R.id.mBindWeiboView);
                ViewUtils2.showIf(linkView, !TextUtils.isEmpty(linkView.getText()), null, 2, null);
                linkView = (TextView) expandedView.findViewById(R.id.mBindFaceBookView);
                ViewUtils2.showIf(linkView, !TextUtils.isEmpty(linkView.getText()), null, 2, null);
            }
        });
        // The force-bind button. Its action depends on the bound account's red-club and
        // single-method state, checked at click time.
        TextView bindAccount = (TextView) this.findViewCached(R.id.mForceBindView);
        bindAccount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                UserBindInfo bindUser = BindAccountView.this.userBind;
                if (bindUser != null)
                {
                    // In the red-club single-method case, updateBindViews relabelled this button.
                    // Clicking it logs out and opens the welcome page instead of binding.
                    if (BindAccountView.this.isRedClubSingleMethod())
                    {
                        AccountManager.logout(BindAccountView.this.context);
                        Routers.build("xhsdiscover://welcome_page")
                            .open(AppContextHolder.getContext());
                        return;
                    }
                    // When the bound account has at most one login method, a confirmation dialog
                    // is shown before the bind action is sent.
                    if (BindAccountView.this.isSingleBind(bindUser))
                    {
                        StringBuilder sb = new StringBuilder();
                        UserBindInfo user = BindAccountView.this.userBind;
                        if (user != null)
                        {
                            // The first part of the message is filled with the account type label
                            // and the bound account's nickname.
                            sb.append(ResourceUtils.formatString((View) BindAccountView.this, R.string.login_bind_dialog_message_one, new Object[] {
                                                    BindAccountView.this.getAccountTypeName(), user.getNickname()
                                                }));
                            // The count part is added only when ndiscovery is at least 1. For
                            // example, 3 is formatted as the string "3" next to the nickname, and
                            // 0 leaves the part out.
                            if (user.getNdiscovery() >= 1)
                            {
                                sb.append(ResourceUtils.formatString((View) BindAccountView.this, R.string.login_bind_dialog_message_two, new Object[] {
                                                          user.getNickname(), String.valueOf(user.getNdiscovery())
                                                      }));
                            }
                            sb.append(ResourceUtils.getString((View) BindAccountView.this, R.string.login_bind_dialog_message_three, false, 2, null));
                        }
                        // The change hint is appended after the user-specific parts.
                        sb.append(ResourceUtils.getString((View) BindAccountView.this, R.string.login_bind_change_hint, false, 2, null));
                        BindDialog.Builder builder = new BindDialog.Builder(BindAccountView.this.context);
                        builder.setTitle(ResourceUtils.getString((View) BindAccountView.this, R.string.login_bind_dialog_title, false, 2, null));
                        String bindMessage = sb.toString();
                        builder.setMessage(bindMessage);
                        // The negative button only closes the dialog, through the shared
                        // DismissListener.
                        builder.setNegativeButton(ResourceUtils.getString((View) BindAccountView.this, R.string.login_negative_button, false, 2, null), (DialogInterface.OnClickListener) DismissListener.INSTANCE);
                        builder.setPositiveButton(ResourceUtils.getString((View) BindAccountView.this, R.string.login_positive_button, false, 2, null), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public final void onClick(DialogInterface dialog, int i)
                            {
                                // The confirm path sends the same action as the direct path below,
                                // then dismisses the dialog.
                                AccountOperationPresenter mPresenter = BindAccountView.this.getMPresenter();
                                Action action;
                                // A "PHONE" bind type maps to QuickLoginBindOperation and every other type
                                // to SubmitBindOperation. This choice is repeated below and both
                                // copies must stay in step.
                                if (BindAccountView.this.isPhoneType())
                                {
                                    action = new QuickLoginBindOperation();
                                }
                                else
                                {
                                    action = new SubmitBindOperation();
                                }
                                mPresenter.handleAction(action);
                                dialog.dismiss();
                            }
                        });
                        ((Dialog) builder.create()).show();
                        return;
                    }
                    // With two or more login methods bound, the bind action is sent at once
                    // without a dialog.
                    AccountOperationPresenter mPresenter = BindAccountView.this.getMPresenter();
                    Action action;
                    if (BindAccountView.this.isPhoneType())
                    {
                        action = new QuickLoginBindOperation();
                    }
                    else
                    {
                        action = new SubmitBindOperation();
                    }
                    mPresenter.handleAction(action);
                }
            }
        });
        // Its label becomes a return label in the red-club single-method case, but the click still
        // sends only HideLoadingOperation.
        TextView unForceBindView = (TextView) this.findViewCached(R.id.mUnForceBindView);
        unForceBindView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                // HideLoadingOperation is sent only when userBind is non-null.
                if (BindAccountView.this.userBind != null)
                {
                    BindAccountView.this.getMPresenter().handleAction(new HideLoadingOperation());
                }
            }
        });
    }

    /**
     * Returns the presenter given to the constructor. All actions from this page go through it.
     */
    public final AccountOperationPresenter getMPresenter()
    {
        return this.presenter;
    }

    /**
     * Returns the type passed to the constructor. This is separate from the bind result's type,
     * which isPhoneType and getAccountTypeName read.
     */
    @Override
    public String getOperationType()
    {
        return this.type;
    }

    @Override
    public String getTitle()
    {
        // Page title taken from the bind-failed string resource.
        return ResourceUtils.getString((View) this, R.string.login_tip_bind_failed, false, 2, null);
    }

    /**
     * Does nothing when userBind is null. Otherwise it fills the bind card, then either hides the
     * login card or fills it from userNow, sets the failure tip, and relabels both buttons in the
     * red-club single-method case.
     */
    public final void updateBindViews()
    {
        UserBindInfo bindUser = this.userBind;
        if (bindUser != null)
        {
            View view = this.findViewCached(R.id.mCurrentBindAccount);
            // Loads the bound account's image as a circular avatar.
            AvatarView.bindUser$default((AvatarView) view.findViewById(R.id.mBindAccountAvatar),
                new ImageRequestOptions(bindUser.getImage(), 0, 0, AvatarShape.CIRCLE, 0, 0, null, 0, 0.0F, 502, null),
                null, null, null, 14, null);
            TextView nameView = (TextView) view.findViewById(R.id.mBindAccountNameView);
            nameView.setText(bindUser.getNickname());
            // For a non-red-club account, every compound drawable is cleared from the name label,
            // which removes any icon the layout placed there.
            if (!bindUser.isRedClub())
            {
                ((TextView) view.findViewById(R.id.mBindAccountNameView))
                .setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            }
            TextView joinStatusView = (TextView) view.findViewById(R.id.mBindJoinStatusView);
            // Fills the account creation-time line by formatting the time into a string resource.
            joinStatusView.setText(ResourceUtils.formatString(view, R.string.login_tip_account_create_time, new Object[] {bindUser.getCreateTime()}));
            // The verification badge appears only when the account's verified flag is true.
            ViewUtils2.showIf((ImageView) view.findViewById(R.id.mRedOfficialVerifyView), bindUser.getRedOfficialVerifed(), null, 2, null);
            TextView textView = (TextView) view.findViewById(R.id.mBindPhoneView);
            // These link texts are what the toggle listeners later test to decide which rows to
            // show.
            textView.setText(bindUser.getPhone());
            textView = (TextView) view.findViewById(R.id.mBindWeixinView);
            textView.setText(bindUser.getWeixin());
            textView = (TextView) view.findViewById(R.id.mBindQQView);
            textView.setText(bindUser.getQq());
            textView = (TextView) view.findViewById(R.id.mBindWeiboView);
            textView.setText(bindUser.getWeibo());
            textView = (TextView) view.findViewById(R.id.mBindFaceBookView);
            textView.setText(bindUser.getFacebook());
            // In the red-club single-method case, the login card is hidden completely. That leaves
            // no second card to toggle and no change tip filled in.
            if (this.isRedClubSingleMethod())
            {
                ViewUtils2.hide(this.findViewCached(R.id.mCurrentLoginAccount));
            }
            else
            {
                UserBindInfo loginUser = this.userNow;
                if (loginUser != null)
                {
                    // Sets the change tip's text and shows it. It stays visible until a card's
                    // list is opened.
                    TextView changeTipView = (TextView) this.findViewCached(R.id.mBindChangeTip);
                    changeTipView.setText(ResourceUtils.getString((View) this, R.string.login_bind_failed_your_account_has_been_bind2, false, 2, null));
                    ViewUtils2.show((TextView) this.findViewCached(R.id.mBindChangeTip));
                    View loginView = this.findViewCached(R.id.mCurrentLoginAccount);
                    AvatarView.bindUser$default((AvatarView) loginView.findViewById(R.id.mBindAccountAvatar),
                        new ImageRequestOptions(loginUser.getImage(), 0, 0, AvatarShape.CIRCLE, 0, 0, null, 0, 0.0F, 502, null),
                        null, null, null, 14, null);
                    TextView loginNameView = (TextView) loginView.findViewById(R.id.mBindAccountNameView);
                    loginNameView.setText(loginUser.getNickname());
                    if (!loginUser.isRedClub())
                    {
                        ((TextView) loginView.findViewById(R.id.mBindAccountNameView))
                        .setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                    }
                    TextView loginJoinStatusView = (TextView) loginView.findViewById(R.id.mBindJoinStatusView);
                    loginJoinStatusView.setText(ResourceUtils.formatString(loginView, R.string.login_tip_account_create_time, new
                    Object[] {loginUser.getCreateTime()}));
                    ViewUtils2.showIf((ImageView) loginView.findViewById(R.id.mRedOfficialVerifyView), loginUser.getRedOfficialVerifed(), null, 2, null);
                    // The status label on the login card reads as the current login and is
                    // restyled with a gray border and gray text, which sets it apart from the bind
                    // card.
                    TextView statusView = (TextView) loginView.findViewById(R.id.mCurrentBindStatusView);
                    statusView.setText(ResourceUtils.getString(loginView, R.string.login_current_login, false, 2, null));
                    statusView = (TextView) loginView.findViewById(R.id.mCurrentBindStatusView);
                    statusView.setBackground(ColorUtils.getDrawable(R.drawable.login_rect_border_gray_radius));
                    ((TextView) loginView.findViewById(R.id.mCurrentBindStatusView))
                    .setTextColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3));
                    TextView loginTextView = (TextView) loginView.findViewById(R.id.mBindPhoneView);
                    loginTextView.setText(loginUser.getPhone());
                    loginTextView = (TextView) loginView.findViewById(R.id.mBindWeixinView);
                    loginTextView.setText(loginUser.getWeixin());
                    loginTextView = (TextView) loginView.findViewById(R.id.mBindQQView);
                    loginTextView.setText(loginUser.getQq());
                    loginTextView = (TextView) loginView.findViewById(R.id.mBindWeiboView);
                    loginTextView.setText(loginUser.getWeibo());
                    loginTextView = (TextView) loginView.findViewById(R.id.mBindFaceBookView);
                    loginTextView.setText(loginUser.getFacebook());
                }
            }

            // The red-club single-method message takes three arguments, with the account type
            // label used twice. The other message takes the label and the bind result's type name.
            TextView failedTipView = (TextView) this.findViewCached(R.id.mBindFailedTip);
            String failedTip;
            if (this.isRedClubSingleMethod())
            {
                failedTip = ResourceUtils.formatString((View) this, R.string.login_bind_failed_redclub_only_one_loginmethod, new
                Object[] {
                    this.getAccountTypeName(), this.presenter.getBindResult().getTypeName(), this.getAccountTypeName()
                });
            }
            else
            {
                failedTip = ResourceUtils.formatString((View) this, R.string.login_bind_failed_your_account_has_been_bind, new
                Object[] {this.getAccountTypeName(), this.presenter.getBindResult().getTypeName()});
            }

            failedTipView.setText(failedTip);
            // Only the labels change here. The different click behaviour for this case lives in
            // the listeners and checks the same condition again.
            if (this.isRedClubSingleMethod())
            {
                TextView forceBindView = (TextView) this.findViewCached(R.id.mForceBindView);
                forceBindView.setText(ResourceUtils.getString((View) this, R.string.login_other_account, false, 2, null));

                TextView unForceBindView = (TextView) this.findViewCached(R.id.mUnForceBindView);
                unForceBindView.setText(ResourceUtils.getString((View) this, R.string.login_return, false, 2, null));
            }
        }
    }

    /**
     * Case-sensitive comparison with the literal "PHONE". A null bind type gives false, so it
     * falls to SubmitBindOperation.
     */
    public final boolean isPhoneType()
    {
        return TextUtils.equals(this.presenter.getBindResult().getType(), "PHONE");
    }

    /**
     * Same value as getOperationType: the type passed to the constructor.
     */
    public final String getType()
    {
        return this.type;
    }

    /**
     * True only when userBind is non-null, marked red-club, and has at most one login method. It
     * is computed again on every call rather than cached.
     */
    public final boolean isRedClubSingleMethod()
    {
        UserBindInfo bindIT = userBind;
        return bindIT != null && bindIT.isRedClub() && isSingleBind(bindIT);
    }
}
