/*
 * Supplies the TopicRelatedPresenter held by a RelatedTopicsScope module: get() and the static
 * providePresenter call presenter() on the module and throw if it returns null.
 */
package app.topic.related;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<TopicRelatedPresenter> {
    private final RelatedTopicsBuilder.RelatedTopicsScope module;

    public PresenterFactory(RelatedTopicsBuilder.RelatedTopicsScope builderModule) {
        this.module = builderModule;
    }

    public static PresenterFactory create(RelatedTopicsBuilder.RelatedTopicsScope builderModule) {
        return new PresenterFactory(builderModule);
    }

    /**
     * Without a wrapper such as DoubleCheck, each call asks the module afresh.
     */
    public static TopicRelatedPresenter providePresenter(RelatedTopicsBuilder.RelatedTopicsScope builderModule) {
        return Preconditions.checkNotNull(builderModule.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TopicRelatedPresenter get() {
        return providePresenter(this.module);
    }
}
