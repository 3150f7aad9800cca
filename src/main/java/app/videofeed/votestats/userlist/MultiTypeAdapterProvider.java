/*
 * Dagger Factory that supplies the MultiTypeAdapter of the vote statistics user list. It asks the
 * module's adapter method on each call and rejects a null result.
 */
package app.videofeed.votestats.userlist;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiTypeAdapterProvider implements Factory<MultiTypeAdapter> {
    public final VoteStatisticsUserListBuilder.Module module;

    public MultiTypeAdapterProvider(VoteStatisticsUserListBuilder.Module module) {
        this.module = module;
    }

    public static MultiTypeAdapter provideAdapter(VoteStatisticsUserListBuilder.Module module) {
        MultiTypeAdapter adapter = module.adapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }

    public static MultiTypeAdapterProvider create(VoteStatisticsUserListBuilder.Module module) {
        return new MultiTypeAdapterProvider(module);
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }
}
