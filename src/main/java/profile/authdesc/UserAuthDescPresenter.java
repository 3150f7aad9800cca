/*
 * Renders the profile's description, official verification block, trade type and brand card into
 * UserAuthDescView, looking up child views by id through findCachedView. For each profile update
 * the controller calls renderUserInfoData, renderDesc and renderBrandCard. It calls renderDescText
 * for a new description and subscribes to the brand card's phone and location click streams
 * exposed here.
 */
package profile.authdesc;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.authdesc.UserAuthDescView;
import com.lorvodex.matrix.v2.profile.newpage.widgets.BrandUserCardView;
import com.lorvodex.matrix.v2.profile.newpage.widgets.UserDescTextView;

import app.account.entities.BrandAccountInfo;
import app.framework.BasePresenter2;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.UserProfileTagsKt;
import app.utils.display.DensityUtils;
import app.utils.StringUtils;
import app.utils.view.ViewUtils2;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class UserAuthDescPresenter extends BasePresenter2<UserAuthDescView> {
    public UserAuthDescPresenter(UserAuthDescView userAuthDescView) {
        super(userAuthDescView);
    }

    /**
     * Both click streams come from the brand card view; the controller subscribes to them only
     * when the user has brand info.
     */
    public final Observable<Unit> observeLocationClicks() {
        return ((BrandUserCardView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userBrandCard)).getLocationClicks();
    }

    public final Observable<Unit> observePhoneClicks() {
        return ((BrandUserCardView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userBrandCard)).getPhoneClicks();
    }

    public final void renderBrandCard(BrandAccountInfo brandAccountInfo) {
        BrandUserCardView brandUserCardView = (BrandUserCardView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userBrandCard);
        // With a null brandAccountInfo both checks see null, so visible stays false; a location
        // alone or a non-empty phone alone sets it true.
        boolean visible = false;
        if ((brandAccountInfo != null ? brandAccountInfo.getLocation() : null) == null) {
            CharSequence phone = brandAccountInfo != null ? brandAccountInfo.getPhone() : null;
            if (phone != null && phone.length() != 0) {
                visible = true;
            }
        } else {
            visible = true;
        }
        // The card shows when the brand has a location or a phone number.
        ViewUtils2.showIf$default(brandUserCardView, visible, null, 2, null);
        // Account info is bound only when present; a null info leaves the card hidden with its old
        // contents.
        if (brandAccountInfo != null) {
            ((BrandUserCardView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userBrandCard)).bindAccountInfo(brandAccountInfo);
        }
    }

    /**
     * Picks the description text, then hides the view when the text ends up empty. For example,
     * another user without a description gets an empty string and a hidden view, while the own
     * profile gets the default prompt and stays visible.
     */
    public final void renderDesc(UserInfo userInfo) {
        boolean isMe = UserProfileTagsKt.isMe(userInfo);
        boolean isDescEmpty = true;
        ((UserDescTextView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userDescTv)).setLayoutWidth(DensityUtils.getScreenWidth());
        if (userInfo.isRecommendIllegal()) {
            ViewUtils2.show((UserDescTextView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userDescTv));
            ((UserDescTextView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userDescTv)).setText(R.string.matrix_profile_weigui_desc);
            // Returning here skips the empty check, so the fixed notice stays shown whatever the
            // user's description is.
            return;
        }
        // With a description sign, the text is set as expandable from the description and its
        // hidden part.
        if (UserProfileTagsKt.hasDescSign(userInfo)) {
            ((UserDescTextView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userDescTv)).setExpandableText(userInfo.getDesc(), userInfo.getDescHidden());
        } else {
            UserDescTextView userDescTextView = (UserDescTextView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userDescTv);
            userDescTextView.setText(isMe ? StringUtils.getString(R.string.matrix_profile_my_default_desc) : "");
        }
        UserDescTextView descView = (UserDescTextView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userDescTv);
        UserDescTextView textView = (UserDescTextView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userDescTv);
        CharSequence text = textView.getText();
        // Reads back whatever text the view now holds, so the check also covers the expandable
        // branch.
        if (text.length() != 0) {
            isDescEmpty = false;
        }
        ViewUtils2.hideIf(descView, isDescEmpty);
    }

    /**
     * Sets the text directly, with no expandable handling and no visibility change; an empty
     * string leaves the view's visibility as it was.
     */
    public final void renderDescText(String desc) {
        UserDescTextView userDescTextView = (UserDescTextView) ((UserAuthDescView) ((BasePresenter2) this).getView()).findCachedView(R.id.userDescTv);
        userDescTextView.setText(desc);
    }

    /**
     * Verification type 1 shows the layout with the red verified icon and type 2 with the verified
     * icon. Type 0 hides the icon and shows the layout only when the verification text is
     * non-empty, and any other type hides it. setAuthLayoutVisible is then called for every type,
     * and a loading event hides the layout last.
     */
    public final void renderUserInfoData(ProfileUpdateEvent profileUpdateEvent) {
        boolean isContentEmpty;
        UserInfo userInfo = profileUpdateEvent.getUserInfo();
        ((UserAuthDescView) ((BasePresenter2) this).getView()).setAuthenticateText(userInfo.getRedOfficialVerifyContent());
        int redOfficialVerifyType = userInfo.getRedOfficialVerifyType();
        if (redOfficialVerifyType != 0) {
            if (redOfficialVerifyType != 1) {
                if (redOfficialVerifyType != 2) {
                    ((UserAuthDescView) ((BasePresenter2) this).getView()).hideAuthLayout();
                } else {
                    ((UserAuthDescView) ((BasePresenter2) this).getView()).showAuthLayout();
                    ((UserAuthDescView) ((BasePresenter2) this).getView()).showVerifiedIcon();
                }
            } else {
                ((UserAuthDescView) ((BasePresenter2) this).getView()).showAuthLayout();
                ((UserAuthDescView) ((BasePresenter2) this).getView()).showRedVerifiedIcon();
            }
        } else {
            ((UserAuthDescView) ((BasePresenter2) this).getView()).hideVerifiedIcon();
            if (userInfo.getRedOfficialVerifyContent().length() == 0) {
                isContentEmpty = true;
            } else {
                isContentEmpty = false;
            }
            if (isContentEmpty) {
                ((UserAuthDescView) ((BasePresenter2) this).getView()).hideAuthLayout();
            } else {
                ((UserAuthDescView) ((BasePresenter2) this).getView()).showAuthLayout();
            }
        }
        // Worked example: type 0, empty text and a non-empty trade type name give false, false and
        // true, so setAuthLayoutVisible(true) is called.
        boolean contains = CollectionsKt.listOf(new Integer[]{Integer.valueOf(1), Integer.valueOf(2)}).contains(Integer.valueOf(userInfo.getRedOfficialVerifyType()));
        boolean hasVerifyContent = userInfo.getRedOfficialVerifyContent().length() > 0;
        BrandAccountInfo tradeAccountInfo = userInfo.getBrandAccountInfo();
        CharSequence tradeTypeFirstName = tradeAccountInfo != null ? tradeAccountInfo.getTradeTypeFirstName() : null;
        // A missing brand info, a null name or an empty name all count as no trade type.
        boolean hasTradeType = tradeTypeFirstName != null && tradeTypeFirstName.length() != 0;
        UserAuthDescView userAuthDescView = (UserAuthDescView) ((BasePresenter2) this).getView();
        BrandAccountInfo brandAccountInfo = userInfo.getBrandAccountInfo();
        userAuthDescView.setTradeType(brandAccountInfo != null ? brandAccountInfo.getTradeTypeFirstName() : null);
        ((UserAuthDescView) ((BasePresenter2) this).getView()).setAuthLayoutVisible(contains || hasVerifyContent || hasTradeType);
        // Runs last so a loading event keeps the layout hidden regardless of the checks above.
        if (profileUpdateEvent.isLoading()) {
            ((UserAuthDescView) ((BasePresenter2) this).getView()).hideAuthLayout();
        }
    }
}
