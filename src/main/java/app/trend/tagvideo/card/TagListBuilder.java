/*
 * Item component factory that turns a parent ViewGroup and two streams into a TagVideoCardRouter
 * for a tag card. Each createComponents call builds a new TagVideoBuilder from getData and lets it
 * assemble the card from the parent view, the update stream of position, card and payload triples,
 * and the lifecycle stream.
 */
package app.trend.tagvideo.card;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.entities.TagCard;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TagListBuilder extends ItemComponentFactory<TagVideoBuilder.TagVideoDependency, TagCard, TagVideoCardRouter> {
    @Override
    public TagVideoCardRouter createComponents(ViewGroup parent, Observable<Triple<Function0<Integer>, TagCard, Object>> updateObservable, Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        // The Kotlin null checks throw on a null argument before any builder is created.
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(updateObservable, "updateObservable");
        Intrinsics.checkParameterIsNotNull(lifecycleObservable, "lifecycleObservable");
        // A separate TagVideoBuilder is constructed on every call, so no builder instance is
        // reused between created cards.
        return new TagVideoBuilder(getData()).build(parent, updateObservable, lifecycleObservable);
    }

    public TagListBuilder(TagVideoBuilder.TagVideoDependency dependency) {
        super(dependency);
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }
}
