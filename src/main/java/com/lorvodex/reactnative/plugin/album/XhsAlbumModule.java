/*
 * A React Native module, registered as XhsAlbum, that lets JavaScript pick images or take a photo
 * and receive the chosen items through a promise. Both entry points hand a callback to one
 * ImageChooser, and onActivityResult forwards activity results to that chooser. Each result goes
 * through parseResults on the io thread: items become SelectedItem entries, and large still images
 * are resized into albumCache. The JSON form of RnAlbumResponse is then resolved on the main
 * thread. initialize registers the module and a lifecycle listener, onCatalystInstanceDestroy
 * removes both, and host destroy clears the cache directory and the chooser's callback.
 */
package com.lorvodex.reactnative.plugin.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.reactnative.plugin.album.entities.RnImageChoosingParams;
import com.lorvodex.reactnative.plugin.album.entities.SelectedItem;
import com.lorvodex.xhs.v2.album.entities.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.utils.async.SchedulerProvider;
import app.storage.FileUtils;
import app.main.media.picker.album.ChooseResult;
import lib.app.media.album.picker.image.resize.ImageResizer;
import app.rn.bundle.JsonConverter;
import xhs.rn.album.ImageChooser;
import xhs.rn.album.ReadableConverterKt;
import rn.album.model.RnAlbumResponse;
import rn.album.model.RnPhotoTakingParams;
import lib.app.widgets.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class XhsAlbumModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    public final ReactApplicationContext reactContext;
    /**
     * Shared by chooseMultiFile and takePhoto. It is replaceable and is cleared of its callback
     * when the host is destroyed.
     */
    public ImageChooser reactNativeFileChooser;
    public LifecycleEventListener rnAlbumListener;

    public XhsAlbumModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;

        reactNativeFileChooser = new ImageChooser();
        rnAlbumListener = new LifecycleEventListener() {
            @Override
            public void onHostResume() { }

            @Override
            public void onHostPause() { }

            @Override
            public void onHostDestroy() {
                //Clear cache
                SchedulerProvider.execute(new ClearCacheTask("rn_cc"));
                XhsAlbumModule.this.reactNativeFileChooser.clearCallback();
            }
        };
    }

    @Override
    public String getName() {
        // This string is the key under which JavaScript finds the module in NativeModules.
        return "XhsAlbum";
    }

    public final ReactApplicationContext getReactContext() {
        return reactContext;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Both registrations must be undone in onCatalystInstanceDestroy with the same listener
        // objects, which is why rnAlbumListener is kept in a field.
        reactContext.addActivityEventListener(this);
        reactContext.addLifecycleEventListener(rnAlbumListener);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        reactContext.removeActivityEventListener(this);
        reactContext.removeLifecycleEventListener(rnAlbumListener);
    }

    @ReactMethod
    public final void chooseMultiFile(ReadableMap options, Promise promise) {
        chooseFile(promise, options);
    }

    @ReactMethod
    public final void takePhoto(final ReadableMap options, final Promise promise) {
        // The options map is converted by the helper with this name, and the result supplies the
        // size limits, quality and preselected list used below.
        final RnPhotoTakingParams params = ReadableConverterKt.toVideoChoosingParams(options);
        // getCurrentActivity can return null when no activity is attached, and the value is passed
        // on unchanged both to the chooser and to LoadingDialog.create.
        final Activity currentActivity = reactContext.getCurrentActivity();
        reactNativeFileChooser.takePhoto(currentActivity, new ImageChooser.ResultCallback() {
            @Override
            public void onResult(final ChooseResult code, final ArrayList<ImageBean> images
            ) {
                final LoadingDialog loadingDialog = LoadingDialog.create(currentActivity);
                loadingDialog.showLoading();
                Observable<JSONObject> observable = Observable.create(new ObservableOnSubscribe<JSONObject>() {
                    @Override
                    public final void subscribe(ObservableEmitter<JSONObject> it) {
                        // The photo limits are copied into an Image, so a taken photo goes through
                        // the same handleResize rules as a picked image.
                        RnImageChoosingParams.Image image = new RnImageChoosingParams.Image();
                        image.setMaxWidth(params.getMaxWidth());
                        image.setMaxHeight(params.getMaxHeight());
                        image.setQuality(params.getQuality());
                        // Here result is false, so a cancelled photo yields an empty list with
                        // result 0, and the preselected items are not returned.
                        it.onNext(XhsAlbumModule.this.parseResults(false, code, images, image, params.getPreSelectList()));
                        it.onComplete();
                    }
                }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
                ScopeProvider provider;
                if (currentActivity instanceof ScopeProvider) {
                    provider = (ScopeProvider) currentActivity;
                } else {
                    provider = ScopeProvider.UNBOUND;
                }
                // The scoping matches ChooseFileCallback: with an activity scope, disposal stops
                // delivery, and UNBOUND never disposes.
                ObservableSubscribeProxy<JSONObject> proxy = observable.as(AutoDispose.autoDisposable(provider));
                proxy.subscribe(new Consumer<JSONObject>() {
                    @Override
                    public final void accept(JSONObject it) throws Exception {
                        loadingDialog.dismiss();
                        JsonConverter converter = JsonConverter.INSTANCE;
                        promise.resolve(converter.toWritableMap(it));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        loadingDialog.dismiss();
                        promise.reject(it);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every result is forwarded whatever its requestCode, so the chooser receives results of
        // unrelated requests too.
        reactNativeFileChooser.onActivityResult(reactContext, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    private final void chooseFile(Promise promise, ReadableMap options) {
        RnImageChoosingParams params = ReadableConverterKt.toImageChoosingParams(options);
        Activity activity = reactContext.getCurrentActivity();
        // The callback keeps the activity, the parsed params and the promise, and parses the
        // result through this module when picking ends.
        reactNativeFileChooser.pickImages(activity, params, new ChooseFileCallback(this, activity, params, promise));
    }

    /**
     * Builds the JSON sent to JavaScript. The result field is 0 for a cancel or an empty pick and
     * 1 when at least one item is listed. On CANCEL, the preselected items are copied back only if
     * the result flag is true. Otherwise each ImageBean becomes a SelectedItem with its file URI,
     * type, size and duration. Example: a 4000x3000 JPEG with limits 1080x1920 is resized, and its
     * width, height and path then describe the resized file. This method runs on the io scheduler
     * and does blocking file work.
     */
    final JSONObject parseResults(boolean result, ChooseResult code, ArrayList<ImageBean> images,
                                  RnImageChoosingParams.Image params, List<SelectedItem> preSelectedList
    ) {
        RnAlbumResponse response = new RnAlbumResponse();
        response.setResult(0);
        if (code == ChooseResult.CANCEL) {
            if (result) {
                response.getImageList().addAll(preSelectedList);
            }

        } else {
            boolean empty = true;
            if (images != null && !images.isEmpty()) {
                empty = false;
            }

            if (!empty) {
                // Because images is a Collection, the helper returns its size; 10 is used only for
                // values that are not collections.
                Collection<SelectedItem> selectedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));

                for (ImageBean imageBean : images) {
                    SelectedItem item = new SelectedItem();
                    // originPathUriString always keeps the original file's URI. pathUriString
                    // starts out equal to it and is replaced only when a resized copy exists.
                    String uriString = Uri.fromFile(new File(imageBean.getPath())).toString();
                    item.setOriginPathUriString(uriString);
                    item.setType(imageBean.getMimeType());
                    item.setWidth(imageBean.getWidth());
                    item.setHeight(imageBean.getHeight());
                    uriString = Uri.fromFile(new File(imageBean.getPath())).toString();
                    item.setPathUriString(uriString);
                    // The duration is cast from its getter type to int, which truncates it.
                    item.setDuration((int) imageBean.getDuration());
                    // Only items that report themselves as images are resized; other items keep
                    // their original path and size.
                    if (imageBean.isImage()) {
                        String resizedPath = this.handleResize(params, imageBean);
                        if (resizedPath != null) {
                            // inJustDecodeBounds reads only the header, giving the resized file's
                            // size and type without loading pixels. If decoding fails, width and
                            // height are -1 and the mime type is null.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(resizedPath, options);
                            item.setWidth(options.outWidth);
                            item.setHeight(options.outHeight);
                            // The resized file's own mime type replaces the original one, and the
                            // item keeps its previous type only when the header gave none.
                            String mimeType = options.outMimeType != null ? options.outMimeType : item.getType();
                            item.setType(mimeType);
                            uriString = Uri.fromFile(new File(resizedPath)).toString();
                            item.setPathUriString(uriString);
                        }
                    }

                    selectedItems.add(item);
                }

                response.getImageList().addAll(selectedItems);
                if (!response.getImageList().isEmpty()) {
                    response.setResult(1);
                }
            }

        }
        // Gson serialises RnAlbumResponse by its fields. If serialising or parsing fails, an empty
        // JSONObject is returned, so the promise still resolves rather than being rejected.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(response, RnAlbumResponse.class);
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Returns null when the original should be used, or when no cache file can be created.
     * Otherwise it returns what ImageResizer.resize gives for a file named with the current time
     * in milliseconds plus .jpg under albumCache.
     */
    private final String handleResize(RnImageChoosingParams.Image params, ImageBean imageBean) {
        if (this.useOriginal(imageBean, params.getMaxWidth(), params.getMaxHeight())) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder();
            String fileName = builder.append(System.currentTimeMillis()).append(".jpg").toString();
            File file = FileUtils.getFile("albumCache", fileName);
            return file != null ? ImageResizer.resize(params.getMaxWidth(), params.getMaxHeight(), imageBean.getPath(), file) : null;
        }
    }

    /**
     * GIF and WebP always keep the original, and so does having no positive limit. Otherwise the
     * original is kept only if the image is strictly smaller than each positive limit; a limit of
     * 0 or less leaves that side free, as in ImageResizer. For example, with max 1080x1920, a
     * 1080x1000 image is resized because its width is not below 1080.
     */
    private final boolean useOriginal(ImageBean imageBean, int maxWidth, int maxHeight) {
        // A mime type whose prefix is not image, compared ignoring case (video/mp4 for example),
        // is never resized.
        if (!StringsKt.startsWith(imageBean.getMimeType(), "image", true)) {
            return true;
        } else {
            // This check is an exact, case-sensitive match, so only these two lowercase types are
            // exempt here.
            if (CollectionsKt.listOf(new String[]{"image/gif", "image/webp"}).contains(imageBean.getMimeType())) {
                return true;
            } else if (maxWidth <= 0 && maxHeight <= 0) {
                return true;
            } else {
                // Example: with limits 1080x0, an 800x5000 image is kept, because the height is
                // free and 1080 is greater than 800.
                return (maxHeight <= 0 || maxHeight > imageBean.getHeight()) && (maxWidth <= 0 || maxWidth > imageBean.getWidth());
            }
        }
    }

}
