/*
 * Wires the liked-notes screen from two inputs. A module creates the presenter, context, adapter
 * and interactor, and a dependency hands out the refresh subject, page type, user id and tracking
 * info. Each module-created object is built on the first request and then reused, so the
 * controller, the router's repository injection and the component's accessors all get the same
 * instances. Values from the dependency are fetched again on every call and checked for null each
 * time.
 */
package app.profile.likednotes;

import android.content.Context;

import app.framework.ControllerInjector;
import app.profile.source.PageType;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class LikesComponentImpl implements LikesBuilder.LikesComponent {
    /**
     * Each of these four fields is set once, in initProviders from the constructor, and caches its
     * first result.
     */
    public Provider<LikesPresenter> presenterProvider;

    public Provider<Context> contextProvider;

    public Provider<MultiTypeAdapter> adapterProvider;

    public Provider<LikesInteractor> repositoryProvider;

    public final LikesBuilder.LikesDependency componentModule;

    public LikesComponentImpl(LikesBuilder.LikesModule profileModule, LikesBuilder.LikesDependency componentModule) {
        this.componentModule = componentModule;
        initProviders(profileModule, componentModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public LikesInteractor likesRepository() {
        return repositoryProvider.get();
    }

    public final void initProviders(LikesBuilder.LikesModule profileModule, LikesBuilder.LikesDependency componentModule) {
        // DoubleCheck.provider calls the module only on the first get() and returns that same
        // object afterwards. For example, the adapter injected into the controller is the same one
        // the router later registers binders on.
        presenterProvider = DoubleCheck.provider(PresenterProvider.create(profileModule));
        contextProvider = DoubleCheck.provider(ContextProvider.create(profileModule));
        adapterProvider = DoubleCheck.provider(AdapterProvider.create(profileModule));
        repositoryProvider = DoubleCheck.provider(LikesRepositoryProvider.create(profileModule));
    }

    @Override
    public void inject(LikesController controller) {
        injectController(controller);
    }

    @Override
    public void injectRepository(LikesInteractor repository) {
        injectRepository2(repository);
    }

    @Override
    public Context context() {
        return contextProvider.get();
    }

    public final LikesController injectController(LikesController instance) {
        // The presenter is set through the shared base injector, and the other fields through the
        // screen's own setters. A null from the dependency stops injection with a
        // NullPointerException, which leaves the later fields unset.
        ControllerInjector.setPresenter(instance, presenterProvider.get());
        LikesControllerInjector.setContext(instance, contextProvider.get());
        LikesControllerInjector.setAdapter(instance, adapterProvider.get());
        LikesControllerInjector.setRepository(instance, repositoryProvider.get());
        LikesControllerInjector.setRefreshSubject(instance, Preconditions.checkNotNull(componentModule.getRefreshSubject(), "Cannot return null from a non-@Nullable component method"));
        LikesControllerInjector.setTrackInfo(instance, Preconditions.checkNotNull(componentModule.getTagStore(), "Cannot return null from a non-@Nullable component method"));
        LikesControllerInjector.setKeyword(instance, Preconditions.checkNotNull(componentModule.getUserId(), "Cannot return null from a non-@Nullable component method"));
        LikesControllerInjector.setProfileInfo(instance, Preconditions.checkNotNull(componentModule.getUserInfoForTrack(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final LikesInteractor injectRepository2(LikesInteractor instance) {
        // Only the user id is injected into the interactor, read from the same dependency getter
        // that fills the controller's userId.
        LikesRepositoryInjector.setUserId(instance, Preconditions.checkNotNull(componentModule.getUserId(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public String userId() {
        return Preconditions.checkNotNull(componentModule.getUserId(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PageType profileRepository() {
        return Preconditions.checkNotNull(componentModule.getTagStore(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Both modules are required. The setters reject null immediately, and build() throws an
     * IllegalStateException if either module was never set.
     */
    public static final class Builder {
        public LikesBuilder.LikesModule profileModule;

        public LikesBuilder.LikesDependency componentModule;

        public Builder() {
        }

        public Builder setComponentModule(LikesBuilder.LikesDependency componentModule) {
            this.componentModule = Preconditions.checkNotNull(componentModule);
            return this;
        }

        public Builder setProfileModule(LikesBuilder.LikesModule module) {
            this.profileModule = Preconditions.checkNotNull(module);
            return this;
        }

        public LikesBuilder.LikesComponent build() {
            Preconditions.checkBuilderRequirement(profileModule, LikesBuilder.LikesModule.class);
            Preconditions.checkBuilderRequirement(componentModule, LikesBuilder.LikesDependency.class);
            return new LikesComponentImpl(profileModule, componentModule);
        }
    }
}
