/*
 * Shares to platform code 2 using a thumbnail loaded from the mini-program info's thumb URL, and
 * hands every other platform straight to the superclass share. The default thumbnail bytes are
 * fetched first. They are used when the thumb is blank, when loading fails, when the converted
 * bitmap exceeds 128 KB, or when conversion errors. Otherwise the converted bytes become the
 * thumbnail. Every platform-2 path ends in shareWithFallback.
 */
package note.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.entities.hey.HeyMiniProgramInfo;
import com.lorvodex.socialsdk.ShareEntity;

import app.share.ShareHandler;
import share.util.BitmapLoadCallback;
import share.util.ShareBitmapUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class MiniProgramShareHandler extends ShareHandler {

    public final Context context;
    public final HeyMiniProgramInfo miniProgramInfo;

    public MiniProgramShareHandler(HeyMiniProgramInfo heyMiniProgramInfo,
                                   Context context) {
        this.miniProgramInfo = heyMiniProgramInfo;
        this.context = context;
    }

    @Override
    public void doShare(final ShareEntity shareEntity) {
        // Only platform 2 gets the thumbnail work; all other platforms return after the superclass
        // share.
        if (!isMiniProgram(shareEntity)) {
            super.doShare(shareEntity);
            return;
        }
        // The default bytes are fetched before branching so that every fallback below can reuse
        // them.
        final byte[] imageBytes = ShareBitmapUtils.getDefaultThumbBytes(context);
        // Because of trim, a thumb made only of whitespace counts as blank; a null thumb throws
        // here.
        if (TextUtils.isEmpty(miniProgramInfo.getThumb().trim()))
        {
            shareEntity.setThumbData(imageBytes);
            shareWithFallback(shareEntity);
        }
        else
        {
            // Both outcomes of the load go to shareWithBitmap, and a failure is passed on as a
            // null bitmap.
            ShareBitmapUtils.loadBitmap(miniProgramInfo.getThumb(), new BitmapLoadCallback() {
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

    public final void shareWithBitmap(final ShareEntity shareEntity,
                                      Bitmap loadedBitmap,
                                      final byte[] imageBytes) {
        // A null bitmap means loading failed, so the default thumbnail is shared with no
        // conversion.
        if (loadedBitmap == null) {
            shareEntity.setThumbData(imageBytes);
            shareWithFallback(shareEntity);
            return;
        }
        // The conversion through MiniProgramBitmapToBytes is subscribed on the main thread.
        Observable<byte[]> bytesObservable = Observable.just(loadedBitmap).subscribeOn(AndroidSchedulers.mainThread()).map(MiniProgramBitmapToBytes.INSTANCE);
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
                // A conversion error falls back to the default thumbnail, so the share is never
                // dropped.
                shareEntity.setThumbData(imageBytes);
                shareWithFallback(shareEntity);
            }
        });
    }


    @Override
    public void prepareData(ShareEntity shareEntity) {
        super.prepareData(shareEntity);
    }

    /**
     * Platform code 2 is the only value treated as a mini-program share.
     */
    public final boolean isMiniProgram(ShareEntity shareEntity) {
        return shareEntity.getSharePlatform() == 2;
    }
}
