package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;
import lorvodex.lifecycle.HolderEvent;
import io.reactivex.Observable;

public final class LifecycleObservableFactory implements dagger.internal.Factory<Observable<kotlin.Pair<HolderEvent, Integer>>> {
    public final CardParentComponent parentComponent;

    public LifecycleObservableFactory(CardParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static LifecycleObservableFactory create(CardParentComponent parentComponent) {
        return new LifecycleObservableFactory(parentComponent);
    }

    public static Observable<kotlin.Pair<HolderEvent, Integer>> provideLifecycleObservable(CardParentComponent parentComponent) {
        Observable<kotlin.Pair<HolderEvent, Integer>> observable = parentComponent.buildLifecycleObservable();
        dagger.internal.Preconditions.checkNotNull(observable, "Cannot return null from a non-@Nullable @Provides method");
        return observable;
    }

    @Override
    public Observable<kotlin.Pair<HolderEvent, Integer>> get() {
        return provideLifecycleObservable(parentComponent);
    }
}
