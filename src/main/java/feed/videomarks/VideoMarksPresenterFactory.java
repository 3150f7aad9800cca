/*
 * Dagger factory that produces the marks presenter by asking the given holder for a new one,
 * rejecting a null result.
 */
package feed.videomarks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoMarksPresenterFactory implements Factory<MarksPresenter> {
    public final VideoMarksBuilder.VideoMarksHolder viewModule;

    public VideoMarksPresenterFactory(VideoMarksBuilder.VideoMarksHolder viewModule) {
        this.viewModule = viewModule;
    }

    @Override
    public MarksPresenter get() {
        // Each call asks the holder again; caching comes from the component's DoubleCheck wrapper.
        return providePresenter(this.viewModule);
    }

    public static VideoMarksPresenterFactory create(VideoMarksBuilder.VideoMarksHolder viewModule) {
        return new VideoMarksPresenterFactory(viewModule);
    }

    public static MarksPresenter providePresenter(VideoMarksBuilder.VideoMarksHolder viewModule) {
        // Throws NullPointerException with this message if the holder returns null.
        return Preconditions.checkNotNull(viewModule.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
