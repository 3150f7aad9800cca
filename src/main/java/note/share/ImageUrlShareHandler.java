/*
 * Shares an entity using a thumbnail loaded from an image URL. The default thumbnail bytes are
 * fetched first and are used when the URL is blank, when the load fails, when the converted bitmap
 * exceeds 128 KB, or when the conversion errors. Otherwise the converted bytes become the
 * thumbnail. Every path ends in shareWithFallback, and prepareData does nothing.
 */
package note.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.socialsdk.ShareEntity;

import app.share.ShareDialogPresenter;
import share.util.BitmapLoadCallback;
import share.util.ShareBitmapUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class ImageUrlShareHandler extends ShareDialogPresenter {

    public final Context context;
    public final String imageUrl;

    public ImageUrlShareHandler(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public void doShare(final ShareEntity shareEntity) {
        final byte[] imageBytes = ShareBitmapUtils.getDefaultThumbBytes(context);
        // Because of trim, a URL made only of whitespace counts as blank; a null imageUrl throws
        // here.
        if (TextUtils.isEmpty(imageUrl.trim()))
        {
            shareEntity.setThumbData(imageBytes);
            shareWithFallback(shareEntity);
        }
        else
        {
            // Both outcomes of the load go to shareWithBitmap, and a failure is passed on as a
            // null bitmap.
            ShareBitmapUtils.loadBitmap(imageUrl, new BitmapLoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    shareWithBitmap(shareEntity, bitmap, imageBytes);
                }

                @Override
                public void onFail() {
                    shareWithBitmap(shareEntity, null, imageBytes);

                }
            });
        }
    }

    /**
     * Overriding with an empty body means no preparation runs for this handler, including the
     * superclass's.
     */
    @Override
    public void prepareData(ShareEntity shareEntity) {
    }

    public final void shareWithBitmap(final ShareEntity shareEntity,
                               Bitmap loadedBitmap,
                               final byte[] imageBytes) {
        // A null bitmap means loading failed, so the default thumbnail is shared right away with
        // no conversion.
        if (loadedBitmap == null) {
            shareEntity.setThumbData(imageBytes);
            shareWithFallback(shareEntity);
            return;
        }
        // The conversion through BitmapToBytes is subscribed on the main thread.
        Observable<byte[]> bytesObservable = Observable.just(loadedBitmap).subscribeOn(AndroidSchedulers.mainThread()).map(BitmapToBytes.INSTANCE);
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        ObservableSubscribeProxy<byte[]> subscribeProxy = bytesObservable.as(AutoDispose.<byte[]>autoDisposable(scopeProvider));
        subscribeProxy.subscribe(new Consumer<byte[]>() {
            @Override
            public final void accept(byte[] bmpBytes) {
                // 超过128KB时改用默认缩略图
                if (bmpBytes != null && bmpBytes.length > 128 * 1024) {
                    shareEntity.setThumbData(imageBytes);
                    shareWithFallback(shareEntity);
                    return;
                }
                shareEntity.setThumbData(bmpBytes);
                shareWithFallback(shareEntity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // A conversion error also falls back to the default thumbnail, so the share still
                // goes ahead.
                shareEntity.setThumbData(imageBytes);
                shareWithFallback(shareEntity);
            }
        });
    }
}
