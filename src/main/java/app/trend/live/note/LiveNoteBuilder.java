/*
 * Makes a separate component tree for each LiveSingleCard row. createComponents passes the row's
 * parent view, update stream and lifecycle stream to a new TrendLiveNoteBuilder. That builder is
 * made from the data this factory holds.
 */
package app.trend.live.note;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.entities.LiveSingleCard;

import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;

/** The item binder factory of a strip's LiveSingleCard items: each row gets its own TrendLiveNoteBuilder build. */
public final class LiveNoteBuilder extends ItemComponentFactory<TrendLiveNoteBuilder.TrendLiveNoteDependency, LiveSingleCard, LiveNoteViewHolder> {
    public LiveNoteBuilder(TrendLiveNoteBuilder.TrendLiveNoteDependency dependency) {
        super(dependency);
    }

    @Override
    public LiveNoteViewHolder createComponents(ViewGroup parent, Observable<Triple<Function0<Integer>, LiveSingleCard, Object>> updateObservable, Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        // A new TrendLiveNoteBuilder is made on each call, so no two rows share a builder
        // instance.
        return new TrendLiveNoteBuilder(getData()).build(parent, updateObservable, lifecycleObservable);
    }
}
