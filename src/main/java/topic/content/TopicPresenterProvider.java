/*
 * Dagger factory that calls the module's presenter() on every get(). A single shared presenter
 * comes only from the DoubleCheck wrapper in TopicComponentImpl.
 */
package topic.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicPresenterProvider implements Factory<TopicContentPresenter> {
    public TopicPresenterProvider(TopicContentBuilder.TopicContentBinding module) {
        this.module = module;
    }
    
    public static  TopicPresenterProvider create(TopicContentBuilder.TopicContentBinding module) {
        return new TopicPresenterProvider(module);
    }
    
    public static  TopicContentPresenter providePresenter(TopicContentBuilder.TopicContentBinding instance) {
        // A null presenter throws NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    @Override
    public  TopicContentPresenter get() {
        return providePresenter(module);
    }
    
    public final TopicContentBuilder.TopicContentBinding module;
}
