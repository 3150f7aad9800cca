/*
 * Creates the per-item components for a hot word card. It builds a TrendHotTopicBuilder from the
 * base factory's getData() and passes it the view parent, the item update stream and the holder
 * lifecycle stream; the result is the item's HotWordRouter.
 */
package app.trend.hottopic;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class HotWordBuilder extends ItemComponentFactory<TrendHotTopicBuilder.HotTopicDependency, HotWordCard, HotWordRouter> {
    public HotWordBuilder(TrendHotTopicBuilder.HotTopicDependency hotTopicDependency) {
        super(hotTopicDependency);
    }

    @Override
    public HotWordRouter createComponents(ViewGroup viewGroup, Observable<Triple<Function0<Integer>, HotWordCard, Object>> observable, Observable<Pair<HolderEvent, Integer>> observable2) {
        return new TrendHotTopicBuilder(getData()).build(viewGroup, observable, observable2);
    }
}
