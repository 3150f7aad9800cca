/*
 * Dagger factory that makes a ContactPresenter from the module on each get; ContactComponentImpl
 * wraps it in DoubleCheck so one instance is reused.
 */
package matrix.lordarel.search.contact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterProvider implements Factory<ContactPresenter> {
  public final ContactBuilder.ContactModule module;

  public PresenterProvider(ContactBuilder.ContactModule module) {
    this.module = module;
  }

  @Override
  public ContactPresenter get() {
    return providePresenter(module);
  }

  public static PresenterProvider create(ContactBuilder.ContactModule module) {
    return new PresenterProvider(module);
  }

  public static ContactPresenter providePresenter(ContactBuilder.ContactModule instance) {
    // A null from presenter() throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
