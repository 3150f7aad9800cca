/*
 * Wires a VideoFeedNotePresenter for the engage area from two sources: an EngageModule, which
 * yields the FeedItemView, and an EngageDependency, which yields streams, the adapter,
 * repositories and other collaborators. Builder collects both and rejects nulls, and build
 * constructs the component, whose initialize prepares a provider for the view. Each inject call
 * then pulls every value from the dependency afresh. It checks each value for null and hands it to
 * ControllerInjector, LifecycleObservableBinder or NoteFeedPresenterInjector.
 */
package app.videofeed.notefeed.presenter;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.feed.controls.ScreenOrientationListener;
import app.timely.stats.NoteStatsCache;
import app.feed.operate.VideoFeedRepository;
import app.framework.ControllerInjector;
import lorvodex.lifecycle.LifecycleObservableBinder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class DaggerEngageComponent implements EngageBuilder.EngageComponent {
    /**
     * Set once in initialize. DoubleCheck makes it create the FeedItemView on the first get and
     * return that same instance later, so every presenter injected by one component shares one
     * view.
     */
    public Provider<FeedItemView> presenterProvider;
    public final EngageBuilder.EngageDependency engageDependency;

    public DaggerEngageComponent(EngageBuilder.EngageModule viewModule, EngageBuilder.EngageDependency dependency) {
        this.engageDependency = dependency;
        initialize(viewModule, dependency);
    }

    /**
     * Entry point used by EngageBuilder.build, which chains both setters and then build.
     */
    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(EngageBuilder.EngageModule viewModule, EngageBuilder.EngageDependency dependency) {
        // Only viewModule feeds the provider; the dependency is read later, during injection, not
        // here.
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(viewModule));
    }

    @Override
    public void inject(VideoFeedNotePresenter videoFeedNotePresenter) {
        videoFeedNotePresenter = injectView(videoFeedNotePresenter);
    }

    /**
     * A null from the dependency throws NullPointerException with the message shown. Setters
     * already called stay in effect and later ones do not run.
     */
    public final VideoFeedNotePresenter injectView(VideoFeedNotePresenter videoFeedNotePresenter) {
        ControllerInjector.injectPresenter(videoFeedNotePresenter, this.presenterProvider.get());
        // adFeedStream is bound as the update stream, and adsSubject, below, as the lifecycle
        // stream.
        Observable updateObservable = this.engageDependency.adFeedStream();
        Preconditions.checkNotNull(updateObservable, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindUpdateObservable(videoFeedNotePresenter, updateObservable);
        Observable lifecycleObservable = this.engageDependency.adsSubject();
        Preconditions.checkNotNull(lifecycleObservable, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindLifecycleObservable(videoFeedNotePresenter, lifecycleObservable);
        MultiTypeAdapter adapter = this.engageDependency.adapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable component method");
        NoteFeedPresenterInjector.setAdapter(videoFeedNotePresenter, adapter);
        VideoFeedRepository repository = this.engageDependency.repository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        NoteFeedPresenterInjector.setRepo(videoFeedNotePresenter, repository);
        VideoFeedGuideManager guideManager = this.engageDependency.getGuideManager();
        Preconditions.checkNotNull(guideManager, "Cannot return null from a non-@Nullable component method");
        NoteFeedPresenterInjector.setGuideManager(videoFeedNotePresenter, guideManager);
        XhsActivity activity2 = this.engageDependency.activity2();
        Preconditions.checkNotNull(activity2, "Cannot return null from a non-@Nullable component method");
        NoteFeedPresenterInjector.setActivity(videoFeedNotePresenter, activity2);
        // Names differ between the two ends: getEngageTracker feeds the orientation listener,
        // getVisibilityStream the comment-module observer, getUserStream the input-comment
        // observer, and getEngageRepository the timely-rec helper.
        ScreenOrientationListener engageTracker = this.engageDependency.getEngageTracker();
        Preconditions.checkNotNull(engageTracker, "Cannot return null from a non-@Nullable component method");
        NoteFeedPresenterInjector.setOrientationListener(videoFeedNotePresenter, engageTracker);
        Observer visibilityStream = this.engageDependency.getVisibilityStream();
        Preconditions.checkNotNull(visibilityStream, "Cannot return null from a non-@Nullable component method");
        NoteFeedPresenterInjector.setCommentModuleEventObserver(videoFeedNotePresenter, visibilityStream);
        Observer userStream = this.engageDependency.getUserStream();
        Preconditions.checkNotNull(userStream, "Cannot return null from a non-@Nullable component method");
        NoteFeedPresenterInjector.setInputCommentObserver(videoFeedNotePresenter, userStream);
        NoteStatsCache engageRepository = this.engageDependency.getEngageRepository();
        Preconditions.checkNotNull(engageRepository, "Cannot return null from a non-@Nullable component method");
        NoteFeedPresenterInjector.setTimelyRecParamHelper(videoFeedNotePresenter, engageRepository);
        // Returns the same object it was given, now populated.
        return videoFeedNotePresenter;
    }

    /**
     * Both setters must be called before build; their order does not matter.
     */
    public static final class Builder {
        public EngageBuilder.EngageDependency dependency;
        public EngageBuilder.EngageModule viewModule;

        public Builder setViewModule(EngageBuilder.EngageModule viewModule) {
            // A null argument throws here at once, rather than later at build.
            this.viewModule = (EngageBuilder.EngageModule) Preconditions.checkNotNull(viewModule);
            return this;
        }

        public Builder setDependency(EngageBuilder.EngageDependency dependency) {
            this.dependency = (EngageBuilder.EngageDependency) Preconditions.checkNotNull(dependency);
            return this;
        }

        public EngageBuilder.EngageComponent build() {
            // Fails if either the module or the dependency was never set.
            Preconditions.checkBuilderRequirement(this.viewModule, EngageBuilder.EngageModule.class);
            Preconditions.checkBuilderRequirement(this.dependency, EngageBuilder.EngageDependency.class);
            return new DaggerEngageComponent(this.viewModule, this.dependency);
        }
    }
}
