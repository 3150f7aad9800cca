/*
 * Dagger component that wires a LikedNoteController from an AdapterModule and the host's
 * ParentComponent. The Builder requires both parts before build. The constructor sets up memoized
 * presenter and adapter providers. inject then writes the presenter, context, adapter, likes
 * repository, page type and user id into the controller. Each value taken from the parent is
 * checked for null.
 */
package app.profile.likednotes.empty.controller;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class LikedNoteComponentImpl implements LikedNoteModule.LikedNoteComponent {
  public final LikedNoteModule.ParentComponent dependency;

  public Provider<LikedNotePresenter> presenterProvider;

  public Provider<MultiTypeAdapter> adapterProvider;

  public LikedNoteComponentImpl(LikedNoteModule.AdapterModule adapterModuleParam,
      LikedNoteModule.ParentComponent dependencyParam) {
    this.dependency = dependencyParam;
    initialize(adapterModuleParam, dependencyParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final LikedNoteModule.AdapterModule adapterModuleParam,
      final LikedNoteModule.ParentComponent dependencyParam) {
    // DoubleCheck memoizes each factory, so every injection through this component gets the same
    // presenter and the same adapter instance.
    this.presenterProvider = DoubleCheck.provider(AdapterModule_PresenterFactory.create(adapterModuleParam));
    this.adapterProvider = DoubleCheck.provider(AdapterModule_ProvideAdapterFactory.create(adapterModuleParam));
  }

  @Override
  public void inject(LikedNoteController controller) {
    injectController(controller);
  }

  /**
   * The presenter is set through ControllerInjector, and the rest through the members injector.
   * Parent values are fetched again on every call and are not cached here.
   */
  public final LikedNoteController injectController(LikedNoteController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    LikedNoteController_MembersInjector.setContext(instance, Preconditions.checkNotNull(dependency.context(), "Cannot return null from a non-@Nullable component method"));
    LikedNoteController_MembersInjector.setAdapter(instance, adapterProvider.get());
    LikedNoteController_MembersInjector.setRepository(instance, Preconditions.checkNotNull(dependency.likesRepository(), "Cannot return null from a non-@Nullable component method"));
    LikedNoteController_MembersInjector.setProfileInfo(instance, Preconditions.checkNotNull(dependency.profileRepository(), "Cannot return null from a non-@Nullable component method"));
    // The user id goes through setKeyword, which writes the controller's userId field.
    LikedNoteController_MembersInjector.setKeyword(instance, Preconditions.checkNotNull(dependency.userId(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public LikedNoteModule.AdapterModule adapterModule;

    public LikedNoteModule.ParentComponent dependency;

    public Builder() {
    }

    public Builder adapterModule(LikedNoteModule.AdapterModule adapterModule) {
      this.adapterModule = Preconditions.checkNotNull(adapterModule);
      return this;
    }

    public Builder dependency(LikedNoteModule.ParentComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if either part was never set; the
     * setters already reject null.
     */
    public LikedNoteModule.LikedNoteComponent build() {
      Preconditions.checkBuilderRequirement(adapterModule, LikedNoteModule.AdapterModule.class);
      Preconditions.checkBuilderRequirement(dependency, LikedNoteModule.ParentComponent.class);
      return new LikedNoteComponentImpl(adapterModule, dependency);
    }
  }
}
