/*
 * Dagger factory that supplies the TopicRelatedPresenter by asking the scope module for it. create
 * wraps the module, and get delegates to the static providePresenter, which rejects a null
 * presenter with NullPointerException.
 */
package app.topic.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicPresenterProvider implements Factory<TopicRelatedPresenter> {
    public final AltRelatedTopicsBuilder.AltRelatedTopicsScope module;

    public TopicPresenterProvider(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope) {
        this.module = altRelatedTopicsScope;
    }

    public static TopicPresenterProvider create(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope) {
        return new TopicPresenterProvider(altRelatedTopicsScope);
    }

    public static TopicRelatedPresenter providePresenter(AltRelatedTopicsBuilder.AltRelatedTopicsScope altRelatedTopicsScope) {
        TopicRelatedPresenter presenter = altRelatedTopicsScope.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Not cached here; DaggerTopicComponent wraps this factory in DoubleCheck, so the controller
     * gets a single presenter per component.
     */
    @Override
    public TopicRelatedPresenter get() {
        return providePresenter(this.module);
    }
}
