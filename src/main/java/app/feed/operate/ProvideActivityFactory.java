/*
 * Supplies the host activity from the video feed module to the dependency graph, and fails fast if
 * the module hands back null.
 */
package app.feed.operate;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<XhsActivity> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public ProvideActivityFactory(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static ProvideActivityFactory create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new ProvideActivityFactory(videoFeedModule);
    }

    /**
     * Being static, this lets generated code call the provision without a factory instance. The
     * null check throws a NullPointerException with the given message.
     */
    public static XhsActivity provideActivity(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        XhsActivity provideActivity = videoFeedModule.getHostActivity();
        Preconditions.checkNotNull(provideActivity, "Cannot return null from a non-@Nullable @Provides method");
        return provideActivity;
    }

    @Override 
    public XhsActivity get() {
        return provideActivity(this.module);
    }
}
