/*
 * Dagger factory that gets the TopicHeaderPresenter from the module's presenter() method. create
 * builds the factory, and get delegates to the static providePresenter, which throws
 * NullPointerException when the module returns null.
 */
package app.topic.header;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TopicHeaderPresenter> {
    public final TopicHeaderBuilder.TopicHeaderModule module;

    public PresenterProvider(TopicHeaderBuilder.TopicHeaderModule topicHeaderModule) {
        this.module = topicHeaderModule;
    }

    public static PresenterProvider create(TopicHeaderBuilder.TopicHeaderModule topicHeaderModule) {
        return new PresenterProvider( topicHeaderModule);
    }

    public static TopicHeaderPresenter providePresenter(TopicHeaderBuilder.TopicHeaderModule topicHeaderModule) {
        TopicHeaderPresenter topicHeaderPresenter = topicHeaderModule.presenter();
        Preconditions.checkNotNull(topicHeaderPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return topicHeaderPresenter;
    }

    @Override
    public TopicHeaderPresenter get() {
        return providePresenter( this.module);
    }

}
