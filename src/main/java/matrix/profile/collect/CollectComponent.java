/*
 * Wires the profile collect screen: the constructor builds one caching provider per module
 * binding, and the inject methods push those objects, plus values read from
 * ProfileCollectDependency, into a CollectTabFragment or a CollectTabPresenter. Module-backed
 * objects are created once per component and then shared, so the presenter handed to the fragment
 * as its notes repo is the same object getView() returns. Dependency values are instead fetched
 * and null-checked on every call. Instances come from builder(), which requires both a module and
 * a dependency object before build().
 */
package matrix.profile.collect;

import android.content.Context;

import app.framework.ControllerInjector;
import app.profile.board.contract.CollectContract;
import app.profile.board.state.CollectBoardState;
import app.profile.source.PageType;
import app.profile.status.ProfileUserInfoForTrack;
import matrix.base.track.CollectAnalyzer;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.UserCollectedModel;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectComponent;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectDependency;
import matrix.profile.collect.ProfileCollectBuilder.ProfileCollectModule;

import javax.inject.Provider;

public final class CollectComponent implements ProfileCollectComponent {
    /**
     * Read lazily by the inject methods and getters, never by initProviders, so each call sees
     * whatever the dependency object returns at that moment.
     */
    public final ProfileCollectDependency dependencies;
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<CollectAnalyzer> analyzerProvider;
    public Provider<Context> contextProvider;
    public Provider<UserCollectedModel> modelProvider;
    public Provider<ProfileCollectPresenter> presenterProvider;
    public Provider<CollectContract> serviceProvider;
    public Provider<CollectBoardState> storeProvider;
    public Provider<CollectTabPresenter> viewProvider;

    /**
     * dependencies is set before initProviders runs; the providers only capture the module, and
     * nothing module-backed is created until the first get().
     */
    public CollectComponent(ProfileCollectModule profileCollectModule, ProfileCollectDependency profileCollectDependency) {
        this.dependencies = profileCollectDependency;
        initProviders(profileCollectModule, profileCollectDependency);
    }

