/*
 * Dagger factory that hands out the NoteStatsCache a VideoFeedModule builds: get() forwards to the
 * static provide method, which asks the module and rejects a null result.
 */
package app.modules.matrix.feature.videofeed.operate;

import app.feed.operate.VideoFeedBuilder;
import app.timely.stats.NoteStatsCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoteStatsCacheFactory implements Factory<NoteStatsCache> {
    public final VideoFeedBuilder.VideoFeedModule component;

    public NoteStatsCacheFactory(VideoFeedBuilder.VideoFeedModule component) {
        this.component = component;
    }

    public static NoteStatsCacheFactory create(VideoFeedBuilder.VideoFeedModule component) {
        return new NoteStatsCacheFactory(component);
    }

    public static NoteStatsCache provideNoteStatsCache(VideoFeedBuilder.VideoFeedModule component) {
        NoteStatsCache indexProvider = component.createIndexProvider();
        Preconditions.checkNotNull(indexProvider, "Cannot return null from a non-@Nullable @Provides method");
        return indexProvider;
    }

    @Override // javax.inject.Provider
    public NoteStatsCache get() {
        return provideNoteStatsCache(this.component);
    }
}
