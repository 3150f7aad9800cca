/*
 * Component for the topic plugin area. Its Builder collects a plugin module and a dependency, and
 * refuses to build unless both are set. The component then serves the activity and topic id from
 * the dependency. Its inject fills a TopicPluginController from both sources: the presenter,
 * activity, repository, topic info and page id.
 */
package matrix.topic.plugin;

import com.lorvodex.matrix.v2.topic.TopicActivity;

import app.framework.ControllerInjector;
import dagger.internal.Preconditions;

/**
 * The plugin area's component: fills the plugin controller from the area's module and hands the
 * topic page's activity and topic id on to every plugin block built with it.
 */
public final class TopicComponentImpl implements TopicPluginBuilder.PluginComponent {
    private final TopicPluginBuilder.PluginModule module;
    private final TopicPluginBuilder.PluginDependency dependency;

    private TopicComponentImpl(TopicPluginBuilder.PluginModule module, TopicPluginBuilder.PluginDependency dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public TopicActivity activity() {
        return dependency.activity();
    }

    @Override
    public String getTopicName() {
        // Returns the dependency's topic id rather than a separate name. The same id becomes the
        // controller's pageId in inject.
        return dependency.getTopicId();
    }

    @Override
    public void inject(TopicPluginController controller) {
        ControllerInjector.injectPresenter(controller, module.presenter());
        controller.activity = dependency.activity();
        // createRepo is called once for each inject call.
        controller.topicRepo = module.createRepo();
        controller.topicInfo = module.getTopicInfo();
        // This is the topic id, which the controller later sends with its plugin config request.
        controller.pageId = dependency.getTopicId();
    }

    public static final class Builder {
        private TopicPluginBuilder.PluginModule module;
        private TopicPluginBuilder.PluginDependency dependency;

        public Builder component(TopicPluginBuilder.PluginDependency dependency) {
            // A null argument fails here at once rather than later in build.
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public Builder module(TopicPluginBuilder.PluginModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public TopicPluginBuilder.PluginComponent build() {
            // build fails if either part was never set. Calling a setter twice keeps the last
            // value.
            Preconditions.checkBuilderRequirement(module, TopicPluginBuilder.PluginModule.class);
            Preconditions.checkBuilderRequirement(dependency, TopicPluginBuilder.PluginDependency.class);
            return new TopicComponentImpl(module, dependency);
        }
    }
}
