/*
 * Dagger factory that, despite its name, supplies the header TopicPoiInfo from the module's
 * getInfo rather than a controller. The component caches the result with DoubleCheck.
 */
package matrix.topic.relatedtopic;

import app.topic.model.TopicPoiInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerProvider implements Factory<TopicPoiInfo> {
    public final TopicRelatedTopicsBuilder.RelatedTopicsModule module;

    public ControllerProvider(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        this.module = relatedTopicsModule;
    }

    @Override
    public final TopicPoiInfo get() {
        return provideController(this.module);
    }

    /**
     * Rejects a null info with NullPointerException, so injectHeaderInfo never stores null.
     */
    public static TopicPoiInfo provideController(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        TopicPoiInfo info = relatedTopicsModule.getInfo();
        Preconditions.checkNotNull(info, "Cannot return null from a non-@Nullable @Provides method");
        return (TopicPoiInfo) info;
    }

    public static ControllerProvider create(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        return new ControllerProvider(relatedTopicsModule);
    }
}
