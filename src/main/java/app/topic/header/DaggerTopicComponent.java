/*
 * Builds the topic-header dependency graph and fills a TopicController's fields from it. The
 * nested builder collects a module and a dependency, and build() rejects either one if it is
 * missing. The constructor keeps the dependency and wraps the module's presenter and repo
 * factories in memoizing providers. inject then copies the presenter, repo, activity, topic id and
 * two subjects into the controller, so every inject on one component hands out the same presenter
 * and repo.
 */
package app.topic.header;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerTopicComponent
        implements TopicHeaderBuilder.TopicHeaderComponent {
    /**
     * DoubleCheck memoizes this provider, so the module's presenter() runs at most once per
     * component.
     */
    public Provider<TopicHeaderPresenter> presenterProvider;
    public Provider<TopicRepo> topicRepoProvider;
    /**
     * The activity, topic id and subjects come from here on every injectController call and are
     * not cached.
     */
    public final  TopicHeaderBuilder
            .TopicHeaderDependency dependency;

    public DaggerTopicComponent(TopicHeaderBuilder
            .TopicHeaderModule topicHeaderModule, TopicHeaderBuilder
            .TopicHeaderDependency topicHeaderDependency) {
        // Kept for injectController, which queries it on each injection; the module is used only
        // inside initialize and is not stored.
        dependency =topicHeaderDependency;
        initialize(topicHeaderModule, topicHeaderDependency);
    }

    // Accessor constructor; the last argument is an unused marker.
    public DaggerTopicComponent(TopicHeaderBuilder
            .TopicHeaderModule topicHeaderModule, TopicHeaderBuilder
            .TopicHeaderDependency topicHeaderDependency, Object daggerTopicHeaderComponent) {
        this(topicHeaderModule, topicHeaderDependency);
    }

    public static TopicComponentBuilder builder() {
        // The null goes to the marker constructor, which just delegates to the no-argument one, so
        // both fields start null until their setters run.
        return new TopicComponentBuilder( null);
    }

    public final void initialize(final TopicHeaderBuilder
            .TopicHeaderModule topicHeaderModule, final TopicHeaderBuilder
            .TopicHeaderDependency topicHeaderDependency) {
        // With DoubleCheck, the first get() calls the module and every later get() returns that
        // same instance.
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create( topicHeaderModule));
        this.topicRepoProvider = DoubleCheck.provider(TopicRepoProvider.create( topicHeaderModule));
    }

    @Override
    public void inject(TopicController topicController) {
        injectController( topicController);
    }

    public final TopicController injectController(TopicController controller) {
        // The presenter and repo come from the cached providers; their factories have already
        // rejected null.
        ControllerInjector.injectPresenter(controller, (TopicHeaderPresenter)this.presenterProvider.get());
        TopicController_MembersInjector.setTopicRepo(controller, (TopicRepo)this.topicRepoProvider.get());
        TopicActivity topicActivity = this.dependency.activity();
        // A null from the dependency throws NullPointerException with this message, so the
        // controller never receives a null activity, id or subject.
        Preconditions.checkNotNull(topicActivity, "Cannot return null from a non-@Nullable component method");
        TopicController_MembersInjector.setActivity(controller, (TopicActivity)topicActivity);
        String topicId = this.dependency.getTopicId();
        Preconditions.checkNotNull(topicId, "Cannot return null from a non-@Nullable component method");
        TopicController_MembersInjector.setPageId(controller, (String)topicId);
        // The dependency's event stream becomes the controller's topic-info subject, and its tick
        // stream becomes the user-count subject.
        io.reactivex.subjects.PublishSubject topicBaseInfoSubject = this.dependency.getEventStream();
        Preconditions.checkNotNull(topicBaseInfoSubject, "Cannot return null from a non-@Nullable component method");
        TopicController_MembersInjector.setTopicBaseInfoSubject(controller, (io.reactivex.subjects.PublishSubject)topicBaseInfoSubject);
        io.reactivex.subjects.PublishSubject totalUserCountSubject = this.dependency.getTickStream();
        Preconditions.checkNotNull(totalUserCountSubject, "Cannot return null from a non-@Nullable component method");
        TopicController_MembersInjector.setTotalUserCountSubject(controller, (io.reactivex.subjects.PublishSubject)totalUserCountSubject);
        return controller;
    }

    public static final class TopicComponentBuilder {
        public TopicHeaderBuilder.TopicHeaderModule topicHeaderModule;
        public TopicHeaderBuilder.TopicHeaderDependency topicHeaderDependency;

        public TopicComponentBuilder() {
        }

        public TopicComponentBuilder(Object daggerTopicHeaderComponent) {
            this();
        }

        public TopicComponentBuilder topicHeaderModule(TopicHeaderBuilder.TopicHeaderModule topicHeaderModule) {
            // Null is rejected at once with NullPointerException; calling the setter again
            // replaces the earlier value.
            this.topicHeaderModule = (TopicHeaderBuilder.TopicHeaderModule) Preconditions.checkNotNull(topicHeaderModule);
            return this;
        }

        public TopicComponentBuilder topicHeaderDependency(TopicHeaderBuilder.TopicHeaderDependency topicHeaderDependency) {
            this.topicHeaderDependency = (TopicHeaderBuilder.TopicHeaderDependency) Preconditions.checkNotNull(topicHeaderDependency);
            return this;
        }

        public TopicHeaderBuilder.TopicHeaderComponent build() {
            // Throws IllegalStateException naming the class if the module or the dependency was
            // never set, so both setters must be called before build().
            Preconditions.checkBuilderRequirement(this.topicHeaderModule, (Class<TopicHeaderBuilder.TopicHeaderModule>) TopicHeaderBuilder.TopicHeaderModule.class);
            Preconditions.checkBuilderRequirement(this.topicHeaderDependency, (Class<TopicHeaderBuilder.TopicHeaderDependency>) TopicHeaderBuilder.TopicHeaderDependency.class);
            return new DaggerTopicComponent( this.topicHeaderModule, this.topicHeaderDependency, null);
        }
    }

}
