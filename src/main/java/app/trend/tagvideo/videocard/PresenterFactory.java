/*
 * Dagger factory that gets the card's presenter from the module's presenter() method and throws
 * NullPointerException if that returns null. The component caches it through DoubleCheck, so one
 * presenter is injected per component.
 */
package app.trend.tagvideo.videocard;

import app.trend.tagvideo.videocard.TagVideoCardBuilder.TagVideoCardModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final  class PresenterFactory implements Factory<TagVideoCardHolder> {
    public final TagVideoCardModule module;

    public PresenterFactory(TagVideoCardModule module) {
        this.module = module;
    }

    public static PresenterFactory create(TagVideoCardModule module) {
        return new PresenterFactory(module);
    }

    public static TagVideoCardHolder providePresenter(TagVideoCardModule instance) {
        return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TagVideoCardHolder get() {
        return providePresenter(module);
    }
}
