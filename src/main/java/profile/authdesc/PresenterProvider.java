/*
 * A Dagger factory that asks the PresenterModule for a presenter on every get and rejects null;
 * caching is left to the DoubleCheck wrapper in the component.
 */
package profile.authdesc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import profile.authdesc.AuthDescBuilder.PresenterModule;

public final class PresenterProvider implements Factory<UserAuthDescPresenter> {
   public final PresenterModule module;

   public PresenterProvider(PresenterModule module) {
      this.module = module;
   }

   public static PresenterProvider create(PresenterModule module) {
      PresenterProvider provider = new PresenterProvider(module);
      return provider;
   }

   public static UserAuthDescPresenter providePresenter(PresenterModule module) {
      return (UserAuthDescPresenter)Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public UserAuthDescPresenter get() {
      // Each get calls module.presenter() again; this class holds no instance of its own.
      return providePresenter(this.module);
   }
}
