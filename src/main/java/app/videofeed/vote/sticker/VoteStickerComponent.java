package app.videofeed.vote.sticker;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import m.c.DoubleCheck;
import m.c.Preconditions;

/**
 * Injector for VoteStickerController. The presenter provider is wrapped in DoubleCheck, so every
 * injection from one component gets the same presenter.
 */
public final class VoteStickerComponent implements VoteStickerBuilder.VoteStickerSubcomponent {
    public final VoteStickerBuilder.VoteStickerDependency dependency;
    public Provider<VoteStickerPresenter> presenterProvider;

    public VoteStickerComponent(VoteStickerBuilder.VoteStickerModule module,
                                VoteStickerBuilder.VoteStickerDependency dependency) {
        this.dependency = dependency;
        initialize(module, dependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(VoteStickerBuilder.VoteStickerModule module,
                                 VoteStickerBuilder.VoteStickerDependency dependency) {
        presenterProvider = DoubleCheck.b(VoteStickerPresenterFactory.create(module));
    }

    @Override
    public void inject(VoteStickerController controller) {
        injectMembers(controller);
    }

    /**
     * Each dependency value is null-checked before it is set. A null from the dependency fails
     * here with the given message instead of reaching the controller.
     */
    public final VoteStickerController injectMembers(VoteStickerController controller) {
        ControllerInjector.setPresenter(controller, presenterProvider.get());
        VoteStickerControllerInjector.setUpdateObservable(controller,
                Preconditions.a(dependency.feedStream(),
                        "Cannot return null from a non-@Nullable component method"));
        VoteStickerControllerInjector.setActivity(controller,
                Preconditions.a(dependency.activity(),
                        "Cannot return null from a non-@Nullable component method"));
        VoteStickerControllerInjector.setRepo(controller,
                Preconditions.a(dependency.repository(),
                        "Cannot return null from a non-@Nullable component method"));
        // The orientation stream is what gets injected as the controller's video note behavior.
        VoteStickerControllerInjector.setVideoNoteBehavior(controller,
                Preconditions.a(dependency.getOrientationStream(), "Cannot return null from a non-@Nullable component method"));
        VoteStickerControllerInjector.setAdapter(controller,
                Preconditions.a(dependency.getAdapter(), "Cannot return null from a non-@Nullable component method"));
        return controller;
    }

    public static final class Builder {
        public VoteStickerBuilder.VoteStickerModule module;
        public VoteStickerBuilder.VoteStickerDependency dependency;

        public Builder() {
        }

        /**
         * A null module is rejected here, when it is set.
         */
        public Builder module(VoteStickerBuilder.VoteStickerModule module) {
            this.module = Preconditions.a(module);
            return this;
        }

        public Builder dependency(VoteStickerBuilder.VoteStickerDependency dependency) {
            this.dependency = Preconditions.a(dependency);
            return this;
        }

        /**
         * Both module and dependency must be set first. A missing one fails here rather than later
         * during injection.
         */
        public VoteStickerBuilder.VoteStickerSubcomponent build() {
            Preconditions.a(this.module, VoteStickerBuilder.VoteStickerModule.class);
            Preconditions.a(this.dependency, VoteStickerBuilder.VoteStickerDependency.class);
            return new VoteStickerComponent(module, dependency);
        }
    }
}