    public final void initProviders(ProfileCollectModule profileCollectModule, ProfileCollectDependency profileCollectDependency) {
        // DoubleCheck memoizes the first result with thread-safe double-checked locking, so each
        // module method runs at most once for this component; without it every get() would build a
        // fresh object.
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(profileCollectModule));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(profileCollectModule));
        this.viewProvider = DoubleCheck.provider(ViewFactory.create(profileCollectModule));
        this.adapterProvider = DoubleCheck.provider(AdapterFactory.create(profileCollectModule));
        this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(profileCollectModule));
        this.modelProvider = DoubleCheck.provider(CollectedModelFactory.create(profileCollectModule));
        this.storeProvider = DoubleCheck.provider(StoreFactory.create(profileCollectModule));
        this.analyzerProvider = DoubleCheck.provider(AnalyzerFactory.create(profileCollectModule));
    }

    /**
     * Fills the fragment's fields from cached providers and from the dependency object; a null
     * from any dependency getter throws NullPointerException partway through, leaving earlier
     * fields already set.
     */
    public final CollectTabFragment injectFragmentMembers(CollectTabFragment collectTabFragment) {
        ControllerInjector.injectPresenter(collectTabFragment, this.presenterProvider.get());
        CollectTabFragmentMembersInjector.injectUserId(collectTabFragment, (String) Preconditions.checkNotNull(this.dependencies.getUserId2(), "Cannot return null from a non-@Nullable component method"));
        CollectTabFragmentMembersInjector.injectContext(collectTabFragment, this.contextProvider.get());
        CollectTabFragmentMembersInjector.injectUserInfoSubject(collectTabFragment, (io.reactivex.subjects.BehaviorSubject) Preconditions.checkNotNull(this.dependencies.getEventSubject(), "Cannot return null from a non-@Nullable component method"));
        // The notes repo is the cached CollectTabPresenter; its own fields are not filled here, so
        // inject(CollectTabPresenter) has to be called on it separately.
        CollectTabFragmentMembersInjector.injectNotesRepo(collectTabFragment, this.viewProvider.get());
        CollectTabFragmentMembersInjector.injectRefreshSubject(collectTabFragment, (io.reactivex.subjects.PublishSubject) Preconditions.checkNotNull(this.dependencies.getTimeSubject(), "Cannot return null from a non-@Nullable component method"));
        CollectTabFragmentMembersInjector.injectAdapter(collectTabFragment, this.adapterProvider.get());
        CollectTabFragmentMembersInjector.injectProfileInfo(collectTabFragment, (ProfileUserInfoForTrack) Preconditions.checkNotNull(this.dependencies.getUserInfoForTrack(), "Cannot return null from a non-@Nullable component method"));
        return collectTabFragment;
    }

    /**
     * Gives the presenter its model, store and analyzer from cached providers, while the user id
     * and event subject come fresh from the dependency object.
     */
    public final CollectTabPresenter injectViewMembers(CollectTabPresenter collectTabPresenter) {
        CollectTabPresenterInjector.injectCollectedModel(collectTabPresenter, this.modelProvider.get());
        CollectTabPresenterInjector.injectUserId(collectTabPresenter, (String) Preconditions.checkNotNull(this.dependencies.getUserId2(), "Cannot return null from a non-@Nullable component method"));
        CollectTabPresenterInjector.injectUserInfoSubject(collectTabPresenter, (io.reactivex.subjects.BehaviorSubject) Preconditions.checkNotNull(this.dependencies.getEventSubject(), "Cannot return null from a non-@Nullable component method"));
        CollectTabPresenterInjector.injectLikeRepo(collectTabPresenter, this.storeProvider.get());
        CollectTabPresenterInjector.injectAnalyzer(collectTabPresenter, this.analyzerProvider.get());
        return collectTabPresenter;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Context getContext() {
        return this.contextProvider.get();
    }

    /**
     * Returns the dependency's getUserId2() value, the same one injected as user id into the
     * fragment and the presenter.
     */
    public String getPageType() {
        return (String) Preconditions.checkNotNull(this.dependencies.getUserId2(), "Cannot return null from a non-@Nullable component method");
    }

    public ProfileUserInfoForTrack getRepository() {
        return (ProfileUserInfoForTrack) Preconditions.checkNotNull(this.dependencies.getUserInfoForTrack(), "Cannot return null from a non-@Nullable component method");
    }

    public CollectTabPresenter getView() {
        return this.viewProvider.get();
    }

    /**
     * Unlike the module-backed getters, this and getRepository query the dependency object each
     * time rather than a cached provider.
     */
    public PageType getPageConfig() {
        return (PageType) Preconditions.checkNotNull(this.dependencies.getTagStore(), "Cannot return null from a non-@Nullable component method");
    }

    public CollectContract getRouter() {
        return this.serviceProvider.get();
    }

    @Override
    public void inject(CollectTabFragment collectTabFragment) {
        injectFragmentMembers(collectTabFragment);
    }

    @Override
    public void inject(CollectTabPresenter collectTabPresenter) {
        injectViewMembers(collectTabPresenter);
    }

    /**
     * Collects the two required inputs; the setters reject null immediately with
     * NullPointerException and return the builder for chaining.
     */
    public static final class Builder {
        public ProfileCollectDependency dependencies;
        public ProfileCollectModule module;

        public Builder dependencies(ProfileCollectDependency profileCollectDependency) {
            this.dependencies = (ProfileCollectDependency) Preconditions.checkNotNull(profileCollectDependency);
            return this;
        }

        public Builder module(ProfileCollectModule profileCollectModule) {
            this.module = (ProfileCollectModule) Preconditions.checkNotNull(profileCollectModule);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class if either setter was never called;
         * the module is checked first.
         */
        public ProfileCollectComponent build() {
            Preconditions.checkBuilderRequirement(this.module, ProfileCollectModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, ProfileCollectDependency.class);
            return new CollectComponent(this.module, this.dependencies);
        }

        public Builder() {
        }
    }
}
