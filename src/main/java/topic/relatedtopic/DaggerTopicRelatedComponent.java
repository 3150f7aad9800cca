/*
 * Dagger component that wires TopicRelatedTopicsController. The Builder collects a module and a
 * dependency object, and build() creates the component. The constructor wraps each module factory
 * in DoubleCheck, so the presenter, the adapter and the TopicMovieInfo are each created once and
 * then shared. inject() fills the controller's fields from those cached providers and from the
 * dependency's activity and topic name.
 */
package topic.relatedtopic;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.ControllerInjector;
import app.topic.model.TopicMovieInfo;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerTopicRelatedComponent implements TopicRelatedTopicsBuilder.TopicRelatedTopicsComponent {
    /**
     * This is read on every inject call and not cached, so activity() and getTopicName() are asked
     * again for each controller.
     */
    public final TopicRelatedTopicsBuilder.TopicRelatedTopicsDependency dependencies;
    public Provider<TopicRelatedPresenter> presenterProvider;
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<TopicMovieInfo> controllerProvider;

    public DaggerTopicRelatedComponent(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule,
                                       TopicRelatedTopicsBuilder.TopicRelatedTopicsDependency topicRelatedTopicsDependency) {
        this.dependencies = topicRelatedTopicsDependency;
        // The providers are set up here, before any inject call can read them.
        this.initialize(topicRelatedTopicsModule, topicRelatedTopicsDependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule, TopicRelatedTopicsBuilder.TopicRelatedTopicsDependency topicRelatedTopicsDependency) {
        // DoubleCheck caches the first get() result under a lock, so every controller this
        // component injects receives the same presenter, adapter and info.
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(topicRelatedTopicsModule));
        this.adapterProvider = DoubleCheck.provider(AdapterProvider.create(topicRelatedTopicsModule));
        this.controllerProvider = DoubleCheck.provider(ControllerProvider.create(topicRelatedTopicsModule));
    }

    @Override
    public void inject(TopicRelatedTopicsController topicRelatedTopicsController) {
        injectController(topicRelatedTopicsController);
    }

    public final TopicRelatedTopicsController injectController(TopicRelatedTopicsController topicRelatedTopicsController) {
        // The presenter goes in first, through the framework injector. The remaining fields follow
        // through TopicRelatedMembersInjector.
        ControllerInjector.injectPresenter(topicRelatedTopicsController, this.presenterProvider.get());
        TopicRelatedMembersInjector.injectActivity(
                topicRelatedTopicsController,
                (TopicActivity) Preconditions.checkNotNull(this.dependencies.activity(), "Cannot return null from a non-@Nullable component method")
        );
        TopicRelatedMembersInjector.injectAdapter(topicRelatedTopicsController, this.adapterProvider.get());
        TopicRelatedMembersInjector.injectDataHolder(topicRelatedTopicsController, this.controllerProvider.get());
        // The value of getTopicName() is stored in the controller's pageId. A null from either
        // dependency method throws NullPointerException, and any fields injected before that point
        // stay set.
        TopicRelatedMembersInjector.injectTopicId(
                topicRelatedTopicsController,
                (String) Preconditions.checkNotNull(this.dependencies.getTopicName(), "Cannot return null from a non-@Nullable component method")
        );
        return topicRelatedTopicsController;
    }

    public static final class Builder {
        public TopicRelatedTopicsBuilder.TopicRelatedTopicsModule module;
        public TopicRelatedTopicsBuilder.TopicRelatedTopicsDependency dependencies;

        public Builder() {
        }

        public Builder setModule(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule) {
            // Null is refused here with NullPointerException, not later at build().
            this.module = (TopicRelatedTopicsBuilder.TopicRelatedTopicsModule) Preconditions.checkNotNull(topicRelatedTopicsModule);
            return this;
        }

        public Builder setDependencies(TopicRelatedTopicsBuilder.TopicRelatedTopicsDependency topicRelatedTopicsDependency) {
            this.dependencies = (TopicRelatedTopicsBuilder.TopicRelatedTopicsDependency) Preconditions.checkNotNull(topicRelatedTopicsDependency);
            return this;
        }

        public TopicRelatedTopicsBuilder.TopicRelatedTopicsComponent build() {
            // Fails with IllegalStateException when either setter was never called. For example,
            // builder().setModule(m).build() without setDependencies fails here.
            Preconditions.checkBuilderRequirement(this.module, TopicRelatedTopicsBuilder.TopicRelatedTopicsModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, TopicRelatedTopicsBuilder.TopicRelatedTopicsDependency.class);
            return new DaggerTopicRelatedComponent(this.module, this.dependencies);
        }
    }

}
