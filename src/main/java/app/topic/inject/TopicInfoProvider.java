/*
 * Dagger factory that supplies the RelatedTopicsAltInfo by asking the scope module for it. create
 * wraps the module, and get delegates to the static provideInfo, which rejects a null info with
 * NullPointerException.
 */
package app.topic.inject;

import app.topic.model.TopicInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicInfoProvider implements Factory<TopicInfo.RelatedTopicsAltInfo> {
    public final AltRelatedTopicsBuilder.AltRelatedTopicsScope module;

    public TopicInfoProvider(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope) {
        this.module = altRelatedTopicsScope;
    }

    public static TopicInfoProvider create(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope) {
        return new TopicInfoProvider(altRelatedTopicsScope);
    }

    public static TopicInfo.RelatedTopicsAltInfo provideInfo(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope) {
        TopicInfo.RelatedTopicsAltInfo info = altRelatedTopicsScope.info();
        Preconditions.checkNotNull(info, "Cannot return null from a non-@Nullable @Provides method");
        return info;
    }

    /**
     * Not cached here; DaggerTopicComponent wraps this factory in DoubleCheck, so the module's
     * info() runs only once per component.
     */
    @Override
    public TopicInfo.RelatedTopicsAltInfo get() {
        return provideInfo(this.module);
    }
}
