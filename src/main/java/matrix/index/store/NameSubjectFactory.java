/*
 * Supplies the String PublishSubject from the module's provideStringSubject, and throws
 * NullPointerException if it is null. Through DoubleCheck in the component, getCategoryIdSubject()
 * and the controller's categoryRefreshSubject field share this one instance.
 */
package matrix.index.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NameSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<String>> {
    public final IndexStoreBuilder.IndexStoreModule module;

    public NameSubjectFactory(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        this.module = indexStoreModule;
    }

    /**
     * Not cached: each call, including every get(), asks the module again.
     */
    public static io.reactivex.subjects.PublishSubject<String> provideNameSubject(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        io.reactivex.subjects.PublishSubject<String> subject = indexStoreModule.provideStringSubject();
        Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    public static NameSubjectFactory create(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
        return new NameSubjectFactory(indexStoreModule);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> get() {
        return provideNameSubject(this.module);
    }
}
