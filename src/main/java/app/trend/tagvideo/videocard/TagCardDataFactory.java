/*
 * Dagger factory that supplies the card's stream of holder lifecycle events paired with an
 * integer, taken from the module's getLifecycleObservable, with a null result rejected by
 * NullPointerException. The component caches it once and gives the same observable to its
 * lifecycle() method and to the controller's lifecycle binding.
 */
package app.trend.tagvideo.videocard;

import app.trend.tagvideo.videocard.TagVideoCardBuilder.TagVideoCardModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Pair;

import lorvodex.lifecycle.HolderEvent;

public final  class TagCardDataFactory implements Factory<Observable<Pair<HolderEvent, Integer>>> {
    public final TagVideoCardModule module;

    public TagCardDataFactory(TagVideoCardModule module) {
        this.module = module;
    }

    public static TagCardDataFactory create(TagVideoCardModule module) {
        return new TagCardDataFactory(module);
    }

    public static Observable<Pair<HolderEvent, Integer>> provideTagCardData(TagVideoCardModule instance) {
        return Preconditions.checkNotNull(instance.getLifecycleObservable(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Observable<Pair<HolderEvent, Integer>> get() {
        return provideTagCardData(module);
    }
}
