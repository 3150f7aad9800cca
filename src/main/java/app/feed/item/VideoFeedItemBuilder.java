/*
 * Creates the linker for one video feed item: createComponents checks its three arguments, then
 * builds a fresh FeedItemBuilder from getData() and returns the VideoFeedItemLinker it builds from
 * the parent, the update stream and the lifecycle stream.
 */
package app.feed.item;

import android.view.ViewGroup;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFeedItemBuilder extends ItemComponentFactory<FeedItemBuilder.Dependency, NoteFeed, VideoFeedItemLinker> {
    public VideoFeedItemBuilder(FeedItemBuilder.Dependency dependency) {
        super(dependency);
    }

    @Override
    public VideoFeedItemLinker createComponents(ViewGroup viewGroup, io.reactivex.Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable, io.reactivex.Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        // Intrinsics throws on a null argument and names it; the view group is reported as parent.
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        Intrinsics.checkParameterIsNotNull(updateObservable, "updateObservable");
        Intrinsics.checkParameterIsNotNull(lifecycleObservable, "lifecycleObservable");
        return new FeedItemBuilder(getData()).build(viewGroup, updateObservable, lifecycleObservable);
    }
}
