/*
 * Assembles the related-topics graph and fills a TopicController. The Builder needs both a
 * RelatedTopicsScope module and a Dependency. The constructor keeps the Dependency and turns the
 * module into three DoubleCheck-wrapped factories, so the presenter, adapter and filter info are
 * each created once per component and reused on every inject. inject then sets the presenter,
 * activity, adapter, info and page id in that order, reading the activity and page id from the
 * Dependency each time.
 */
package app.topic.relatedtopic;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.topic.model.filter.TopicFilterInfo;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class TopicPageComponent implements RelatedTopicsBuilder.Component {
    public Provider<TopicRelatedPresenter> presenterProvider;
    public final RelatedTopicsBuilder.Dependency topicModule;
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<TopicFilterInfo> infoProvider;

    public static final class Builder {
        public RelatedTopicsBuilder.RelatedTopicsScope topicModule;
        public RelatedTopicsBuilder.Dependency dependencies;

        public Builder() {
        }

        public Builder setTopicModule(RelatedTopicsBuilder.RelatedTopicsScope topicModule) {
            // A null argument is rejected at once with NullPointerException, not deferred to
            // build.
            this.topicModule = Preconditions.checkNotNull(topicModule);
            return this;
        }

        public Builder setDependencies(RelatedTopicsBuilder.Dependency dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public RelatedTopicsBuilder.Component build() {
            // Both parts are required, and a missing one throws IllegalStateException naming its
            // type.
            if(topicModule == null) {
                throw new IllegalStateException(RelatedTopicsBuilder.RelatedTopicsScope.class.getCanonicalName() + " must be set");
            }
            if(dependencies == null) {
                throw new IllegalStateException(RelatedTopicsBuilder.Dependency.class.getCanonicalName() + " must be set");
            }
            return new TopicPageComponent(topicModule, dependencies);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public TopicPageComponent(RelatedTopicsBuilder.RelatedTopicsScope topicModuleParam, RelatedTopicsBuilder.Dependency dependencies) {

        // The field named topicModule holds the Dependency argument; the module itself is used
        // only by initialize.
        this.topicModule = dependencies;
        initialize(topicModuleParam, dependencies);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final RelatedTopicsBuilder.RelatedTopicsScope topicModuleParam,
            final RelatedTopicsBuilder.Dependency dependencies) {
        // DoubleCheck memoizes each factory, so repeated get calls return the first instance.
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(topicModuleParam));
        this.adapterProvider = DoubleCheck.provider(MultiTypeAdapterProvider.create(topicModuleParam));
        this.infoProvider = DoubleCheck.provider(TopicInfoProvider.create(topicModuleParam));
    }

    @Override
    public void inject(TopicController controller) {
        injectMembers(controller);
    }

    public final TopicController injectMembers(TopicController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        // The activity is read from the Dependency on each inject rather than cached, and a null
        // throws with this message.
        TopicControllerInjector.injectActivity(instance, Preconditions.checkNotNull(topicModule.activity(), "Cannot return null from a non-@Nullable component method"));
        TopicControllerInjector.injectAdapter(instance, adapterProvider.get());
        TopicControllerInjector.injectInfo(instance, infoProvider.get());
        // The page id is the topic name, which TopicController then uses as the page id for
        // tracking.
        TopicControllerInjector.injectPageId(instance, Preconditions.checkNotNull(topicModule.getTopicName(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}
