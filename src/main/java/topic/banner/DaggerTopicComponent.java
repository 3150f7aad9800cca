/*
 * Builds the injector for the topic banner. Builder collects a binding module and a dependency,
 * and both must be set before build. initialize wraps the presenter and info factories in
 * DoubleCheck, so each component makes the presenter and banner info once and shares them across
 * inject calls. injectController then fills a TopicController with presenter, activity, info and
 * page id through TopicControllerInjector. The activity and page id are read fresh from the
 * dependency on each call.
 */
package topic.banner;

import com.lorvodex.matrix.v2.topic.TopicActivity;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.topic.model.TopicPlugin.TopicBannerInfo;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerTopicComponent implements TopicBannerBuilder.TopicBannerSubcomponent {
    public Provider<TopicBannerPresenter> presenterProvider;
    public Provider<TopicBannerInfo> infoProvider;
    /**
     * The dependency supplies the activity and topic name at injection time, while the module only
     * backs the two providers.
     */
    public final TopicBannerBuilder.TopicBannerDependency component;

    public final void initialize(TopicBannerBuilder.TopicBannerBinding topicModule, TopicBannerBuilder.TopicBannerDependency dependency) {
        // DoubleCheck.provider memoizes, so repeated get calls return the first instance created
        // from the module.
        presenterProvider = DoubleCheck.provider(PresenterProviderFactory.create(topicModule));
        infoProvider = DoubleCheck.provider(InfoProviderFactory.create(topicModule));
    }

    @Override
    public void inject(TopicController controller) {
        this.injectController(controller);
    }

    public final TopicController injectController(TopicController controller) {
        // The presenter goes in first, through ControllerInjector, and the banner-specific fields
        // follow through TopicControllerInjector.
        ControllerInjector.setPresenter(controller, this.presenterProvider.get());
        TopicActivity activity = this.component.activity();
        // checkNotNull throws NullPointerException with this message if the dependency yields a
        // null activity.
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        TopicControllerInjector.setActivity(controller, activity);
        TopicControllerInjector.setInfo(controller, this.infoProvider.get());
        String pageId = this.component.getTopicName();
        // A null topic name fails the same way, so the controller never receives a null page id
        // from here.
        Preconditions.checkNotNull(pageId, "Cannot return null from a non-@Nullable component method");
        TopicControllerInjector.setPageId(controller, pageId);
        return controller;
    }

    public DaggerTopicComponent(TopicBannerBuilder.TopicBannerBinding topicModule, TopicBannerBuilder.TopicBannerDependency dependency) {
        this.component = dependency;
        this.initialize(topicModule, dependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public TopicBannerBuilder.TopicBannerBinding topicModule;
        public TopicBannerBuilder.TopicBannerDependency dependency;

        public Builder module(TopicBannerBuilder.TopicBannerBinding topicModule) {
            Preconditions.checkNotNull(topicModule);
            this.topicModule = topicModule;
            return this;
        }

        public Builder dependency(TopicBannerBuilder.TopicBannerDependency dependency) {
            Preconditions.checkNotNull(dependency);
            this.dependency = dependency;
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if module or dependency was never
         * set. The setters themselves reject null arguments.
         */
        public TopicBannerBuilder.TopicBannerSubcomponent build() {
            Preconditions.checkBuilderRequirement(this.topicModule, TopicBannerBuilder.TopicBannerBinding.class);
            Preconditions.checkBuilderRequirement(this.dependency, TopicBannerBuilder.TopicBannerDependency.class);
            return new DaggerTopicComponent(this.topicModule, this.dependency);
        }

        public Builder() {
        }
    }
}
