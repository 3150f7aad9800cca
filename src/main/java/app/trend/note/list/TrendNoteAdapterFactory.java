/*
 * Supplies the note list's MultiTypeAdapter for injection by asking the list module's adapter()
 * method. TrendNoteDaggerComponent wraps this factory in DoubleCheck, so the module is asked once
 * per component.
 */
package app.trend.note.list;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrendNoteAdapterFactory implements Factory<MultiTypeAdapter> {
    public final TrendNoteListBuilder.TrendNoteListModule module;

    public static TrendNoteAdapterFactory create(TrendNoteListBuilder.TrendNoteListModule module) {
        return new TrendNoteAdapterFactory(module);
    }

    public TrendNoteAdapterFactory(TrendNoteListBuilder.TrendNoteListModule trendNoteListModule) {
        this.module = trendNoteListModule;
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }

    public static MultiTypeAdapter provideAdapter(TrendNoteListBuilder.TrendNoteListModule instance) {
        // If the module's adapter() returns null, this fails fast with a NullPointerException
        // carrying this message, so null is never injected into the controller.
        return (MultiTypeAdapter) Preconditions.checkNotNull(instance.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
