/*
 * Dagger component for the QR result screen. Builder collects a ResultModule and a
 * ResultDependency, and build() rejects either one being unset. The constructor then wires the
 * providers from the module, and inject() fills a QrCodeResultController with a presenter and the
 * activity, both drawn from that module.
 */
package app.qrcode.result;

import app.framework.ControllerInjector;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ResultComponentImpl implements QrCodeResultBuilder.ResultComponent {
  public final QrCodeResultBuilder.ResultModule module;

  public Provider<XhsActivity> activityProvider;

  public ResultComponentImpl(QrCodeResultBuilder.ResultModule module, QrCodeResultBuilder.ResultDependency dependency) {
    this.module = module;
    initialize(module, dependency);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final QrCodeResultBuilder.ResultModule module,
      final QrCodeResultBuilder.ResultDependency dependency) {
    // DoubleCheck caches the first activity it returns, so every controller injected by this
    // component gets the same XhsActivity.
    this.activityProvider = DoubleCheck.provider(ActivityProvider.create(module));
  }

  @Override
  public void inject(QrCodeResultController controller) {
    injectController(controller);
  }

  public final QrCodeResultController injectController(QrCodeResultController controller) {
    // The presenter is fetched from the module without caching on every call, while the activity
    // comes from the cached provider.
    ControllerInjector.injectPresenter(controller, PresenterProvider.providePresenter(module));
    ResultControllerMembersInjector.injectActivity(controller, activityProvider.get());
    return controller;
  }

  public static final class Builder {
    public QrCodeResultBuilder.ResultModule module;

    public QrCodeResultBuilder.ResultDependency dependency;

    public Builder() {
    }

    public Builder setModule(QrCodeResultBuilder.ResultModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(QrCodeResultBuilder.ResultDependency dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    public QrCodeResultBuilder.ResultComponent build() {
      // Throws IllegalStateException if setModule or setComponent was never called. The setters
      // themselves already reject null.
      Preconditions.checkBuilderRequirement(module, QrCodeResultBuilder.ResultModule.class);
      Preconditions.checkBuilderRequirement(dependency, QrCodeResultBuilder.ResultDependency.class);
      return new ResultComponentImpl(module, dependency);
    }
  }
}
