/*
 * Field injection helper that sets the subject CameraPermissionChecker emits its results on.
 */
package app.qrcode.sensor;

public final class CameraPermissionCheckerInjector {
    public static void injectCameraPermissionSubject(CameraPermissionChecker instance, io.reactivex.subjects.PublishSubject<Boolean> subject) {
        instance.cameraPermissionSubject = subject;
    }
}
