package app.profile.noteinfo.atme;

/**
 * Supplies the module's presenter to the at-me component.
 */
public final class PresenterProvider implements dagger.internal.Factory<AtMePresenter> {
    public final AtMeBuilder.Module module;

    public PresenterProvider(AtMeBuilder.Module module) {
        this.module = module;
    }

    @Override
    public AtMePresenter get() {
        return this.providePresenter(this.module);
    }

    public static PresenterProvider create(AtMeBuilder.Module module) {
        return new PresenterProvider(module);
    }

    /**
     * Calls presenter() on the module each time. create only forwards to the constructor.
     */
    public static AtMePresenter providePresenter(AtMeBuilder.Module instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
