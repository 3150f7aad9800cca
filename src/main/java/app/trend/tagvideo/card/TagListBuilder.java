package app.trend.tagvideo.card;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.entities.TagCard;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;
import o.a.Observable;
import p.Pair;
import p.Triple;
import p.z.b.Function0;
import p.z.c.Intrinsics;

/**
 * Item factory for tag cards. For each item it builds a TagVideoBuilder from getData(), passing
 * the parent view and the item's update and lifecycle streams.
 */
public final class TagListBuilder extends ItemComponentFactory<TagVideoBuilder.TagVideoDependency, TagCard, TagVideoCardPresenter> {
    @Override
    public TagVideoCardPresenter createComponents(ViewGroup parent, Observable<Triple<Function0<Integer>, TagCard, Object>> updateObservable, Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        Intrinsics.b(parent, "parent");
        Intrinsics.b(updateObservable, "updateObservable");
        Intrinsics.b(lifecycleObservable, "lifecycleObservable");
        return new TagVideoBuilder(getData()).build(parent, updateObservable, lifecycleObservable);
    }

    /**
     * The constructor hands the dependency to the base factory in super before checking the
     * parameter.
     */
    public TagListBuilder(TagVideoBuilder.TagVideoDependency dependency) {
        super(dependency);
        Intrinsics.b(dependency, "dependency");
    }
}
