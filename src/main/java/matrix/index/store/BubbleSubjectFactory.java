package matrix.index.store;

import m.c.Factory;
import m.c.Preconditions;
import app.feed.banner.IndexStoreBanners;

/**
 * Gives the IndexStoreBanners subject from the module's provideItemClickSubject(). The component
 * exposes it as getTopTabsSubject() and wires it to indexStoreBannersSubject.
 */
public final class BubbleSubjectFactory implements Factory<o.a.q0.c<IndexStoreBanners>> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public BubbleSubjectFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    public static BubbleSubjectFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new BubbleSubjectFactory(indexStoreModule);
    }

    /**
     * Asks the module on every call. A null result fails immediately.
     */
    public static o.a.q0.c<IndexStoreBanners> provideBubbleSubject(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        o.a.q0.c<IndexStoreBanners> subject = indexStoreModule.provideItemClickSubject();
        Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public o.a.q0.c<IndexStoreBanners> get() {
        return provideBubbleSubject(this.module);
    }
}
