package topic.content;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.matrix.v2.topic.view.TopicPullToZoomHeaderRefreshLayout;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.framework.ControllerInjector;
import o.a.r_2;
import app.topic.model.TopicInfo;

/**
 * Builds TopicController's members from a TopicContentBinding module and a TopicContentDependency.
 * Values taken from the dependency are fetched again on every call. Values from the module go
 * through the providers set up in initialize.
 */
public final class TopicComponentImpl implements TopicContentBuilder.TopicContentSubcomponent {
    public TopicComponentImpl(TopicContentBuilder.TopicContentBinding topicContentBinding,
    TopicContentBuilder.TopicContentDependency topicContentDependency) {
        this.dependency = topicContentDependency;
        // initialize must run before inject or any stream getter, because those read the provider
        // fields it assigns.
        initialize(topicContentBinding, topicContentDependency);
    }
    
    /**
     * Both module and dependency must be set before build, or build fails its builder requirement
     * checks.
     */
    public static TopicComponentBuilder builder() {
        return new TopicComponentBuilder();
    }
    
    @Override
    public String getTopicId() {
        // A null from the dependency fails here with the message below instead of reaching the
        // caller.
        return Preconditions.checkNotNull(dependency.getTopicId(),
                "Cannot return null from a non-@Nullable component method");
    }
    
    public static final class TopicComponentBuilder {
        public TopicContentBuilder.TopicContentBinding module;
        
        public TopicContentBuilder.TopicContentDependency dependency;
        
        public TopicComponentBuilder() {
        }
        
        public TopicComponentBuilder module(
    TopicContentBuilder.TopicContentBinding module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
        
        public TopicComponentBuilder dependency(
    TopicContentBuilder.TopicContentDependency dependency) {
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }
        
        /**
         * Both fields are checked before construction, so a missing module or dependency fails
         * here rather than inside initialize.
         */
        public TopicContentBuilder.TopicContentSubcomponent build() {
            Preconditions.checkBuilderRequirement(module, TopicContentBuilder.TopicContentBinding.class);
            Preconditions.checkBuilderRequirement(dependency, TopicContentBuilder.TopicContentDependency.class);
            return new TopicComponentImpl(module, dependency);
        }
    }
    
    public final void initialize(
    final TopicContentBuilder.TopicContentBinding topicContentBinding,
    final TopicContentBuilder.TopicContentDependency topicContentDependency) {
        // Each module provider is passed through DoubleCheck.b before being stored. The providers
        // themselves call the module again on every get.
        this.presenterProvider =
                DoubleCheck.b(TopicPresenterProvider.create(topicContentBinding));
        this.topicRepoProvider =
                DoubleCheck.b(TopicRepoProvider.create(topicContentBinding));
        this.toolbarModeSubjectProvider =
                DoubleCheck.b(TopicToolbarModeProvider.create(topicContentBinding));
        this.headerImageRatioSubjectProvider =
                DoubleCheck.b(TopicHeaderRatioProvider.create(topicContentBinding));
        this.swipeRefreshLayoutProvider =
                DoubleCheck.b(TopicSwipeRefreshProvider.create(topicContentBinding));
    }
    
    @Override
    public void inject(TopicController controller) {
        injectController(controller);
    }
    
    @Override
    public TopicActivity activity() {
        return Preconditions.checkNotNull(dependency.activity(),
                "Cannot return null from a non-@Nullable component method");
    }
    
    public final TopicContentBuilder.TopicContentDependency dependency;
    
    public Provider<TopicContentPresenter> presenterProvider;
    
    public Provider<TopicRepo> topicRepoProvider;
    
    public Provider<o.a.q0.c<Boolean>> toolbarModeSubjectProvider;
    
    public Provider<o.a.q0.c<Float>> headerImageRatioSubjectProvider;
    
    public Provider<TopicPullToZoomHeaderRefreshLayout> swipeRefreshLayoutProvider;
    
    /**
     * Order is presenter, repository, dependency values, then module subjects. A null dependency
     * value throws partway through, leaving the setters before it applied and the rest unset.
     */
    public final TopicController injectController(TopicController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        TopicControllerInjector.setTopicRepo(instance, topicRepoProvider.get());
        TopicControllerInjector.setActivity(instance,
                Preconditions.checkNotNull(dependency.activity(), "Cannot return null from a non-@Nullable component method"));
        TopicControllerInjector.setTopicId(        instance,
                Preconditions.checkNotNull(                        dependency.getTopicId(),
                        "Cannot return null from a non-@Nullable component method"));
        TopicControllerInjector.setAppBarLayoutOffsetChanges(
                instance,
                Preconditions.checkNotNull(                        dependency.getScrollOffsetSubject(),
                        "Cannot return null from a non-@Nullable component method"));
        TopicControllerInjector.setTopicBaseInfoSubject(
                instance,
                Preconditions.checkNotNull(                        dependency.getTopicInfoSubject(),
                        "Cannot return null from a non-@Nullable component method"));
        TopicControllerInjector.setTopicPluginInfoSubject(
                instance,
                Preconditions.checkNotNull(                        dependency.getTopicInfoStream(),
                        "Cannot return null from a non-@Nullable component method"));
        TopicControllerInjector.setToolbarModeSubject(instance, toolbarModeSubjectProvider.get());
        TopicControllerInjector.setHeaderImageRatioSubject(        instance, headerImageRatioSubjectProvider.get());
        TopicControllerInjector.setSwipeRefreshLayout(instance, swipeRefreshLayoutProvider.get());
        return instance;
    }
    @Override
    public o.a.q0.c<Long> getTickStream() {
        return Preconditions.checkNotNull(dependency.getPageIdSubject(),
                "Cannot return null from a non-@Nullable component method");
    }
    
    /**
     * This is the same dependency method that fills the controller's topicBaseInfoSubject. Plugin
     * info comes from getTopicInfoStream instead.
     */
    @Override
    public o.a.q0.c<TopicInfo> getEventStream() {
        return Preconditions.checkNotNull(dependency.getTopicInfoSubject(),
                "Cannot return null from a non-@Nullable component method");
    }
    
    /**
     * This is the dependency's scroll offset subject, the same object the controller receives as
     * appBarLayoutOffsetChanges.
     */
    @Override
    public r_2<Integer> getCountStream() {
        return Preconditions.checkNotNull(dependency.getScrollOffsetSubject(),
                "Cannot return null from a non-@Nullable component method");
    }
    
    /**
     * Reads the same provider that fills the controller's toolbarModeSubject.
     */
    @Override
    public o.a.q0.c<Boolean> getVisibilityStream() {
        return toolbarModeSubjectProvider.get();
    }
    
    /**
     * Backed by the header image ratio provider that also fills the controller's
     * headerImageRatioSubject.
     */
    @Override
    public o.a.q0.c<Float> getScrollOffsetStream() {
        return headerImageRatioSubjectProvider.get();
    }
}
