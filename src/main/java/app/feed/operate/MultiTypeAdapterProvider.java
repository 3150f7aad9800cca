/*
 * Dagger factory that supplies the MultiTypeAdapter from the module's provideAdapter(). get() and
 * the static provideMultiTypeAdapter both call the module each time, so whether callers share one
 * adapter depends on the module.
 */
package app.feed.operate;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiTypeAdapterProvider implements Factory<MultiTypeAdapter> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public MultiTypeAdapterProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static MultiTypeAdapterProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new MultiTypeAdapterProvider(videoFeedModule);
    }

    public static MultiTypeAdapter provideMultiTypeAdapter(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // A null from provideAdapter throws a NullPointerException with the @Provides message.
        return (MultiTypeAdapter) Preconditions.checkNotNull(videoFeedModule.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MultiTypeAdapter get() {
        return provideMultiTypeAdapter(this.module);
    }
}
