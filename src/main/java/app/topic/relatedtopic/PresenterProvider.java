/*
 * Dagger factory for TopicRelatedPresenter: get delegates to providePresenter, which asks
 * RelatedTopicsScope.presenter() and rejects a null result, and TopicPageComponent caches the
 * factory through DoubleCheck.
 */
package app.topic.relatedtopic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TopicRelatedPresenter> {
    public final RelatedTopicsBuilder.RelatedTopicsScope module;

    public PresenterProvider(RelatedTopicsBuilder.RelatedTopicsScope module) {

        this.module = module;
    }

    @Override
    public TopicRelatedPresenter get() {
        return providePresenter(module);
    }

    public static PresenterProvider create(RelatedTopicsBuilder.RelatedTopicsScope module) {
        return new PresenterProvider(module);
    }

    public static TopicRelatedPresenter providePresenter(RelatedTopicsBuilder.RelatedTopicsScope instance) {
        // A null presenter ends here as NullPointerException, so ControllerInjector never receives
        // null from this path.
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
