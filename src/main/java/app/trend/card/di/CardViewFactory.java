/*
 * Builds the per-item component for a user card. The base item factory passes the parent view, the
 * update stream and the holder lifecycle stream to createComponents. createComponents hands them
 * to a new UserNoteCardBuilder made from getData() and returns the router it builds.
 */
package app.trend.card.di;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.entities.UserCard;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;
import app.trend.card.di.UserNoteCardBuilder.UserNoteCardDependency;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CardViewFactory extends ItemComponentFactory<UserNoteCardDependency, UserCard, UserNoteCardRouter> {
    public CardViewFactory(UserNoteCardDependency dependency) {
        super(dependency);
        // This check runs after super, so a null dependency has already reached the base
        // constructor before it is rejected here.
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    @Override
    public UserNoteCardRouter createComponents(ViewGroup viewGroup, Observable<Triple<Function0<Integer>, UserCard, Object>> updateObservable, Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        Intrinsics.checkParameterIsNotNull(updateObservable, "updateObservable");
        Intrinsics.checkParameterIsNotNull(lifecycleObservable, "lifecycleObservable");
        // A fresh builder is made on each call, so each created item gets its own router.
        return new UserNoteCardBuilder(getData()).build(viewGroup, updateObservable, lifecycleObservable);
    }
}
