package app.qrcode.sensor;

public final class CameraPermissionCheckerInjector implements m.b<CameraPermissionChecker> {
    /**
     * Sets the subject used by requestCameraPermission, so it has to run first.
     */
    public static void injectCameraPermissionSubject(CameraPermissionChecker instance, o.a.q0.c<Boolean> subject) {
        instance.cameraPermissionSubject = subject;
    }
}
