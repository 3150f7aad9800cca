/*
 * Supplies the item click consumer from the module's createHandler, which builds a
 * SelectedNoteHandler. Without the component's memoising wrapper, each get would build a new
 * handler.
 */
package app.feed.collection;

import app.feed.collection.CollectionDialogBuilder.CollectionDialogModule;
import app.feed.collection.item.CollectionItemClickConsumer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideHandlerFactory implements Factory<CollectionItemClickConsumer> {
    public final CollectionDialogModule module;

    public ProvideHandlerFactory(CollectionDialogModule module) {
        this.module = module;
    }

    @Override
    public CollectionItemClickConsumer get() {
        return provideHandler(module);
    }

    public static ProvideHandlerFactory create(CollectionDialogModule module) {
        return new ProvideHandlerFactory(module);
    }

    /**
     * A null handler throws NullPointerException with this message.
     */
    public static CollectionItemClickConsumer provideHandler(CollectionDialogModule instance) {
        return Preconditions.checkNotNull(instance.createHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
