/*
 * Wires the cache-management controller. The builder takes a module and a dependency, and build
 * checks that both are set before constructing the component. initialize wraps the module's
 * presenter and activity factories in DoubleCheck. Each inject then hands those cached instances
 * to the controller, presenter first and then activity, so repeated injects from one component
 * reuse one presenter and one activity.
 */
package disk.cache.manage;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DiskCacheManageComponentImpl implements DiskCacheManageComponent {
	public Provider<DiskCacheManagePresenter> presenterProvider;
	public Provider<XhsActivity> activityProvider;

	public DiskCacheManageComponentImpl(DiskCacheManageModule module, DiskCacheManageDependency dependency) {
		this.initialize(module, dependency);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public void inject(DiskCacheManageController controller) {
		this.injectController(controller);
	}

	public final void initialize(DiskCacheManageModule module, DiskCacheManageDependency dependency) {
		// DoubleCheck memoizes the first get(), so the module's providePresenter runs once per
		// component.
		this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module));
		this.activityProvider = DoubleCheck.provider(ActivityProvider.create(module));
	}

	public final DiskCacheManageController injectController(DiskCacheManageController instance) {
		ControllerInjector.injectPresenter(instance, this.presenterProvider.get());
		DiskCacheActivityInjector.injectActivity(instance, this.activityProvider.get());
		return instance;
	}

	public static final class Builder {
		public DiskCacheManageModule module;
		public DiskCacheManageDependency dependency;

		public Builder() {
		}

		public DiskCacheManageComponentImpl.Builder dependency(DiskCacheManageDependency dependency) {
			// A null argument throws here, before build is ever reached.
			this.dependency = (DiskCacheManageDependency) Preconditions.checkNotNull(dependency);
			return this;
		}

		public DiskCacheManageComponentImpl.Builder module(DiskCacheManageModule module) {
			this.module = (DiskCacheManageModule) Preconditions.checkNotNull(module);
			return this;
		}

		public DiskCacheManageComponent build() {
			// Throws IllegalStateException naming the missing class if module or dependency was
			// never set.
			Preconditions.checkBuilderRequirement(this.module, DiskCacheManageModule.class);
			Preconditions.checkBuilderRequirement(this.dependency, DiskCacheManageDependency.class);
			return new DiskCacheManageComponentImpl(this.module, this.dependency);
		}
	}
}
