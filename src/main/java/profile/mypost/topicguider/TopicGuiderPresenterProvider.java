/*
 * Dagger factory that builds a TopicGuiderPresenter from the topic guider adapter holder; get
 * delegates to the static providePresenter, and the component wraps the factory so the presenter
 * is created once.
 */
package profile.mypost.topicguider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicGuiderPresenterProvider implements Factory<TopicGuiderPresenter> {
    private final TopicGuiderModule.TopicGuiderAdapterHolder holder;

    public TopicGuiderPresenterProvider(final TopicGuiderModule.TopicGuiderAdapterHolder holder) {
        this.holder = holder;
    }

    public static TopicGuiderPresenterProvider create(final TopicGuiderModule.TopicGuiderAdapterHolder instance) {
        return new TopicGuiderPresenterProvider(instance);
    }

    public static TopicGuiderPresenter providePresenter(final TopicGuiderModule.TopicGuiderAdapterHolder instance) {
        // A null presenter from the holder throws a NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TopicGuiderPresenter get() {
        return providePresenter(holder);
    }
}
