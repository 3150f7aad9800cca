/*
 * Reports camera access on an RxJava PublishSubject. requestCameraPermission asks the Companion
 * whether access is held and emits true if it is. Otherwise it asks the system once, and on later
 * calls it emits false. The Companion decides access from the runtime permission state, or, on
 * Meizu brands and below API 23, by actually opening the camera. The subject must be set, for
 * example through CameraPermissionCheckerInjector, before requestCameraPermission runs, or the
 * first emission throws.
 */
package app.qrcode.sensor;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CameraPermissionChecker {
    public static final CameraPermissionChecker.Companion Companion = new CameraPermissionChecker.Companion((DefaultConstructorMarker)null);
    /**
     * Nothing in this class assigns it, so it has to be injected from outside before any request.
     */
    public io.reactivex.subjects.PublishSubject<Boolean> cameraPermissionSubject;
    /**
     * Starts true and is cleared after the first system request, so one instance asks the system
     * at most once; after that a missing permission emits false.
     */
    public boolean shouldRequestPermission = true;

    public final void requestCameraPermission(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        if (CameraPermissionChecker.Companion.hasCameraPermission(CameraPermissionChecker.Companion, activity)) {
            io.reactivex.subjects.PublishSubject<Boolean> subject = this.cameraPermissionSubject;
            if (subject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionCheckerSubject");
            }

            subject.onNext(true);
        } else if (this.shouldRequestPermission) {
            // Nothing is emitted on this path. The system delivers the user's answer to the
            // activity's permission result callback with request code 4399, not to this subject.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 4399);
            this.shouldRequestPermission = false;
        } else {
            io.reactivex.subjects.PublishSubject<Boolean> subject = this.cameraPermissionSubject;
            if (subject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionCheckerSubject");
            }

            subject.onNext(false);
        }

    }

    static public final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public static final boolean hasCameraPermission(Companion companion, Activity activity) {
            return companion.checkPermissionGranted(activity);
        }

        public final boolean canOpenCamera() {
            Camera camera = (Camera)null;
            boolean canOpenCamera;
            boolean opened = true;

            try {
                camera = Camera.open();
                Camera openedCamera = camera;
                if (camera == null) {
                    Intrinsics.throwNpe();
                }

                // If the parameters cannot be read back and written, the camera counts as
                // unavailable even though it opened. A null from open throws inside the try and is
                // caught the same way, giving false.
                openedCamera.setParameters(openedCamera.getParameters());
            } catch (Exception e) {
                opened = false;
            }

            canOpenCamera = opened;
            // camera is non-null only when open succeeded, so an opened camera is always released,
            // even when setParameters failed.
            if (camera != null) {
                camera.release();
            }

            return canOpenCamera;
        }

        // On Meizu devices and below API 23 the camera is probed directly instead of asking for the permission state.
        public final boolean checkPermissionGranted(Activity activity) {
            if (!this.isMeizuDevice() && Build.VERSION.SDK_INT >= 23) {
                return ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0;
            } else {
                return this.canOpenCamera();
            }
        }

        public final boolean isMeizuDevice() {
            String brand = Build.BRAND;
            Intrinsics.checkExpressionValueIsNotNull(brand, "Build.BRAND");
            // The match is case-sensitive and anywhere in the brand: Meizu matches, meizu does
            // not.
            return StringsKt.contains(brand, "Meizu", false);
        }
    }
}
