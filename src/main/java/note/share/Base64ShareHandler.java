/*
 * Shares an entity whose image comes from a Base64 string in the share content when one is
 * present, and otherwise from the content's image field. A non-empty string is decoded and written
 * to a cache file on the IO scheduler, and the resulting path is delivered on the main thread. A
 * non-empty path becomes the entity's image path and is shared through shareWithFallback. An empty
 * path or a stream error falls back to applyImageUrl followed by the superclass share. The
 * subscription uses an unbound AutoDispose scope, so no lifecycle disposes it.
 */
package note.share;

import android.content.Context;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.socialsdk.ShareEntity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import app.share.ShareHandler;
import app.share.ShareContent;
import share.util.UrlUtils;
import share.callback.ShareFileHelper;
import app.utils.async.SchedulerProvider;
import com.app.common.codec.CodecUtils;
import app.storage.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class Base64ShareHandler extends ShareHandler {

    public final Context context;
    public final ShareContent shareContent;

    public Base64ShareHandler(Context context, ShareContent shareContent) {
        this.context = context;
        this.shareContent = shareContent;
    }

    @Override
    public void doShare(final ShareEntity shareEntity) {
        String base64String = shareContent.getBase64string();
        // A null or empty string skips all file work, and the image URL or path is shared directly
        // through the superclass.
        if (base64String == null || base64String.length() == 0) {
            applyImageUrl(shareEntity);
            super.doShare(shareEntity);
        } else {
            // Decoding and writing run on the IO scheduler, while the path is observed on the main
            // thread before the entity is changed.
            Observable<String> pathObservable = Observable.just(shareContent.getBase64string()).map(new Function<String, String>() {
                @Override
                public final String apply(String it) throws IOException {
                    return saveBase64ToFile(it);
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
            // UNBOUND means the scope never disposes the subscription, so the callbacks run even
            // if the caller has gone away.
            ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
            ObservableSubscribeProxy<String> subscribeProxy = pathObservable.as(AutoDispose.<String>autoDisposable(scopeProvider));
            subscribeProxy.subscribe(new Consumer<String>() {
                @Override
                public final void accept(String path) {
                    // saveBase64ToFile returns an empty string for any caught failure, so an empty
                    // path here means the decode or write did not succeed.
                    if (path.length() > 0) {
                        shareEntity.setImagePath(path);
                        shareWithFallback(shareEntity);
                    } else {
                        applyImageUrl(shareEntity);
                        Base64ShareHandler.super.doShare(shareEntity);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    // Errors raised in the stream, such as an IOException from closing the stream
                    // inside saveBase64ToFile, take the same fallback as an empty path.
                    applyImageUrl(shareEntity);
                    Base64ShareHandler.super.doShare(shareEntity);
                }
            });
        }
    }

    /**
     * The same image string is stored either as a URL, when UrlUtils accepts it, or as a local
     * image path otherwise.
     */
    public final void applyImageUrl(ShareEntity shareEntity) {
        if (UrlUtils.isValidUrl(shareContent.getImageurl())) {
            shareEntity.setImageUrl(shareContent.getImageurl());
        } else {
            shareEntity.setImagePath(shareContent.getImageurl());
        }
    }

    // 把base64图片写入缓存文件，失败时返回空串
    public final String saveBase64ToFile(String bitmapBase64) throws IOException {
        ByteArrayInputStream inputStream = null;
        String shareFileName = ShareFileHelper.instance.newImageFileName();
        // The file name comes from ShareFileHelper and the file is placed under its cache path for
        // this context.
        File file = new File(ShareFileHelper.instance.getCachePath(context), shareFileName);
        try {
            inputStream = new ByteArrayInputStream(CodecUtils.decodeBase64(bitmapBase64));
            FileUtils.writeToFile(inputStream, file);
            // The absolute path is returned so that doShare can set it directly as the entity's
            // image path.
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any exception from decoding or writing becomes an empty path, which doShare treats
            // as a signal to fall back. Only the close call can still throw IOException.
            String emptyPath = "";
            if (inputStream != null) {
                inputStream.close();
            }
            return emptyPath;
        }
    }

}
