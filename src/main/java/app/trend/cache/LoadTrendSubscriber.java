/*
 * Reads the cached trend data JSON from trend_data under the cache folder of the app's files
 * directory, decodes it with Gson and emits it. A missing file is only logged, and the stream
 * completes with no item. Read and parse failures are logged and sent to onError.
 * TrendCacheManager creates this for loadTrendData, and SaveTrendSubscriber writes the same file.
 */
package app.trend.cache;

import android.content.Context;

import app.error.ErrorLogger;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import trend.banner.event.TrendData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 加载Trend文件的订阅
 */
public final class LoadTrendSubscriber implements ObservableOnSubscribe<TrendData> {

    private final Context context;

    public LoadTrendSubscriber(Context context) {
        super();
        this.context = context;
    }

    public final void subscribe(ObservableEmitter<TrendData> subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        try {
            StringBuilder builder = (new StringBuilder());
            File filesDir = this.context.getFilesDir();
            Intrinsics.checkExpressionValueIsNotNull(filesDir, "context.filesDir");
            builder = builder.append(filesDir.getPath());
            // The path is filesDir/cache/trend_data, matching the file SaveTrendSubscriber writes.
            File datafile = new File(builder.append("/cache/").toString(), "trend_data");
            // A missing file is not an error: it is logged, nothing is emitted, and onComplete
            // below still runs.
            if (!datafile.exists()) {
                String TAG = TrendCacheManager.INSTANCE.getClass().getSimpleName();
                Intrinsics.checkExpressionValueIsNotNull(TAG, "TrendCacheManger.javaClass.simpleName");
                ErrorLogger.log(TAG, "loadChannelDetailCache file not exist");
            } else {
                FileInputStream localFileInputStream = new FileInputStream(datafile);
                byte[] data;
                try {
                    // The buffer is sized by available() and filled by one read whose byte count
                    // is not checked.
                    data = new byte[localFileInputStream.available()];
                    localFileInputStream.read(data);
                } finally {
                    // The stream is closed even when reading throws; that exception still reaches
                    // the IOException handler.
                    localFileInputStream.close();
                }
                Charset charset = Charset.forName("UTF-8");
                Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(\"UTF-8\")");
                String jsonStr = new String(data, charset);
                // TrendDataTypeToken gives Gson the TrendData type to build.
                Type type = (new TrendDataTypeToken()).getType();
                // An empty file makes Gson return null, and the check below then throws; that
                // exception lands in the general handler and becomes onError.
                TrendData resData = (new Gson()).fromJson(jsonStr, type);
                Intrinsics.checkExpressionValueIsNotNull(resData, "Gson().fromJson<TrendData>(jsonStr, type)");
                subscriber.onNext(resData);
            }
            subscriber.onComplete();
        } catch (IOException ioException) {
            String TAG = TrendCacheManager.INSTANCE.getClass().getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(TAG, "TrendCacheManger.javaClass.simpleName");
            ioException.printStackTrace();
            ErrorLogger.log(TAG, Unit.INSTANCE.toString());
            ioException.printStackTrace();
            subscriber.onError(ioException);
        } catch (Exception exception) {

            String TAG = TrendCacheManager.INSTANCE.getClass().getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(TAG, "TrendCacheManger.javaClass.simpleName");
            exception.printStackTrace();
            ErrorLogger.log(TAG, Unit.INSTANCE.toString());
            exception.printStackTrace();
            subscriber.onError(exception);
        }
    }
}
