/*
 * Dagger factory for the TopicGoodsInfo kept by a RelatedTopicsModule: get() forwards to the
 * static provideController, which reads the module's getInfo() on each call and throws a
 * NullPointerException when it is null.
 */
package app.topic.related.topics;

import app.topic.model.TopicGoodsInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerProvider implements Factory<TopicGoodsInfo> {
    public final RelatedTopicsBuilder.RelatedTopicsModule module;

    public ControllerProvider(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        this.module = relatedTopicsModule;
    }

    @Override
    public  TopicGoodsInfo get() {
        return provideController(this.module);
    }

    public static ControllerProvider create(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        return new ControllerProvider(relatedTopicsModule);
    }

    /**
     * Each call goes back to the module; any caching comes from the wrapper the component puts
     * around this factory.
     */
    public static TopicGoodsInfo provideController(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        return (TopicGoodsInfo) Preconditions.checkNotNull(relatedTopicsModule.getInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
