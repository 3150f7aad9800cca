/*
 * Links the brand-info view to its conversion controller and component under BaseLinker, with
 * nothing of its own beyond the constructor.
 */
package app.profile.brand.conversion;

import com.lorvodex.matrix.v2.profile.newpage.basicinfo.brand.ProfileUserInfoBrandInfoView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class ConversionLinker extends BaseLinker<ProfileUserInfoBrandInfoView, ConversionController, ConversionLinker, BrandInfoBuilder.Component> {
    /**
     * Ties the view, the controller and the component together, passing all three straight to
     * BaseLinker.
     */
    public ConversionLinker(ProfileUserInfoBrandInfoView profileUserInfoBrandInfoView, ConversionController conversionController, BrandInfoBuilder.Component component) {
        super(profileUserInfoBrandInfoView, conversionController, component);
        // These checks run only after BaseLinker has taken the arguments; each null throws with
        // the parameter's name as given.
        Intrinsics.checkParameterIsNotNull(profileUserInfoBrandInfoView, "view");
        Intrinsics.checkParameterIsNotNull(conversionController, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
