package app.camera.qrscan;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.WindowManager;

import java.util.List;

/**
 * Reads the screen and the camera's preview sizes and formats, and sets up the camera for QR scanning: the preview
 * size closest in shape and size to the screen (taken in landscape, as the camera delivers frames), portrait display
 * and continuous focus where the camera has it.
 */
public final class CameraConfigManager {
    /** Added to the screen rotation before OrientationListener checks for a reversed landscape. */
    public static int orientationOffset;

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;
    private int previewFormat;
    private String previewFormatString;

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    /** Picks the preview size and notes the preview format; LegacyCameraManager calls it on the first open. */
    public void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        previewFormatString = parameters.get("preview-format");
        Point screen = getScreenResolution();
        int longSide = Math.max(screen.x, screen.y);
        int shortSide = Math.min(screen.x, screen.y);
        Camera.Size best = null;
        long bestScore = Long.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                long score = (long) Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
                if (score < bestScore) {
                    best = size;
                    bestScore = score;
                }
            }
        }
        Camera.Size current = parameters.getPreviewSize();
        if (best == null) {
            best = current;
        }
        cameraResolution = best != null ? new Point(best.width, best.height) : new Point(longSide, shortSide);
    }

    public void configureCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
    }

    public void setDesiredParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
    }

    /** The display's size in pixels, read once. */
    public Point getScreenResolution() {
        if (screenResolution == null) {
            screenResolution = new Point();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getSize(screenResolution);
        }
        return screenResolution;
    }

    /** The chosen preview size, or null before the camera was first opened. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public int getPreviewFormat() {
        return previewFormat;
    }

    public String getPreviewFormatString() {
        return previewFormatString;
    }
}
