/*
 * Dagger factory for the TopicRelatedPresenterAlt made by a RelatedTopicsModule: get() forwards to
 * the static providePresenter, which calls the module's presenter() each time and throws a
 * NullPointerException if it yields null.
 */
package app.topic.related.topics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TopicRelatedPresenterAlt> {
    public final RelatedTopicsBuilder.RelatedTopicsModule module;

    public PresenterProvider(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        this.module = relatedTopicsModule;
    }

    @Override
    public TopicRelatedPresenterAlt get() {
        return providePresenter(this.module);
    }

    public static PresenterProvider create(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        return new PresenterProvider(relatedTopicsModule);
    }

    /**
     * The component wraps this factory in DoubleCheck, so through that component presenter() is
     * reached once per component.
     */
    public static TopicRelatedPresenterAlt providePresenter(RelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        return (TopicRelatedPresenterAlt) Preconditions.checkNotNull(relatedTopicsModule.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
