/*
 * Builds one recommended-user item unit: a fresh binder, a fresh interactor and a Dagger component
 * that ties them together. The dependency given to the constructor supplies the activity and
 * repository, the module wraps the binder and interactor and makes the presenter, and the holder
 * returned by build keeps all three so they stay paired.
 */
package profile.recommenduser.inject;

import app.framework.BaseComponent;
import app.recommend.profile.binder.RecommendUserRepository;
import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.profile.recommendv2.itembinder.RecommendUserV2ItemBinder;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendUserBuilder extends ControllerBinderBase<RecommendUserV2ItemBinder, RecommendUserHolder, RecommendUserBuilder.RecommendUserDependency> {

    public interface RecommendUserDependency {
        XhsActivity activity();

        RecommendUserRepository repository();
    }

    public interface RecommendUserSubcomponent extends BaseComponent<RecommendUserInteractor> {
    }

    public static final class RecommendUserModule extends BinderControllerComponent<RecommendUserV2ItemBinder, RecommendUserInteractor> {
        public RecommendUserModule(RecommendUserV2ItemBinder recommendUserV2ItemBinder, RecommendUserInteractor recommendUserInteractor) {
            super(recommendUserV2ItemBinder, recommendUserInteractor);
            Intrinsics.checkParameterIsNotNull(recommendUserV2ItemBinder, "binder");
            Intrinsics.checkParameterIsNotNull(recommendUserInteractor, "controller");
        }

        /**
         * Each call returns a new presenter over the same binder; the component's DoubleCheck is
         * what keeps this to one per component.
         */
        public final RecommendUserItemPresenter presenter() {
            return new RecommendUserItemPresenter(getBinder());
        }
    }

    public RecommendUserBuilder(RecommendUserDependency recommendUserDependency) {
        super(recommendUserDependency);
        Intrinsics.checkParameterIsNotNull(recommendUserDependency, "dependency");
    }

    @Override
    public RecommendUserV2ItemBinder createBinder() {
        return new RecommendUserV2ItemBinder();
    }

    public final RecommendUserHolder build() {
        RecommendUserV2ItemBinder createBinder = createBinder();
        RecommendUserInteractor recommendUserInteractor = new RecommendUserInteractor();
        // The module is built from the same binder and interactor that go into the holder, so the
        // component's presenter drives that binder.
        RecommendUserSubcomponent build = DaggerRecommendUserComponent.builder().setDependency((RecommendUserDependency) getDependency()).setModule(new RecommendUserModule(createBinder, recommendUserInteractor)).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "component");
        return new RecommendUserHolder(createBinder, recommendUserInteractor, build);
    }
}
