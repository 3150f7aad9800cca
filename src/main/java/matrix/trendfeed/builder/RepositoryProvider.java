/*
 * Dagger factory that binds CollectNoteInfo to the module's createDataHelper. The memoized value
 * reaches the controller through setRepository and is also returned by
 * QuabeToComponent.createDataHelper, so both see one object.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.lib.matrix.entities.collect.CollectNoteInfo;

public final class RepositoryProvider implements Factory<CollectNoteInfo> {
    public final QuabeToBuilder.QuabeToModule component;

    public RepositoryProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static CollectNoteInfo provideRepository(QuabeToBuilder.QuabeToModule instance) {
        // A null from createDataHelper throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createDataHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RepositoryProvider create(QuabeToBuilder.QuabeToModule component) {
        return new RepositoryProvider(component);
    }

    @Override
    public CollectNoteInfo get() {
        return provideRepository(component);
    }
}
