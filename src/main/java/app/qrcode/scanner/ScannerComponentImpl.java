/*
 * Dagger component for the QR scanner screen. Builder requires both a ScannerModule and a
 * ScannerDependency, and the constructor then wraps each module factory in DoubleCheck, so the
 * activity, both subjects, the light-sensor holder and the permission checker are each created
 * once per component. inject(QrScanFragment) fills the fragment with all of them, plus a presenter
 * set through ControllerInjector. The two other inject overloads give the checker and the holder
 * the Boolean and Float subjects, so they share those subjects with the fragment.
 */
package app.qrcode.scanner;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.qrcode.sensor.CameraPermissionChecker;
import app.qrcode.sensor.CameraPermissionCheckerInjector;
import app.qrcode.sensor.FloatSubjectInjector;
import app.qrcode.sensor.LightSensorHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ScannerComponentImpl implements QrCodeScannerBuilder.ScannerComponent {
  public final QrCodeScannerBuilder.ScannerModule module;

  /**
   * These providers are assigned only in initialize, which the constructor calls, so they are
   * non-null once construction returns.
   */
  public Provider<XhsActivity> activityProvider;

  public Provider<io.reactivex.subjects.PublishSubject<Float>> zoomSubjectProvider;

  public Provider<io.reactivex.subjects.PublishSubject<Boolean>> flagSubjectProvider;

  public Provider<LightSensorHolder> scanStateProvider;

  public Provider<CameraPermissionChecker> scanCallbackProvider;

  public ScannerComponentImpl(QrCodeScannerBuilder.ScannerModule module, QrCodeScannerBuilder.ScannerDependency dependency) {
    this.module = module;
    initialize(module, dependency);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final QrCodeScannerBuilder.ScannerModule module,
                          final QrCodeScannerBuilder.ScannerDependency dependency) {
    this.activityProvider = DoubleCheck.provider(ActivityProvider.create(module));
    // Cached, so the fragment and the LightSensorHolder receive the same PublishSubject<Float> object.
    this.zoomSubjectProvider = DoubleCheck.provider(ZoomSubjectProvider.create(module));
    // Cached, so the fragment and the CameraPermissionChecker receive the same PublishSubject<Boolean>
    // object.
    this.flagSubjectProvider = DoubleCheck.provider(FlagSubjectProvider.create(module));
    // Caching these keeps one holder and one checker per component, so the fragment's fields point
    // at single objects.
    this.scanStateProvider = DoubleCheck.provider(ScanStateProvider.create(module));
    this.scanCallbackProvider = DoubleCheck.provider(ScanCallbackProvider.create(module));
  }

  @Override
  public void inject(QrScanFragment fragment) {
    injectScanner(fragment);
  }

  @Override
  public void inject(CameraPermissionChecker checker) {
    // Only sets the checker's Boolean subject. Because that subject is cached, the checker ends up
    // with the same subject the fragment received in injectScanner.
    injectFlagSubject(checker);
  }

  @Override
  public void inject(LightSensorHolder holder) {
    injectZoomSubject(holder);
  }

  public final CameraPermissionChecker injectFlagSubject(CameraPermissionChecker instance) {
    CameraPermissionCheckerInjector.injectCameraPermissionSubject(instance, flagSubjectProvider.get());
    return instance;
  }

  public final LightSensorHolder injectZoomSubject(LightSensorHolder instance) {
    FloatSubjectInjector.injectLightSubject(instance, zoomSubjectProvider.get());
    return instance;
  }

  public final QrScanFragment injectScanner(QrScanFragment instance) {
    // The presenter is not cached: each injectScanner call asks module.presenter() again.
    ControllerInjector.injectPresenter(instance, ScannerPresenterProvider.providePresenter(module));
    // Each of these is an independent field assignment. The cached providers mean that repeated
    // calls set the same objects, apart from the presenter.
    ScannerMembersInjector.injectActivity(instance, activityProvider.get());
    ScannerMembersInjector.injectZoomSubject(instance, zoomSubjectProvider.get());
    ScannerMembersInjector.injectFlagSubject(instance, flagSubjectProvider.get());
    ScannerMembersInjector.injectLightSensorManager(instance, scanStateProvider.get());
    ScannerMembersInjector.injectScanCallback(instance, scanCallbackProvider.get());
    return instance;
  }

  public static final class Builder {
    public QrCodeScannerBuilder.ScannerModule module;

    public QrCodeScannerBuilder.ScannerDependency dependency;

    public Builder() {
    }

    public Builder setModule(QrCodeScannerBuilder.ScannerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(QrCodeScannerBuilder.ScannerDependency dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was skipped.
     */
    public QrCodeScannerBuilder.ScannerComponent build() {
      Preconditions.checkBuilderRequirement(module, QrCodeScannerBuilder.ScannerModule.class);
      Preconditions.checkBuilderRequirement(dependency, QrCodeScannerBuilder.ScannerDependency.class);
      return new ScannerComponentImpl(module, dependency);
    }
  }
}
