package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;
import o.a.r_2;
import p.n;
import com.lorvodex.matrix.v2.trend.entities.UserCard;

public final class UpdateObservableFactory implements m.c.b<r_2<n<p.z.b.a<Integer>, UserCard, Object>>> {
    public final CardParentComponent parentComponent;

    public UpdateObservableFactory(CardParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static UpdateObservableFactory create(CardParentComponent parentComponent) {
        return new UpdateObservableFactory(parentComponent);
    }

    public static r_2<n<p.z.b.a<Integer>, UserCard, Object>> provideUpdateObservable(CardParentComponent parentComponent) {
        r_2<n<p.z.b.a<Integer>, UserCard, Object>> observable = parentComponent.buildUpdateObservable();
        m.c.c.a(observable, "Cannot return null from a non-@Nullable @Provides method");
        return observable;
    }

    @Override
    public r_2<n<p.z.b.a<Integer>, UserCard, Object>> get() {
        return provideUpdateObservable(parentComponent);
    }
}
