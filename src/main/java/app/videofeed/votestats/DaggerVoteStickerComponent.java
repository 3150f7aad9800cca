/*
 * Builds the object graph of the vote statistics dialog from one module. Each provided value is
 * fetched from the module once, cached, then handed to the dialog controller and exposed through
 * the component's getters. Use goes through builder(), then module and dependency, then build,
 * which runs initialize; inject must then run on the controller before it attaches. Because every
 * provider is memoized, the controller's fields and the component's getters refer to the same
 * instances; for example, a pair pushed on getVoteCountSubject reaches the controller's vote count
 * handler.
 */
package app.videofeed.votestats;

import android.content.Context;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerDialogBean;
import com.lorvodex.entities.VoteStickerOptionBean;
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialog;

import app.framework.ControllerInjector;
import app.notes.feed.VoteUserListManager;

import javax.inject.Provider;

public final class DaggerVoteStickerComponent implements VoteStatisticsDialogBuilder.Component {
    /**
     * Each provider below is set once in initialize and wraps a module factory in DoubleCheck,
     * which caches the first successful result and returns it on every later get().
     */
    public Provider<VoteStickerStatisticsDialogPresenter> presenterProvider;
    public Provider<VoteStickerBean> voteStickerInfoProvider;
    public Provider<VoteStickerDialogBean> voteStickerDialogBeanProvider;
    public Provider<Context> contextProvider;
    public Provider<XhsBottomSheetDialog> dialogProvider;
    public Provider<io.reactivex.subjects.PublishSubject<kotlin.Pair<VoteStickerOptionBean, String>>> voteOptionSubjectProvider;
    public Provider<io.reactivex.subjects.PublishSubject<kotlin.Pair<Integer, VoteStickerBean>>> voteCountSubjectProvider;
    public Provider<io.reactivex.subjects.PublishSubject<String>> refreshListSubjectProvider;
    public Provider<VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData> trackDataProvider;
    /**
     * Read only by getRepository; injectController does not use it.
     */
    public Provider<VoteUserListManager> repositoryProvider;

    /**
     * Creating a DoubleCheck provider does not call the module; each value is fetched on its first
     * get().
     */
    public final void initialize(final VoteStatisticsDialogBuilder.Module builderModule, final VoteStatisticsDialogBuilder.Dependency builderDependency) {
        this.presenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(builderModule));
        this.voteStickerInfoProvider = dagger.internal.DoubleCheck.provider(VoteStickerBeanFactory.create(builderModule));
        this.voteStickerDialogBeanProvider = dagger.internal.DoubleCheck.provider(VoteStickerDialogBeanFactory.create(builderModule));
        this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builderModule));
        this.dialogProvider = dagger.internal.DoubleCheck.provider(DialogFactory.create(builderModule));
        this.voteOptionSubjectProvider = dagger.internal.DoubleCheck.provider(VoteOptionSubjectFactory.create(builderModule));
        this.voteCountSubjectProvider = dagger.internal.DoubleCheck.provider(VoteCountSubjectFactory.create(builderModule));
        this.refreshListSubjectProvider = dagger.internal.DoubleCheck.provider(RefreshListSubjectFactory.create(builderModule));
        this.trackDataProvider = dagger.internal.DoubleCheck.provider(TrackDataFactory.create(builderModule));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryFactory.create(builderModule));
    }

    /**
     * Sets the presenter first through the shared ControllerInjector, then writes each field
     * through VoteStickerDialogControllerInjector. The first get() on each provider is what calls
     * the module, so a null from the module throws here. This must run before the controller
     * attaches, because bindStreams reads these fields. Note that the refresh-list subject is
     * written into clickUserSubject.
     */
    public final VoteStickerDialogController injectController(final VoteStickerDialogController controller) {
        ControllerInjector.injectPresenter(controller, this.presenterProvider.get());
        VoteStickerDialogControllerInjector.setVoteStickerInfo(controller, (VoteStickerBean) this.voteStickerInfoProvider.get());
        VoteStickerDialogControllerInjector.setVoteStickerDialogBean(controller, (VoteStickerDialogBean) this.voteStickerDialogBeanProvider.get());
        VoteStickerDialogControllerInjector.setContext(controller, (Context) this.contextProvider.get());
        VoteStickerDialogControllerInjector.setDialog(controller, (XhsBottomSheetDialog) this.dialogProvider.get());
        VoteStickerDialogControllerInjector.setVoteOptionSubject(controller, (io.reactivex.subjects.PublishSubject) this.voteOptionSubjectProvider.get());
        VoteStickerDialogControllerInjector.setVoteCountSubject(controller, (io.reactivex.subjects.PublishSubject) this.voteCountSubjectProvider.get());
        VoteStickerDialogControllerInjector.setClickUserSubject(controller, (io.reactivex.subjects.PublishSubject) this.refreshListSubjectProvider.get());
        VoteStickerDialogControllerInjector.setTrackData(controller, (VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData) this.trackDataProvider.get());
        return controller;
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private DaggerVoteStickerComponent(final VoteStatisticsDialogBuilder.Module builderModule, final VoteStatisticsDialogBuilder.Dependency builderDependency) {
        this.initialize(builderModule, builderDependency);
    }

    @Override
    public void inject(final VoteStickerDialogController voteStickerDialogController) {
        this.injectController(voteStickerDialogController);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> getTextSubject() {
        // Returns the same subject the controller holds as clickUserSubject, so strings sent here
        // trigger its voter click tracking.
        return (io.reactivex.subjects.PublishSubject) this.refreshListSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<kotlin.Pair<Integer, VoteStickerBean>> getVoteCountSubject() {
        return (io.reactivex.subjects.PublishSubject) this.voteCountSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<kotlin.Pair<VoteStickerOptionBean, String>> getOptionSelectSubject() {
        return (io.reactivex.subjects.PublishSubject) this.voteOptionSubjectProvider.get();
    }

    @Override
    public VoteUserListManager getRepository() {
        // Calls the module only on first use; later calls return the cached manager.
        return (VoteUserListManager) this.repositoryProvider.get();
    }

    @Override
    public Context getContext() {
        return (Context) this.contextProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public VoteStatisticsDialogBuilder.Module module;
        public VoteStatisticsDialogBuilder.Dependency dependency;

        private Builder() {
        }

        public Builder module(VoteStatisticsDialogBuilder.Module module) {
            // Throws a NullPointerException at once for null, instead of failing later in build.
            dagger.internal.Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public Builder dependency(VoteStatisticsDialogBuilder.Dependency dependency) {
            dagger.internal.Preconditions.checkNotNull(dependency);
            this.dependency = dependency;
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class if module or dependency was never
         * set. Calling build twice makes two components over the same module, each with its own
         * cache.
         */
        public VoteStatisticsDialogBuilder.Component build() {
            dagger.internal.Preconditions.checkBuilderRequirement(module, VoteStatisticsDialogBuilder.Module.class);
            dagger.internal.Preconditions.checkBuilderRequirement(dependency, VoteStatisticsDialogBuilder.Dependency.class);
            return new DaggerVoteStickerComponent(module, dependency);
        }
    }
}
