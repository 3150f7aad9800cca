/*
 * Renders one step of the account-recovery flow as a vertical layout with the recovered user's
 * avatar and name, plus hint texts, buttons and a title chosen by the RecoverStep passed in. The
 * constructor inflates the layout, fills it for that step, then wires the confirm and cancel
 * buttons, which turn each click into an action dispatched to the shared RecoverPresenter. As a
 * ViewNode it also tells its host which view follows (none for result steps), its title and its
 * icon visibility, and it logs a tracking event when a result step is attached. On END, a
 * countdown on the sub-hint dispatches the login action unless confirm has already done so.
 */
package app.login.recover.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R;
import com.lorvodex.login.customview.LoadingButton;
import com.lorvodex.login.customview.RegisterSimpleTitleView;
import com.lorvodex.recover.view.recoverlist.RecoverListView;
import com.lorvodex.widgets.XYImageView;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.recover.RecoverPresenter;
import app.recover.RecoverTrack;
import app.login.model.PageLink;
import app.login.model.RecoverStep;
import app.login.model.SearchTarget;
import app.login.model.RecoverLoginAction;
import app.login.model.FinishRecoverAction;
import app.login.model.ReturnToMainAction;
import login.view.node.ViewNode;
import app.login.recover.bindphone.RecoverBindPhoneView;
import login.identity.RecoverIdentityView;
import app.login.recover.step.RecoverMaterialView;
import login.resetpassword.RestPasswordView;

import app.core.utils.resource.ResourceUtils;
import app.core.utils.countdown.CountDownHelper;
import app.core.base.model.PageTitleModel;
import app.utils.view.ViewUtils2;
import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;

import kotlin.collections.CollectionsKt;

import tracker.model.CapaTag;

@SuppressLint("ViewConstructor")
public final class RecoverUserProfileView extends LinearLayout implements ViewNode {
    /**
     * Backing store for getChildView, keyed by the boxed view id and created lazily on the first
     * lookup.
     */
    public HashMap viewCache;

    /**
     * Assigned only by updateViews on the END step and left null on every other step, so
     * bindClickListeners registers no countdown callback for those steps.
     */
    public CountDownHelper countDownHelper;

    /**
     * Set when confirm is clicked on END, so the countdown callback later skips its own
     * RecoverLoginAction and the presenter receives that action once.
     */
    private boolean finishDispatched;

    /**
     * Supplies the state read while building the view, receives every dispatched action, and is
     * handed to whichever next view getNextView builds.
     */
    public final RecoverPresenter mPresenter;
    public final RecoverStep type;

    public RecoverUserProfileView(Context context, RecoverPresenter recoverPresenter, RecoverStep recoverStep) {
        super(context);
        this.mPresenter = recoverPresenter;
        this.type = recoverStep;
        // The inflated children are attached to this LinearLayout, so the ids looked up through
        // getChildView resolve against that layout.
        LayoutInflater.from(context).inflate(getLayoutContent(), this);
        // -1 means match parent for both width and height.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setOrientation(LinearLayout.VERTICAL);
        // updateViews must run before bindClickListeners because it creates the END countdown
        // helper, and the finish callback is attached only if that helper already exists.
        updateViews();
        initViews();
        bindClickListeners();
    }

    /**
     * Static bridge to isActionable, used by the confirm click handler.
     */
    public static final boolean isActionableView(RecoverUserProfileView recoverUserProfileView) {
        return recoverUserProfileView.isActionable();
    }

    /**
     * Chooses the view after START when the level is neither 1 nor 2. An existing order wins over
     * an existing keyword: with both flags true the goods list is used, and with neither the
     * material view is used.
     */
    private final ViewNode getOrderCheckView() {
        if (this.mPresenter.getState().getOrderExist()) {
            return new RecoverListView(getContext(), SearchTarget.GOODS, this.mPresenter);
        }
        if (this.mPresenter.getState().getKeywordExist()) {
            return new RecoverListView(getContext(), SearchTarget.SEARCH_WORD, this.mPresenter);
        }
        return new RecoverMaterialView(getContext(), this.mPresenter);
    }

