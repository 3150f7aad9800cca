/*
 * Dagger component that fills a RelatedTopicsController's fields. Builder collects a
 * RelatedTopicsModule and a RelatedTopicsDependency, and the constructor wraps the three module
 * factories in DoubleCheck, so presenter, adapter and TopicGoodsInfo are each fetched from the
 * module once and reused. inject then writes the presenter, the dependency's activity, the
 * adapter, the info and the topic name into the controller.
 */
package app.topic.related.topics;

import app.framework.ControllerInjector;
import app.topic.model.TopicGoodsInfo;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerTopicRelatedComponent implements RelatedTopicsBuilder.RelatedTopicsComponent {
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<TopicGoodsInfo> controllerProvider;
    public Provider<TopicRelatedPresenterAlt> presenterProvider;
    /**
     * Read at every injection, unlike the module values, so the activity and topic name are not
     * cached.
     */
    public final RelatedTopicsBuilder.RelatedTopicsDependency relatedTopicsDependency;

    public DaggerTopicRelatedComponent(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule, RelatedTopicsBuilder.RelatedTopicsDependency relatedTopicsDependency) {
        this.relatedTopicsDependency = relatedTopicsDependency;
        initialize(relatedTopicsModule, relatedTopicsDependency);
    }

    public final void initialize(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule, RelatedTopicsBuilder.RelatedTopicsDependency relatedTopicsDependency) {
        // DoubleCheck calls the wrapped factory on the first get() only and returns that same
        // object afterwards, so repeated injections through one component share one presenter,
        // adapter and info.
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(relatedTopicsModule));
        this.adapterProvider = DoubleCheck.provider(AdapterProvider.create(relatedTopicsModule));
        this.controllerProvider = DoubleCheck.provider(ControllerProvider.create(relatedTopicsModule));
    }

    @Override
    public void inject(RelatedTopicsController relatedTopicsController) {
        injectMembers(relatedTopicsController);
    }

    public static final class Builder {
        public RelatedTopicsBuilder.RelatedTopicsModule module;
        public RelatedTopicsBuilder.RelatedTopicsDependency dependencies;

        public Builder() {
        }

        public Builder setModule(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
            this.module = (RelatedTopicsBuilder.RelatedTopicsModule) Preconditions.checkNotNull(relatedTopicsModule);
            return this;
        }

        public Builder setDependencies(RelatedTopicsBuilder.RelatedTopicsDependency relatedTopicsDependency) {
            this.dependencies = (RelatedTopicsBuilder.RelatedTopicsDependency) Preconditions.checkNotNull(relatedTopicsDependency);
            return this;
        }

        /**
         * Both setters must have run, or checkBuilderRequirement throws an IllegalStateException
         * naming the missing class; the setters themselves reject null arguments.
         */
        public RelatedTopicsBuilder.RelatedTopicsComponent build() {
            Preconditions.checkBuilderRequirement(this.module, RelatedTopicsBuilder.RelatedTopicsModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, RelatedTopicsBuilder.RelatedTopicsDependency.class);
            return new DaggerTopicRelatedComponent(this.module, this.dependencies);
        }
    }

    /**
     * Fields are written in this order, so a null activity stops injection after only the
     * presenter is set, and a null topic name stops it after everything else is set.
     */
    public final RelatedTopicsController injectMembers(RelatedTopicsController relatedTopicsController) {
        ControllerInjector.injectPresenter(relatedTopicsController, this.presenterProvider.get());
        TopicRelatedMembersInjector.injectActivity(relatedTopicsController, (TopicActivity) Preconditions.checkNotNull(this.relatedTopicsDependency.activity(), "Cannot return null from a non-@Nullable component method"));
        TopicRelatedMembersInjector.injectAdapter(relatedTopicsController, this.adapterProvider.get());
        TopicRelatedMembersInjector.injectController(relatedTopicsController, this.controllerProvider.get());
        // getTopicName() feeds the controller's pageId field.
        TopicRelatedMembersInjector.injectTopicId(relatedTopicsController, (String) Preconditions.checkNotNull(this.relatedTopicsDependency.getTopicName(), "Cannot return null from a non-@Nullable component method"));
        return relatedTopicsController;
    }

    public static Builder builder() {
        return new Builder();
    }
}
