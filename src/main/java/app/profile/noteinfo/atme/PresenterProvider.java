/*
 * Dagger factory that supplies the AtMePresenter from the module's presenter() method. A null from
 * the module throws NullPointerException.
 */
package app.profile.noteinfo.atme;

public final class PresenterProvider implements dagger.internal.Factory<AtMePresenter> {
    public final AtMeBuilder.AtMeModule module;

    public PresenterProvider(AtMeBuilder.AtMeModule module) {
        this.module = module;
    }

    @Override
    public AtMePresenter get() {
        // This calls the module each time; AtMeComponentImpl's DoubleCheck wrapper keeps one
        // shared presenter.
        return this.providePresenter(this.module);
    }

    public static PresenterProvider create(AtMeBuilder.AtMeModule module) {
        return new PresenterProvider(module);
    }

    public static AtMePresenter providePresenter(AtMeBuilder.AtMeModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
