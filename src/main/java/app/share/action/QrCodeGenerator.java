/*
 * Produces QR code bitmaps for sharing, either by fetching an image made by the server or by
 * encoding text locally with ZXing. The note and hey loaders call ShareService and turn request
 * errors into a fallback result. They then download the returned image URL with loadBitmap, and a
 * failed download is logged and becomes an absent Optional. The short-URL loader instead encodes
 * the short link, or the original URL when none comes back, through createQrCode, which trims the
 * quiet zone and can overlay a logo.
 */
package app.share.action;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lorvodex.sharesdk.api.ShareService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.config.ConfigManager;
import app.error.ErrorLogger;
import app.network.retrofit.RetrofitManager;
import app.share.ImageUrlInfo;
import app.share.QrCodeResult;
import app.share.ShortUrlResult;
import app.share.ShareSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 生成分享二维码
 */
public final class QrCodeGenerator {
    public static final QrCodeGenerator INSTANCE = new QrCodeGenerator();

    /**
     * Downloads and decodes an image when subscribed to. The OkHttp call is synchronous, so the
     * work runs on whatever thread subscribes, and a new client is built for each call. A non-2xx
     * response emits IllegalArgumentException, a body that cannot be decoded emits
     * NullPointerException, and a network failure emits its IOException.
     */
    public static final Observable<Bitmap> loadBitmap(final String url) {
        Observable<Bitmap> observable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public final void subscribe(ObservableEmitter<Bitmap> emitter) {
                // try-with-resources closes the response on every branch once decoding is done.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        Bitmap bitmap = BitmapFactory.decodeStream(body != null ? body.byteStream() : null);
                        if (!(bitmap != null)) {
                            emitter.onError(new NullPointerException());
                            return;
                        } else {
                            emitter.onNext(bitmap);
                            emitter.onComplete();
                            return;
                        }
                    } else {
                        emitter.onError(new IllegalArgumentException());
                        return;
                    }
                } catch (IOException e) {
                    emitter.onError(e);
                }
            }
        });
        return observable;
    }

    /**
     * Draws the logo resource over the middle third of the bitmap.
     */
    public final Bitmap overlayLogo(Bitmap bitmap, int logoResId) {
        if (logoResId == 0) {
            return bitmap;
        }
        Application appContext = ShareSdk.INSTANCE.getAppContext();
        // If the app context is missing, the logo fails to decode or drawing throws, the original
        // bitmap is returned unchanged.
        if (appContext != null) {
            Bitmap logo = BitmapFactory.decodeResource(appContext.getResources(), logoResId);
            if (logo != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int logoWidth = logo.getWidth();
                int logoHeight = logo.getHeight();
                Bitmap combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(combined);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                    // The whole logo is scaled into the middle third whatever its aspect ratio.
                    // For a 300 by 300 code the target is the square from (100,100) to (200,200).
                    canvas.drawBitmap(logo, new Rect(0, 0, logoWidth, logoHeight), new RectF(((float) width) * 1.0f / 3.0f, ((float) height) * 1.0f / 3.0f, ((float) width) * 2.0f / 3.0f, ((float) height) * 2.0f / 3.0f), null);
                    canvas.save();
                    canvas.restore();
                } catch (Exception e) {
                    combined = null;
                }
                if (combined != null) {
                    return combined;
                }
            }
        }
        return bitmap;
    }

    /**
     * Encodes content as a size-by-size QR matrix, crops it to its dark modules, and paints each
     * cell either in color or in opaque white (-1 in ARGB). Because the bitmap matches the trimmed
     * matrix, it can be smaller than size. Encoding errors are logged and give an absent Optional.
     */
    public final Optional<Bitmap> createQrCode(String content, int size, int logoResId, int margin, int color) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A negative margin adds no hint and leaves ZXing's default quiet zone; trimming cuts
            // the quiet zone away in either case.
            if (margin >= 0) {
                hints.put(EncodeHintType.MARGIN, Integer.valueOf(margin));
            }
            if (logoResId != 0) {
                // Level M is requested only when a logo will cover the centre, which gives
                // error-correction redundancy for the modules the logo hides.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            }
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            BitMatrix trimmed = trimBitMatrix(bitMatrix);
            int width = trimmed.getWidth();
            int height = trimmed.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, trimmed.get(x, y) ? color : -1);
                }
            }
            Optional<Bitmap> result = Optional.of(overlayLogo(bitmap, logoResId));
            return result;
        } catch (WriterException e) {
            ErrorLogger.log(e);
            Optional<Bitmap> absent = Optional.absent();
            return absent;
        }
    }

    /**
     * Fills in defaults selected by mask bits: bit 8 sets margin to -1 (no margin hint) and bit 16
     * sets color to opaque black. Mask 24 applies both, as ShortUrlToQrCode does.
     */
    public static Optional createQrCode$default(QrCodeGenerator qrCodeGenerator, String content, int size, int logoResId, int margin, int color, int mask, Object unused) {
        if ((mask & 8) != 0) {
            margin = -1;
        }
        if ((mask & 16) != 0) {
            color = -16777216;
        }
        return qrCodeGenerator.createQrCode(content, size, logoResId, margin, color);
    }

    /**
     * Crops the matrix to the rectangle enclosing its set bits.
     */
    public final BitMatrix trimBitMatrix(BitMatrix matrix) {
        // getEnclosingRectangle gives left, top, width and height of the set bits. Each bit is
        // copied shifted by that left/top offset, so with an offset of (4,4) a bit at (4,4) lands
        // at (0,0).
        int[] rect = matrix.getEnclosingRectangle();
        int width = rect[2];
        int height = rect[3];
        BitMatrix trimmed = new BitMatrix(width, height);
        trimmed.clear();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (matrix.get(rect[0] + x, rect[1] + y)) {
                    trimmed.set(x, y);
                }
            }
        }
        return trimmed;
    }

    public final Observable<Optional<Bitmap>> loadHeyQrCode(String heyId) {
        // Request errors become an ImageUrlInfo from ImageUrlErrorFallback. ImageUrlToBitmap then
        // emits absent whenever the image URL is empty, and otherwise downloads the image.
        Observable<Optional<Bitmap>> observable = RetrofitManager.getService(ShareService.class).getHeyQrCode(heyId).onErrorReturn(ImageUrlErrorFallback.INSTANCE).flatMap(ImageUrlToBitmap.INSTANCE);
        return observable;
    }

    public final Observable<Optional<Bitmap>> loadNoteQrCode(String noteId, String source, String shareChannel) {
        // Sends the note id, source and channel together with the signed-in user's id and the app
        // version. AccountManager.getUserInfo must return a UserInfoImpl here, or the cast throws
        // before any request is made.
        Observable<Optional<Bitmap>> observable = RetrofitManager.getService(ShareService.class).getQrCode(noteId, source, shareChannel, ((UserInfoImpl) AccountManager.getUserInfo()).getUserid(), String.valueOf(ConfigManager.getVersion())).onErrorReturn(QrCodeErrorFallback.INSTANCE).flatMap(QrCodeToBitmap.INSTANCE);
        return observable;
    }

    public final Observable<Optional<Bitmap>> loadShortUrlQrCode(String originalUrl, int size, int logoResId) {
        // A failed short-URL request becomes a new ShortUrlResult. ShortUrlToQrCode encodes
        // originalUrl whenever the short URL is empty, so the stream still yields a code.
        Observable<Optional<Bitmap>> observable = RetrofitManager.getService(ShareService.class).getShortUrl(originalUrl).onErrorReturn(ShortUrlErrorFallback.INSTANCE).map(new ShortUrlToQrCode(originalUrl, size, logoResId));
        return observable;
    }

    /**
     * Mask bit 4 replaces logoResId with 0, which gives a QR code without a logo.
     */
    public static Observable loadShortUrlQrCode$default(QrCodeGenerator qrCodeGenerator, String originalUrl, int size, int logoResId, int mask, Object unused) {
        if ((mask & 4) != 0) {
            logoResId = 0;
        }
        return qrCodeGenerator.loadShortUrlQrCode(originalUrl, size, logoResId);
    }

    /**
     * Logs the request error and substitutes an ImageUrlInfo, so the chain continues into
     * ImageUrlToBitmap instead of erroring.
     */
    public static final class ImageUrlErrorFallback implements Function<Throwable, ImageUrlInfo> {
        public static final ImageUrlErrorFallback INSTANCE = new ImageUrlErrorFallback();

        @Override
        public final ImageUrlInfo apply(Throwable error) {
            ErrorLogger.log(error);
            return new ImageUrlInfo(null, 1, null);
        }
    }

    public static final class ImageUrlToBitmap implements Function<ImageUrlInfo, ObservableSource<Optional<Bitmap>>> {
        public static final ImageUrlToBitmap INSTANCE = new ImageUrlToBitmap();

        public static final class BitmapToOptional implements Function<Bitmap, Optional<Bitmap>> {
            public static final BitmapToOptional INSTANCE = new BitmapToOptional();

            @Override
            public final Optional<Bitmap> apply(Bitmap bitmap) {
                return Optional.of(bitmap);
            }
        }

        /**
         * Logs a failed download and turns it into an absent Optional, so one bad image does not
         * error the outer stream.
         */
        public static final class EmptyOptionalOnError implements Function<Throwable, Optional<Bitmap>> {
            public static final EmptyOptionalOnError INSTANCE = new EmptyOptionalOnError();

            @Override
            public final Optional<Bitmap> apply(Throwable error) {
                ErrorLogger.log(error);
                return Optional.absent();
            }
        }

        @Override
        public final Observable<Optional<Bitmap>> apply(ImageUrlInfo imageUrlInfo) {
            // A null or empty URL skips the download and emits a single absent value.
            if (!TextUtils.isEmpty(imageUrlInfo.getImage_url())) {
                return QrCodeGenerator.loadBitmap(imageUrlInfo.getImage_url()).map(BitmapToOptional.INSTANCE).onErrorReturn(EmptyOptionalOnError.INSTANCE);
            }
            Observable<Optional<Bitmap>> empty = Observable.just(Optional.<Bitmap>absent());
            return empty;
        }
    }

    /**
     * Plays the same role as ImageUrlErrorFallback, for note QR requests.
     */
    public static final class QrCodeErrorFallback implements Function<Throwable, QrCodeResult> {
        public static final QrCodeErrorFallback INSTANCE = new QrCodeErrorFallback();

        @Override
        public final QrCodeResult apply(Throwable error) {
            ErrorLogger.log(error);
            return new QrCodeResult(null, 1, null);
        }
    }

    /**
     * Mirrors ImageUrlToBitmap but downloads from the result's qr_code field.
     */
    public static final class QrCodeToBitmap implements Function<QrCodeResult, ObservableSource<Optional<Bitmap>>> {
        public static final QrCodeToBitmap INSTANCE = new QrCodeToBitmap();

        public static final class BitmapToOptional implements Function<Bitmap, Optional<Bitmap>> {
            public static final BitmapToOptional INSTANCE = new BitmapToOptional();

            @Override
            public final Optional<Bitmap> apply(Bitmap bitmap) {
                return Optional.of(bitmap);
            }
        }

        public static final class EmptyOptionalOnError implements Function<Throwable, Optional<Bitmap>> {
            public static final EmptyOptionalOnError INSTANCE = new EmptyOptionalOnError();

            @Override
            public final Optional<Bitmap> apply(Throwable error) {
                ErrorLogger.log(error);
                return Optional.absent();
            }
        }

        @Override
        public final Observable<Optional<Bitmap>> apply(QrCodeResult qrCodeResult) {
            if (!TextUtils.isEmpty(qrCodeResult.getQr_code())) {
                return QrCodeGenerator.loadBitmap(qrCodeResult.getQr_code()).map(BitmapToOptional.INSTANCE).onErrorReturn(EmptyOptionalOnError.INSTANCE);
            }
            Observable<Optional<Bitmap>> empty = Observable.just(Optional.<Bitmap>absent());
            return empty;
        }
    }

    /**
     * Logs the error and substitutes an empty ShortUrlResult, so the original URL is encoded
     * instead.
     */
    public static final class ShortUrlErrorFallback implements Function<Throwable, ShortUrlResult> {
        public static final ShortUrlErrorFallback INSTANCE = new ShortUrlErrorFallback();

        @Override
        public final ShortUrlResult apply(Throwable error) {
            ErrorLogger.log(error);
            return new ShortUrlResult();
        }
    }

    /**
     * Builds the QR code from the short URL, or from the original URL when none was returned.
     */
    public static final class ShortUrlToQrCode implements Function<ShortUrlResult, Optional<Bitmap>> {
        /**
         * These fields hold the arguments of loadShortUrlQrCode until the short-URL response
         * arrives.
         */
        public final String originalUrl;
        public final int size;
        public final int logoResId;

        public ShortUrlToQrCode(String originalUrl, int size, int logoResId) {
            this.originalUrl = originalUrl;
            this.size = size;
            this.logoResId = logoResId;
        }

        @Override
        public final Optional<Bitmap> apply(ShortUrlResult code) {
            String content;
            if (TextUtils.isEmpty(code.getShortUrl())) {
                content = originalUrl;
            } else {
                content = code.getShortUrl();
            }
            // Mask 24 overrides the 0, 0 passed here, so margin becomes -1 and color opaque black;
            // size and logo come from the loader call.
            return QrCodeGenerator.createQrCode$default(QrCodeGenerator.INSTANCE, content, size, logoResId, 0, 0, 24, null);
        }
    }
}
