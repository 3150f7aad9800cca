package matrix.index.store;

import m.c.Factory;
import m.c.Preconditions;

/**
 * Backs the component's showBubble subject but reads the module's provideVisibleSubject(). Go by
 * the module method called, not the class name.
 */
public final class RefreshSubjectFactory implements Factory<o.a.q0.c<Boolean>> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public RefreshSubjectFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    public static RefreshSubjectFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new RefreshSubjectFactory(indexStoreModule);
    }

    /**
     * Asks the module on every call. A null result fails immediately.
     */
    public static o.a.q0.c<Boolean> provideRefreshSubject(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        o.a.q0.c<Boolean> subject = indexStoreModule.provideVisibleSubject();
        Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public o.a.q0.c<Boolean> get() {
        return provideRefreshSubject(this.module);
    }
}
