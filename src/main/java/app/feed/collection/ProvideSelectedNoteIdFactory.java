/*
 * Supplies the read-only selected-note-id stream. Each call hides the same subject afresh, so the
 * returned wrappers differ but all see the same ids.
 */
package app.feed.collection;

import app.feed.collection.CollectionDialogBuilder.CollectionDialogModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;

public final class ProvideSelectedNoteIdFactory implements Factory<Observable<String>> {
    public final CollectionDialogModule module;

    public ProvideSelectedNoteIdFactory(CollectionDialogModule module) {
        this.module = module;
    }

    @Override
    public Observable<String> get() {
        return provideSelectedNoteId(module);
    }

    public static ProvideSelectedNoteIdFactory create(CollectionDialogModule module) {
        return new ProvideSelectedNoteIdFactory(module);
    }

    /**
     * A null stream throws NullPointerException with this message.
     */
    public static Observable<String> provideSelectedNoteId(CollectionDialogModule instance) {
        return Preconditions.checkNotNull(instance.getSelectedNoteIdStream(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
