/*
 * Item-level factory that builds one note-card subtree per list row. It keeps the
 * UserNoteDependency given to its constructor, and for each row it passes that dependency, through
 * getData(), to a fresh UserNoteBuilder along with the row's update and lifecycle streams. It
 * returns the NoteCardRouter that UserNoteBuilder produces.
 */
package app.trend.usercard.note;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.entities.UserCard;

import app.trend.usercard.note.UserNoteBuilder.UserNoteDependency;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class NoteCardBuilder extends ItemComponentFactory<UserNoteDependency, UserCard, NoteCardRouter> {
    public NoteCardBuilder(UserNoteDependency dependency) {
        super(dependency);
        // The null check runs after super, so a null dependency reaches the parent constructor
        // before it is rejected.
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    @Override
    public NoteCardRouter createComponents(ViewGroup parent, Observable<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, UserCard, Object>> updateObservable, Observable<kotlin.Pair<HolderEvent, Integer>> lifecycleObservable) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(updateObservable, "updateObservable");
        Intrinsics.checkParameterIsNotNull(lifecycleObservable, "lifecycleObservable");
        return new UserNoteBuilder(this.getData()).build(parent, updateObservable, lifecycleObservable);
    }
}
