/*
 * Wraps a single legacy Camera for QR scanning. openDriver opens and configures it, startPreview
 * begins frames, and requestPreviewFrame and requestAutoFocus point the reusable callbacks at a
 * Handler. startPreview needs an open camera, and the two request methods also need an active
 * preview, so the order is open, start, then request. stopPreview also releases the camera, so
 * scanning again needs openDriver. The static crop size drives the framing rects and
 * buildLuminanceSource, which cut a centered window out of each preview frame.
 */
package app.camera.qrscan;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorvodex.matrix.v2.redscanner.ui.ResizableSurfaceView;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LegacyCameraManager {
    public static final CameraManagerCompanion companion = new CameraManagerCompanion(null);
    /**
     * Both stay -1 until the companion setters run; getFramingRect uses them as the crop size.
     */
    public static int cropHeight = -1;
    public static int cropWidth = -1;
    public final AutoFocusCallback autoFocusCallback;
    public final CameraConfigManager configManager;
    public final Context context;
    /**
     * Null until openDriver succeeds, and null again after stopPreview or release; every camera
     * method checks it first.
     */
    public Camera camera;
    public boolean initialized;
    public Camera.Parameters parameters;
    public final CameraPreviewCallback previewCallback;
    /**
     * Makes startPreview and stopPreview act once per preview session; requestPreviewFrame and
     * requestAutoFocus run only while it is true.
     */
    public boolean previewing;
    public final SurfaceView surfaceView;
    public final boolean useOneShotPreview;

    public LegacyCameraManager(Context context, SurfaceView mSurfaceView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mSurfaceView, "mSurfaceView");
        this.context = context;
        this.surfaceView = mSurfaceView;
        this.configManager = new CameraConfigManager(this.context);
        String sdk = Build.VERSION.SDK;
        Intrinsics.checkExpressionValueIsNotNull(sdk, "Build.VERSION.SDK");
        boolean oneShot = true;
        // The SDK string is parsed as a number. API level 3 or lower uses the repeating preview
        // callback, and any later level uses the one-shot callback.
        if (Integer.parseInt(sdk) <= 3) {
            oneShot = false;
        }
        this.useOneShotPreview = oneShot;
        this.previewCallback = new CameraPreviewCallback(this.configManager, this.useOneShotPreview);
        this.autoFocusCallback = new AutoFocusCallback();
    }

    /**
     * Returns the config manager's camera resolution, not its screen resolution.
     */
    public final Point getScreenResolution() {
        return this.configManager.getCameraResolution();
    }

    public final Rect getFramingRect() {
        try {
            Point screenResolution = this.configManager.getScreenResolution();
            if (this.camera == null) {
                return null;
            }
            // Centers the crop in the config manager's screen resolution. Example: a 1080x1920
            // screen and a 600x600 crop give left 240, top 660 and the rect (240, 660, 840, 1260).
            // The method returns null when no camera is open or on any exception.
            int left = (screenResolution.x - cropWidth) / 2;
            int top = (screenResolution.y - cropHeight) / 2;
            return new Rect(left, top, cropWidth + left, cropHeight + top);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final Rect getFramingRectInPreview() {
        Rect rect = new Rect(getFramingRect());
        Point cameraResolution = this.configManager.getCameraResolution();
        Point previewResolution = this.configManager.getScreenResolution();
        // Maps the screen-space framing rect into camera-frame pixels. In reverse landscape the
        // camera's y scales the screen x and its x scales the screen y. Example without the swap:
        // camera 1920x1080, screen 1080x1920, left 240 becomes 240 * 1920 / 1080 = 426 after
        // integer truncation.
        if (OrientationManager.instance.isReverseLandscape()) {
            rect.left = (rect.left * cameraResolution.y) / previewResolution.x;
            rect.right = (rect.right * cameraResolution.y) / previewResolution.x;
            rect.top = (rect.top * cameraResolution.x) / previewResolution.y;
            rect.bottom = (rect.bottom * cameraResolution.x) / previewResolution.y;
        } else {
            rect.left = (rect.left * cameraResolution.x) / previewResolution.x;
            rect.right = (rect.right * cameraResolution.x) / previewResolution.x;
            rect.top = (rect.top * cameraResolution.y) / previewResolution.y;
            rect.bottom = (rect.bottom * cameraResolution.y) / previewResolution.y;
        }
        return rect;
    }

    /**
     * The camera field is assigned before setup. When setup throws, the camera is released, the
     * field is cleared and the throwable is rethrown as an IOException.
     */
    public final void openDriver(SurfaceHolder surfaceHolder) throws IOException {
        // Camera.open returns null when the device has no back-facing camera; the method then
        // returns without error and the camera stays null.
        this.camera = Camera.open();
        Object result;
        Camera camera = this.camera;
        if (camera != null) {
            try {
                result = Unit.INSTANCE;
                camera.setPreviewDisplay(surfaceHolder);
                // initialized is set before initFromCameraParameters runs, so that step happens
                // only on the first open, even if it throws; configureCamera runs on every open.
                if (!this.initialized) {
                    this.initialized = true;
                    this.configManager.initFromCameraParameters(camera);
                }
                this.configManager.configureCamera(camera);
            } catch (Throwable throwable) {
                kotlin.Result.Companion resultCompanion = kotlin.Result.Companion;
                result = kotlin.ResultKt.createFailure(throwable);
                camera.release();
                this.camera = null;
                throw new IOException(throwable);
            }
        }
    }

    public final void release() {
        Camera camera = this.camera;
        // A second call finds the field null and does nothing.
        if (camera != null) {
            if (camera != null) {
                camera.release();
            }
            this.camera = null;
        }
    }

    public final void adjustSurfaceSize() {
        Point point = this.configManager.getCameraResolution();
        // Only a ResizableSurfaceView with a known camera resolution is resized: the height is
        // kept and the width follows the camera aspect. Example: camera 1920x1080 without the swap
        // gives a ratio of 1920/1080, so a measured height of 1080 yields width 1920; in reverse
        // landscape the ratio inverts to 0.5625.
        if (point != null && this.surfaceView instanceof ResizableSurfaceView) {
            float scaled;
            int divisor;
            if (OrientationManager.instance.isReverseLandscape()) {
                scaled = point.y * 1.0f;
                divisor = point.x;
            } else {
                scaled = point.x * 1.0f;
                divisor = point.y;
            }
            float ratio = scaled / divisor;
            int measuredHeight = this.surfaceView.getMeasuredHeight();
            ((ResizableSurfaceView) this.surfaceView).setVideoSize((int) (measuredHeight * ratio), measuredHeight);
        }
    }

    public final void setDesiredParameters() {
        Camera camera = this.camera;
        if (camera != null) {
            this.configManager.setDesiredParameters(camera);
        }
    }

    public final void startPreview() {
        Camera camera = this.camera;
        if (camera != null && !this.previewing) {
            if (camera != null) {
                camera.startPreview();
            }
            this.previewing = true;
        }
    }

    public final void stopPreview() {
        Camera camera = this.camera;
        // In repeating mode the preview callback is unregistered before stopping. The camera is
        // then released and cleared, and both callbacks lose their handlers, so any callback that
        // still fires sends nothing.
        if (camera != null && this.previewing) {
            if (!this.useOneShotPreview) {
                if (camera != null) {
                    camera.setPreviewCallback(null);
                }
            }
            Camera camera2 = this.camera;
            if (camera2 != null) {
                camera2.stopPreview();
            }
            Camera camera3 = this.camera;
            if (camera3 != null) {
                camera3.release();
            }
            this.camera = null;
            this.previewCallback.setHandler(null, 0);
            this.autoFocusCallback.setHandler(null, 0);
            this.previewing = false;
        }
    }

    public final void requestPreviewFrame(Handler handler, int what) {
        if (this.camera != null && this.previewing) {
            // The handler is set before the callback is registered, so the first frame already has
            // a target. One-shot mode registers for a single frame, and repeating mode relies on
            // CameraPreviewCallback unregistering itself after one.
            this.previewCallback.setHandler(handler, what);
            if (this.useOneShotPreview) {
                Camera camera = this.camera;
                if (camera != null) {
                    camera.setOneShotPreviewCallback(this.previewCallback);
                    return;
                }
                return;
            }
            Camera camera2 = this.camera;
            if (camera2 != null) {
                camera2.setPreviewCallback(this.previewCallback);
            }
        }
    }

    public final void requestAutoFocus(Handler handler, int what) {
        if (this.camera != null && this.previewing) {
            // Each call re-targets the shared autofocus callback, which replies once, 1.5 s after
            // focusing ends.
            this.autoFocusCallback.setHandler(handler, what);
            Camera camera = this.camera;
            if (camera != null) {
                camera.autoFocus(this.autoFocusCallback);
            }
        }
    }

    /**
     * Reads the current parameters, sets the flash mode to torch and writes them back, keeping the
     * read parameters in the parameters field; turnLightOff does the same with mode off.
     */
    public final void turnLightOn() {
        Camera camera = this.camera;
        if (camera != null) {
            Camera.Parameters parameters = null;
            if (camera != null) {
                parameters = camera.getParameters();
            }
            this.parameters = parameters;
            Camera.Parameters parameters2 = this.parameters;
            if (parameters2 != null) {
                parameters2.setFlashMode("torch");
            }
            Camera camera2 = this.camera;
            if (camera2 != null) {
                camera2.setParameters(this.parameters);
            }
        }
    }

    public final void turnLightOff() {
        Camera camera = this.camera;
        if (camera != null) {
            Camera.Parameters parameters = null;
            if (camera != null) {
                parameters = camera.getParameters();
            }
            this.parameters = parameters;
            Camera.Parameters parameters2 = this.parameters;
            if (parameters2 != null) {
                parameters2.setFlashMode("off");
            }
            Camera camera2 = this.camera;
            if (camera2 != null) {
                camera2.setParameters(this.parameters);
            }
        }
    }

    public final PlanarYuvLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect framingRectInPreview = getFramingRectInPreview();
        int previewFormat = this.configManager.getPreviewFormat();
        String previewFormatString = this.configManager.getPreviewFormatString();
        // Formats 16 and 17, or a format string of yuv420p, are cropped to the preview framing
        // rect. Any other format throws IllegalArgumentException naming both the number and the
        // string. The rect must fit inside width and height, or PlanarYuvLuminanceSource throws.
        if (previewFormat != 16) {
            if (previewFormat != 17) {
                if (Intrinsics.areEqual("yuv420p", previewFormatString)) {
                    return new PlanarYuvLuminanceSource(data, width, height, framingRectInPreview.left, framingRectInPreview.top, framingRectInPreview.width(), framingRectInPreview.height());
                }
                StringBuilder sb = new StringBuilder();
                sb.append("Unsupported picture format: ");
                sb.append(previewFormat);
                sb.append('/');
                sb.append(previewFormatString);
                throw new IllegalArgumentException(sb.toString());
            }
        }
        return new PlanarYuvLuminanceSource(data, width, height, framingRectInPreview.left, framingRectInPreview.top, framingRectInPreview.width(), framingRectInPreview.height());
    }

    public static final class CameraManagerCompanion {
        public CameraManagerCompanion() {
        }

        public CameraManagerCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Affects every LegacyCameraManager instance, because the crop size is static.
         */
        public final void setCropWidth(int width) {
            LegacyCameraManager.cropWidth = width;
        }

        public final void setCropHeight(int height) {
            LegacyCameraManager.cropHeight = height;
        }
    }
}
