/*
 * Holds the object graph for the at-me tab. It turns the module's provider methods into cached
 * providers and copies values from the parent dependency into an AtMeController and its
 * AtMeListController. Module-backed values are made once per component and shared, so the
 * controller's builder field and atMeRepository() return the same list controller. Dependency
 * values are read afresh on each call and rejected if null. Instances come from
 * AtMeComponentBuilder, which requires both module and dependency before build.
 */
package app.profile.noteinfo.atme;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.profile.status.ProfileUserInfoForTrack;
import app.framework.ControllerInjector;

public final class AtMeComponentImpl implements AtMeBuilder.AtMeComponent {
    public Provider<AtMePresenter> presenterProvider;
    public Provider<Context> contextProvider;
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<AtMeListController> builderProvider;
    /**
     * Parent dependency, the source of the refresh subject, user id, tracking info and repo on
     * every read.
     */
    public final AtMeBuilder.AtMeDependency component;

    public AtMeComponentImpl(AtMeBuilder.AtMeModule module, AtMeBuilder.AtMeDependency dependency) {
        this.component = dependency;
        this.wireProviders(module, dependency);
    }

    public final void wireProviders(AtMeBuilder.AtMeModule module, AtMeBuilder.AtMeDependency dependency) {
        // DoubleCheck makes each provider call the module once and return that result on later
        // gets, so every injection here shares one presenter, context, adapter and list
        // controller.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(PresenterProvider.create(module));
        this.contextProvider = dagger.internal.DoubleCheck.provider(ContextProvider.create(module));
        this.adapterProvider = dagger.internal.DoubleCheck.provider(AdapterProvider.create(module));
        this.builderProvider = dagger.internal.DoubleCheck.provider(BuilderProvider.create(module));
    }

    @Override
    public Context getContext() {
        return this.contextProvider.get();
    }

    @Override
    public AtMeListController atMeRepository() {
        return this.builderProvider.get();
    }

    @Override
    public void inject(AtMeListController builder) {
        this.injectBuilderFields(builder);
    }

    @Override
    public void inject(AtMeController controller) {
        this.injectController(controller);
    }

    public final AtMeController injectController(AtMeController instance) {
        // The presenter goes in through the shared ControllerInjector; the controller-specific
        // fields follow through AtMeControllerFieldInjector.
        ControllerInjector.injectPresenter(instance, this.presenterProvider.get());
        AtMeControllerFieldInjector.injectContext(instance, this.contextProvider.get());
        AtMeControllerFieldInjector.injectAdapter(instance, this.adapterProvider.get());
        AtMeControllerFieldInjector.injectBuilder(instance, this.builderProvider.get());
        // Unlike the four values above, these come from the dependency on every call. A null
        // throws NullPointerException and leaves the controller partly filled, with the earlier
        // fields already set.
        AtMeControllerFieldInjector.injectIdSubject(instance, dagger.internal.Preconditions.checkNotNull(this.component.getRefreshSubject(), "Cannot return null from a non-@Nullable component method"));
        AtMeControllerFieldInjector.injectText(instance, dagger.internal.Preconditions.checkNotNull(this.component.getUserId(), "Cannot return null from a non-@Nullable component method"));
        AtMeControllerFieldInjector.injectDataSource(instance, dagger.internal.Preconditions.checkNotNull(this.component.getUserInfoForTrack(), "Cannot return null from a non-@Nullable component method"));
        AtMeControllerFieldInjector.injectRepository(instance, dagger.internal.Preconditions.checkNotNull(this.component.getRepo(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final AtMeListController injectBuilderFields(AtMeListController instance) {
        // Only the user id is set on the list controller; its other fields are left as they are.
        NoteInfoBuilderFieldInjector.injectTag(instance, dagger.internal.Preconditions.checkNotNull(this.component.getUserId(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public ProfileUserInfoForTrack getUserInfo() {
        return dagger.internal.Preconditions.checkNotNull(this.component.getUserInfoForTrack(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public String getUserId() {
        return dagger.internal.Preconditions.checkNotNull(this.component.getUserId(), "Cannot return null from a non-@Nullable component method");
    }

    public static AtMeComponentBuilder builder() {
        return new AtMeComponentBuilder();
    }

    public static final class AtMeComponentBuilder {
        public AtMeBuilder.AtMeDependency dependency;
        public AtMeBuilder.AtMeModule module;

        public AtMeComponentBuilder() {
        }

        public AtMeBuilder.AtMeComponent build() {
            // Throws IllegalStateException naming the missing class when setModule or
            // setDependency was not called first.
            dagger.internal.Preconditions.checkBuilderRequirement(this.module, AtMeBuilder.AtMeModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.dependency, AtMeBuilder.AtMeDependency.class);
            return new AtMeComponentImpl(this.module, this.dependency);
        }

        public AtMeComponentBuilder setModule(AtMeBuilder.AtMeModule module) {
            // A null argument fails here with NullPointerException rather than later at build.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public AtMeComponentBuilder setDependency(AtMeBuilder.AtMeDependency dependency) {
            this.dependency = dagger.internal.Preconditions.checkNotNull(dependency);
            return this;
        }
    }
}
