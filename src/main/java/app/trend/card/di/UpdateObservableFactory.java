/*
 * Supplies the card's update stream, whose items are triples of an Integer-returning Function0,
 * the UserCard and an extra Object. get() forwards to provideUpdateObservable, which reads
 * getUpdateObservable from the parent module. DaggerCardComponent binds the cached result to the
 * controller.
 */
package app.trend.card.di;

import com.lorvodex.matrix.v2.trend.entities.UserCard;

import app.trend.card.di.UserNoteCardBuilder.UserNoteCardModule;
import dagger.internal.Factory;
import io.reactivex.Observable;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class UpdateObservableFactory implements Factory<Observable<Triple<Function0<Integer>, UserCard, Object>>> {
    public final UserNoteCardModule parentComponent;

    public UpdateObservableFactory(UserNoteCardModule cardParentComponent) {
        this.parentComponent = cardParentComponent;
    }

    @Override
    public Observable<Triple<Function0<Integer>, UserCard, Object>> get() {
        return provideUpdateObservable(this.parentComponent);
    }

    public static UpdateObservableFactory create(UserNoteCardModule cardParentComponent) {
        return new UpdateObservableFactory(cardParentComponent);
    }

    /**
     * Rejects a null stream with NullPointerException. Otherwise it returns the module's
     * observable reference as is, with no wrapping or caching at this level.
     */
    public static Observable<Triple<Function0<Integer>, UserCard, Object>> provideUpdateObservable(UserNoteCardModule cardParentComponent) {
        Observable<Triple<Function0<Integer>, UserCard, Object>> observable = cardParentComponent.getUpdateObservable();
        if (observable == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return observable;
    }
}
