/*
 * Dagger component that builds one set of shared objects from a LordaRelModule and hands them to
 * the controller and its repository. Builder checks that a module and a dependency are set, the
 * constructor runs initialize, and initialize wraps each module-backed factory in DoubleCheck, so
 * every binding is created on first use and then reused. inject fills the controller with the
 * presenter, activity, adapter, repo, search binder and count; injectInteractor then gives that
 * repository its UserActions.
 */
package app.lordarel.di;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.recommend.injection.RecommendPresenterInjector;
import app.social.action.UserActions;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import matrix.lordarel.search.SearchBinder;

public final class LordaRelComponentImpl implements LordaRelBuilder.LordaRelComponent {
    /**
     * Each provider field is assigned once in initialize and never reassigned, so repeated get()
     * calls on it return the same cached instance.
     */
    public Provider<XhsActivity> activityProvider;

    public Provider<MultiTypeAdapter> adapterProvider;

    public Provider<SearchBinder> childProvider;

    public Provider<UserActions> featureProvider;

    public Provider<Integer> intProvider;

    public Provider<LordaRelPresenter> presenterProvider;

    public Provider<app.recommend.injection.LordaRelRepository> interactorProvider;

    public LordaRelComponentImpl(LordaRelBuilder.LordaRelModule lordaRelModule, LordaRelBuilder.LordaRelDependency lordaRelDependency) {
        initialize(lordaRelModule, lordaRelDependency);
    }

    /**
     * The presenter goes in first through ControllerInjector, then the plain fields; the repo
     * stored here is the same cached object that getRepo() returns.
     */
    public final PhoneFriendsController injectController(PhoneFriendsController phoneFriendsController) {
        ControllerInjector.inject(phoneFriendsController, this.presenterProvider.get());
        ControllerMembersInjector.injectActivity(phoneFriendsController, this.activityProvider.get());
        ControllerMembersInjector.injectAdapter(phoneFriendsController, this.adapterProvider.get());
        ControllerMembersInjector.injectRepo(phoneFriendsController, this.interactorProvider.get());
        ControllerMembersInjector.injectChild(phoneFriendsController, this.childProvider.get());
        // The count is read from the module on the first get() only; if getContactCount() returns
        // 3 then and 5 later, every controller injected by this component still gets 3.
        ControllerMembersInjector.injectCount(phoneFriendsController, this.intProvider.get().intValue());
        return phoneFriendsController;
    }

    /**
     * Gives the repository its UserActions. The linker calls this with the controller's repo, so the
     * cached repo and that UserActions belong together.
     */
    public final app.recommend.injection.LordaRelRepository injectFeature(app.recommend.injection.LordaRelRepository lordaRelRepository) {
        RecommendPresenterInjector.injectModel(lordaRelRepository, this.featureProvider.get());
        return lordaRelRepository;
    }

    /**
     * No module method runs here: DoubleCheck defers each factory until its first get(), so a
     * module method that returns null fails only when that binding is first requested.
     */
    public final void initialize(LordaRelBuilder.LordaRelModule lordaRelModule, LordaRelBuilder.LordaRelDependency lordaRelDependency) {
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(lordaRelModule));
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(lordaRelModule));
        this.adapterProvider = DoubleCheck.provider(AdapterProvider.create(lordaRelModule));
        this.interactorProvider = DoubleCheck.provider(InteractorProvider.create(lordaRelModule));
        this.childProvider = DoubleCheck.provider(ChildProvider.create(lordaRelModule));
        this.intProvider = DoubleCheck.provider(IntegerProvider.create(lordaRelModule));
        this.featureProvider = DoubleCheck.provider(FeatureProvider.create(lordaRelModule));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public XhsActivity activity() {
        return this.activityProvider.get();
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        return this.adapterProvider.get();
    }

    @Override
    public app.recommend.injection.LordaRelRepository getRepo() {
        // Returns the single cached repository, so the linker's
        // injectInteractor(controller.getRepo()) call acts on this same object.
        return this.interactorProvider.get();
    }

    @Override
    public void inject(PhoneFriendsController phoneFriendsController) {
        injectController(phoneFriendsController);
    }

    @Override
    public void injectInteractor(app.recommend.injection.LordaRelRepository lordaRelRepository) {
        injectFeature(lordaRelRepository);
    }

    public static final class Builder {
        public LordaRelBuilder.LordaRelDependency dependencies;
        public LordaRelBuilder.LordaRelModule module;

        public Builder() {
        }

        /**
         * The module is checked first, so a builder with neither value set reports the module as
         * the missing one.
         */
        public LordaRelBuilder.LordaRelComponent build() {
            if (this.module == null) {
                throw new IllegalStateException(LordaRelBuilder.LordaRelModule.class.getCanonicalName() + " must be set");
            } else if (this.dependencies != null) {
                return new LordaRelComponentImpl(this.module, this.dependencies);
            } else {
                throw new IllegalStateException(LordaRelBuilder.LordaRelDependency.class.getCanonicalName() + " must be set");
            }
        }

        public Builder module(LordaRelBuilder.LordaRelModule lordaRelModule) {
            // A null argument throws here, so build() only sees a null module when this setter was
            // never called.
            this.module = (LordaRelBuilder.LordaRelModule) Preconditions.checkNotNull(lordaRelModule);
            return this;
        }

        public Builder dependencies(LordaRelBuilder.LordaRelDependency lordaRelDependency) {
            this.dependencies = (LordaRelBuilder.LordaRelDependency) Preconditions.checkNotNull(lordaRelDependency);
            return this;
        }
    }
}
