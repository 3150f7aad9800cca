/*
 * Picks media from an album or captures a camera photo, and reports the outcome through one
 * pending ResultCallback. pickImages and takePhoto store the callback and ask for storage
 * permission. Then pickImages opens the album through launchAlbum, while takePhoto goes on to
 * camera permission and captureImage. The camera path writes to photoPath and depends on the host
 * forwarding its activity result to onActivityResult, which reads that same path back. Results are
 * delivered by clearing the field before calling it, so a stored callback fires at most once.
 */
package xhs.rn.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.lorvodex.reactnative.R;
import com.lorvodex.reactnative.plugin.album.entities.RnImageChoosingParams;
import com.lorvodex.reactnative.plugin.album.entities.SelectedItem;
import com.lorvodex.xhs.v2.album.entities.FileChoosingParams;
import com.lorvodex.xhs.v2.album.entities.ImageBean;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.lorvodex.utils.core.PermissionUtils;
import app.main.media.picker.album.AlbumLauncher;
import app.main.media.picker.album.ChooseResult;
import app.main.media.picker.album.utils.MediaFileUtils;
import app.widgets.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageChooser {
    /**
     * The single pending callback, set by pickImages or takePhoto and nulled on delivery or by
     * clearCallback. A second request before the first finishes overwrites it, so the earlier
     * caller is not notified.
     */
    public ResultCallback callback;
    /**
     * Absolute path of the file the camera is told to write. It is empty until captureImage runs
     * and is read by onActivityResult, so those two calls must happen in that order on the same
     * instance.
     */
    public String photoPath = "";

    static {
        new Companion(null);
    }

    /**
     * In this class the list is null for ERROR and CANCEL, and non-null, though possibly empty,
     * for a camera SUCCESS.
     */
    public interface ResultCallback {
        void onResult(ChooseResult result, ArrayList<ImageBean> arrayList);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Builds a capture intent whose destination is a newly created file in the public DCIM folder
     * at Camera/IMG_APP_yyyyMMdd_HHmmss.jpg, then starts it with request code 1001, the code
     * onActivityResult checks.
     */
    public final void captureImage(final Context context) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(1);
        }
        // Locale.US keeps the digits ASCII whatever the device locale, so the file name keeps the
        // yyyyMMdd_HHmmss shape.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        Intrinsics.checkExpressionValueIsNotNull(timeStamp, "SimpleDateFormat(\"yyyyMM\u2026Locale.US).format(Date())");
        StringBuilder sb = new StringBuilder();
        sb.append("Camera/IMG_APP_");
        sb.append(timeStamp);
        sb.append(".jpg");
        String absolutePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), sb.toString()).getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(absolutePath, "File(Environment.getExte\u2026Stamp}.jpg\").absolutePath");
        this.photoPath = absolutePath;
        File file = new File(this.photoPath);
        // The empty file is created up front; an IOException is only logged, and the intent is
        // still sent.
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT < 21) {
            uri = Uri.fromFile(file);
        } else {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
            StringBuilder sb2 = new StringBuilder(applicationContext.getPackageName());
            sb2.append(".provider");
            String authority = sb2.toString();
            Intrinsics.checkExpressionValueIsNotNull(authority, "StringBuilder(packageNam\u2026d(\".provider\").toString()");
            try {
                uri = FileProvider.getUriForFile(context, authority, file);
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            }
        }
        // "output" is the extra the capture intent reads as the place to write the full-size
        // image.
        intent.putExtra("output", uri);
        // Only an Activity can start for a result; for any other context nothing is launched and
        // the callback stays pending.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1001);
        }
    }

    /**
     * Does nothing when no callback is stored. Clearing before invoking means a callback that
     * starts a new request does not have its replacement wiped out.
     */
    public final void deliverResult(ChooseResult result, ArrayList<ImageBean> arrayList) {
        ResultCallback resultCallback = this.callback;
        this.callback = null;
        if (resultCallback != null) {
            resultCallback.onResult(result, arrayList);
        }
    }

    /**
     * Copies the React Native options field by field into FileChoosingParams: a theme with a fixed
     * label string, image and video limits, and the mixed-select and camera-entry flags. Each
     * preselected item is also turned into an ImageBean.
     */
    public final void launchAlbum(Activity activity, RnImageChoosingParams rnImageChoosingParams) {
        FileChoosingParams fileChoosingParams = new FileChoosingParams();
        fileChoosingParams.setTheme(new FileChoosingParams.UI(rnImageChoosingParams.getTheme(), "确定"));
        FileChoosingParams.Image image = new FileChoosingParams.Image();
        image.setMaxCount(rnImageChoosingParams.getImage().getMaxCount());
        image.setMaxWidth(rnImageChoosingParams.getImage().getMaxWidth());
        image.setMaxHeight(rnImageChoosingParams.getImage().getMaxHeight());
        image.setQuality(rnImageChoosingParams.getImage().getQuality());
        fileChoosingParams.setImage(image);
        FileChoosingParams.Video video = new FileChoosingParams.Video();
        video.setMaxCount(rnImageChoosingParams.getVideo().getMaxCount());
        video.setMinDuration(rnImageChoosingParams.getVideo().getMinDuration());
        video.setMaxDuration(rnImageChoosingParams.getVideo().getMaxDuration());
        fileChoosingParams.setVideo(video);
        fileChoosingParams.setMixedSelect(rnImageChoosingParams.getMixedSelect());
        fileChoosingParams.setCameraEntry(rnImageChoosingParams.getCameraEntry());
        for (SelectedItem selectedItem : rnImageChoosingParams.getPreSelectList()) {
            List<ImageBean> preSelectList = fileChoosingParams.getPreSelectList();
            ImageBean imageBean = new ImageBean();
            imageBean.setWidth(selectedItem.getWidth());
            imageBean.setHeight(selectedItem.getHeight());
            try {
                Uri parse = Uri.parse(selectedItem.getOriginPathUriString());
                Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(selectedItem.originPathUriString)");
                String path = parse.getPath();
                if (path == null) {
                    path = "";
                }
                imageBean.setPath(path);
                String uri = Uri.fromFile(new File(imageBean.getPath())).toString();
                Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.fromFile(File(path)).toString()");
                imageBean.setUri(uri);
            } catch (Exception unused) {
            }
            imageBean.setMimeType(selectedItem.getType());
            imageBean.setDuration(selectedItem.getDuration());
            preSelectList.add(imageBean);
        }
        // The listener repeats deliverResult's clear-then-call order, so the album result is
        // delivered at most once.
        AlbumLauncher.launch(activity, fileChoosingParams, new AlbumLauncher.ImageChooserListener() {
            @Override
            public void onChooseResult(ChooseResult result, ArrayList<ImageBean> arrayList) {
                Intrinsics.checkParameterIsNotNull(result, "result");
                ResultCallback callback = ImageChooser.this.callback;
                ImageChooser.this.callback = null;
                if (callback != null) {
                    callback.onResult(result, arrayList);
                }
            }
        });
    }

    /**
     * Drops the pending callback, so any later camera or album result is discarded instead of
     * delivered.
     */
    public final void clearCallback() {
        this.callback = null;
    }

    /**
     * Acts only on request code 1001. RESULT_OK yields SUCCESS with one ImageBean if the photo
     * file exists, or an empty list if it does not; any other result code yields CANCEL with a
     * null list.
     */
    public final void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList arrayList = new ArrayList();
                File file = new File(this.photoPath);
                if (file.exists()) {
                    MediaFileUtils.INSTANCE.notifyNewFile(context, file);
                    ImageBean imageBean = new ImageBean();
                    arrayList.add(imageBean);
                    MimeTypeMap singleton = MimeTypeMap.getSingleton();
                    // The MIME type comes from the path's extension, so .jpg maps to image/jpeg;
                    // an unknown extension gives "" rather than null.
                    String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(this.photoPath);
                    String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(fileExtensionFromUrl);
                    if (mimeTypeFromExtension == null) {
                        mimeTypeFromExtension = "";
                    }
                    imageBean.setMimeType(mimeTypeFromExtension);
                    imageBean.setPath(this.photoPath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds reads only the header to fill outWidth and outHeight
                    // without allocating pixels; if the file cannot be decoded, both are -1.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(this.photoPath, options);
                    imageBean.setWidth(options.outWidth);
                    imageBean.setHeight(options.outHeight);
                    String uri = Uri.fromFile(file).toString();
                    Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.fromFile(file).toString()");
                    imageBean.setUri(uri);
                }
                deliverResult(ChooseResult.SUCCESS, arrayList);
                return;
            }
            deliverResult(ChooseResult.CANCEL, null);
        }
    }

    /**
     * Stores the callback first, so the null-activity error and both permission outcomes reach it.
     * With storage permission granted the album opens; otherwise a toast is shown and ERROR is
     * delivered. Throws if params or callback are null.
     */
    public final void pickImages(final Activity activity, final RnImageChoosingParams rnImageChoosingParams, ResultCallback resultCallback) {
        Intrinsics.checkParameterIsNotNull(rnImageChoosingParams, "fileChoosingParams");
        Intrinsics.checkParameterIsNotNull(resultCallback, "callback");
        this.callback = resultCallback;
        if (activity == null) {
            deliverResult(ChooseResult.ERROR, null);
        } else {
            PermissionUtils.INSTANCE.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    perform();
                    return Unit.INSTANCE;
                }

                public final void perform() {
                    ImageChooser.this.launchAlbum(activity, rnImageChoosingParams);
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    perform();
                    return Unit.INSTANCE;
                }

                public final void perform() {
                    ToastUtils.show(activity.getResources().getString(R.string.xyreactnative_file_store));
                    ImageChooser.this.deliverResult(ChooseResult.ERROR, null);
                }
            });
        }
    }

    /**
     * Second step of takePhoto. A granted camera permission leads to captureImage; a denial shows
     * a toast and delivers ERROR to the callback takePhoto stored.
     */
    public final void requestCameraPermission(final Context context) {
        PermissionUtils.INSTANCE.requestPermissions(context, new String[]{"android.permission.CAMERA"}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {
                ImageChooser.this.captureImage(context);
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {
                ToastUtils.show(context.getResources().getString(R.string.xyreactnative_file_photo));
                ImageChooser.this.deliverResult(ChooseResult.ERROR, null);
            }
        });
    }

    /**
     * Needs storage permission, then camera permission, before captureImage launches the camera. A
     * null activity delivers ERROR at once; otherwise the final result arrives only when the host
     * passes its activity result to onActivityResult.
     */
    public final void takePhoto(final Activity activity, ResultCallback resultCallback) {
        Intrinsics.checkParameterIsNotNull(resultCallback, "callback");
        this.callback = resultCallback;
        if (activity == null) {
            deliverResult(ChooseResult.ERROR, null);
        } else {
            PermissionUtils.INSTANCE.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    perform();
                    return Unit.INSTANCE;
                }

                public final void perform() {
                    ImageChooser.this.requestCameraPermission(activity);
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    perform();
                    return Unit.INSTANCE;
                }

                public final void perform() {
                    ToastUtils.show(activity.getResources().getString(R.string.xyreactnative_file_store));
                    ImageChooser.this.deliverResult(ChooseResult.ERROR, null);
                }
            });
        }
    }
}
