/*
 * Supplies the holder lifecycle stream of (HolderEvent, Integer) pairs. get() forwards to the
 * static provideLifecycleObservable, which reads getLifecycleObservable from the parent module and
 * throws NullPointerException on null.
 */
package app.trend.card.di;

import lorvodex.lifecycle.HolderEvent;
import app.trend.card.di.UserNoteCardBuilder.UserNoteCardModule;
import dagger.internal.Factory;
import io.reactivex.Observable;
import kotlin.Pair;

public final class LifecycleObservableFactory implements Factory<Observable<Pair<HolderEvent, Integer>>> {
    public final UserNoteCardModule parentComponent;

    public LifecycleObservableFactory(UserNoteCardModule cardParentComponent) {
        this.parentComponent = cardParentComponent;
    }

    @Override
    public Observable<Pair<HolderEvent, Integer>> get() {
        return provideLifecycleObservable(this.parentComponent);
    }

    public static LifecycleObservableFactory create(UserNoteCardModule cardParentComponent) {
        return new LifecycleObservableFactory(cardParentComponent);
    }

    /**
     * Each call reaches the module again. Sharing a single instance comes only from the
     * DoubleCheck wrapper that DaggerCardComponent puts around the result of create.
     */
    public static Observable<Pair<HolderEvent, Integer>> provideLifecycleObservable(UserNoteCardModule cardParentComponent) {
        Observable<Pair<HolderEvent, Integer>> observable = cardParentComponent.getLifecycleObservable();
        if (observable == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return observable;
    }
}
