/*
 * Provider that obtains a CollectNoteInfo from FeedModule.provideData and throws
 * NullPointerException on null. FeedComponentImpl wraps it in DoubleCheck, so the shared instance
 * is the one the first get produces.
 */
package app.minezo.collectboard;

import app.lib.matrix.entities.collect.CollectNoteInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerDataProviderFactory implements Factory<CollectNoteInfo> {
    public final FeedBuilder.FeedModule module;

    public TrackerDataProviderFactory(FeedBuilder.FeedModule module) {
        this.module = module;
    }

    public static CollectNoteInfo provideData(FeedBuilder.FeedModule module) {
        CollectNoteInfo data = module.provideData();
        Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
        return data;
    }

    public static TrackerDataProviderFactory create(FeedBuilder.FeedModule module) {
        return new TrackerDataProviderFactory(module);
    }

    @Override
    public CollectNoteInfo get() {
        // Each get here builds a separate new CollectNoteInfo; a single shared instance exists
        // only because of the component's DoubleCheck wrapper.
        return provideData(this.module);
    }
}
