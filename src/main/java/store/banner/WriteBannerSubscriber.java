/*
 * Turns the given IndexStoreBanners into JSON with Gson and writes it to store_banner_v2 under the
 * app's files/cache directory, the same file ReadBannerSubscriber reads. The result is reported as
 * one onNext: true after the write, or false when any exception is caught and logged. onError and
 * onComplete are never called.
 */
package store.banner;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.error.ErrorLogger;
import app.feed.banner.IndexStoreBanners;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Unit;

public final class WriteBannerSubscriber implements ObservableOnSubscribe<Boolean> {
    public final Context context;
    public final IndexStoreBanners storeBannerData;

    public void subscribe(ObservableEmitter<Boolean> subscriber) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(this.context.getFilesDir().getPath());
            builder.append("/cache");
            File file = new File(builder.toString());
            // The result of mkdir is not checked. If the folder can't be created, opening the
            // FileWriter below throws an IOException and false is emitted.
            if (!file.exists()) {
                file.mkdir();
            }
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(file.getPath());
            pathBuilder.append("/");
            File cacheFile = new File(pathBuilder.toString(), "store_banner_v2");
            Gson gson = new Gson();
            String jsonStr = gson.toJson(this.storeBannerData);
            // FileWriter replaces any earlier cache contents and uses the platform default
            // charset, which on Android is UTF-8 and matches the reader.
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(cacheFile));
            try {
                bufferedWriter.write(jsonStr);
                bufferedWriter.flush();
            } finally {
                bufferedWriter.close();
            }
            subscriber.onNext(true);
        } catch (IOException e) {
            String tag = StoreBannerCache.INSTANCE.getClass().getSimpleName();
            e.printStackTrace();
            ErrorLogger.log(tag, Unit.INSTANCE.toString());
            e.printStackTrace();
            subscriber.onNext(false);
        } catch (Exception e) {
            subscriber.onNext(false);
            String tag = StoreBannerCache.INSTANCE.getClass().getSimpleName();
            e.printStackTrace();
            ErrorLogger.log(tag, Unit.INSTANCE.toString());
            e.printStackTrace();
        }

    }

    public WriteBannerSubscriber(Context context, IndexStoreBanners storeBannerData) {
        this.context = context;
        this.storeBannerData = storeBannerData;
    }
}
