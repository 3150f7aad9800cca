package app.profile.brand.conversion;

import com.lorvodex.matrix.v2.profile.newpage.basicinfo.brand.ProfileUserInfoBrandInfoView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class ConversionBuilder extends BaseLinker<ProfileUserInfoBrandInfoView, ConversionController, ConversionBuilder, BrandInfoBuilder.Component> {
    /**
     * Ties the view, the controller and the component together, passing all three straight to
     * BaseLinker.
     */
    public ConversionBuilder(ProfileUserInfoBrandInfoView profileUserInfoBrandInfoView, ConversionController conversionController, BrandInfoBuilder.Component component) {
        super(profileUserInfoBrandInfoView, conversionController, component);
        Intrinsics.b(profileUserInfoBrandInfoView, "view");
        Intrinsics.b(conversionController, "controller");
        Intrinsics.b(component, "component");
    }
}
