/*
 * Supplies a VideoFeedController with its collaborators. FeedComponentBuilder collects a
 * FeedModule and a FeedDependency, and the constructor keeps both and wires cached providers.
 * inject then pushes into the controller, through FeedMembersInjector, the presenter, the
 * dependency's services and streams, a message subject and the shared CollectNoteInfo. The
 * presenter and the data object come from DoubleCheck providers, so each is made once per
 * component; the dependency's values are read again on each injection.
 */
package app.minezo.collectboard;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.lib.matrix.entities.collect.CollectNoteInfo;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class FeedComponentImpl implements FeedBuilder.FeedComponent {
    /**
     * Queried anew on every injectMembers call, so the dependency may hand out different objects
     * to different controllers.
     */
    public final FeedBuilder.FeedDependency feedDependency;
    /**
     * Assigned only in initialize, so it is null until the constructor has run that method.
     */
    public Provider<CollectNoteInfo> dataProvider;
    public Provider<FeedPresenter> presenterProvider;
    /**
     * Kept for the message subject, which is built from the module directly on each injection
     * instead of through a cached provider.
     */
    public final FeedBuilder.FeedModule module;

    public FeedComponentImpl(FeedBuilder.FeedModule module, FeedBuilder.FeedDependency dependency) {
        super();
        this.feedDependency = dependency;
        this.module = module;
        // The providers must exist before any inject or createDataHelper call, and the constructor is the
        // only caller of initialize.
        initialize(module, dependency);
    }

    /**
     * Returns an empty builder; build() needs setModule and setDependency to have been called
     * first.
     */
    public static FeedComponentBuilder builder() {
        return new FeedComponentBuilder();
    }

    @Override
    public void inject(VideoFeedController videoFeedController) {
        // The controller is filled in place, so the value that injectMembers returns is not needed
        // here.
        FeedComponentImpl.this.injectMembers(videoFeedController);
    }

    public final void initialize(FeedBuilder.FeedModule module, FeedBuilder.FeedDependency dependency) {
        // DoubleCheck keeps the first result, so every injection and every createDataHelper on this
        // component share one FeedPresenter and one CollectNoteInfo.
        this.presenterProvider = DoubleCheck.provider(PresenterProviderFactory.create(module));
        this.dataProvider = DoubleCheck.provider(TrackerDataProviderFactory.create(module));
    }

    public XhsActivity activity() {
        // Exposes the dependency's activity to users of this component, throwing
        // NullPointerException instead of returning null.
        return Preconditions.checkNotNull(this.feedDependency.activity(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Reads the cached provider, so every call returns the object already set on injected
     * controllers.
     */
    public CollectNoteInfo createDataHelper() {
        return (CollectNoteInfo)this.dataProvider.get();
    }

    /**
     * Attaches the presenter first through ControllerInjector, then null-checks and stores each
     * dependency result. A null from the dependency throws partway through and leaves the
     * controller partly filled. Returns the controller it was given.
     */
    public final VideoFeedController injectMembers(VideoFeedController controller) {
        ControllerInjector.inject(controller, this.presenterProvider.get());
        FeedMembersInjector.setPageInfo(controller, Preconditions.checkNotNull(this.feedDependency.feedRepository(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setActivity(controller, Preconditions.checkNotNull(this.feedDependency.activity(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setGuideManager(controller, Preconditions.checkNotNull(this.feedDependency.guideManager(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setNoteFeedSource(controller, Preconditions.checkNotNull(this.feedDependency.noteFeedSource(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setTrackerHelper(controller, Preconditions.checkNotNull(this.feedDependency.hostConfig(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setCollectEvents(controller, Preconditions.checkNotNull(this.feedDependency.eventStream(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setCommentEvents(controller, Preconditions.checkNotNull(this.feedDependency.actionStream(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setFollowInfo(controller, Preconditions.checkNotNull(this.feedDependency.followInfo(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setVideoShopInfo(controller, Preconditions.checkNotNull(this.feedDependency.sourceStream(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setLikeInfo(controller, Preconditions.checkNotNull(this.feedDependency.likeInfo(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setFullScreenSubject(controller, Preconditions.checkNotNull(this.feedDependency.visibilityChangeSubject(), "Cannot return null from a non-@Nullable component method"));
        FeedMembersInjector.setActionEvents(controller, Preconditions.checkNotNull(this.feedDependency.actionEvents(), "Cannot return null from a non-@Nullable component method"));
        // A fresh subject on each injection, unlike the presenter and the data, which are cached.
        FeedMembersInjector.setMessageSubject(controller, PublishSubjectFactory.provideSubject(this.module));
        // The same instance that createDataHelper returns and that every other controller injected
        // by this component holds.
        FeedMembersInjector.setData(controller, (CollectNoteInfo)this.dataProvider.get());
        return controller;
    }


    /**
     * Holds the module and dependency until build. Both setters throw NullPointerException on null
     * right away, and setting a value again replaces the earlier one.
     */
    public static final class FeedComponentBuilder {
        public FeedBuilder.FeedDependency dependency;
        public FeedBuilder.FeedModule module;

        public FeedComponentBuilder() {
            super();
        }

        public FeedComponentBuilder setDependency(FeedBuilder.FeedDependency dependency) {
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public FeedComponentBuilder setModule(FeedBuilder.FeedModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public FeedBuilder.FeedComponent build() {
            // A missing module or dependency throws IllegalStateException here, naming the missing
            // class, before any component is created.
            Preconditions.checkBuilderRequirement(this.module, FeedBuilder.FeedModule.class);
            Preconditions.checkBuilderRequirement(this.dependency, FeedBuilder.FeedDependency.class);
            return new FeedComponentImpl(this.module, this.dependency);
        }
    }
}
