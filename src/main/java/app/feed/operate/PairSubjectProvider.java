/*
 * Dagger factory for an Observable of ScreenOrientation and OrientationSource pairs, taken from
 * the module's getLoginAction() each time get() or providePairSubject runs. It matches the type
 * that setPairSubject stores in the fragment.
 */
package app.feed.operate;

import app.feed.controls.OrientationSource;
import app.feed.controls.ScreenOrientation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Pair;

public final class PairSubjectProvider implements Factory<io.reactivex.Observable<Pair<ScreenOrientation, OrientationSource>>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public PairSubjectProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static PairSubjectProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new PairSubjectProvider(videoFeedModule);
    }

    public static io.reactivex.Observable<Pair<ScreenOrientation, OrientationSource>> providePairSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // A null from getLoginAction throws a NullPointerException with the @Provides message.
        return (io.reactivex.Observable) Preconditions.checkNotNull(videoFeedModule.getLoginAction(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.Observable<Pair<ScreenOrientation, OrientationSource>> get() {
        return providePairSubject(this.module);
    }
}
