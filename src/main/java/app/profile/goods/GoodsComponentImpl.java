package app.profile.goods;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import goods.loader.GoodsLoader;

import app.framework.ControllerInjector;
import app.profile.model.GoodsModel;
import app.profile.status.ProfileUserInfoForTrack;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Wires the goods fragment and its loader. Every module-backed binding is wrapped in DoubleCheck,
 * so each one is created once per component and then reused.
 */
public final class GoodsComponentImpl implements GoodsBuilder.GoodsComponent {
    public final GoodsBuilder.GoodsDependency dependencies;
    public Provider<GoodsPresenter> presenterProvider;
    public Provider<Context> contextProvider;
    public Provider<GoodsLoader> repoProvider;
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<GoodsModel> trackerProvider;

    /**
     * The dependency object is kept so its values are read on each use. The module is only used
     * while the providers are built.
     */
    public GoodsComponentImpl(GoodsBuilder.GoodsModule goodsModule, GoodsBuilder.GoodsDependency dependency) {
        this.dependencies = dependency;
        this.initialize(goodsModule, dependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getId() {
        // The user id is read from the dependencies on every call, not cached. If it is null,
        // checkNotNull throws with this message.
        return (String)Preconditions.checkNotNull(this.dependencies.getUserId(), "Cannot return null from a non-@Nullable component method");
    }

    public final void initialize(GoodsBuilder.GoodsModule module, GoodsBuilder.GoodsDependency dependency) {
        // Because of DoubleCheck, the fragment, getGoodsRepo and getContext all get the same
        // presenter, loader and context instances.
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module));
        this.contextProvider = DoubleCheck.provider(ContextProvider.create(module));
        this.repoProvider = DoubleCheck.provider(RepoProvider.create(module));
        this.adapterProvider = DoubleCheck.provider(MultiTypeAdapterProvider.create(module));
        this.trackerProvider = DoubleCheck.provider(TrackerProvider.create(module));
    }

    @Override
    public void inject(GoodsFragment fragment) {
        this.injectGoodsFragment(fragment);
    }

    @Override
    public void inject(GoodsLoader repo) {
        this.injectRepoFields(repo);
    }

    @Override
    public Context getContext() {
        return (Context)this.contextProvider.get();
    }

    public final GoodsFragment injectGoodsFragment(GoodsFragment fragment) {
        // Fills every injected field on the fragment. User id, profile info and refreshSubject
        // come from the dependencies, and a null in any of them throws here.
        ControllerInjector.injectPresenter(fragment, this.presenterProvider.get());
        app.profile.goods.GoodsFragmentInjector.setContext(fragment, (Context)this.contextProvider.get());
        app.profile.goods.GoodsFragmentInjector.setUserId(fragment, (String)Preconditions.checkNotNull(this.dependencies.getUserId(), "Cannot return null from a non-@Nullable component method"));
        app.profile.goods.GoodsFragmentInjector.setGoodsRepo(fragment, (GoodsLoader)this.repoProvider.get());
        app.profile.goods.GoodsFragmentInjector.setAdapter(fragment, (MultiTypeAdapter)this.adapterProvider.get());
        app.profile.goods.GoodsFragmentInjector.setProfileInfo(fragment, (ProfileUserInfoForTrack)Preconditions.checkNotNull(this.dependencies.getUserInfoForTrack(), "Cannot return null from a non-@Nullable component method"));
        app.profile.goods.GoodsFragmentInjector.setRefreshSubject(fragment, (o.a.q0.c)Preconditions.checkNotNull(this.dependencies.getRefreshSubject(), "Cannot return null from a non-@Nullable component method"));
        return fragment;
    }

    /**
     * The loader gets its model and user id through field setters, not a constructor. It needs
     * this call before it has either.
     */
    public final GoodsLoader injectRepoFields(GoodsLoader repo) {
        goods.loader.GoodsLoaderInjector.setGoodsModel(repo, (GoodsModel)this.trackerProvider.get());
        goods.loader.GoodsLoaderInjector.setUserId(repo, (String)Preconditions.checkNotNull(this.dependencies.getUserId(), "Cannot return null from a non-@Nullable component method"));
        return repo;
    }

    @Override
    public ProfileUserInfoForTrack getProfileInfo() {
        return (ProfileUserInfoForTrack)Preconditions.checkNotNull(this.dependencies.getUserInfoForTrack(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public GoodsLoader getGoodsRepo() {
        return (GoodsLoader)this.repoProvider.get();
    }

    public static final class Builder {
        public GoodsBuilder.GoodsModule module;
        public GoodsBuilder.GoodsDependency dependencies;

        public Builder setModule(GoodsBuilder.GoodsModule module) {
            this.module = (GoodsBuilder.GoodsModule)Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependencies(GoodsBuilder.GoodsDependency dependency) {
            this.dependencies = (GoodsBuilder.GoodsDependency)Preconditions.checkNotNull(dependency);
            return this;
        }

        /**
         * Fails if either setter was never called. The setters reject null themselves, so both
         * values are non-null past these checks.
         */
        public GoodsBuilder.GoodsComponent build() {
            Preconditions.checkBuilderRequirement(this.module, GoodsBuilder.GoodsModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, GoodsBuilder.GoodsDependency.class);
            return new GoodsComponentImpl(this.module, this.dependencies);
        }
    }
}
