/*
 * Wires the multi-tab note screen. The module supplies the presenter, the pager adapter and the
 * related-topics info, and the dependency supplies the host activity and the topic name. Instances
 * come from Builder, which requires both parts. inject() fills a controller with the memoized
 * presenter, adapter and info, plus the activity and the topic name, which becomes the
 * controller's page id.
 */
package topic.multitabnote;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter;

import app.topic.model.TopicInfo.RelatedTopicsAltInfo;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import topic.multitabnote.TopicMultiTabNoteBuilder.TopicMultiTabNoteComponent;
import topic.multitabnote.TopicMultiTabNoteBuilder.TopicMultiTabNoteDependency;
import topic.multitabnote.TopicMultiTabNoteBuilder.TopicMultiTabNoteModule;

public final class TopicRelatedComponentImpl implements TopicMultiTabNoteComponent {
    public Provider<TopicViewPagerAdapter> adapterProvider;
    /**
     * Holds the dependency passed to the builder. activity() and getTopicName() read from it on
     * every call, without caching.
     */
    public final TopicMultiTabNoteDependency activityModule;
    public Provider<RelatedTopicsAltInfo> infoProvider;
    public Provider<TopicMultiTabNotePresenter> presenterProvider;

    public TopicRelatedComponentImpl(TopicMultiTabNoteModule module, TopicMultiTabNoteDependency activityModule) {
        this.activityModule = activityModule;
        initialize(module, activityModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getTopicName() {
        // A null topic name throws a NullPointerException here, and every injection reaches this
        // call.
        String topicName = this.activityModule.getTopicName();
        Preconditions.checkNotNull(topicName, "Cannot return null from a non-@Nullable component method");
        return topicName;
    }

    public final void initialize(TopicMultiTabNoteModule module, TopicMultiTabNoteDependency activityModule) {
        // DoubleCheck.provider memoizes each factory. The module's presenter(), adapter() and
        // getInfo() therefore run at most once per component, and every injected controller shares
        // the results.
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module));
        this.adapterProvider = DoubleCheck.provider(AdapterProvider.create(module));
        this.infoProvider = DoubleCheck.provider(InfoProvider.create(module));
    }

    @Override
    public void inject(TopicRelatedController controller) {
        injectController(controller);
    }

    @Override
    public TopicActivity activity() {
        TopicActivity activity = this.activityModule.activity();
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        return activity;
    }

    public final TopicRelatedController injectController(TopicRelatedController controller) {
        // The order among these setters does not matter because each writes one field. All of them
        // must run before the controller attaches, since subscribeStreams reads adapter and info
        // and the getters throw on unset fields.
        ControllerInjector.inject(controller, this.presenterProvider.get());
        TopicRelatedController_MembersInjector.setActivity(controller, activity());
        // The controller's page id is the topic name taken from the dependency.
        TopicRelatedController_MembersInjector.setPageId(controller, getTopicName());
        TopicRelatedController_MembersInjector.setAdapter(controller, this.adapterProvider.get());
        TopicRelatedController_MembersInjector.setInfo(controller, this.infoProvider.get());
        return controller;
    }

    /**
     * Collects both required parts. module() and dependency() reject null with a
     * NullPointerException at the call, and build() throws IllegalStateException if either was
     * never set.
     */
    public static final class Builder {
        public TopicMultiTabNoteModule module;
        public TopicMultiTabNoteDependency dependency;

        public Builder() {
        }

        public Builder module(TopicMultiTabNoteModule module) {
            this.module = (TopicMultiTabNoteModule) Preconditions.checkNotNull(module);
            return this;
        }

        public Builder dependency(TopicMultiTabNoteDependency dependency) {
            this.dependency = (TopicMultiTabNoteDependency) Preconditions.checkNotNull(dependency);
            return this;
        }

        public TopicMultiTabNoteComponent build() {
            Preconditions.checkBuilderRequirement(this.module, TopicMultiTabNoteModule.class);
            Preconditions.checkBuilderRequirement(this.dependency, TopicMultiTabNoteDependency.class);
            return new TopicRelatedComponentImpl(this.module, this.dependency);
        }
    }
}
