/*
 * Supplies the banner PublishSubject by calling the module's provideItemClickSubject, and throws
 * NullPointerException if it returns null. The component caches the result through DoubleCheck, so
 * the controller's indexStoreBannersSubject field and getTopTabsSubject() share one subject
 * instance.
 */
package matrix.index.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feed.banner.IndexStoreBanners;

public final class BubbleSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<IndexStoreBanners>> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public BubbleSubjectFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    public static BubbleSubjectFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new BubbleSubjectFactory(indexStoreModule);
    }

    /**
     * This method is not cached. Every call returns whatever the module's provideItemClickSubject
     * returns on that call.
     */
    public static io.reactivex.subjects.PublishSubject<IndexStoreBanners> provideBubbleSubject(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        io.reactivex.subjects.PublishSubject<IndexStoreBanners> subject = indexStoreModule.provideItemClickSubject();
        Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<IndexStoreBanners> get() {
        return provideBubbleSubject(this.module);
    }
}
