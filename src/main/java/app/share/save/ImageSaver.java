/*
 * Saves a cached image into the device's camera folder with a watermark and then registers the
 * file with the media store. saveImage checks the storage permission first and either starts the
 * save or requests the permission; the permission path does not start a save itself. The save
 * reads the image only from Fresco's main disk cache. WatermarkEmitter does the decoding and
 * writing on the io scheduler, SaveResultConsumer registers the file on that same thread, and the
 * result then moves to the main thread, where SaveResultHandler or SaveErrorHandler shows a toast.
 * The subscription is bound to the activity's scope.
 */
package app.share.save;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import app.common.utils.AppSettings;
import app.privacy.DeviceApiGuard;
import app.utils.async.SchedulerProvider;
import app.utils.rx.ViewClicks;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.foundation.framework.v2.XhsActivity;

import java.io.File;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSaver {
    public static final ImageSaver INSTANCE = new ImageSaver();

    // Registers the saved file with the media store so it shows up in the gallery
    public final void insertMediaRecord(Context context, File file) {
        // The _data column gets the absolute path, and the mime type is always image/jpeg, which
        // matches the JPEG that WatermarkEmitter writes.
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", file.getAbsolutePath());
        contentValues.put("mime_type", "image/jpeg");
        DeviceApiGuard.insertContent(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * A static entry that takes the instance explicitly; SaveResultConsumer calls it with
     * INSTANCE.
     */
    public static final void saveViaScanner(ImageSaver imageSaver, Context context, File file) {
        imageSaver.insertMediaRecord(context, file);
    }

    public final void saveImage(XhsActivity xhsActivity, String fileId, String redId, String filePath, String frameKey) {
        Intrinsics.checkParameterIsNotNull(xhsActivity, "activity");
        Intrinsics.checkParameterIsNotNull(fileId, "fileId");
        Intrinsics.checkParameterIsNotNull(redId, "redId");
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        // The permission check goes through WatermarkUtils, and request code 11 is passed on. The
        // callback only reacts to a denial, so even after a grant the user has to trigger
        // saveImage again.
        if (WatermarkUtils.INSTANCE.hasStoragePermission(xhsActivity)) {
            saveWatermarkedImage(xhsActivity, fileId, redId, filePath, frameKey);
        } else {
            AppSettings.requestPermission(xhsActivity, 11, new PermissionRationaleCallback(xhsActivity));
        }
    }

    public final void saveWatermarkedImage(XhsActivity xhsActivity, String fileId, String redId, String filePath, String frameKey) {
        ImagePipelineFactory imagePipelineFactory = Fresco.getImagePipelineFactory();
        Intrinsics.checkExpressionValueIsNotNull(imagePipelineFactory, "Fresco.getImagePipelineFactory()");
        // Only an image already present in the disk cache as a file can be saved
        BinaryResource resource = imagePipelineFactory.getDiskCachesStoreSupplier().get().getMainFileCache().getResource(new SimpleCacheKey(filePath));
        // Any other resource type, or null when nothing is cached, leaves fileResource null, and
        // the method returns quietly with no toast and no error.
        if (!(resource instanceof FileBinaryResource)) {
            resource = null;
        }
        FileBinaryResource fileResource = (FileBinaryResource) resource;
        if (fileResource != null) {
            // doOnNext comes before observeOn, so the media-store insert runs on the io thread.
            // Only the subscriber callbacks run on the main thread.
            Observable observable = Observable.create(new WatermarkEmitter(xhsActivity, fileResource, fileId, frameKey, redId)).doOnNext(new SaveResultConsumer(xhsActivity)).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create<Pair<S\u2026dSchedulers.mainThread())");
            ViewClicks.subscribeWithScope(observable, xhsActivity, SaveResultHandler.INSTANCE, SaveErrorHandler.INSTANCE);
        }
    }
}
