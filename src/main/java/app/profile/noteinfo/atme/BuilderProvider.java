/*
 * Dagger factory that supplies the AtMeListController from the module's provideRepository method.
 * A null from the module throws NullPointerException.
 */
package app.profile.noteinfo.atme;

public final class BuilderProvider implements dagger.internal.Factory<AtMeListController> {
    public final AtMeBuilder.AtMeModule module;

    public BuilderProvider(AtMeBuilder.AtMeModule module) {
        this.module = module;
    }

    @Override
    public AtMeListController get() {
        // This asks the module on every call; AtMeComponentImpl wraps it in DoubleCheck so one
        // instance is shared.
        return this.provideBuilder(this.module);
    }

    public static AtMeListController provideBuilder(AtMeBuilder.AtMeModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BuilderProvider create(AtMeBuilder.AtMeModule module) {
        return new BuilderProvider(module);
    }
}
