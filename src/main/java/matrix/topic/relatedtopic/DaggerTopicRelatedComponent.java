/*
 * Dagger component that wires a TopicRelatedTopicsController. The Builder collects a module and a
 * dependency. The constructor turns the module into three cached providers, for presenter, adapter
 * and header info. The dependency is kept and queried on every inject for the activity and the
 * topic name. inject fills the controller's presenter first, then activity, adapter, header info
 * and id.
 */
package matrix.topic.relatedtopic;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.topic.model.TopicPoiInfo;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerTopicRelatedComponent implements TopicRelatedTopicsBuilder.RelatedTopicsComponent {
    /**
     * DoubleCheck makes each provider call its module method once, so every controller injected by
     * this component shares one presenter, adapter and info.
     */
    public Provider<TopicRelatedPresenter> presenterProvider;
    /**
     * Not cached: the activity and topic name are read from it on each inject.
     */
    public final TopicRelatedTopicsBuilder.RelatedTopicsDependency component;
    public Provider<MultiTypeAdapter> adapterProvider;

    public Provider<TopicPoiInfo> infoProvider;

    /**
     * Both setters must be called before build; a missing one makes checkBuilderRequirement throw
     * IllegalStateException, and a null argument already throws at the setter.
     */
    public static final class Builder {
        public TopicRelatedTopicsBuilder.RelatedTopicsDependency component;
        public TopicRelatedTopicsBuilder.RelatedTopicsModule module;

        public final Builder setModule(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
            Preconditions.checkNotNull(relatedTopicsModule);
            this.module = relatedTopicsModule;
            return this;
        }

        public final Builder setComponent(TopicRelatedTopicsBuilder.RelatedTopicsDependency relatedTopicsDependency) {
            Preconditions.checkNotNull(relatedTopicsDependency);
            this.component = relatedTopicsDependency;
            return this;
        }

        public final TopicRelatedTopicsBuilder.RelatedTopicsComponent build() {
            Preconditions.checkBuilderRequirement(this.module, TopicRelatedTopicsBuilder.RelatedTopicsModule.class);
            Preconditions.checkBuilderRequirement(this.component, TopicRelatedTopicsBuilder.RelatedTopicsDependency.class);
            return new DaggerTopicRelatedComponent(this.module, this.component);
        }
    }

    public DaggerTopicRelatedComponent(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule, TopicRelatedTopicsBuilder.RelatedTopicsDependency relatedTopicsDependency) {
        this.component = relatedTopicsDependency;
        initialize(relatedTopicsModule, relatedTopicsDependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The module is used only here; the component keeps no reference to it beyond the three
     * providers.
     */
    public final void initialize(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule, TopicRelatedTopicsBuilder.RelatedTopicsDependency relatedTopicsDependency) {
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(relatedTopicsModule));
        this.adapterProvider = DoubleCheck.provider(AdapterProvider.create(relatedTopicsModule));
        this.infoProvider = DoubleCheck.provider(ControllerProvider.create(relatedTopicsModule));
    }

    /**
     * Discards the returned controller; injectController returns the same instance for callers
     * that chain.
     */
    @Override
    public void inject(TopicRelatedTopicsController topicRelatedTopicsController) {
        injectController(topicRelatedTopicsController);
    }

    public final TopicRelatedTopicsController injectController(TopicRelatedTopicsController topicRelatedTopicsController) {
        ControllerInjector.injectPresenter(topicRelatedTopicsController, this.presenterProvider.get());
        TopicActivity topicActivity = this.component.activity();
        // A null activity or topic name throws NullPointerException partway through, leaving the
        // fields injected before it already written.
        Preconditions.checkNotNull(topicActivity, "Cannot return null from a non-@Nullable component method");
        ControllerMembersInjector.injectActivity(topicRelatedTopicsController, topicActivity);
        ControllerMembersInjector.injectAdapter(topicRelatedTopicsController, (MultiTypeAdapter) this.adapterProvider.get());
        ControllerMembersInjector.injectHeaderInfo(topicRelatedTopicsController, (TopicPoiInfo) this.infoProvider.get());
        String topicName = this.component.getTopicName();
        Preconditions.checkNotNull(topicName, "Cannot return null from a non-@Nullable component method");
        ControllerMembersInjector.injectId(topicRelatedTopicsController, topicName);
        return topicRelatedTopicsController;
    }
}
