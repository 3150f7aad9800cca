/*
 * Dagger factory that supplies the NoteFeed subject from the module's createNoteFeedSubject,
 * throwing NullPointerException on null. The component caches it and injects it as the
 * controller's videoUpdateObservable, the subject on which the controller emits UPDATE, DETACHED,
 * PLAY and VOLUMECLICK events for the card's video.
 */
package app.trend.tagvideo.videocard;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.trend.tagvideo.videocard.TagVideoCardBuilder.TagVideoCardModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final  class VideoUpdateSubjectFactory implements Factory<io.reactivex.subjects.Subject<NoteFeed>> {
    public final TagVideoCardModule module;

    public VideoUpdateSubjectFactory(TagVideoCardModule module) {
        this.module = module;
    }

    public static VideoUpdateSubjectFactory create(TagVideoCardModule module) {
        return new VideoUpdateSubjectFactory(module);
    }

    public static io.reactivex.subjects.Subject<NoteFeed> provideVideoUpdateSubject(TagVideoCardModule instance) {
        return Preconditions.checkNotNull(instance.createNoteFeedSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.subjects.Subject<NoteFeed> get() {
        return provideVideoUpdateSubject(module);
    }
}
