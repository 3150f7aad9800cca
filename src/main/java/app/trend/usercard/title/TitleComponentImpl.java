/*
 * Wires the title card. The builder requires both a module and a dependency object. The component
 * wraps the module's presenter factory in a caching provider. inject() then hands the controller
 * that presenter plus a title stream taken from the dependencies. Build the component and call
 * inject before the controller attaches, because the controller reads the injected stream when it
 * attaches.
 */
package app.trend.usercard.title;

import app.framework.ControllerInjector;
import app.trend.usercard.title.TrendTitleBuilder.TrendTitleComponent;
import app.trend.usercard.title.TrendTitleBuilder.TrendTitleDependency;
import app.trend.usercard.title.TrendTitleBuilder.TrendTitleModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.subjects.PublishSubject;

public final class TitleComponentImpl implements TrendTitleComponent {
  public final TrendTitleDependency dependencies;
  public Provider<TitlePresenter> presenterProvider;
  public TitleComponentImpl(TrendTitleModule trendTitleModuleParam,
      TrendTitleDependency dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(trendTitleModuleParam, dependenciesParam);
  }
  
  public static TitleComponentBuilder builder() {
    return new TitleComponentBuilder();
  }
  
  public final void initialize(final TrendTitleModule trendTitleModuleParam,
      final TrendTitleDependency dependenciesParam) {
    // DoubleCheck keeps the first presenter the factory returns, so every later get() on this
    // component yields that same instance, including on repeated inject calls.
    this.presenterProvider = DoubleCheck.provider(TitlePresenterFactory.create(trendTitleModuleParam));
  }
  
  @Override
  public void inject(final TitleController controller) {
    injectController(controller);
  }
  
  public final TitleController injectController(TitleController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    // Unlike the presenter, the title stream is not cached here: createTitleSubject() is called on
    // every injection. A null result throws NullPointerException with this message.
    PublishSubject<String> titleSubjectReturn = Preconditions.checkNotNull(dependencies.createTitleSubject(), "Cannot return null from a non-@Nullable component method");
    TitleControllerInjector.injectTitleSubject(instance, titleSubjectReturn);
    return instance;
  }
  
  public static final class TitleComponentBuilder {
    public TrendTitleModule module;
    
    public TrendTitleDependency dependencies;
    
    public TitleComponentBuilder() {
    }
    
    public TitleComponentBuilder setModule(TrendTitleModule trendTitleModule) {
      this.module = Preconditions.checkNotNull(trendTitleModule);
      return this;
    }
    
    public TitleComponentBuilder setDependencies(TrendTitleDependency trendTitleDependency) {
      this.dependencies = Preconditions.checkNotNull(trendTitleDependency);
      return this;
    }
    
    public TrendTitleComponent build() {
      // Throws IllegalStateException naming the missing type if setModule or setDependencies was
      // never called; the setters themselves already reject null.
      Preconditions.checkBuilderRequirement(module, TrendTitleModule.class);
      Preconditions.checkBuilderRequirement(dependencies, TrendTitleDependency.class);
      return new TitleComponentImpl(module, dependencies);
    }
  }
}
