/*
 * Makes a separate component tree for each NoteFeed row. createComponents gives the row's parent
 * view and its two streams to a new TrendNoteBuilder. That builder is made from the data this
 * factory holds.
 */
package app.trend.note.item;

import android.view.ViewGroup;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;

/** The item binder factory of a strip's NoteFeed items: each row gets its own TrendNoteBuilder build. */
public final class NoteBuilder extends ItemComponentFactory<TrendNoteBuilder.TrendNoteDependency, NoteFeed, NoteViewHolder> {
    public NoteBuilder(TrendNoteBuilder.TrendNoteDependency dependency) {
        super(dependency);
    }

    @Override
    public NoteViewHolder createComponents(ViewGroup parent, Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable, Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        // A new TrendNoteBuilder is made on each call, so rows never share a builder instance.
        return new TrendNoteBuilder(getData()).build(parent, updateObservable, lifecycleObservable);
    }
}
