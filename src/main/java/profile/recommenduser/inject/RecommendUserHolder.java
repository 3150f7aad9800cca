/*
 * Keeps a binder, its interactor and its Dagger component together as one linked unit for the item
 * list. The base class receives all three first, and the Kotlin null checks then throw if any
 * argument was null.
 */
package profile.recommenduser.inject;

import feed.notecard.base.BinderLinkedComponent;

import com.lorvodex.matrix.v2.profile.recommendv2.itembinder.RecommendUserV2ItemBinder;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendUserHolder extends BinderLinkedComponent<RecommendUserV2ItemBinder, RecommendUserInteractor, RecommendUserHolder, RecommendUserBuilder.RecommendUserSubcomponent> {
    public RecommendUserHolder(RecommendUserV2ItemBinder recommendUserV2ItemBinder, RecommendUserInteractor recommendUserInteractor, RecommendUserBuilder.RecommendUserSubcomponent recommendUserSubcomponent) {
        super(recommendUserV2ItemBinder, recommendUserInteractor, recommendUserSubcomponent);
        Intrinsics.checkParameterIsNotNull(recommendUserV2ItemBinder, "binder");
        Intrinsics.checkParameterIsNotNull(recommendUserInteractor, "controller");
        Intrinsics.checkParameterIsNotNull(recommendUserSubcomponent, "component");
    }
}
