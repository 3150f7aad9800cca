/*
 * Dependency-injection component that fills a ContactController's fields. The builder requires
 * both the ContactModule and the ContactDependency. The component keeps the dependency and a
 * cached presenter provider. inject sets the presenter through the framework injector and copies
 * the activity, adapter and repository from the dependency, failing at once on a null.
 */
package matrix.lordarel.search.contact;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.framework.ControllerInjector;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ContactComponentImpl implements ContactBuilder.ContactComponent {
  public final ContactBuilder.ContactDependency contactDependency;

  public Provider<ContactPresenter> presenterProvider;

  public ContactComponentImpl(ContactBuilder.ContactModule contactModuleParam, ContactBuilder.ContactDependency contactDependencyParam) {

    this.contactDependency = contactDependencyParam;
    initialize(contactModuleParam, contactDependencyParam);
  }

  public static ContactComponentBuilder builder() {
    return new ContactComponentBuilder();
  }

  public final void initialize(final ContactBuilder.ContactModule contactModuleParam,
      final ContactBuilder.ContactDependency contactDependencyParam) {
    // DoubleCheck memoizes the provider, so each injection through this component gets the same
    // presenter, created on first use.
    this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(contactModuleParam));
  }

  @Override
  public void inject(ContactController controller) {
    injectController(controller);
  }

  public final ContactController injectController(ContactController instance) {
    // The presenter goes through the shared ControllerInjector; the other three fields go through
    // the static setters in ContactInjector.
    ControllerInjector.injectController(instance, presenterProvider.get());
    // A null from a dependency method throws a NullPointerException with this message instead of
    // storing null.
    ContactInjector.injectActivity(instance, Preconditions.checkNotNull(contactDependency.activity(), "Cannot return null from a non-@Nullable component method"));
    ContactInjector.injectAdapter(instance, Preconditions.checkNotNull(contactDependency.getAdapter(), "Cannot return null from a non-@Nullable component method"));
    ContactInjector.injectRepo(instance, Preconditions.checkNotNull(contactDependency.getRepo(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class ContactComponentBuilder {
    public ContactBuilder.ContactModule contactModule;

    public ContactBuilder.ContactDependency componentDependency;

    public ContactComponentBuilder() {
    }

    public ContactComponentBuilder contactModule(ContactBuilder.ContactModule contactModule) {
      // A null argument throws here, before build is reached.
      this.contactModule = Preconditions.checkNotNull(contactModule);
      return this;
    }

    public ContactComponentBuilder componentDependency(
        ContactBuilder.ContactDependency componentDependency) {
      this.componentDependency = Preconditions.checkNotNull(componentDependency);
      return this;
    }

    public ContactBuilder.ContactComponent build() {
      // Building without either part throws IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(contactModule, ContactBuilder.ContactModule.class);
      Preconditions.checkBuilderRequirement(componentDependency, ContactBuilder.ContactDependency.class);
      return new ContactComponentImpl(contactModule, componentDependency);
    }
  }
}
