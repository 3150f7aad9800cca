/*
 * Provides the observable of (HolderEvent, Integer) pairs from the module's lifecycleObservable(),
 * and fails with a NullPointerException when the module returns null. NoteCardComponent binds this
 * stream to the controller and also returns it from its own lifecycleObservable() accessor.
 */
package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.UserNoteModule;
import lorvodex.lifecycle.HolderEvent;
import io.reactivex.Observable;

public final class LifecycleObservableFactory implements dagger.internal.Factory<Observable<kotlin.Pair<HolderEvent, Integer>>> {
    public final UserNoteModule parentComponent;

    public LifecycleObservableFactory(UserNoteModule parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static LifecycleObservableFactory create(UserNoteModule parentComponent) {
        return new LifecycleObservableFactory(parentComponent);
    }

    public static Observable<kotlin.Pair<HolderEvent, Integer>> provideLifecycleObservable(UserNoteModule parentComponent) {
        Observable<kotlin.Pair<HolderEvent, Integer>> observable = parentComponent.lifecycleObservable();
        dagger.internal.Preconditions.checkNotNull(observable, "Cannot return null from a non-@Nullable @Provides method");
        return observable;
    }

    @Override
    public Observable<kotlin.Pair<HolderEvent, Integer>> get() {
        // Asks the module on every call; NoteCardComponent's DoubleCheck wrapper turns this into
        // one shared instance per component.
        return provideLifecycleObservable(parentComponent);
    }
}
