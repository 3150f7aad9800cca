/*
 * Dagger factory that asks the given ItemViewScope for a presenter on every get, which gives a new
 * instance each time. DaggerVideoItemComponent wraps it in DoubleCheck, so one presenter exists
 * per component.
 */
package app.video.feed.item.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<VideoItemPresenter> {
    public final VideoItemBuilder.ItemViewScope scope;

    public PresenterFactory(VideoItemBuilder.ItemViewScope scope) {
        this.scope = scope;
    }

    public static PresenterFactory create(VideoItemBuilder.ItemViewScope scope) {
        return new PresenterFactory(scope);
    }

    public static VideoItemPresenter providePresenter(VideoItemBuilder.ItemViewScope scope) {
        // Throws NullPointerException if scope.presenter() ever returns null.
        return Preconditions.checkNotNull(scope.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VideoItemPresenter get() {
        return providePresenter(scope);
    }
}
