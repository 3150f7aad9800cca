/*
 * Keeps the brand conversion section of a profile in step with profile updates. Once attached, the
 * controller listens to the state stream of the injected UserRelationPresenter. Each
 * ProfileUpdateEvent first shows or hides the whole view, depending on whether the brand account
 * carries a conversion list. It then goes through bindUserInfo, which asks the ConversionPresenter
 * either to fill the conversion list or to hide it. ConversionInjector sets the repo and fragment
 * fields during DaggerConversionComponent injection, which has to run before onAttach.
 */
package app.profile.brand.conversion;

import android.os.Bundle;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.foundation.framework.v2.XhsFragment;

import java.util.ArrayList;

import app.account.entities.BrandAccountInfo;
import app.utils.rx.ViewClicks;
import app.framework.BaseController;
import app.profile.relation.UserRelationPresenter;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.UserProfileTagsKt;
import app.error.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConversionController extends BaseController<ConversionPresenter, ConversionController, ConversionLinker> {
    public UserRelationPresenter repo;

    public final void bindUserInfo(UserInfo userInfo) {
        // The list is hidden if the profile tags rule it out or if the user is flagged
        // isRecommendIllegal; either check alone is enough.
        if (!UserProfileTagsKt.shouldShowConversions(userInfo) || userInfo.isRecommendIllegal()) {
            getPresenter().hideConversions();
        } else {
            getPresenter().showBrandInfo(userInfo);
        }
    }

    public static final void updateUserInfo(ConversionController conversionController, UserInfo userInfo) {
        conversionController.bindUserInfo(userInfo);
    }

    public XhsFragment fragment;

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        UserRelationPresenter userRelationPresenter = this.repo;
        if (userRelationPresenter != null) {
            ViewClicks.bind(userRelationPresenter.getStateSubject(), this, new Function1<ProfileUpdateEvent, Unit>() {
                @Override
                public Unit invoke(ProfileUpdateEvent profileUpdateEvent) {
                    BrandAccountInfo brandAccountInfo = profileUpdateEvent.getUserInfo().getBrandAccountInfo();
                    ArrayList conversions = brandAccountInfo != null ? brandAccountInfo.getConversions() : null;
                    // A non-null list makes the root visible even when it is empty; bindUserInfo
                    // then decides separately whether the inner list view is shown.
                    ConversionController.this.getPresenter().setConversionVisible(conversions != null);
                    ConversionController.updateUserInfo(ConversionController.this, profileUpdateEvent.getUserInfo());
                    return Unit.INSTANCE;
                }
            }, new ErrorLogFunction(ErrorLogger.ErrorHandler));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
    }
}
