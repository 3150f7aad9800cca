/*
 * Exposes the holder's screenChangeStream, an Observable of ScreenImmersiveEvent, as an injectable
 * binding; get simply passes the stored holder to the static provider.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;

public final class AdvertSubjectFactory implements Factory<Observable<ScreenImmersiveEvent>> {
    /**
     * Holder given at creation and read on every get.
     */
    public final FeedItemBuilder.FeedItemHolder component;

    public AdvertSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static AdvertSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new AdvertSubjectFactory(component3);
    }

    public static Observable<ScreenImmersiveEvent> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        Observable<ScreenImmersiveEvent> provideSubject = component3.screenChangeStream();
        // Fails fast with NullPointerException if the holder returns null, before any subscriber
        // sees it.
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public Observable<ScreenImmersiveEvent> get() {
        return provideSubject(this.component);
    }
}
