package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;
import lorvodex.lifecycle.HolderEvent;
import o.a.r_2;

public final class LifecycleObservableFactory implements m.c.b<r_2<p.i<HolderEvent, Integer>>> {
    public final CardParentComponent parentComponent;

    public LifecycleObservableFactory(CardParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static LifecycleObservableFactory create(CardParentComponent parentComponent) {
        return new LifecycleObservableFactory(parentComponent);
    }

    public static r_2<p.i<HolderEvent, Integer>> provideLifecycleObservable(CardParentComponent parentComponent) {
        r_2<p.i<HolderEvent, Integer>> observable = parentComponent.buildLifecycleObservable();
        m.c.c.a(observable, "Cannot return null from a non-@Nullable @Provides method");
        return observable;
    }

    @Override
    public r_2<p.i<HolderEvent, Integer>> get() {
        return provideLifecycleObservable(parentComponent);
    }
}
