/*
 * Assembles the collection item's dependencies and injects them into a CollectionController.
 * Builder gathers a CollectionViewModule and a CollectionDependency, and build refuses to go on if
 * either is missing. The constructor then makes a cached presenter provider from the module.
 * inject hands the controller its presenter, binds its two streams and sets the four fields
 * through CollectionMembersInjector.
 */
package videofeed.collection;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import lorvodex.lifecycle.LifecycleObservableBinder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class CollectionItemComponentImpl implements CollectionBuilder.CollectionItemComponent {
  public final CollectionBuilder.CollectionDependency dependency;

  public Provider<CollectionPresenter> presenterProvider;

  public CollectionItemComponentImpl(CollectionBuilder.CollectionViewModule collectionViewModuleParam, CollectionBuilder.CollectionDependency dependencyParam) {
    this.dependency = dependencyParam;
    initialize(collectionViewModuleParam, dependencyParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final CollectionBuilder.CollectionViewModule collectionViewModuleParam,
      final CollectionBuilder.CollectionDependency dependencyParam) {
    // DoubleCheck caches the first presenter it makes, so every injectInto call on this component
    // receives the same CollectionPresenter.
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(collectionViewModuleParam));
  }

  @Override
  public void inject(CollectionController controller) {
    injectInto(controller);
  }

  public final CollectionController injectInto(CollectionController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    // Each dependency value is null-checked in order and a null throws NullPointerException with
    // this message, leaving later fields unset; adFeedStream becomes the controller's update
    // source and adsSubject its lifecycle source.
    LifecycleObservableBinder.bindUpdateObservable(instance, Preconditions.checkNotNull(dependency.adFeedStream(), "Cannot return null from a non-@Nullable component method"));
    LifecycleObservableBinder.bindLifecycleObservable(instance, Preconditions.checkNotNull(dependency.adsSubject(), "Cannot return null from a non-@Nullable component method"));
    CollectionMembersInjector.setRepo(instance, Preconditions.checkNotNull(dependency.repository(), "Cannot return null from a non-@Nullable component method"));
    CollectionMembersInjector.setActivity(instance, Preconditions.checkNotNull(dependency.activity2(), "Cannot return null from a non-@Nullable component method"));
    CollectionMembersInjector.setAdapter(instance, Preconditions.checkNotNull(dependency.adapter(), "Cannot return null from a non-@Nullable component method"));
    CollectionMembersInjector.setViewEvent(instance, Preconditions.checkNotNull(dependency.viewEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public CollectionBuilder.CollectionViewModule collectionViewModule;

    public CollectionBuilder.CollectionDependency dependency;

    public Builder() {
    }

    public Builder setModule(CollectionBuilder.CollectionViewModule collectionViewModuleParam) {
      // A null module or dependency throws NullPointerException at the setter, not later in build.
      this.collectionViewModule = Preconditions.checkNotNull(collectionViewModuleParam);
      return this;
    }

    public Builder setDependency(CollectionBuilder.CollectionDependency dependencyParam) {
      this.dependency = Preconditions.checkNotNull(dependencyParam);
      return this;
    }

    public CollectionBuilder.CollectionItemComponent build() {
      // Throws IllegalStateException naming the missing class if setModule or setDependency was
      // never called.
      Preconditions.checkBuilderRequirement(collectionViewModule, CollectionBuilder.CollectionViewModule.class);
      Preconditions.checkBuilderRequirement(dependency, CollectionBuilder.CollectionDependency.class);
      return new CollectionItemComponentImpl(collectionViewModule, dependency);
    }
  }
}
