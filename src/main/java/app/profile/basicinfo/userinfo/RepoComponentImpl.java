/*
 * Builds the object graph for the follow-recommendation section. The Builder collects a presenter
 * module and a dependency object. The component creates the presenter and the adapter from the
 * module, and pulls the repo, userId and fragment from the dependency. inject must run before the
 * controller's onAttach, whose getters throw while those fields are null. The presenter and
 * adapter are shared once created, while the other values are read from the dependency on each
 * request.
 */
package app.profile.basicinfo.userinfo;

import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import app.profile.relation.UserRelationPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class RepoComponentImpl implements RecommendUserBuilder.Component {
  private final RecommendUserBuilder.Dependency dependencies;

  private Provider<RecommendUserPresenter> presenterProvider;

  private Provider<MultiTypeAdapter> adapterProvider;

  private RepoComponentImpl(RecommendUserBuilder.PresenterModule presenterModuleParam, RecommendUserBuilder.Dependency dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(presenterModuleParam, dependenciesParam);
  }

  private void initialize(final RecommendUserBuilder.PresenterModule presenterModuleParam, final RecommendUserBuilder.Dependency dependenciesParam) {
    // DoubleCheck creates each object at most once, on the first get, so the adapter injected into
    // the controller is the same instance that getAdapter returns.
    this.presenterProvider =
        DoubleCheck.provider(PresenterProvider.create(presenterModuleParam));
    this.adapterProvider =
        DoubleCheck.provider(AdapterProvider.create(presenterModuleParam));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ProfileUserInfoController controller) {
    injectMembers(controller);
  }

  private ProfileUserInfoController injectMembers(ProfileUserInfoController instance) {
    // The presenter goes in first, through ControllerInjector. Each dependency value is then
    // checked, and a null one throws a NullPointerException with the message instead of leaving a
    // field unset.
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    ControllerMembersInjector.setRepo(instance, Preconditions.checkNotNull(dependencies.getParentComponent(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.setUserId(instance, Preconditions.checkNotNull(dependencies.getUserId(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.setFragment(instance, Preconditions.checkNotNull(dependencies.getFragment(), "Cannot return null from a non-@Nullable component method"));
    ControllerMembersInjector.setAdapter(instance, adapterProvider.get());
    return instance;
  }

  @Override
  public UserRelationPresenter getProfile() {
    return Preconditions.checkNotNull(dependencies.getParentComponent(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public XhsFragment getFragment() {
    return Preconditions.checkNotNull(dependencies.getFragment(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MultiTypeAdapter getAdapter() {
    return adapterProvider.get();
  }

  public static final class Builder {
    private RecommendUserBuilder.PresenterModule module;

    private RecommendUserBuilder.Dependency dependencies;

    private Builder() {
    }

    public Builder setModule(RecommendUserBuilder.PresenterModule module) {
      // A null module is rejected here with a NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(RecommendUserBuilder.Dependency dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public RecommendUserBuilder.Component build() {
      // build throws an IllegalStateException if setModule or setDependencies was never called.
      Preconditions.checkBuilderRequirement(module, RecommendUserBuilder.PresenterModule.class);
      Preconditions.checkBuilderRequirement(dependencies, RecommendUserBuilder.Dependency.class);
      return new RepoComponentImpl(module, dependencies);
    }
  }
}
