/*
 * Holds the object graph for one store bubble: cached providers for the presenter, loader, tracker
 * and popup subject, plus the parent dependency for the visibility streams and the activity.
 * injectController fills a controller, and injectRepository fills a loader with the tracker and
 * the showBubble stream. popupStream and visibleStream expose streams to code that reads the
 * component as a StoreDialogBuilder.Dependency. Every provider is cached, so the subject injected
 * into the controller is the same object that popupStream returns, and popups the controller
 * pushes reach readers of this component.
 */
package store.bubble.dagger;

import javax.inject.Provider;

import app.framework.arch.BasePresenter;
import app.store.dialog.popup.StorePopupLoader;
import app.store.dialog.popup.StorePopupLoader_MembersInjector;
import app.store.popup.model.PopupBean;
import app.store.data.PopupTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import store.bubble.dagger.StoreBubbleBuilder.StoreBubbleComponent;
import store.bubble.dagger.StoreBubbleBuilder.StoreBubbleDependency;
import store.bubble.dagger.StoreBubbleBuilder.StoreBubbleModule;

public final class StoreBubbleComponentImpl implements StoreBubbleComponent {
  public final StoreBubbleDependency dependency;

  public Provider<StorePopupLoader> repositoryProvider;

  public Provider<PopupTracker> trackerProvider;

  public Provider<BasePresenter> presenterProvider;

  public Provider<PublishSubject<PopupBean>> storeSubjectProvider;

  public StoreBubbleComponentImpl(
      StoreBubbleModule module, StoreBubbleDependency dependency) {
    this.dependency = dependency;
    // initialize must run before any provider field is read, because every public method here
    // dereferences them.
    initialize(module, dependency);

  }

  public static Builder builder() {
    return new Builder();
  }


  @SuppressWarnings("unchecked")
  public final void initialize(final StoreBubbleModule module, final StoreBubbleDependency dependency) {
    // DoubleCheck caches the first value, so each provider yields one object for the life of this
    // component, however often get() is called.
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(
        module));
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(
        module));
    this.storeSubjectProvider = DoubleCheck.provider(StoreSubjectFactory.create(
        module));
    this.trackerProvider = DoubleCheck.provider(TrackerFactory.create(
        module));
  }

  @Override
  public PublishSubject<PopupBean> popupStream() {
    return storeSubjectProvider.get();
  }

  @Override
  public void inject(StoreBubbleController controller) {
    injectController(controller);
  }

  @Override
  public PublishSubject<Boolean> visibleStream() {
    // Returns the showBubble stream, not storeVisible; a null from the dependency throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(dependency.showBubble(), "Cannot return null from a non-@Nullable component method");
  }

  public final StorePopupLoader injectRepository2(
      StorePopupLoader instance) {
    // Gives the loader this component's single tracker and the showBubble stream; the router
    // passes the controller's loader, which is the repositoryProvider instance.
    StorePopupLoader_MembersInjector.injectStorePopupModel(instance, trackerProvider.get());
    StorePopupLoader_MembersInjector.injectShowBubble(instance,
            Preconditions.checkNotNull(dependency.showBubble(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectRepository(
      StorePopupLoader repository) {
    injectRepository2(repository);
  }

  public final StoreBubbleController injectController(
      StoreBubbleController instance) {
    // Each dependency-backed value is null-checked before it is set, so a dependency returning
    // null fails here rather than on first use in the controller.
    app.framework.ControllerInjector.injectPresenter(instance, presenterProvider.get());
    ControllerInjector.setRepository(instance, repositoryProvider.get());
    ControllerInjector.setStoreVisible(instance,
            Preconditions.checkNotNull(dependency.storeVisible(), "Cannot return null from a non-@Nullable component method"));
    ControllerInjector.setShowBubble(instance,
            Preconditions.checkNotNull(dependency.showBubble(), "Cannot return null from a non-@Nullable component method"));
    ControllerInjector.setStoreBubbleSubject(instance, storeSubjectProvider.get());
    ControllerInjector.setActivity(instance,
            Preconditions.checkNotNull(dependency.activity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public StoreBubbleDependency dependency;

    public StoreBubbleModule module;

    public Builder() {
    }

    public StoreBubbleComponent build() {
      // The module is checked before the dependency, so when both are missing the error names the
      // module.
      if (module == null) {
        throw new IllegalStateException(StoreBubbleModule.class.getCanonicalName() + " must be set");
      }
      if(dependency == null) {
        throw new IllegalStateException(StoreBubbleDependency.class.getCanonicalName()+" must be set");
      }
      return new StoreBubbleComponentImpl(module, dependency);
    }

    public Builder dependency(StoreBubbleDependency dependency) {
      // A null argument is refused at once with NullPointerException instead of at build time.
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    public Builder module(StoreBubbleModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
