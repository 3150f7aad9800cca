/*
 * Dagger component for the vote statistics user list, built from a module and a dependency. It
 * wraps the module's factories for the presenter, adapter, user binder and load-more binder in
 * DoubleCheck, so each is created once per component. The repository, context and subjects are
 * instead read from the dependency on every injection and null-checked each time. Build it through
 * Builder, then call inject for the controller; the router calls injectPresenter with the
 * controller's presenter.
 */
package app.videofeed.votestats.userlist;

import android.content.Context;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerOptionBean;
import com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListController;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item.VoteStickerStatisticsUserBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.notes.feed.VoteUserListManager;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import kotlin.Pair;

public final class VoteStickerUserListComponent implements VoteStatisticsUserListBuilder.Component {
    public final VoteStatisticsUserListBuilder.Dependency dependency;
    /**
     * These four provider fields are set once by initialize, called from the constructor, and are
     * only read after that.
     */
    public Provider<LoadMoreBinder> loadMoreBinderProvider;
    public Provider<MultiTypeAdapter> multiTypeAdapterProvider;
    public Provider<VoteStickerUserListPresenter> presenterProvider;
    public Provider<VoteStickerStatisticsUserBinder> userBinderProvider;

    /**
     * Both module and dependency must be set before build. Each setter throws at once on null, and
     * build throws IllegalStateException naming whichever class was never supplied.
     */
    public static final class Builder {
        public VoteStatisticsUserListBuilder.Dependency dependency;
        public VoteStatisticsUserListBuilder.Module module;

        public Builder() {
        }

        public Builder module(VoteStatisticsUserListBuilder.Module module2) {
            Preconditions.checkNotNull(module2);
            this.module = module2;
            return this;
        }

        public Builder dependency(VoteStatisticsUserListBuilder.Dependency dependency2) {
            Preconditions.checkNotNull(dependency2);
            this.dependency = dependency2;
            return this;
        }

        public VoteStatisticsUserListBuilder.Component build() {
            Preconditions.checkBuilderRequirement(this.module, VoteStatisticsUserListBuilder.Module.class);
            Preconditions.checkBuilderRequirement(this.dependency, VoteStatisticsUserListBuilder.Dependency.class);
            return new VoteStickerUserListComponent(this.module, this.dependency);
        }
    }

    @Override
    public void injectPresenter(VoteStickerUserListPresenter voteStickerUserListPresenter) {
        injectPresenterMembers(voteStickerUserListPresenter);
    }

    /**
     * DoubleCheck.provider makes each factory build its object on the first get and return that
     * same instance afterwards, so the controller and the presenter receive one shared adapter.
     */
    public final void initialize(VoteStatisticsUserListBuilder.Module module, VoteStatisticsUserListBuilder.Dependency dependency2) {
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module));
        this.multiTypeAdapterProvider = DoubleCheck.provider(MultiTypeAdapterProvider.create(module));
        this.userBinderProvider = DoubleCheck.provider(VoteUserBinderProvider.create(module));
        this.loadMoreBinderProvider = DoubleCheck.provider(LoadMoreBinderProvider.create(module));
    }

    /**
     * Sets the presenter's adapter and repository, adapter first. The adapter comes from the same
     * cached provider the controller uses, so both hold one instance.
     */
    public final VoteStickerUserListPresenter injectPresenterMembers(VoteStickerUserListPresenter voteStickerUserListPresenter) {
        VoteStickerUserListPresenterInjector.setAdapter(voteStickerUserListPresenter, this.multiTypeAdapterProvider.get());
        VoteUserListManager repository = this.dependency.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        VoteStickerUserListPresenterInjector.setRepository(voteStickerUserListPresenter, repository);
        return voteStickerUserListPresenter;
    }

    /**
     * The dependency is stored before initialize runs, and the provider fields must be filled here
     * because every inject and context call reads them or the dependency.
     */
    public VoteStickerUserListComponent(VoteStatisticsUserListBuilder.Module module, VoteStatisticsUserListBuilder.Dependency dependency2) {
        this.dependency = dependency2;
        initialize(module, dependency2);
    }

    @Override
    public Context context() {
        Context context = this.dependency.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return context;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> clickUserSubject() {
        io.reactivex.subjects.PublishSubject<String> textSubject = this.dependency.getTextSubject();
        Preconditions.checkNotNull(textSubject, "Cannot return null from a non-@Nullable component method");
        return textSubject;
    }

    /**
     * Fills the controller's fields in this order: presenter, adapter, repository, option-select
     * subject, context, vote-count subject, user binder, refresh subject, load-more binder. The
     * presenter, adapter, user binder and load-more binder are single instances per component; the
     * other values are fetched fresh from the dependency on each call.
     */
    public final VideoVoteStickerStatisticsUserListController injectControllerMembers(VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController) {
        ControllerInjector.setPresenter(videoVoteStickerStatisticsUserListController, this.presenterProvider.get());
        VoteStickerUserListInjector.setAdapter(videoVoteStickerStatisticsUserListController, this.multiTypeAdapterProvider.get());
        VoteUserListManager repository = this.dependency.getRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        VoteStickerUserListInjector.setRepository(videoVoteStickerStatisticsUserListController, repository);
        // The dependency's option-select subject becomes the controller's optionClickSubject,
        // carrying pairs of an option and a String.
        io.reactivex.subjects.PublishSubject<Pair<VoteStickerOptionBean, String>> optionSelectSubject = this.dependency.getOptionSelectSubject();
        Preconditions.checkNotNull(optionSelectSubject, "Cannot return null from a non-@Nullable component method");
        VoteStickerUserListInjector.setOptionClickSubject(videoVoteStickerStatisticsUserListController, optionSelectSubject);
        Context context = this.dependency.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        VoteStickerUserListInjector.setContext(videoVoteStickerStatisticsUserListController, context);
        io.reactivex.subjects.PublishSubject<Pair<Integer, VoteStickerBean>> voteCountSubject = this.dependency.getVoteCountSubject();
        Preconditions.checkNotNull(voteCountSubject, "Cannot return null from a non-@Nullable component method");
        VoteStickerUserListInjector.setVoteSubject(videoVoteStickerStatisticsUserListController, voteCountSubject);
        VoteStickerUserListInjector.setUserBinder(videoVoteStickerStatisticsUserListController, this.userBinderProvider.get());
        // The text subject is fetched a second time here, the same call clickUserSubject makes,
        // and becomes the controller's refreshSubject.
        io.reactivex.subjects.PublishSubject<String> textSubject = this.dependency.getTextSubject();
        Preconditions.checkNotNull(textSubject, "Cannot return null from a non-@Nullable component method");
        VoteStickerUserListInjector.setRefreshSubject(videoVoteStickerStatisticsUserListController, textSubject);
        VoteStickerUserListInjector.setLoadMoreBinder(videoVoteStickerStatisticsUserListController, this.loadMoreBinderProvider.get());
        return videoVoteStickerStatisticsUserListController;
    }

    @Override
    public void inject(VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController) {
        injectControllerMembers(videoVoteStickerStatisticsUserListController);
    }

    /**
     * Typical use is builder().module(m).dependency(d).build().
     */
    public static Builder builder() {
        return new Builder();
    }
}
