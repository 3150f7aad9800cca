/*
 * Dagger factory that supplies the PublishSubject of VideoInfo click events from the module's
 * createVideoInfoSubject, throwing NullPointerException on null. The component caches it, so the
 * subject injected as the controller's videoClickSubject is the same one its
 * createVideoInfoSubject() returns, and items emitted there reach the controller's click handler.
 */
package app.trend.tagvideo.videocard;

import app.trend.event.VideoInfo;
import app.trend.tagvideo.videocard.TagVideoCardBuilder.TagVideoCardModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final  class VideoClickSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<VideoInfo>> {
    public final TagVideoCardModule module;

    public VideoClickSubjectFactory(TagVideoCardModule module) {
        this.module = module;
    }

    public static VideoClickSubjectFactory create(TagVideoCardModule module) {
        return new VideoClickSubjectFactory(module);
    }

    public static io.reactivex.subjects.PublishSubject<VideoInfo> provideVideoClickSubject(TagVideoCardModule instance) {
        return Preconditions.checkNotNull(instance.createVideoInfoSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.subjects.PublishSubject<VideoInfo> get() {
        return provideVideoClickSubject(module);
    }
}
