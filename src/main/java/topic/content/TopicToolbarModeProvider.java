/*
 * Dagger factory that calls the module's toolbarModeSubject() on every get(). The DoubleCheck
 * wrapper in TopicComponentImpl makes the controller and getVisibilityStream share one subject.
 */
package topic.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicToolbarModeProvider implements Factory<io.reactivex.subjects.PublishSubject<Boolean>> {
    public TopicToolbarModeProvider(TopicContentBuilder.TopicContentBinding module) {
        this.module = module;
    }
    
    public static  TopicToolbarModeProvider create(TopicContentBuilder.TopicContentBinding module) {
        return new TopicToolbarModeProvider(module);
    }
    
    public static  io.reactivex.subjects.PublishSubject<Boolean> provideToolbarModeSubject(TopicContentBuilder.TopicContentBinding instance) {
        // A null subject throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.toolbarModeSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    @Override
    public  io.reactivex.subjects.PublishSubject<Boolean> get() {
        return provideToolbarModeSubject(module);
    }
    
    public final TopicContentBuilder.TopicContentBinding module;
}
