/*
 * Holds one presenter module and one dependency, both required by the builder, and fills an
 * AvatarEditController's fields from them on each inject call. Nothing is cached: each inject asks
 * the module for a presenter and the dependency for its values again, and any null answer throws
 * with Dagger's standard message.
 */
package app.profile.avatarcard.presenter;

import dagger.internal.Preconditions;

/**
 * The avatar card's component, written out as Dagger would generate it: the controller gets a presenter from the
 * module and the user id, fragment and data store from the dependency.
 */
public final class DaggerAvatarCardBuilder_Component implements AvatarCardBuilder.Component {
    private final AvatarCardBuilder.PresenterModule presenterModule;
    private final AvatarCardBuilder.Dependency dependency;

    private DaggerAvatarCardBuilder_Component(AvatarCardBuilder.PresenterModule presenterModule, AvatarCardBuilder.Dependency dependency) {
        this.presenterModule = presenterModule;
        this.dependency = dependency;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AvatarEditController controller) {
        // The presenter goes in through its setter; the other three are public fields, set
        // directly.
        controller.setPresenter(Preconditions.checkNotNull(presenterModule.presenter(), "Cannot return null from a non-@Nullable @Provides method"));
        controller.userId = Preconditions.checkNotNull(dependency.getUserId(), "Cannot return null from a non-@Nullable component method");
        controller.fragment = Preconditions.checkNotNull(dependency.getFragment(), "Cannot return null from a non-@Nullable component method");
        // The relation presenter arrives through the dependency's parent-component accessor.
        controller.repo = Preconditions.checkNotNull(dependency.getParentComponent(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        private AvatarCardBuilder.PresenterModule presenterModule;
        private AvatarCardBuilder.Dependency dependency;

        private Builder() {
        }

        public Builder presenterModule(AvatarCardBuilder.PresenterModule presenterModule) {
            // Null is rejected at once, so a missing part fails at the call that passed it.
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        public Builder dependency(AvatarCardBuilder.Dependency dependency) {
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public AvatarCardBuilder.Component build() {
            // build throws if either setter was never called; the order of the two setters does
            // not matter.
            Preconditions.checkBuilderRequirement(presenterModule, AvatarCardBuilder.PresenterModule.class);
            Preconditions.checkBuilderRequirement(dependency, AvatarCardBuilder.Dependency.class);
            return new DaggerAvatarCardBuilder_Component(presenterModule, dependency);
        }
    }
}
