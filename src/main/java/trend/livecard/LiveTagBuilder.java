/*
 * Creates the per-item components for a live tag card. The view parent, the item update stream and
 * the holder lifecycle stream go to a LiveCardBuilder made from the base factory's getData(), and
 * the resulting TrendLiveCardRouter is returned.
 */
package trend.livecard;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class LiveTagBuilder extends ItemComponentFactory<LiveCardBuilder.LiveCardDependency, LiveTagCard, TrendLiveCardRouter> {
    public LiveTagBuilder(LiveCardBuilder.LiveCardDependency liveCardDependency) {
        super(liveCardDependency);
    }

    @Override
    public TrendLiveCardRouter createComponents(ViewGroup viewGroup, Observable<Triple<Function0<Integer>, LiveTagCard, Object>> observable, Observable<Pair<HolderEvent, Integer>> observable2) {
        return new LiveCardBuilder(getData()).build(viewGroup, observable, observable2);
    }
}
