/*
 * Reads the banner cache file under the app's files/cache directory, decodes it as UTF-8 JSON with
 * Gson, and emits the resulting IndexStoreBanners once. If the file is missing, it logs and
 * returns without calling onNext, onComplete or onError. Read or parse failures are logged and
 * passed to onError. The folder and file name must match what WriteBannerSubscriber writes.
 */
package store.banner;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import app.error.ErrorLogger;
import app.feed.banner.IndexStoreBanners;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Unit;

/**
 * description:
 * <p>
 * read the cache
 */
public final class ReadBannerSubscriber implements ObservableOnSubscribe<IndexStoreBanners> {
  public final Context context;

  public void subscribe(ObservableEmitter<IndexStoreBanners> subscriber) {
      String tag;
      try {
          StringBuilder builder = new StringBuilder();
          builder.append(this.context.getFilesDir().getPath());
          builder.append("/cache/");
          File file = new File(builder.toString(), "store_banner_v2");
          if (!file.exists()) {
              // nothing is emitted when there is no cache file
              tag = StoreBannerCache.INSTANCE.getClass().getSimpleName();
              ErrorLogger.log(tag, "loadChannelDetailCache file not exist");
              return;
          }
          FileInputStream inputStream = new FileInputStream(file);
          // The buffer is sized from available(), which is taken as the whole file length, and a
          // single read() fills it.
          byte[] buffer = new byte[inputStream.available()];
          inputStream.read(buffer);
          inputStream.close();
          Charset charset = Charset.forName("UTF-8");
          String jsonStr = new String(buffer, charset);
          // The TypeToken subclass keeps the full generic type, so Gson builds IndexStoreBanners
          // and not a raw map.
          Type type = new BannerTypeToken().getType();
          IndexStoreBanners banners = new Gson().fromJson(jsonStr, type);
          // On success only onNext is called, so the stream is never completed here.
          subscriber.onNext(banners);
      } catch (IOException e) {
          tag = StoreBannerCache.INSTANCE.getClass().getSimpleName();
          e.printStackTrace();
          ErrorLogger.log(tag, Unit.INSTANCE.toString());
          e.printStackTrace();
          subscriber.onError(e);
      } catch (Exception e) {
          tag = StoreBannerCache.INSTANCE.getClass().getSimpleName();
          e.printStackTrace();
          ErrorLogger.log(tag, Unit.INSTANCE.toString());
          e.printStackTrace();
          subscriber.onError(e);
      }

  }

  public ReadBannerSubscriber(Context context) {
      this.context = context;
  }
}