    // Looks up a child view by id, caching the result.
    public View getChildView(int viewId) {
        View findViewById;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A missing id makes findViewById return null; that null is stored but reads back as a
        // miss, so the search runs again on the next call.
        if (view == null) {
            findViewById = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), findViewById);
        } else {
            findViewById = view;
        }
        return findViewById;
    }

    @Override
    public void restoreState(Bundle bundle) {
        ViewNode.ViewNodeDefaultsKt.restoreState(this, bundle);
    }

    public final boolean isActionable() {
        // True only for START and BIND_SUCCEED, the steps that have a next view; the two phone
        // steps and END are result screens.
        return !CollectionsKt.arrayListOf(new RecoverStep[]{RecoverStep.PHONE_SOCIAL_ACCOUNT, RecoverStep.PHONE_WITHOUT_SOCIAL_ACCOUNT, RecoverStep.END}).contains(this.type);
    }

    public void initViews() {
    }

    public void bindClickListeners() {
        LoadingButton loadingButton = (LoadingButton) getChildView(R.id.mConfirmTextView);
        ViewUtils2.onClick(loadingButton, new Consumer<Object>() {
            @Override
            public final void accept(Object obj) {
                // END is checked first because it is also non-actionable. Here confirm dispatches
                // the same RecoverLoginAction as the countdown finishing, so the user can skip the wait.
                if (RecoverUserProfileView.this.getType() == RecoverStep.END) {
                    RecoverUserProfileView.this.finishDispatched = true;
                    RecoverUserProfileView.this.getMPresenter().dispatch(new RecoverLoginAction(null, 1, null));
                } else if (RecoverUserProfileView.isActionableView(RecoverUserProfileView.this)) {
                    // Reached only by START and BIND_SUCCEED.
                    RecoverUserProfileView.this.getMPresenter().dispatch(new PageLink(null, 1, null));
                } else {
                    // Reached only by the two phone steps, since END is handled first and the rest
                    // are actionable.
                    RecoverUserProfileView.this.getMPresenter().dispatch(new FinishRecoverAction(null, 1, null));
                }
            }
        });
        LoadingButton loadingButton2 = (LoadingButton) getChildView(R.id.mCancelTextView);
        ViewUtils2.onClick(loadingButton2, new Consumer<Object>() {
            @Override
            public final void accept(Object obj) {
                // Cancel dispatches the same action on every step, although updateViews explicitly
                // shows this button only on START.
                RecoverUserProfileView.this.getMPresenter().dispatch(new ReturnToMainAction(null, 1, null));
            }
        });
        CountDownHelper countDownHelper = this.countDownHelper;
        // Non-null only on END; see updateViews.
        if (countDownHelper != null) {
            CountDownHelper.setListeners(countDownHelper, null, new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(TextView textView) {
                    onFinished(textView);
                    return Unit.INSTANCE;
                }

                public final void onFinished(TextView textView) {
                    // Confirm has already dispatched the login action, so the countdown must not
                    // send a second one.
                    if (RecoverUserProfileView.this.finishDispatched) {
                        return;
                    }
                    // The sub-hint carries the countdown text and is removed before the login
                    // action is sent.
                    ViewUtils2.gone((TextView) RecoverUserProfileView.this.getChildView(R.id.mSubHintTextView));
                    RecoverUserProfileView.this.getMPresenter().dispatch(new RecoverLoginAction(null, 1, null));
                }
            }, 1, null);
        }
    }

    public void updateViews() {
        // The title comes from getTitle and the sub-title from the ViewNode default.
        PageTitleModel pageTitleModel = new PageTitleModel(getTitle(), getSubTitle());
        ((RegisterSimpleTitleView) getChildView(R.id.mTitleView)).setTitle(pageTitleModel);
        ((RegisterSimpleTitleView) getChildView(R.id.mTitleView)).setTitleTextSize(28.0f);
        ((RegisterSimpleTitleView) getChildView(R.id.mTitleView)).setDescTextSize(13.0f);
        // The avatar and name come from the user info in the presenter state, while the hint texts
        // below read zone and phone from mPresenter.getUserInfo().
        XYImageView.loadImage((XYImageView) getChildView(R.id.mAvatarView), new ImageRequestOptions(this.mPresenter.getState().getUserInfo().getAvatar(), 0, 0, AvatarShape.CIRCLE, 0, 0, null, 0, 0.0f, 502, null), null, 2, null);
        TextView textView = (TextView) getChildView(R.id.mNameTextView);
        textView.setText(this.mPresenter.getState().getUserInfo().getName());
        switch (this.type) {
            // START relabels confirm, keeps cancel shown, and hides both hint texts.
            case START:
                LoadingButton loadingButton = (LoadingButton) getChildView(R.id.mConfirmTextView);
                loadingButton.setText(ResourceUtils.getString(this, R.string.login_recover_confirm, false, 2, null));
                ViewUtils2.hide((TextView) getChildView(R.id.mHintTextView));
                ViewUtils2.show((LoadingButton) getChildView(R.id.mCancelTextView));
                ViewUtils2.gone((TextView) getChildView(R.id.mSubHintTextView));
                return;
            case PHONE_SOCIAL_ACCOUNT:
                TextView textView2 = (TextView) getChildView(R.id.mHintTextView);
                textView2.setText(ResourceUtils.formatString(this, R.string.login_recover_appeal_succeed_hint, new Object[]{this.mPresenter.getUserInfo().getZone(), this.mPresenter.getUserInfo().getPhone()}));
                TextView textView3 = (TextView) getChildView(R.id.mSubHintTextView);
                textView3.setText(ResourceUtils.getString(this, R.string.login_recover_social_account_hint, false, 2, null));
                return;
            // Uses the same hint as PHONE_SOCIAL_ACCOUNT but drops the sub-hint.
            case PHONE_WITHOUT_SOCIAL_ACCOUNT:
                TextView textView4 = (TextView) getChildView(R.id.mHintTextView);
                textView4.setText(ResourceUtils.formatString(this, R.string.login_recover_appeal_succeed_hint, new Object[]{this.mPresenter.getUserInfo().getZone(), this.mPresenter.getUserInfo().getPhone()}));
                ViewUtils2.gone((TextView) getChildView(R.id.mSubHintTextView));
                return;
            // Shows the same social-account sub-hint as PHONE_SOCIAL_ACCOUNT and differs from it
            // only in the hint string.
            case BIND_SUCCEED:
                TextView textView5 = (TextView) getChildView(R.id.mHintTextView);
                textView5.setText(ResourceUtils.formatString(this, R.string.login_recover_bind_succeed_hint, new Object[]{this.mPresenter.getUserInfo().getZone(), this.mPresenter.getUserInfo().getPhone()}));
                TextView textView6 = (TextView) getChildView(R.id.mSubHintTextView);
                textView6.setText(ResourceUtils.getString(this, R.string.login_recover_social_account_hint, false, 2, null));
                return;
            // END replaces the avatar and name with a default image and shows a countdown in the
            // sub-hint.
            case END:
                ViewUtils2.hide((TextView) getChildView(R.id.mHintTextView));
                ViewUtils2.hide((TextView) getChildView(R.id.mNameTextView));
                TextView textView7 = (TextView) getChildView(R.id.mSubHintTextView);
                // Pre-filled with 5 using the same format resource that the helper is given below.
                textView7.setText(ResourceUtils.formatString(this, R.string.login_recover_reset_count_down, new Object[]{Integer.valueOf(5)}));
                ViewUtils2.show((ImageView) getChildView(R.id.mDefaultImageView));
                ViewUtils2.hide((XYImageView) getChildView(R.id.mAvatarView));
                // The same view as textView7, fetched again from the cache.
                TextView textView8 = (TextView) getChildView(R.id.mSubHintTextView);
                this.countDownHelper = new CountDownHelper(textView8, 0, null, R.string.login_recover_reset_count_down, 6, null);
                CountDownHelper countDownHelper = this.countDownHelper;
                if (countDownHelper != null) {
                    // Started during construction, so the countdown begins when the view is
                    // created, not when it is attached.
                    countDownHelper.start();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public int getLayoutContent() {
        return R.layout.login_view_recover_user_profile;
    }

    @Override
    public int getLeftIconVisibility() {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the left icon shows on START and is hidden
        // on every other step while still taking up its space.
        return this.type == RecoverStep.START ? 0 : 4;
    }

    public final RecoverPresenter getMPresenter() {
        return this.mPresenter;
    }

    @Override
    public ViewNode getNextView() {
        // Returns null for the three result steps, so no page follows them.
        switch (this.type) {
            case START:
                // Level 1 leads to phone binding, 2 to the identity view, and any other level to
                // getOrderCheckView.
                switch (this.mPresenter.getState().getLevel()) {
                    case 1:
                        return new RecoverBindPhoneView(getContext(), this.mPresenter);
                    case 2:
                        return new RecoverIdentityView(getContext(), this.mPresenter);
                    default:
                        return getOrderCheckView();
                }
            case BIND_SUCCEED:
                return new RestPasswordView(getContext(), this.mPresenter);
            case PHONE_SOCIAL_ACCOUNT:
            case PHONE_WITHOUT_SOCIAL_ACCOUNT:
            case END:
                return null;
            default:
                // Reachable only for a RecoverStep value not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getRightIconVisibility() {
        // 8 is View.GONE, so the right icon never shows.
        return 8;
    }

    public String getSubTitle() {
        return ViewNode.ViewNodeDefaultsKt.getDefaultTitle(this);
    }

    public String getTitle() {
        // END shares the bind-success title with BIND_SUCCEED, and the two phone steps share the
        // appeal title.
        switch (this.type) {
            case START:
                return ResourceUtils.getString(this, R.string.login_recover_find_account, false, 2, null);
            case PHONE_SOCIAL_ACCOUNT:
            case PHONE_WITHOUT_SOCIAL_ACCOUNT:
                return ResourceUtils.getString(this, R.string.login_recover_appeal_filed, false, 2, null);
            case BIND_SUCCEED:
            case END:
                return ResourceUtils.getString(this, R.string.login_tip_bind_success, false, 2, null);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getTitleLineVisibility() {
        return ViewNode.ViewNodeDefaultsKt.getDefaultVisibility(this);
    }

    public final RecoverStep getType() {
        return this.type;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecoverTrack recoverTrack = RecoverTrack.INSTANCE;
        // An empty string means no event, so START and BIND_SUCCEED fall through the switch and
        // are not tracked.
        String channelTabName = "";
        switch (this.type) {
            case END:
                channelTabName = "recovery_success";
                break;
            case PHONE_WITHOUT_SOCIAL_ACCOUNT:
            case PHONE_SOCIAL_ACCOUNT:
                channelTabName = "appeal_success";
                break;
        }
        if (channelTabName.length() > 0) {
            // Runs on every attach, so attaching the same view again logs the event again.
            recoverTrack.trackIndexChannel(channelTabName, CapaTag.login_account_recovery_page);
        }
    }
}
