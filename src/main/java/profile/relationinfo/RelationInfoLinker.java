/*
 * Joins a ProfileUserInfoRelationInfoView, its RelationInfoController and the
 * RelationInfoSubcomponent by passing all three to BaseLinker.
 */
package profile.relationinfo;

import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationinfo.ProfileUserInfoRelationInfoView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class RelationInfoLinker extends BaseLinker<ProfileUserInfoRelationInfoView, RelationInfoController, RelationInfoLinker, RelationInfoBuilder.RelationInfoSubcomponent> {
    public RelationInfoLinker(ProfileUserInfoRelationInfoView profileUserInfoRelationInfoView, RelationInfoController relationInfoController, RelationInfoBuilder.RelationInfoSubcomponent relationInfoSubcomponent) {
        super(profileUserInfoRelationInfoView, relationInfoController, relationInfoSubcomponent);
        // Java requires the super call first, so these null checks run after BaseLinker has
        // already received the arguments. A null still throws, naming the parameter.
        Intrinsics.checkParameterIsNotNull(profileUserInfoRelationInfoView, "view");
        Intrinsics.checkParameterIsNotNull(relationInfoController, "controller");
        Intrinsics.checkParameterIsNotNull(relationInfoSubcomponent, "component");
    }
}
