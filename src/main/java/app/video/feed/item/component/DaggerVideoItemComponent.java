/*
 * Wires one video feed item. The builder takes an ItemViewScope and a VideoItemDependency and
 * rejects either if it is missing. The constructor keeps the dependency and sets up a lazy, cached
 * presenter provider. inject then fills a VideoItemController: first the presenter, then the five
 * streams and the repository, which are read fresh from the dependency on each call.
 */
package app.video.feed.item.component;

import javax.inject.Provider;

import app.feed.item.FeedSourceEvent;
import app.feed.operate.VideoFeedRepository;
import app.videoprogress.event.SeekBarDraggingStatus;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import lorvodex.lifecycle.HolderEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class DaggerVideoItemComponent implements
        VideoItemBuilder.ParentComponent {
    /**
     * Kept because injectMembers asks the dependency for its objects on every call, not once at
     * build time.
     */
    public final VideoItemBuilder.VideoItemDependency dependency;

    public Provider<VideoItemPresenter> presenterProvider;

    public DaggerVideoItemComponent(
            VideoItemBuilder.ItemViewScope itemViewScopeParam, VideoItemBuilder
            .VideoItemDependency videoItemDependency) {
        this.dependency = videoItemDependency;
        initialize(itemViewScopeParam, videoItemDependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(
            final VideoItemBuilder.ItemViewScope itemViewScopeParam,
            final VideoItemBuilder.VideoItemDependency videoItemDependency) {
        // DoubleCheck caches the first presenter it gets, so every later inject on this component
        // receives the same VideoItemPresenter, even though PresenterFactory would build a new one
        // on each call.
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(itemViewScopeParam));
    }

    @Override
    public void inject(VideoItemController controller) {
        injectMembers(controller);
    }

    public final VideoItemController injectMembers(VideoItemController instance) {
        // The presenter is set before the streams. If a later null check throws, the controller
        // keeps the presenter and any fields set before the failure.
        app.framework.ControllerInjector.injectPresenter(instance, presenterProvider.get());

        Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateDataObservable = dependency.feedStream();
        // A null from the dependency throws NullPointerException with this message. The same check
        // guards each of the five values below.
        Preconditions.checkNotNull(updateDataObservable, "Cannot return null from a non-@Nullable component method");
        ControllerInjector.setUpdateDateObservable(instance, updateDataObservable);

        Observable<Pair<HolderEvent, Integer>> screenStateObservable = dependency.screenStateObservable();
        Preconditions.checkNotNull(screenStateObservable, "Cannot return null from a non-@Nullable component method");
        ControllerInjector.setLifecycleObservable(instance, screenStateObservable);

        VideoFeedRepository videoFeedRepository = dependency.repository();
        Preconditions.checkNotNull(videoFeedRepository, "Cannot return null from a non-@Nullable component method");
        ControllerInjector.setRepo(instance, videoFeedRepository);

        Observable<FeedSourceEvent> itemClickObservable = dependency.clickEventsObservable();
        Preconditions.checkNotNull(itemClickObservable, "Cannot return null from a non-@Nullable component method");
        ControllerInjector.setClickEventsObservable(instance, itemClickObservable);

        BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior = dependency.seekBarDraggingStatusBehavior();
        Preconditions.checkNotNull(seekBarDraggingStatusBehavior, "Cannot return null from a non-@Nullable component method");
        ControllerInjector.setSeekBarDraggingStatusObservable(instance, seekBarDraggingStatusBehavior);
        return instance;
    }

    public static final class Builder {
        public VideoItemBuilder.ItemViewScope module;
        public VideoItemBuilder.VideoItemDependency dependency;

        public Builder() {
        }

        public Builder setModule(VideoItemBuilder.ItemViewScope module) {
            // A null module is rejected here and not first seen in build. setDependency does the
            // same.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependency(VideoItemBuilder.VideoItemDependency dependency) {
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public VideoItemBuilder.ParentComponent build() {
            // checkBuilderRequirement throws IllegalStateException when a setter was never called,
            // so both setters must run before build, in either order.
            Preconditions.checkBuilderRequirement(module, VideoItemBuilder.ItemViewScope.class);
            Preconditions.checkBuilderRequirement(dependency, VideoItemBuilder.VideoItemDependency.class);
            return new DaggerVideoItemComponent(module, dependency);
        }
    }
}
