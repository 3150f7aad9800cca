/*
 * Provides the stream of (position provider, UserCard, payload) triples that drives
 * NoteCardController.onUpdateData. It is obtained from the module's updateObservable() and checked
 * to be non-null. The position arrives as a function, which the controller evaluates only when it
 * publishes or tracks.
 */
package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.UserNoteModule;
import io.reactivex.Observable;
import kotlin.Triple;
import com.lorvodex.matrix.v2.trend.entities.UserCard;

public final class UpdateObservableFactory implements dagger.internal.Factory<Observable<Triple<kotlin.jvm.functions.Function0<Integer>, UserCard, Object>>> {
    public final UserNoteModule parentComponent;

    public UpdateObservableFactory(UserNoteModule parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static UpdateObservableFactory create(UserNoteModule parentComponent) {
        return new UpdateObservableFactory(parentComponent);
    }

    public static Observable<Triple<kotlin.jvm.functions.Function0<Integer>, UserCard, Object>> provideUpdateObservable(UserNoteModule parentComponent) {
        Observable<Triple<kotlin.jvm.functions.Function0<Integer>, UserCard, Object>> observable = parentComponent.updateObservable();
        dagger.internal.Preconditions.checkNotNull(observable, "Cannot return null from a non-@Nullable @Provides method");
        return observable;
    }

    @Override
    public Observable<Triple<kotlin.jvm.functions.Function0<Integer>, UserCard, Object>> get() {
        // Each call asks the module again. The component wraps this factory in DoubleCheck and
        // binds the cached stream both to the controller and to its own updateObservable()
        // accessor.
        return provideUpdateObservable(parentComponent);
    }
}
