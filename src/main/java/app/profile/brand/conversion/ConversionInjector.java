/*
 * Static setters that DaggerConversionComponent.injectMembers uses to put the relation presenter
 * and host fragment into a ConversionController's public fields before it is attached.
 */
package app.profile.brand.conversion;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import app.profile.relation.UserRelationPresenter;


public final class ConversionInjector {
    public static void setFragment(ConversionController conversionController, XhsFragment xhsFragment) {
        conversionController.fragment = xhsFragment;
    }

    public static void setRepo(ConversionController conversionController, UserRelationPresenter userRelationPresenter) {
        conversionController.repo = userRelationPresenter;
    }
}
