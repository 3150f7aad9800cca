/*
 * Supplies a Boolean PublishSubject by calling the module's provideRefreshSubject, and throws
 * NullPointerException if it is null. The component caches it as storeVisibleProvider, which feeds
 * storeVisible() and the controller's storeVisible field.
 */
package matrix.index.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisibleSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<Boolean>> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public VisibleSubjectFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    public static VisibleSubjectFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new VisibleSubjectFactory(indexStoreModule);
    }

    /**
     * Reads the module's provideRefreshSubject, while RefreshSubjectFactory reads
     * provideVisibleSubject. The two Boolean subjects stay distinct only if the module returns
     * different objects.
     */
    public static io.reactivex.subjects.PublishSubject<Boolean> provideVisibleSubject(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        io.reactivex.subjects.PublishSubject<Boolean> subject = indexStoreModule.provideRefreshSubject();
        Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Boolean> get() {
        return provideVisibleSubject(this.module);
    }
}
