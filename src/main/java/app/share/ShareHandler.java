/*
 * Share presenter that tries to give a ShareEntity a local image path before handing it to
 * shareWithFallback. doShare uses an existing path at once, turns a valid image URL into a bitmap
 * and saves it to a file, treats a string that fails the URL check as the path itself, and
 * otherwise shares only for share type 0. When loading or saving fails, the entity is still
 * shared, with no image path set.
 */
package app.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import share.util.BitmapLoadCallback;
import share.util.ShareBitmapUtils;
import share.util.UrlUtils;
import app.utils.async.SchedulerProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.socialsdk.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public class ShareHandler extends ShareDialogPresenter {
    @Override
    public void prepareData(ShareEntity shareEntity) {
        Intrinsics.checkParameterIsNotNull(shareEntity, "shareEntity");
    }

    public final void shareWithImage(final ShareEntity shareEntity, Bitmap bitmap) {
        // A null bitmap skips saving and shares straight away.
        if (bitmap == null) {
            shareWithFallback(shareEntity);
            return;
        }
        // Save the bitmap off the main thread, then share with the saved path
        Observable<String> observable = Observable.just(bitmap).map(new BitmapSaver(bitmap)).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable\n             …dSchedulers.mainThread())");
        // With the UNBOUND scope, no lifecycle disposes the subscription, so it lasts until the
        // save succeeds or fails.
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
        Object subscribeProxy = observable.as(AutoDispose.autoDisposable(scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(subscribeProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy<String>) subscribeProxy).subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) {
                // A null or empty path leaves the entity's image path unchanged, and the share
                // still goes ahead.
                if (!TextUtils.isEmpty(path)) {
                    shareEntity.setImagePath(path);
                }
                ShareHandler.this.shareWithFallback(shareEntity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ShareHandler.this.shareWithFallback(shareEntity);
            }
        });
    }

    @Override
    public void doShare(final ShareEntity shareEntity) {
        Intrinsics.checkParameterIsNotNull(shareEntity, "shareEntity");
        if (shareEntity.getImagePath() != null) {
            shareWithFallback(shareEntity);
        } else if (shareEntity.getImageUrl() != null) {
            String imageUrl = shareEntity.getImageUrl();
            // getImageUrl is called again here, so this guards against a null from that second
            // call.
            if (imageUrl == null) {
                imageUrl = "";
            }
            if (UrlUtils.isValidUrl(imageUrl)) {
                ShareBitmapUtils.loadBitmap(shareEntity.getImageUrl(), new BitmapLoadCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
                        ShareHandler.this.shareWithImage(shareEntity, bitmap);
                    }

                    @Override
                    public void onFail() {
                        ShareHandler.this.shareWithFallback(shareEntity);
                    }
                });
                return;
            }
            // A URL string that UrlUtils rejects is used directly as the image path and shared at
            // once.
            shareEntity.setImagePath(shareEntity.getImageUrl());
            shareWithFallback(shareEntity);
        } else if (shareEntity.getShareType() == 0) {
            shareWithFallback(shareEntity);
        }
    }
}
