/*
 * Ties the illegal-info view, controller and component together through BaseLinker. The
 * constructor rejects null arguments, although the checks run only after the base constructor has
 * received them.
 */
package app.profile.illegal;

import com.lorvodex.matrix.v2.profile.newpage.illegalinfo.ProfileMainPageIllegalInfoView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class IllegalInfoLinker extends BaseLinker<ProfileMainPageIllegalInfoView, IllegalInfoController, IllegalInfoLinker, IllegalInfoBuilder.IllegalInfoComponent> {
    public IllegalInfoLinker(ProfileMainPageIllegalInfoView view, IllegalInfoController controller, IllegalInfoBuilder.IllegalInfoComponent component) {
        super(view, controller, component);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(controller, "controller");
            Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
