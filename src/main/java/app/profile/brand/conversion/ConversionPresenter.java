/*
 * Drives the brand info view for the conversion section. It shows and fills, or hides, the cached
 * brandUserConversionView child, and separately toggles the visibility of the whole root view.
 */
package app.profile.brand.conversion;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.brand.ProfileUserInfoBrandInfoView;
import com.lorvodex.matrix.v2.profile.newpage.widgets.BrandUserTransformView;

import java.util.ArrayList;

import app.account.entities.BrandAccountInfo;
import app.account.entities.UserInfoImpl;
import app.utils.view.ViewUtils2;
import app.framework.BasePresenter2;

import kotlin.jvm.internal.Intrinsics;

public final class ConversionPresenter extends BasePresenter2<ProfileUserInfoBrandInfoView> {
    public ConversionPresenter(ProfileUserInfoBrandInfoView profileUserInfoBrandInfoView) {
        super(profileUserInfoBrandInfoView);
        Intrinsics.checkParameterIsNotNull(profileUserInfoBrandInfoView, "view");
    }

    public final void showBrandInfo(UserInfo userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // The child is made visible before binding, so it is shown even when the conversion list
        // below turns out to be null.
        ViewUtils2.show((BrandUserTransformView) ((ProfileUserInfoBrandInfoView) getView()).findCachedView(R.id.brandUserConversionView));
        BrandUserTransformView brandUserTransformView = (BrandUserTransformView) ((ProfileUserInfoBrandInfoView) getView()).findCachedView(R.id.brandUserConversionView);
        BrandAccountInfo brandAccountInfo = userInfo.getBrandAccountInfo();
        ArrayList conversions = brandAccountInfo != null ? brandAccountInfo.getConversions() : null;
        // userInfo must be a UserInfoImpl; any other UserInfo type fails this cast with a
        // ClassCastException.
        brandUserTransformView.bindItems(conversions, ((UserInfoImpl) userInfo).getUserid());
    }

    public final void setConversionVisible(boolean visible) {
        // This acts on the root view, not on the conversion child, so this flag and
        // hideConversions work independently of each other.
        ViewUtils2.setVisible(getView(), visible);
    }

    public final void hideConversions() {
        ViewUtils2.hide((BrandUserTransformView) ((ProfileUserInfoBrandInfoView) getView()).findCachedView(R.id.brandUserConversionView));
    }
}
