/*
 * Builds the watermarked copy of a cached image for ImageSaver. It decodes the cached file, loads
 * the overlay for frameKey, renders the marker for redId, composes them, writes a JPEG into an
 * ExampleApp folder under the camera directory, and emits one status and file pair before
 * completing. The pair carries the target path in both outcomes, so the status decides whether the
 * file was actually written.
 */
package app.share.save;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.common.utils.Constants;
import app.storage.FileUtils;
import app.media.overlay.OverlayBitmapHelper;
import app.modules.base.utils.BitmapFileLoader;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import java.io.File;

import com.facebook.binaryresource.FileBinaryResource;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarkEmitter implements ObservableOnSubscribe<Pair<String, File>> {
    public final XhsActivity activity;
    public final FileBinaryResource fileResource;
    public final String fileId;
    public final String frameKey;
    public final String redId;

    public WatermarkEmitter(XhsActivity xhsActivity, FileBinaryResource resource, String fileId, String frameKey, String redId) {
        this.activity = xhsActivity;
        this.fileResource = resource;
        this.fileId = fileId;
        this.frameKey = frameKey;
        this.redId = redId;
    }

    @Override
    public final void subscribe(ObservableEmitter<Pair<String, File>> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "it");
        File file = new File(FileUtils.getStorageDir(this.activity, Constants.EXTERNAL_DCIM_CAMERA), "ExampleApp");
        // The folder is created on demand and reused when it already exists.
        if (!file.exists()) {
            file.mkdirs();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        File resourceFile = this.fileResource.getFile();
        Intrinsics.checkExpressionValueIsNotNull(resourceFile, "resource.file");
        Bitmap bitmap = BitmapFactory.decodeFile(resourceFile.getPath());
        // The name joins the current time in milliseconds and fileId; for example, time 1000 and
        // fileId "abc" give ExampleApp_1000abc.jpg.
        File file2 = new File(file, "ExampleApp_" + System.currentTimeMillis() + this.fileId + ".jpg");
        Bitmap overlay = OverlayBitmapHelper.INSTANCE.loadBitmap(this.frameKey);
        Bitmap marker = WatermarkUtils.INSTANCE.createMarkerBitmap(this.activity, this.redId);
        // With no marker bitmap nothing is written, and "fail" is emitted with the unwritten path.
        // A null overlay needs no check here because composeWatermark skips it.
        if (marker == null) {
            emitter.onNext(new Pair<>("fail", file2));
        } else {
            WatermarkUtils watermarkUtils = WatermarkUtils.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            BitmapFileLoader.save(watermarkUtils.composeWatermark(bitmap, marker, overlay), file2, Bitmap.CompressFormat.JPEG);
            emitter.onNext(new Pair<>("success", file2));
        }
        // Completion follows either branch, so the subscriber sees exactly one item unless an
        // exception ends the stream first.
        emitter.onComplete();
    }
}
