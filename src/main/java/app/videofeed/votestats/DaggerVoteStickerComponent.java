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

/**
 * Component for the vote statistics dialog. It turns each Module getter into a provider and writes
 * the results into the controller.
 */
public final class DaggerVoteStickerComponent implements VoteStatisticsDialogBuilder.Component {
    public Provider<VoteStickerStatisticsDialogPresenter> presenterProvider;
    public Provider<VoteStickerBean> voteStickerInfoProvider;
    public Provider<VoteStickerDialogBean> voteStickerDialogBeanProvider;
    public Provider<Context> contextProvider;
    public Provider<XhsBottomSheetDialog> dialogProvider;
    public Provider<o.a.q0.c<p.i<VoteStickerOptionBean, String>>> voteOptionSubjectProvider;
    public Provider<o.a.q0.c<p.i<Integer, VoteStickerBean>>> voteCountSubjectProvider;
    public Provider<o.a.q0.c<String>> refreshListSubjectProvider;
    public Provider<VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData> trackDataProvider;
    public Provider<VoteUserListManager> repositoryProvider;

    /**
     * All providers are created here, once per component. Every injection and getter reads these
     * same fields.
     */
    public final void initialize(final VoteStatisticsDialogBuilder.Module builderModule, final VoteStatisticsDialogBuilder.Dependency builderDependency) {
        this.presenterProvider = m.c.a.b(PresenterFactory.create(builderModule));
        this.voteStickerInfoProvider = m.c.a.b(VoteStickerBeanFactory.create(builderModule));
        this.voteStickerDialogBeanProvider = m.c.a.b(VoteStickerDialogBeanFactory.create(builderModule));
        this.contextProvider = m.c.a.b(ContextFactory.create(builderModule));
        this.dialogProvider = m.c.a.b(DialogFactory.create(builderModule));
        this.voteOptionSubjectProvider = m.c.a.b(VoteOptionSubjectFactory.create(builderModule));
        this.voteCountSubjectProvider = m.c.a.b(VoteCountSubjectFactory.create(builderModule));
        this.refreshListSubjectProvider = m.c.a.b(RefreshListSubjectFactory.create(builderModule));
        this.trackDataProvider = m.c.a.b(TrackDataFactory.create(builderModule));
        this.repositoryProvider = m.c.a.b(RepositoryFactory.create(builderModule));
    }

    public final VoteStickerDialogController injectController(final VoteStickerDialogController controller) {
        // The repository provider is not injected. It is reached only through getRepository.
        ControllerInjector.injectPresenter(controller, this.presenterProvider.get());
        VoteStickerDialogControllerInjector.setVoteStickerInfo(controller, (VoteStickerBean) this.voteStickerInfoProvider.get());
        VoteStickerDialogControllerInjector.setVoteStickerDialogBean(controller, (VoteStickerDialogBean) this.voteStickerDialogBeanProvider.get());
        VoteStickerDialogControllerInjector.setContext(controller, (Context) this.contextProvider.get());
        VoteStickerDialogControllerInjector.setDialog(controller, (XhsBottomSheetDialog) this.dialogProvider.get());
        VoteStickerDialogControllerInjector.setVoteOptionSubject(controller, (o.a.q0.c) this.voteOptionSubjectProvider.get());
        VoteStickerDialogControllerInjector.setVoteCountSubject(controller, (o.a.q0.c) this.voteCountSubjectProvider.get());
        // The click user subject comes from the same provider that getTextSubject returns. Strings
        // emitted there arrive at the controller's voter click handler.
        VoteStickerDialogControllerInjector.setClickUserSubject(controller, (o.a.q0.c) this.refreshListSubjectProvider.get());
        VoteStickerDialogControllerInjector.setTrackData(controller, (VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData) this.trackDataProvider.get());
        return controller;
    }

    private DaggerVoteStickerComponent(final VoteStatisticsDialogBuilder.Module builderModule, final VoteStatisticsDialogBuilder.Dependency builderDependency) {
        this.initialize(builderModule, builderDependency);
    }

    @Override
    public void inject(final VoteStickerDialogController voteStickerDialogController) {
        this.injectController(voteStickerDialogController);
    }

    /**
     * Returns the refresh list provider's value, which is the one the controller uses for voter
     * clicks.
     */
    @Override
    public o.a.q0.c<String> getTextSubject() {
        return (o.a.q0.c) this.refreshListSubjectProvider.get();
    }

    @Override
    public o.a.q0.c<p.i<Integer, VoteStickerBean>> getVoteCountSubject() {
        return (o.a.q0.c) this.voteCountSubjectProvider.get();
    }

    @Override
    public o.a.q0.c<p.i<VoteStickerOptionBean, String>> getOptionSelectSubject() {
        return (o.a.q0.c) this.voteOptionSubjectProvider.get();
    }

    @Override
    public VoteUserListManager getRepository() {
        return (VoteUserListManager) this.repositoryProvider.get();
    }

    @Override
    public Context getContext() {
        return (Context) this.contextProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both module and dependency are expected to be set before build. Each setter checks its
     * argument first.
     */
    public static final class Builder {
        public VoteStatisticsDialogBuilder.Module module;
        public VoteStatisticsDialogBuilder.Dependency dependency;

        private Builder() {
        }

        public Builder module(VoteStatisticsDialogBuilder.Module module) {
            m.c.c.a(module);
            this.module = module;
            return this;
        }

        public Builder dependency(VoteStatisticsDialogBuilder.Dependency dependency) {
            m.c.c.a(dependency);
            this.dependency = dependency;
            return this;
        }

        /**
         * Each field is checked together with its class before the component is created.
         */
        public VoteStatisticsDialogBuilder.Component build() {
            m.c.c.a(module, VoteStatisticsDialogBuilder.Module.class);
            m.c.c.a(dependency, VoteStatisticsDialogBuilder.Dependency.class);
            return new DaggerVoteStickerComponent(module, dependency);
        }
    }
}
