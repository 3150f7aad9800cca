/*
 * Dagger factory supplying the TopicRelatedPresenter from the module's presenter method. Through
 * DoubleCheck in the component, one presenter is shared by every controller that component
 * injects.
 */
package matrix.topic.relatedtopic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TopicRelatedPresenter> {
    public final TopicRelatedTopicsBuilder.RelatedTopicsModule module;

    public PresenterProvider(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        this.module = relatedTopicsModule;
    }

    @Override
    public final TopicRelatedPresenter get() {
        return providePresenter(this.module);
    }

    /**
     * A null presenter from the module throws NullPointerException here rather than later inside
     * ControllerInjector.
     */
    public static TopicRelatedPresenter providePresenter(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        TopicRelatedPresenter presenter = relatedTopicsModule.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (TopicRelatedPresenter) presenter;
    }

    public static PresenterProvider create(TopicRelatedTopicsBuilder.RelatedTopicsModule relatedTopicsModule) {
        return new PresenterProvider(relatedTopicsModule);
    }
}
