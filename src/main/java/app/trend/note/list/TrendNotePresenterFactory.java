package app.trend.note.list;

import com.lorvodex.matrix.v2.trend.itembinder.trendnote.TrendNoteListItemPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's presenter. Every get() calls the module again, so sharing one instance
 * depends on the component's DoubleCheck wrapper.
 */
public final class TrendNotePresenterFactory implements Factory<TrendNoteListItemPresenter> {
    public final TrendNoteListBuilder.TrendNoteListModule module;

    public static TrendNotePresenterFactory create(TrendNoteListBuilder.TrendNoteListModule module) {
        return new TrendNotePresenterFactory(module);
    }

    public TrendNotePresenterFactory(TrendNoteListBuilder.TrendNoteListModule trendNoteListModule) {
        this.module = trendNoteListModule;
    }

    @Override
    public TrendNoteListItemPresenter get() {
        return providePresenter(this.module);
    }

    public static TrendNoteListItemPresenter providePresenter(TrendNoteListBuilder.TrendNoteListModule instance) {
        // A null presenter from the module fails here instead of at first use.
        return (TrendNoteListItemPresenter) Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
