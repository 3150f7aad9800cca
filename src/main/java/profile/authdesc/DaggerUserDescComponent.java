/*
 * Builds the component that fills a UserAuthDescController with its presenter and three values
 * from a Dependency. The Builder takes a PresenterModule and a Dependency, and both are required
 * before build. The constructor then wraps the module's presenter factory in a caching provider.
 * inject hands the controller the presenter through ControllerInjector, then the relation
 * presenter, fragment and user id read from the Dependency.
 */
package profile.authdesc;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.profile.relation.UserRelationPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import profile.authdesc.AuthDescBuilder.Component;
import profile.authdesc.AuthDescBuilder.Dependency;
import profile.authdesc.AuthDescBuilder.PresenterModule;

public final class DaggerUserDescComponent implements Component {
   public Provider<UserAuthDescPresenter> presenterProvider;
   public final Dependency component;

   public DaggerUserDescComponent(PresenterModule module, Dependency component) {
      this.component = component;
      this.initialize(module, component);
   }

   public static Builder builder() {
      DaggerUserDescComponent.Builder builder = new DaggerUserDescComponent.Builder();
      return builder;
   }

   public final void initialize(PresenterModule module, Dependency component) {
      // DoubleCheck keeps the first presenter the module makes, so repeated injections through one
      // component share a single presenter instance.
      this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module));
   }

   public final UserAuthDescController injectUserAuthDescController(UserAuthDescController controller) {
      ControllerInjector.injectPresenter(controller, this.presenterProvider.get());
      // Each Dependency getter must return non-null; checkNotNull throws a NullPointerException
      // with this message instead of injecting null.
      UserAuthDescInjector.injectUserInfoRepo(controller, (UserRelationPresenter)Preconditions.checkNotNull(this.component.getParentComponent(), "Cannot return null from a non-@Nullable component method"));
      UserAuthDescInjector.injectFragment(controller, (XhsFragment)Preconditions.checkNotNull(this.component.getFragment(), "Cannot return null from a non-@Nullable component method"));
      UserAuthDescInjector.injectUserId(controller, (String)Preconditions.checkNotNull(this.component.getUserId(), "Cannot return null from a non-@Nullable component method"));
      return controller;
   }

   @Override
   public void inject(UserAuthDescController controller) {
      this.injectUserAuthDescController(controller);
   }

   public static final class Builder {
      public PresenterModule module;
      public Dependency componentInstance;

      public Builder() {
      }

      public DaggerUserDescComponent.Builder module(PresenterModule module) {
         // A null module is rejected here at once rather than at build.
         this.module = (PresenterModule)Preconditions.checkNotNull(module);
         return this;
      }

      public DaggerUserDescComponent.Builder component(Dependency component) {
         this.componentInstance = (Dependency)Preconditions.checkNotNull(component);
         return this;
      }

      public Component build() {
         // build throws IllegalStateException naming the missing type when module or component was
         // never called.
         Preconditions.checkBuilderRequirement(this.module, PresenterModule.class);
         Preconditions.checkBuilderRequirement(this.componentInstance, Dependency.class);
         return new DaggerUserDescComponent(this.module, this.componentInstance);
      }
   }
}
