package matrix.index.store;

import m.c.Factory;
import m.c.Preconditions;

/**
 * Gives the String subject from the module's provideStringSubject(). The component wires it to the
 * controller's categoryRefreshSubject.
 */
public final class NameSubjectFactory implements Factory<o.a.q0.c<String>> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public NameSubjectFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    /**
     * Asks the module on every call. A null result fails immediately.
     */
    public static o.a.q0.c<String> provideNameSubject(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        o.a.q0.c<String> subject = indexStoreModule.provideStringSubject();
        Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    public static NameSubjectFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new NameSubjectFactory(indexStoreModule);
    }

    @Override
    public o.a.q0.c<String> get() {
        return provideNameSubject(this.module);
    }
}
