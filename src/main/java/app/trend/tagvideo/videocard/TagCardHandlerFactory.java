/*
 * Dagger factory that supplies the card's update stream from the module's getUpdateObservable,
 * rejecting null with NullPointerException. Each item is a position supplier, a TagCard and a
 * payload, the same three values TagVideoController.onUpdateData takes. The component caches the
 * observable and gives that one instance to its update() method and to the controller's update
 * binding.
 */
package app.trend.tagvideo.videocard;

import com.lorvodex.matrix.v2.trend.entities.TagCard;

import app.trend.tagvideo.videocard.TagVideoCardBuilder.TagVideoCardModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final  class TagCardHandlerFactory implements Factory<Observable<Triple<Function0<Integer>, TagCard, Object>>> {
    public final TagVideoCardModule module;

    public TagCardHandlerFactory(TagVideoCardModule module) {
        this.module = module;
    }

    public static TagCardHandlerFactory create(TagVideoCardModule module) {
        return new TagCardHandlerFactory(module);
    }

    public static Observable<Triple<Function0<Integer>, TagCard, Object>> provideTagCardHandler(TagVideoCardModule instance) {
        return Preconditions.checkNotNull(instance.getUpdateObservable(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Observable<Triple<Function0<Integer>, TagCard, Object>> get() {
        return provideTagCardHandler(module);
    }
}
