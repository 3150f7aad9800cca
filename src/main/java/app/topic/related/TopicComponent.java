/*
 * Wires a RelatedTopicsController from two inputs. A RelatedTopicsScope module produces the
 * presenter, adapter and model. A RelatedTopicsDependency supplies the activity and topic name.
 * Create it through builder(), set both inputs, then call build(); inject() then fills the
 * controller's fields. Module values are wrapped in DoubleCheck, so each is made once per
 * component and shared by every controller it injects, while activity() and getTopicName() are
 * queried again on each injection.
 */
package app.topic.related;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.topic.model.TopicInfo.RelatedTopicsInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class TopicComponent implements RelatedTopicsBuilder.RelatedTopicsComponent {
    private final RelatedTopicsBuilder.RelatedTopicsDependency dependencyComponent;
    private Provider<RelatedTopicsInfo> modelProvider;
    private Provider<TopicRelatedPresenter> presenterProvider;
    private Provider<MultiTypeAdapter> adapterProvider;

    public TopicComponent(RelatedTopicsBuilder.RelatedTopicsScope module, RelatedTopicsBuilder.RelatedTopicsDependency relatedTopicsDependency) {
        this.dependencyComponent = relatedTopicsDependency;
        this.initialize(module, relatedTopicsDependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final RelatedTopicsBuilder.RelatedTopicsScope builderModule, final RelatedTopicsBuilder.RelatedTopicsDependency relatedTopicsDependency) {
        // DoubleCheck keeps the first value its factory returns, so presenter(), adapter() and
        // info() run at most once each for this component.
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(builderModule));
        this.adapterProvider = DoubleCheck.provider(AdapterFactory.create(builderModule));
        this.modelProvider = DoubleCheck.provider(ModelFactory.create(builderModule));
    }

    @Override
    public void inject(RelatedTopicsController controller) {
        injectController(controller);
    }

    /**
     * Fields are set in this order: presenter, activity, adapter, model, page id. A null from the
     * dependency throws partway through, leaving the earlier fields already assigned.
     */
    private RelatedTopicsController injectController(RelatedTopicsController controller) {
        ControllerInjector.injectPresenter(controller, this.presenterProvider.get());
        ControllerMembersInjector.injectActivity(controller, Preconditions.checkNotNull(dependencyComponent.activity(), "Cannot return null from a non-@Nullable component method"));
        ControllerMembersInjector.injectAdapter(controller, this.adapterProvider.get());
        ControllerMembersInjector.injectModel(controller, this.modelProvider.get());
        // The controller's pageId receives the topic name, not a separate id.
        ControllerMembersInjector.injectPageId(controller, Preconditions.checkNotNull(dependencyComponent.getTopicName(), "Cannot return null from a non-@Nullable component method"));
        return controller;
    }

    /**
     * Collects the module and dependency, both required, before a TopicComponent can be built.
     */
    public static final class Builder {
        private RelatedTopicsBuilder.RelatedTopicsDependency dependency;
        private RelatedTopicsBuilder.RelatedTopicsScope module;

        private Builder() {
        }


        public Builder setModule(RelatedTopicsBuilder.RelatedTopicsScope builderModule) {
            // A null argument fails here at once rather than later in build().
            this.module = Preconditions.checkNotNull(builderModule);
            return this;
        }

        public Builder setDependency(RelatedTopicsBuilder.RelatedTopicsDependency relatedTopicsDependency) {
            this.dependency = Preconditions.checkNotNull(relatedTopicsDependency);
            return this;
        }

        public RelatedTopicsBuilder.RelatedTopicsComponent build() {
            // If either setter was never called, build() throws an IllegalStateException naming
            // the missing class.
            Preconditions.checkBuilderRequirement(module, RelatedTopicsBuilder.RelatedTopicsScope.class);
            Preconditions.checkBuilderRequirement(dependency, RelatedTopicsBuilder.RelatedTopicsDependency.class);
            return new TopicComponent(module, dependency);
        }
    }
}
