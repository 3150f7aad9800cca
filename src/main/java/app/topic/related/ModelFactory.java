/*
 * Supplies the RelatedTopicsInfo model held by a RelatedTopicsScope module: get() and the static
 * provideModel both call info() on the module and refuse a null result. Any caching is left to the
 * caller.
 */
package app.topic.related;

import app.topic.model.TopicInfo.RelatedTopicsInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelFactory implements Factory<RelatedTopicsInfo> {
    private final RelatedTopicsBuilder.RelatedTopicsScope module;

    public ModelFactory(RelatedTopicsBuilder.RelatedTopicsScope builderModule) {
        this.module = builderModule;
    }

    public static ModelFactory create(RelatedTopicsBuilder.RelatedTopicsScope builderModule) {
        return new ModelFactory(builderModule);
    }

    public static RelatedTopicsInfo provideModel(RelatedTopicsBuilder.RelatedTopicsScope builderModule) {
        // A null from info() throws a NullPointerException with this message instead of being
        // passed on.
        return Preconditions.checkNotNull(builderModule.info(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RelatedTopicsInfo get() {
        return provideModel(this.module);
    }
}
