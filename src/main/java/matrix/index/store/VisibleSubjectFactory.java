package matrix.index.store;

import m.c.Factory;
import m.c.Preconditions;

/**
 * Backs the component's storeVisible subject but reads the module's provideRefreshSubject(). Go by
 * the module method called, not the class name.
 */
public final class VisibleSubjectFactory implements Factory<o.a.q0.c<Boolean>> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public VisibleSubjectFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    public static VisibleSubjectFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new VisibleSubjectFactory(indexStoreModule);
    }

    /**
     * Asks the module on every call. A null result fails immediately.
     */
    public static o.a.q0.c<Boolean> provideVisibleSubject(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        o.a.q0.c<Boolean> subject = indexStoreModule.provideRefreshSubject();
        Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public o.a.q0.c<Boolean> get() {
        return provideVisibleSubject(this.module);
    }
}
