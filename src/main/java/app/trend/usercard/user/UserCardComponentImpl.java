/*
 * Assembles everything the recommended-user card controller needs. Construction creates three
 * caching providers from the module: presenter, recommend-reason stream and follow-update stream.
 * injectController fills the controller from those providers and from the outside dependencies,
 * which supply the update and lifecycle observables and the activity. Build it with both a module
 * and dependencies, and inject the controller before it attaches or receives data.
 */
package app.trend.usercard.user;

import app.framework.ControllerInjector;
import trend.banner.event.ClickEvent;
import trend.banner.event.FollowUpdate;
import trend.banner.event.RecommendReason;
import app.trend.usercard.user.RecommendUserBuilder.RecommendUserComponent;
import app.trend.usercard.user.RecommendUserBuilder.RecommendUserDependency;
import app.trend.usercard.user.RecommendUserBuilder.RecommendUserModule;
import lorvodex.lifecycle.LifecycleObservableBinder;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

/**
 * Component for the recommended-user card. Child builders get this component, so
 * createRecommendReasonSubject() and createFollowSubject() hand them the same streams the controller publishes
 * to.
 */
public final class UserCardComponentImpl implements RecommendUserComponent {
  public final RecommendUserDependency dependencies;
  public Provider<UserPresenter> presenterProvider;
  public Provider<PublishSubject<RecommendReason>> recommendSubjectProvider;
  public Provider<PublishSubject<FollowUpdate>> followUpdateSubjectProvider;
  public UserCardComponentImpl(RecommendUserModule recommendUserModuleParam,
      RecommendUserDependency dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(recommendUserModuleParam, dependenciesParam);
  }
  
  public static UserCardComponentBuilder builder() {
    return new UserCardComponentBuilder();
  }
  
  public final void initialize(final RecommendUserModule recommendUserModuleParam,
      final RecommendUserDependency dependenciesParam) {
    // DoubleCheck memoizes each factory, so the module's presenter and subject methods run at most
    // once per component. That is why the controller and the child builders end up holding the
    // same instance of each stream.
    this.presenterProvider = DoubleCheck.provider(UserPresenterFactory.create(recommendUserModuleParam));
    this.recommendSubjectProvider = DoubleCheck.provider(RecommendSubjectFactory.create(recommendUserModuleParam));
    this.followUpdateSubjectProvider = DoubleCheck.provider(FollowUpdateSubjectFactory.create(recommendUserModuleParam));
  }
  
  @Override
  public PublishSubject<RecommendReason> createRecommendReasonSubject() {
    return recommendSubjectProvider.get();
  }
  
  @Override
  public void inject(final UserCardController controller) {
    injectController(controller);
  }
  
  public final UserCardController injectController(UserCardController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    // Each dependency result is checked here and throws NullPointerException with this message, so
    // a dependency that returns null makes injection fail immediately rather than later inside the
    // controller.
    Observable updateObservableReturn = Preconditions.checkNotNull(dependencies.updateObservable(), "Cannot return null from a non-@Nullable component method");
    LifecycleObservableBinder.bindUpdateObservable(instance, updateObservableReturn);
    Observable lifecycleObservableReturn = Preconditions.checkNotNull(dependencies.lifecycleObservable(), "Cannot return null from a non-@Nullable component method");
    LifecycleObservableBinder.bindLifecycleObservable(instance, lifecycleObservableReturn);
    XhsActivity activityReturn = Preconditions.checkNotNull(dependencies.activity(), "Cannot return null from a non-@Nullable component method");
    UserCardControllerInjector.injectActivity(instance, activityReturn);
    // Both subjects come from the cached providers. They are therefore the very objects that
    // createRecommendReasonSubject() and createFollowSubject() return, and any event the
    // controller emits reaches those callers.
    UserCardControllerInjector.injectRecommendSubject(instance, recommendSubjectProvider.get());
    UserCardControllerInjector.injectFollowUpdateSubject(instance, followUpdateSubjectProvider.get());
    return instance;
  }

  @Override
  public PublishSubject<FollowUpdate> createFollowSubject() {
    return followUpdateSubjectProvider.get();
  }

  @Override
  public PublishSubject<ClickEvent> createFollowActionSubject() {
    // Calls through to the dependencies on every invocation, with no caching. Whether callers
    // share one subject depends on what createUserActionSubject() returns.
    return Preconditions.checkNotNull(dependencies.createUserActionSubject(), "Cannot return null from a non-@Nullable component method");
  }
  
  public static final class UserCardComponentBuilder {
    public RecommendUserModule recommendUserModule;
    
    public RecommendUserDependency recommendUserDependency;
    
    public UserCardComponentBuilder() {
    }
    
    public UserCardComponentBuilder setModule(RecommendUserModule recommendUserModule) {
      this.recommendUserModule = Preconditions.checkNotNull(recommendUserModule);
      return this;
    }
    
    public UserCardComponentBuilder setDependencies(RecommendUserDependency recommendUserDependency) {
      this.recommendUserDependency = Preconditions.checkNotNull(recommendUserDependency);
      return this;
    }
    
    public RecommendUserComponent build() {
      // Throws IllegalStateException if either setter was skipped; the setters reject null as soon
      // as they are called.
      Preconditions.checkBuilderRequirement(recommendUserModule, RecommendUserModule.class);
      Preconditions.checkBuilderRequirement(recommendUserDependency, RecommendUserDependency.class);
      return new UserCardComponentImpl(recommendUserModule, recommendUserDependency);
    }
  }
}
