/*
 * Dagger factory that reads the header image ratio subject from the module's headerRatioSubject()
 * on every get(). TopicComponentImpl wraps it in DoubleCheck, which makes the subject one shared
 * instance.
 */
package topic.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicHeaderRatioProvider implements Factory<io.reactivex.subjects.PublishSubject<Float>> {
    public TopicHeaderRatioProvider(TopicContentBuilder.TopicContentBinding module) {
        this.module = module;
    }
    
    public static  TopicHeaderRatioProvider create(TopicContentBuilder.TopicContentBinding module) {
        return new TopicHeaderRatioProvider(module);
    }
    
    public static  io.reactivex.subjects.PublishSubject<Float> provideHeaderImageRatioSubject(TopicContentBuilder.TopicContentBinding instance) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.headerRatioSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    @Override
    public  io.reactivex.subjects.PublishSubject<Float> get() {
        return provideHeaderImageRatioSubject(module);
    }
    
    public final TopicContentBuilder.TopicContentBinding module;
}
