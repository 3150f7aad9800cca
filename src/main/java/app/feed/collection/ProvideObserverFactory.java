/*
 * Supplies the selected-note-id observer, which is the module's BehaviorSubject itself, so values
 * pushed through it reach the module's id stream.
 */
package app.feed.collection;

import app.feed.collection.CollectionDialogBuilder.CollectionDialogModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observer;

public final class ProvideObserverFactory implements Factory<Observer<String>> {
    public final CollectionDialogModule module;

    public ProvideObserverFactory(CollectionDialogModule module) {
        this.module = module;
    }

    @Override
    public Observer<String> get() {
        return provideObserver(module);
    }

    public static ProvideObserverFactory create(CollectionDialogModule module) {
        return new ProvideObserverFactory(module);
    }

    /**
     * A null observer throws NullPointerException with this message.
     */
    public static Observer<String> provideObserver(CollectionDialogModule instance) {
        return Preconditions.checkNotNull(instance.getSelectedNoteIdObserver(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
