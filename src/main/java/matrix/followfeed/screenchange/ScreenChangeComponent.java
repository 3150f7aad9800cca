/*
 * Dependency-injection component for the screen-change unit. Builder collects the ScreenChangeView
 * and the parent Dependency, and build refuses to proceed if either is missing. The constructor
 * stores the Dependency and sets up a single cached presenter provider. inject then fills a
 * ScreenChangeController: the presenter first, then the six Dependency values, each checked for
 * null and handed to ControllerInjector.
 */
package matrix.followfeed.screenchange;

import javax.inject.Provider;

import app.feed.controls.ScreenOrientationListener;
import app.feed.operate.VideoFeedRepository;


import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ScreenChangeComponent
  implements ScreenChangeBuilder.ParentComponent
{
  private final ScreenChangeBuilder.Dependency dependency;
  /**
   * Set once in initialize during construction, so it is never null afterwards.
   */
  private Provider<ScreenChangePresenter> presenterProvider;
  
  private ScreenChangeComponent(ScreenChangeBuilder.ScreenChangeView paramScreenChangeView, ScreenChangeBuilder.Dependency paramDependency)
  {
    dependency = paramDependency;
    initialize(paramScreenChangeView, paramDependency);
  }
  
  public static Builder builder()
  {
    return new Builder();
  }
  
  private void initialize(ScreenChangeBuilder.ScreenChangeView paramScreenChangeView, ScreenChangeBuilder.Dependency paramDependency)
  {
    // DoubleCheck caches the first presenter built, so every inject on this component gets the
    // same instance rather than a new one per call.
    this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(paramScreenChangeView));
  }
  
  @Override
  public void inject(ScreenChangeController paramScreenChangeController)
  {
    injectMembers(paramScreenChangeController);
  }
  
  public ScreenChangeController injectMembers(ScreenChangeController paramScreenChangeController)
  {
    // The presenter goes through the framework's own ControllerInjector, not the one in this
    // package, which only handles the fields below.
    app.framework.ControllerInjector.injectPresenter(paramScreenChangeController, (ScreenChangePresenter)presenterProvider.get());
    Observable localObservable = dependency.feedStream();
    // Each Dependency value is fetched anew on every injection. A null one stops injection with
    // NullPointerException, and any fields set before it stay set.
    Preconditions.checkNotNull(localObservable, "Cannot return null from a non-@Nullable component method");
    ControllerInjector.injectUpdateDateObservable(paramScreenChangeController, localObservable);
    localObservable = dependency.screenStateObservable();
    Preconditions.checkNotNull(localObservable, "Cannot return null from a non-@Nullable component method");
    ControllerInjector.injectScreenStateObservable(paramScreenChangeController, localObservable);
    Observer localObserver = dependency.screenImmersiveChangeObserver();
    Preconditions.checkNotNull(localObserver, "Cannot return null from a non-@Nullable component method");
    ControllerInjector.injectScreenImmersiveChangeObserver(paramScreenChangeController, localObserver);
    ScreenOrientationListener localScreenOrientationListener = dependency.screenChangeListener();
    Preconditions.checkNotNull(localScreenOrientationListener, "Cannot return null from a non-@Nullable component method");
    ControllerInjector.injectScreenChangeListener(paramScreenChangeController, localScreenOrientationListener);
    VideoFeedRepository localVideoFeedRepository = dependency.repository();
    Preconditions.checkNotNull(localVideoFeedRepository, "Cannot return null from a non-@Nullable component method");
    ControllerInjector.injectRepo(paramScreenChangeController, localVideoFeedRepository);
    BehaviorSubject localBehaviorSubject = dependency.seekBarDraggingStatusBehavior();
    Preconditions.checkNotNull(localBehaviorSubject, "Cannot return null from a non-@Nullable component method");
    ControllerInjector.injectSeekBarDraggingStatusBehavior(paramScreenChangeController, localBehaviorSubject);
    // Returns the same controller it was given.
    return paramScreenChangeController;
  }
  
  public static final class Builder
  {
    private ScreenChangeBuilder.Dependency dependency;
    private ScreenChangeBuilder.ScreenChangeView view;
    
    public Builder setDependency(ScreenChangeBuilder.Dependency paramDependency)
    {
      // Null arguments are rejected here, before build is reached.
      Preconditions.checkNotNull(paramDependency);
      dependency = ((ScreenChangeBuilder.Dependency)paramDependency);
      return this;
    }
    
    public Builder setView(ScreenChangeBuilder.ScreenChangeView paramScreenChangeView)
    {
      Preconditions.checkNotNull(paramScreenChangeView);
      view = ((ScreenChangeBuilder.ScreenChangeView)paramScreenChangeView);
      return this;
    }
    
    public ScreenChangeBuilder.ParentComponent build()
    {
      // Either value left unset makes build throw IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(view, ScreenChangeBuilder.ScreenChangeView.class);
      Preconditions.checkBuilderRequirement(dependency, ScreenChangeBuilder.Dependency.class);
      return new ScreenChangeComponent(view, dependency);
    }
  }
}
