/*
 * Drives QrCodeScannerActivityV2 under Robolectric along two camera paths. The first resolves the
 * scan link to the activity, fires the preview's surface callbacks by hand and waits for the
 * shadow legacy camera to preview. It then feeds one frame holding a QR code of LINK and polls
 * until the result activity starts with the link and the server has seen the QR action request.
 * The second registers a full-level back camera and attaches a texture before start, then checks
 * that the torch view sets torch flash mode in the camera2 request. Both tests read private
 * QrScanFragment fields by reflection, so renaming those fields breaks them.
 */
package app.qrcode.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.redscanner.result.QrCodeResultActivityV2;
import com.lorvodex.matrix.v2.redscanner.scanner.QrCodeScannerActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.camera.qrscan.CameraScanner;
import app.camera.qrscan.LegacyCameraManager;
import standin.StandInServer;

/**
 * The scanner opened by its link: a camera frame holding a QR code of a web link is decoded, the stand-in is asked
 * what the text is, and the result page opens with the link. On camera2 the torch toggle lights the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanFragmentTest {
    private static final String LINK = "https://example.invalid/page";

    @Test
    public void aScannedWebLinkOpensTheResultPage() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Setting the package keeps resolution inside this app; the next assertion pins the link
        // to the scanner activity through the manifest.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://qr_scan")).setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(QrCodeScannerActivityV2.class.getName(), target.activityInfo.name);

        QrCodeScannerActivityV2 activity = Robolectric.buildActivity(QrCodeScannerActivityV2.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SurfaceView preview = activity.findViewById(R.id.svCapturePreview);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric creates no real surface, so each registered callback is told surfaceCreated
        // by hand; the list is copied first in case a callback changes the registrations while it
        // runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Field field = QrScanFragment.class.getDeclaredField("cameraManager");
        field.setAccessible(true);
        // The linker's controller must be a QrScanFragment whose cameraManager is a
        // LegacyCameraManager; the cast fails if this device setup put the scanner on camera2.
        LegacyCameraManager camera = (LegacyCameraManager) field.get(activity.getLinker().getController());
        ShadowCamera shadowCamera = shadowOf(camera.camera);
        // Waits up to 100 × 20 ms = 2 s for the preview to start, without failing on timeout; a
        // preview that never starts shows up later as no started activity.
        for (int i = 0; i < 100 && !shadowCamera.isPreviewing(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        // The frame is built at the resolution the config manager chose, so its byte layout
        // matches what a preview callback of that size delivers.
        Point size = camera.configManager.getCameraResolution();
        shadowCamera.invokePreviewCallback(frameWithCode(LINK, size.x, size.y));

        Intent started = null;
        // Decoding, the server query and starting the result page may run on other threads, so
        // this polls up to 250 × 20 ms = 5 s and idles the main looper each round so posted work
        // runs.
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(QrCodeResultActivityV2.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("QrCodeResultAcType", -1));
        assertEquals(LINK, started.getStringExtra("QrCodeResultAcUrl"));
        // received() is matched as text, so any recorded request containing the QR action path
        // passes.
        assertTrue(server.received().toString().contains("/api/sns/v1/system_service/qrcode/action"));
        assertTrue(activity.isFinishing());
    }

    /**
     * On a phone whose back camera is of the full level the scanner runs on camera2, and its torch toggle turns the
     * torch on in the preview's request.
     */
    @Test
    public void theTorchToggleLightsTheCamera2Preview() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The single 1280×960 output size leaves the camera2 scanner exactly one preview size to
        // pick.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1280, 960)).build());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://qr_scan")).setPackage(app.getPackageName());

        ActivityController<QrCodeScannerActivityV2> started =
                Robolectric.buildActivity(QrCodeScannerActivityV2.class, link).create();
        QrCodeScannerActivityV2 activity = started.get();
        ((TextureView) activity.findViewById(R.id.svCapturePreviewV2)).setSurfaceTexture(new SurfaceTexture(false));
        // The texture was set between create and start, so the TextureView already has a surface
        // when the remaining lifecycle steps run.
        started.start().postCreate(null).resume().visible();
        Field field = QrScanFragment.class.getDeclaredField("cameraScanner");
        field.setAccessible(true);
        CameraScanner scanner = (CameraScanner) field.get(activity.getLinker().getController());
        // Polls up to 250 × 20 ms = 5 s until the scanner has built a capture request, idling the
        // main looper so callbacks posted there are delivered.
        for (int i = 0; i < 250 && scanner.getCaptureRequest() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(scanner.getCaptureRequest());

        // The looper is idled after the click so any work the toggle posted runs before the
        // request is read again.
        activity.findViewById(R.id.tvTouchLight).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(CaptureRequest.FLASH_MODE_TORCH),
                scanner.getCaptureRequest().get(CaptureRequest.FLASH_MODE));
    }

    /** A grey YUV frame with the code drawn black on white in its centre. */
    private static byte[] frameWithCode(String text, int width, int height) throws Exception {
        // A YUV 4:2:0 buffer: width × height luma bytes followed by half as many chroma bytes,
        // e.g. 640×480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is mid grey in luma and neutral in chroma, so the whole frame starts flat grey.
        java.util.Arrays.fill(frame, (byte) 128);
        // The code spans two fifths of the shorter side, e.g. 480 × 2 / 5 = 192 pixels for a
        // 640×480 frame.
        int side = Math.min(width, height) * 2 / 5;
        // QRCodeWriter can return a matrix larger than requested when the code needs more pixels,
        // so the real size is read back below instead of using side.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // Centring offsets, e.g. for 640×480 and a 192-pixel matrix, left = 224 and top = 144.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only the luma plane is written: set modules become 0 (black) and the rest, quiet
                // zone included, 255 (white).
                frame[(top + y) * width + left + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }
}
