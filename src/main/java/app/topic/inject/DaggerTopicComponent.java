package app.topic.inject;

import app.framework.ControllerInjector;
import app.modules.matrix.feature.topic.model.TopicInfo;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Wires a TopicController from a scope module and a parent dependency. Presenter, adapter and info
 * are each created at most once per component and shared by every inject call.
 */
public final class DaggerTopicComponent implements AltRelatedTopicsBuilder.AltRelatedTopicsComponent {
    public Provider<MultiTypeAdapter> adapterProvider;
    public final AltRelatedTopicsBuilder.AltRelatedTopicsDependency component;
    public Provider<TopicInfo.RelatedTopicsAltInfo> infoProvider;
    public Provider<TopicRelatedPresenter> presenterProvider;

    /**
     * Both module and component must be set before build(), or build() throws. Each setter rejects
     * null immediately.
     */
    public static final class TopicComponentBuilder {
        public AltRelatedTopicsBuilder.AltRelatedTopicsDependency component;
        public AltRelatedTopicsBuilder.AltRelatedTopicsScope module;

        public TopicComponentBuilder() {
        }

        public TopicComponentBuilder module(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope) {
            Preconditions.checkNotNull(altRelatedTopicsScope);
            this.module = altRelatedTopicsScope;
            return this;
        }

        public TopicComponentBuilder component(AltRelatedTopicsBuilder.AltRelatedTopicsDependency altRelatedTopicsDependency) {
            Preconditions.checkNotNull(altRelatedTopicsDependency);
            this.component = altRelatedTopicsDependency;
            return this;
        }

        public AltRelatedTopicsBuilder.AltRelatedTopicsComponent build() {
            Preconditions.checkBuilderRequirement(this.module, AltRelatedTopicsBuilder.AltRelatedTopicsScope.class);
            Preconditions.checkBuilderRequirement(this.component, AltRelatedTopicsBuilder.AltRelatedTopicsDependency.class);
            return new DaggerTopicComponent(this.module, this.component);
        }
    }

    public static TopicComponentBuilder builder() {
        return new TopicComponentBuilder();
    }

    public DaggerTopicComponent(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope, AltRelatedTopicsBuilder.AltRelatedTopicsDependency altRelatedTopicsDependency) {
        this.component = altRelatedTopicsDependency;
        initialize(altRelatedTopicsScope, altRelatedTopicsDependency);
    }

    /**
     * DoubleCheck delays each scope method call until the first get() and then returns the same
     * instance for the life of this component.
     */
    public final void initialize(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope, AltRelatedTopicsBuilder.AltRelatedTopicsDependency altRelatedTopicsDependency) {
        this.presenterProvider = DoubleCheck.provider(TopicPresenterProvider.create(altRelatedTopicsScope));
        this.adapterProvider = DoubleCheck.provider(MultiTypeAdapterProvider.create(altRelatedTopicsScope));
        this.infoProvider = DoubleCheck.provider(TopicInfoProvider.create(altRelatedTopicsScope));
    }

    @Override
    public void inject(TopicController topicController) {
        injectTopic(topicController);
    }

    @Override
    public String getTopicName() {
        String topicName = this.component.getTopicName();
        Preconditions.checkNotNull(topicName, "Cannot return null from a non-@Nullable component method");
        return topicName;
    }

    @Override
    public TopicActivity activity() {
        TopicActivity activity = this.component.activity();
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        return activity;
    }

    /**
     * The presenter is injected first, then activity, adapter, pageId and info. The pageId is the
     * topic name from the parent dependency, re-read and null-checked on every inject.
     */
    public final TopicController injectTopic(TopicController topicController) {
        ControllerInjector.injectPresenter(topicController, this.presenterProvider.get());
        TopicActivity activity = this.component.activity();
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        TopicInjector.setActivity(topicController, activity);
        TopicInjector.setAdapter(topicController, (MultiTypeAdapter) this.adapterProvider.get());
        String topicName = this.component.getTopicName();
        Preconditions.checkNotNull(topicName, "Cannot return null from a non-@Nullable component method");
        TopicInjector.setPageId(topicController, topicName);
        TopicInjector.setInfo(topicController, (TopicInfo.RelatedTopicsAltInfo) this.infoProvider.get());
        return topicController;
    }
}
