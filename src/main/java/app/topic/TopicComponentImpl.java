/*
 * Builds the topic screen's object graph from one TopicBuilder.Module. Builder checks both inputs,
 * and the constructor runs initialize, which wraps each factory in DoubleCheck so the first result
 * of each module method is kept and reused for this component's lifetime. The getters hand those
 * shared objects to other parts of the screen, and the two inject methods push them into a
 * TopicController or a TopicRepo.
 */
package app.topic;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import app.social.action.NoteActions;
import app.topic.model.TopicInfo;
import app.topic.repo.TopicRepoInjector;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class TopicComponentImpl implements TopicBuilder.Component {
  public Provider<String> configStringProvider;

  public Provider<PublishSubject<TopicInfo>> topicEventSubjectProvider;

  /**
   * Backed by provideTopicInfoSubject(), while topicEventSubjectProvider is backed by
   * provideJoinClickSubject(); the two TopicInfo subjects are separate objects unless the module
   * returns the same one.
   */
  public Provider<PublishSubject<TopicInfo>> topicEventSubjectBProvider;

  public Provider<String> sourceStringProvider;

  public Provider<Observable<Integer>> intSubjectProvider;

  /**
   * Backed by provideTimeSubject() and shared by getPageIdSubject() and getLoadMoreSubject(), so a
   * value pushed through either reaches subscribers of both.
   */
  public Provider<PublishSubject<Long>> longSubjectProvider;

  public Provider<PublishSubject<Boolean>> booleanSubjectProvider;

  public Provider<PublishSubject<Unit>> eventSubjectProvider;

  public Provider<TopicPresenter> presenterProvider;

  public Provider<TopicRepo> topicRepoProvider;

  public Provider<NoteActions> dependencyProvider;

  public Provider<TopicActivity> activityProvider;

  public TopicComponentImpl(TopicBuilder.Module componentParam,
      TopicBuilder.Dependency moduleParam) {
    initialize(componentParam, moduleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final TopicBuilder.Module componentParam,
      final TopicBuilder.Dependency moduleParam) {
    // No module method is called yet, since each factory only stores the module and DoubleCheck
    // defers the call to the first get(); no factory reads another, so the order of these lines
    // carries no dependency.
    this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(componentParam));
    this.topicRepoProvider = DoubleCheck.provider(TopicRepoProvider.create(componentParam));
    // In ActivityProvider and IntSubjectProvider the factory-building methods are provideActivity
    // and provideIntSubject; their create methods would return the bare value instead of a
    // factory.
    this.activityProvider = DoubleCheck.provider(ActivityProvider.provideActivity(componentParam));
    this.configStringProvider = DoubleCheck.provider(ConfigStringProvider.create(componentParam));
    this.topicEventSubjectProvider = DoubleCheck.provider(TopicEventSubjectProvider.create(componentParam));
    this.topicEventSubjectBProvider = DoubleCheck.provider(TopicEventSubjectBProvider.create(componentParam));
    this.eventSubjectProvider = DoubleCheck.provider(EventSubjectProvider.create(componentParam));
    this.booleanSubjectProvider = DoubleCheck.provider(BooleanSubjectProvider.create(componentParam));
    this.sourceStringProvider = DoubleCheck.provider(SourceStringProvider.create(componentParam));
    this.intSubjectProvider = DoubleCheck.provider(IntSubjectProvider.provideIntSubject(componentParam));
    this.longSubjectProvider = DoubleCheck.provider(LongSubjectProvider.create(componentParam));
    this.dependencyProvider = DoubleCheck.provider(DependencyProvider.create(componentParam));
  }

  @Override
  public void inject(TopicController controller) {
    injectTopicFields(controller);
  }

  @Override
  public String getTopicId() {
    return configStringProvider.get();
  }

  public String sourceName() {
    return sourceStringProvider.get();
  }

  @Override
  public PublishSubject<TopicInfo> getTopicInfoSubject() {
    return topicEventSubjectProvider.get();
  }

  @Override
  public PublishSubject<Unit> getRefreshSubject() {
    return eventSubjectProvider.get();
  }

  @Override
  public TopicActivity activity() {
    return activityProvider.get();
  }

  @Override
  public PublishSubject<Long> getPageIdSubject() {
    return longSubjectProvider.get();
  }

  @Override
  public PublishSubject<Boolean> getShowNoteDividerSubject() {
    return booleanSubjectProvider.get();
  }

  /**
   * The notes' count of taking-part users, which the note list sends and the header and toolbar
   * show; the same subject as getPageIdSubject().
   */
  @Override
  public PublishSubject<Long> getLoadMoreSubject() {
    return longSubjectProvider.get();
  }

  @Override
  public PublishSubject<TopicInfo> getTopicInfoStream() {
    return topicEventSubjectBProvider.get();
  }

  @Override
  public String getPageId() {
    return sourceStringProvider.get();
  }

  @Override
  public Observable<Integer> getScrollOffsetSubject() {
    return intSubjectProvider.get();
  }

  @Override
  public void inject(TopicRepo repo) {
    injectRepositoryMembers(repo);
  }

  public final TopicRepo injectRepositoryMembers(TopicRepo instance) {
    TopicRepoInjector.injectRepo(instance, dependencyProvider.get());
    return instance;
  }

  /**
   * Fills eight controller fields from the cached providers: the presenter through the generic
   * ControllerInjector and the rest through TopicControllerInjector. The page id it sets is the
   * module's topic id, not the note id.
   */
  public final TopicController injectTopicFields(TopicController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    TopicControllerInjector.injectTopicRepo(instance, topicRepoProvider.get());
    TopicControllerInjector.injectActivity(instance, activityProvider.get());
    TopicControllerInjector.injectPageId(instance, configStringProvider.get());
    // Base-info gets the provideJoinClickSubject() subject and plugin-info gets the
    // provideTopicInfoSubject() one; swapping these lines would swap which stream each field
    // listens to.
    TopicControllerInjector.injectTopicBaseInfoSubject(instance, topicEventSubjectProvider.get());
    TopicControllerInjector.injectTopicPluginInfoSubject(instance, topicEventSubjectBProvider.get());
    TopicControllerInjector.injectTopicAnimSubject(instance, eventSubjectProvider.get());
    TopicControllerInjector.injectShowNoteDividerSubject(instance, booleanSubjectProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs; component(...) fills the field named module with a
   * TopicBuilder.Module, and module(...) fills the field named component with a
   * TopicBuilder.Dependency.
   */
  public static final class Builder {
    public TopicBuilder.Module module;

    public TopicBuilder.Dependency component;

    public Builder() {
    }

    public Builder component(TopicBuilder.Module component) {
      this.module = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder module(TopicBuilder.Dependency module) {
      this.component = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Both setters must have been called first; otherwise checkBuilderRequirement throws an
     * IllegalStateException naming the missing type.
     */
    public TopicBuilder.Component build() {
      Preconditions.checkBuilderRequirement(module, TopicBuilder.Module.class);
      Preconditions.checkBuilderRequirement(component, TopicBuilder.Dependency.class);
      return new TopicComponentImpl(module, component);
    }
  }
}
