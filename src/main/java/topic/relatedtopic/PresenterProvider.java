/*
 * Dagger factory that supplies the module's TopicRelatedPresenter. The component wraps it in
 * DoubleCheck, so every injected controller shares one presenter.
 */
package topic.relatedtopic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TopicRelatedPresenter> {
    public final TopicRelatedTopicsBuilder.TopicRelatedTopicsModule module;

    public PresenterProvider(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule) {
        this.module = topicRelatedTopicsModule;
    }

    public static PresenterProvider create(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule) {
        return new PresenterProvider(topicRelatedTopicsModule);
    }

    public static TopicRelatedPresenter providePresenter(TopicRelatedTopicsBuilder.TopicRelatedTopicsModule topicRelatedTopicsModule) {
        // If presenter() returns null, this throws a NullPointerException with this message, so a
        // null presenter never reaches the controller.
        return (TopicRelatedPresenter) Preconditions.checkNotNull(topicRelatedTopicsModule.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TopicRelatedPresenter get() {
        return providePresenter(this.module);
    }
}
