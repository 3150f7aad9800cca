package app.trend.usercard.note;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.entities.UserCard;

import app.trend.usercard.note.UserNoteBuilder.CardDependency;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;
import o.a.r_2;
import p.z.c.n;

/**
 * Item factory that turns the card dependency into one router for each view it creates.
 */
public final class NoteCardBuilder extends ItemComponentFactory<CardDependency, UserCard, NoteCardRouter> {
    public NoteCardBuilder(CardDependency dependency) {
        super(dependency);
        n.b(dependency, "dependency");
    }

    @Override
    public NoteCardRouter createComponents(ViewGroup parent, r_2<p.n<p.z.b.a<Integer>, UserCard, Object>> updateObservable, r_2<p.i<HolderEvent, Integer>> lifecycleObservable) {
        n.b(parent, "parent");
        n.b(updateObservable, "updateObservable");
        n.b(lifecycleObservable, "lifecycleObservable");
        // A new UserNoteBuilder is made on every call and fed with the dependency held by the base
        // factory.
        return new UserNoteBuilder(this.getData()).build(parent, updateObservable, lifecycleObservable);
    }
}
