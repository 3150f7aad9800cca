/*
 * Shares a piece of content through the share SDK, with extra steps for platform codes 2 and 3.
 * For platform 2, doShare loads the entity's image URL, scales the bitmap on an IO thread, turns
 * it into thumbnail bytes and hands off to shareWithFallback on the main thread. prepareData
 * adjusts the entity: for platform 3 it rebuilds the description, and for platform 2 it can swap
 * in the miniprogram thumbnail from the held ShareContent as the image URL.
 */
package note.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;

import app.share.ShareHandler;
import app.share.MiniProgramParams;
import app.share.ShareContent;
import app.share.ShareExtCorrect;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import app.error.ErrorLogger;
import app.utils.async.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import share.util.BitmapLoadCallback;
import share.util.ShareBitmapUtils;

/**
 * Share shareContent handler
 */
public final class ShareContentHandler extends ShareHandler {
    public final Context context;
    public final ShareContent shareContent;

    public ShareContentHandler(Context context, ShareContent shareContent) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(shareContent, "shareContent");
        this.context = context;
        this.shareContent = shareContent;
    }

    @Override
    public void doShare(final ShareEntity shareEntity) {
        Intrinsics.checkParameterIsNotNull(shareEntity, "shareEntity");
        // Every other platform code goes straight to the base share with no image step.
        if (shareEntity.getSharePlatform() == 2) {
            // Load the share image first; on failure share without it
            ShareBitmapUtils.loadBitmap(shareEntity.getImageUrl(), new BitmapLoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
                    ShareContentHandler.this.shareWithBitmap(shareEntity, bitmap);
                }

                @Override
                public void onFail() {
                    ShareContentHandler.this.shareWithBitmap(shareEntity, null);
                }
            });
        } else {
            super.doShare(shareEntity);
        }
    }

    /**
     * Final step of the platform 2 path, reached on the main thread with the scaled bitmap.
     */
    public final void applyBitmap(ShareEntity shareEntity, Bitmap bitmap) {
        shareEntity.setThumbData(ShareBitmapUtils.getMiniProgramBmpBytes(bitmap));
        shareWithFallback(shareEntity);
    }

    public final void shareWithBitmap(final ShareEntity shareEntity, final Bitmap bitmap) {
        if (bitmap == null) {
            // Calls the base doShare rather than this.doShare, which would start another image
            // load for platform 2.
            super.doShare(shareEntity);
            return;
        }

        // Scale the bitmap off the main thread, then share on the main thread
        Observable observable = Observable.just(bitmap).subscribeOn(SchedulerProvider.io()).map(new Function<Bitmap, Bitmap>() {
            @Override
            public Bitmap apply(Bitmap it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Scales the captured bitmap, the same object that just emitted, using the values
                // 500 and 400.
                return ShareBitmapUtils.INSTANCE.scaleBitmap(bitmap, 500, 400);
            }
        }).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just<Bitmap>(\u2026dSchedulers.mainThread())");
        // ScopeProvider.UNBOUND ties the subscription to no lifecycle, so nothing disposes it once
        // started.
        Object as = observable.as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) as).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                ShareContentHandler.this.applyBitmap(shareEntity, it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                // An error from scaling, or one thrown by applyBitmap in the success consumer,
                // lands here: dismissAll runs before the error is logged.
                ShareContentHandler.this.dismissAll();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                ErrorLogger.log(it);
            }
        });
    }

    @Override
    public void prepareData(ShareEntity shareEntity) {
        Intrinsics.checkParameterIsNotNull(shareEntity, "shareEntity");
        // Base preparation runs first so the platform changes below work on its result.
        super.prepareData(shareEntity);
        if (shareEntity.getSharePlatform() == 3) {
            // Example: title "Tea" and description "Hot" give "Tea Hot", then the format string
            // and the page URL with no space before them.
            shareEntity.setDescription(shareEntity.getTitle() + " " + shareEntity.getDescription() + this.context.getString(R.string.sharesdk_weibo_format_tips) + shareEntity.getPageUrl());
        }
        if (shareEntity.getSharePlatform() == 2) {
            ShareExtCorrect correct = this.shareContent.getExtension();
            MiniProgramParams mini = correct != null ? correct.getMiniprogram() : null;
            // A missing extension, missing miniprogram, or empty thumbnail keeps the existing
            // image URL.
            if (!TextUtils.isEmpty(mini != null ? mini.getThumb() : null)) {
                shareEntity.setImageUrl(mini != null ? mini.getThumb() : null);
            }
        }
    }
}
