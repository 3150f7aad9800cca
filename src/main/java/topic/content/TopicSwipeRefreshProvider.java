/*
 * Dagger factory that reads the module's refreshLayout field directly rather than calling a
 * method. Once DoubleCheck memoizes the first result, later changes to that field are not seen by
 * the component.
 */
package topic.content;

import com.lorvodex.matrix.v2.topic.view.TopicPullToZoomHeaderRefreshLayout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicSwipeRefreshProvider implements Factory<TopicPullToZoomHeaderRefreshLayout> {
    public TopicSwipeRefreshProvider(TopicContentBuilder.TopicContentBinding module) {
        this.module = module;
    }
    
    public static  TopicSwipeRefreshProvider create(TopicContentBuilder.TopicContentBinding module) {
        return new TopicSwipeRefreshProvider(module);
    }
    
    public static  TopicPullToZoomHeaderRefreshLayout provideSwipeRefreshLayout(TopicContentBuilder.TopicContentBinding instance) {
        // A null field throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.refreshLayout, "Cannot return null from a non-@Nullable @Provides method");
    }
    
    @Override
    public  TopicPullToZoomHeaderRefreshLayout get() {
        return provideSwipeRefreshLayout(module);
    }
    
    public final TopicContentBuilder.TopicContentBinding module;
}
