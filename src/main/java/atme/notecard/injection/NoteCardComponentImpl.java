package atme.notecard.injection;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.profile.noteinfo.atme.AtMeListController;
import app.profile.status.ProfileUserInfoForTrack;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Dagger-style component that fills a NoteCardController from a NoteCardModule and a
 * NoteCardDependency. Only the presenter and the adapter come from the module. Context, user id,
 * track info and repository are read from the dependency on every inject.
 */
public final class NoteCardComponentImpl implements NoteCardBuilder.NoteCardComponent {
    public Provider<NoteCardPresenter> presenterProvider;
    public Provider<MultiTypeAdapter> adapterProvider;
    public final NoteCardBuilder.NoteCardDependency dependency;

    /**
     * The dependency is stored before initialize runs because injectController reads it directly,
     * not through the providers.
     */
    public NoteCardComponentImpl(NoteCardBuilder.NoteCardModule noteCardModuleParam, NoteCardBuilder.NoteCardDependency noteCardDependencyParam) {
        this.dependency = noteCardDependencyParam;
        this.initialize(noteCardModuleParam, noteCardDependencyParam);
    }

    public static ComponentBuilder newBuilder() {
        return new ComponentBuilder();
    }

    @Override
    public void inject(NoteCardController noteCardController) {
        this.injectController(noteCardController);
    }

    public final void initialize(final NoteCardBuilder.NoteCardModule noteCardModuleParam, final NoteCardBuilder.NoteCardDependency noteCardDependencyParam) {
        this.presenterProvider = DoubleCheck.b(PresenterProvider.create(noteCardModuleParam));
        this.adapterProvider = DoubleCheck.b(AdapterProvider.create(noteCardModuleParam));
    }

    /**
     * Fields are set in this order. If a dependency method returns null, checkNotNull throws a
     * NullPointerException, and the fields set before it stay set.
     */
    public final NoteCardController injectController(NoteCardController instance) {
        ControllerInjector.injectPresenter(instance, this.presenterProvider.get());
        NoteCardControllerInjector.setContext(instance, (Context) Preconditions.checkNotNull(this.dependency.getContext(), "Cannot return null from a non-@Nullable component method"));
        NoteCardControllerInjector.setAdapter(instance, this.adapterProvider.get());
        NoteCardControllerInjector.setAtMeRepository(instance, (AtMeListController) Preconditions.checkNotNull(this.dependency.atMeRepository(), "Cannot return null from a non-@Nullable component method"));
        NoteCardControllerInjector.setUserId(instance, (String) Preconditions.checkNotNull(this.dependency.getUserId(), "Cannot return null from a non-@Nullable component method"));
        NoteCardControllerInjector.setUserInfoForTrack(instance, (ProfileUserInfoForTrack) Preconditions.checkNotNull(this.dependency.getUserInfo(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class ComponentBuilder {
        public NoteCardBuilder.NoteCardModule module;
        public NoteCardBuilder.NoteCardDependency dependency;

        public ComponentBuilder() {
        }

        /**
         * A null module is rejected here at once rather than at build().
         */
        public ComponentBuilder setModule(NoteCardBuilder.NoteCardModule builder) {
            this.module = (NoteCardBuilder.NoteCardModule) Preconditions.checkNotNull(builder);
            return this;
        }

        public ComponentBuilder setDependency(NoteCardBuilder.NoteCardDependency builder) {
            this.dependency = (NoteCardBuilder.NoteCardDependency) Preconditions.checkNotNull(builder);
            return this;
        }

        /**
         * Both module and dependency must have been set. Otherwise checkBuilderRequirement throws
         * an IllegalStateException naming the missing type.
         */
        public NoteCardBuilder.NoteCardComponent build() {
            Preconditions.checkBuilderRequirement(this.module, NoteCardBuilder.NoteCardModule.class);
            Preconditions.checkBuilderRequirement(this.dependency, NoteCardBuilder.NoteCardDependency.class);
            return new NoteCardComponentImpl(this.module, this.dependency);
        }
    }
}
