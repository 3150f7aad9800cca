/*
 * Supplies a Boolean PublishSubject by calling the module's provideVisibleSubject, and throws
 * NullPointerException if it is null. The component stores it in showBubbleProvider, so
 * showBubble() and the controller's showBubble field both receive it.
 */
package matrix.index.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefreshSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<Boolean>> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public RefreshSubjectFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    public static RefreshSubjectFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new RefreshSubjectFactory(indexStoreModule);
    }

    /**
     * The module method called here is provideVisibleSubject, while VisibleSubjectFactory calls
     * provideRefreshSubject.
     */
    public static io.reactivex.subjects.PublishSubject<Boolean> provideRefreshSubject(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        io.reactivex.subjects.PublishSubject<Boolean> subject = indexStoreModule.provideVisibleSubject();
        Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Boolean> get() {
        return provideRefreshSubject(this.module);
    }
}
