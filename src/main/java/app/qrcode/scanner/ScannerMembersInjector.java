/*
 * Field injector for QrScanFragment. Each static method writes one value into one fragment field,
 * and injectMembers pulls all five values from its Providers and applies them in order.
 * ScannerComponentImpl calls the static methods directly with its cached values rather than
 * building this class.
 */
package app.qrcode.scanner;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import javax.inject.Provider;

import app.qrcode.sensor.CameraPermissionChecker;
import app.qrcode.sensor.LightSensorHolder;

import dagger.MembersInjector;

public final class ScannerMembersInjector implements MembersInjector<QrScanFragment> {
  /**
   * Providers are held as given. Whether repeated get() calls return the same object depends on
   * what the caller passed, for example DoubleCheck wrappers.
   */
  private final Provider<XhsActivity> activityProvider;

  private final Provider<io.reactivex.subjects.PublishSubject<Float>> zoomSubjectProvider;

  private final Provider<io.reactivex.subjects.PublishSubject<Boolean>> flagSubjectProvider;

  private final Provider<LightSensorHolder> scanStateProvider;

  private final Provider<CameraPermissionChecker> scanCallbackProvider;

  public ScannerMembersInjector(
      Provider<XhsActivity> activityProvider, Provider<io.reactivex.subjects.PublishSubject<Float>> zoomSubjectProvider,
      Provider<io.reactivex.subjects.PublishSubject<Boolean>> flagSubjectProvider,
      Provider<LightSensorHolder> scanStateProvider,
      Provider<CameraPermissionChecker> scanCallbackProvider) {
    this.activityProvider = activityProvider;
    this.zoomSubjectProvider = zoomSubjectProvider;
    this.flagSubjectProvider = flagSubjectProvider;
    this.scanStateProvider = scanStateProvider;
    this.scanCallbackProvider = scanCallbackProvider;
  }

  @Override
  public void injectMembers(QrScanFragment instance) {
    // Each line calls get() once, so with uncached providers every injection would create new
    // subjects and holders.
    injectActivity(instance,activityProvider.get());
    injectZoomSubject(instance,zoomSubjectProvider.get());
    injectFlagSubject(instance,flagSubjectProvider.get());
    injectLightSensorManager(instance,scanStateProvider.get());
    injectScanCallback(instance,scanCallbackProvider.get());
  }

  public static void injectActivity(QrScanFragment instance, XhsActivity activity) {
    instance.activity = activity;
  }

  public static void injectZoomSubject(QrScanFragment instance, io.reactivex.subjects.PublishSubject<Float> zoomSubject) {
    // The Float subject is stored in the fragment's lightSensorSubject field, which
    // ScannerComponentImpl fills with the same cached object it gives the LightSensorHolder.
    instance.lightSensorSubject = zoomSubject;
  }

  public static void injectFlagSubject(QrScanFragment instance, io.reactivex.subjects.PublishSubject<Boolean> flagSubject) {
    // The Boolean subject is stored in cameraPermissionCheckerSubject, matching the cached one the
    // component gives the CameraPermissionChecker.
    instance.cameraPermissionCheckerSubject = flagSubject;
  }

  public static void injectLightSensorManager(QrScanFragment instance,
      LightSensorHolder lightSensorManager) {
    instance.lightSensorManager = lightSensorManager;
  }

  public static void injectScanCallback(QrScanFragment instance, CameraPermissionChecker scanCallback) {
    instance.cameraPermissionChecker = scanCallback;
  }
}
