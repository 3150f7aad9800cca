/*
 * Serialises the given trend data with Gson and writes it to trend_data in a cache folder under
 * the app's files directory, creating the folder when it is absent. The outcome is reported as a
 * Boolean, true after a successful write and false from either exception handler, and the stream
 * then completes. A failure never reaches the subscriber as an error.
 */
package app.trend.cache;

import android.content.Context;

import app.error.ErrorLogger;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import trend.banner.event.TrendData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 保存Trend文件的更新
 */
public final class SaveTrendSubscriber implements ObservableOnSubscribe<Boolean> {

    private final Context context;
    private final TrendData trendData;

    public SaveTrendSubscriber(Context context, TrendData trendData) {
        super();
        this.context = context;
        this.trendData = trendData;
    }

    public final void subscribe(ObservableEmitter<Boolean> subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        try {
            StringBuilder builder = (new StringBuilder());
            File filesDir = this.context.getFilesDir();
            Intrinsics.checkExpressionValueIsNotNull(filesDir, "context.filesDir");
            builder = builder.append(filesDir.getPath());
            File file = new File(builder.append("/cache").toString());
            if (!file.exists()) {
                // The result of mkdir is ignored; if the folder cannot be made, opening the writer
                // fails and false is emitted.
                file.mkdir();
            }
            File dataFile;
            // Built as filesDir/cache/ plus trend_data, the same path LoadTrendSubscriber reads.
            dataFile = new File((new StringBuilder().append(file.getPath()).append("/")).toString(), "trend_data");
            String jsonStr = (new Gson()).toJson(trendData);
            // FileWriter replaces any earlier contents of the file.
            BufferedWriter writer = new BufferedWriter(new FileWriter((File) dataFile));
            try {
                writer.write(jsonStr);
                writer.flush();
            } finally {
                // Closed even when writing fails, before the exception reaches a handler.
                writer.close();
            }
            subscriber.onNext(Boolean.valueOf(true));
        } catch (IOException ioException) {
            String cacheHelper = TrendCacheManager.INSTANCE.getClass().getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(cacheHelper, "TrendCacheManger.javaClass.simpleName");
            ioException.printStackTrace();
            ErrorLogger.log(cacheHelper, Unit.INSTANCE.toString());
            ioException.printStackTrace();
            // Unlike the loader, a failure emits false instead of calling onError.
            subscriber.onNext(Boolean.valueOf(false));
        } catch (Exception exception) {
            // Here false is emitted before logging, whereas the IOException branch logs first.
            subscriber.onNext(Boolean.valueOf(false));
            String TAG = TrendCacheManager.INSTANCE.getClass().getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(TAG, "TrendCacheManger.javaClass.simpleName");
            exception.printStackTrace();
            ErrorLogger.log(TAG, Unit.INSTANCE.toString());
            exception.printStackTrace();
        }
        // Completion follows both success and failure.
        subscriber.onComplete();
    }
}
