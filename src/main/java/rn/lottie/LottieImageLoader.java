/*
 * Loads bitmaps for Lottie image assets, either by decoding a file on disk or by downloading a URL
 * into a cache file for that URL and decoding it. downloadBitmap checks the cache first. Otherwise
 * it starts an asynchronous OkHttp request and blocks the calling thread on a latch until the
 * callback has written the file or failed. The result is always decoded from disk, so any failure
 * ends in null. getCacheDirectory supplies the folder for downloads and for ClearCacheTask.
 */
package rn.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.facebook.react.bridge.ReactContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import app.utils.HashUtils;
import com.facebook.react.modules.network.OkHttpClientProvider;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LottieImageLoader {
    public LottieImageLoader() {
    }

    /**
     * Returns null for a missing file. Otherwise it decodes with RGB_565, which uses two bytes per
     * pixel and keeps no alpha.
     */
    public static Bitmap decodeBitmap(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
    }

    /**
     * 本方法负责下载图片
     */
    public static Bitmap downloadBitmap(String url, final ReactContext context) {
        OkHttpClient client = OkHttpClientProvider.getOkHttpClient();
        // The cache file name is the URL's hash plus ".tmp". The same URL therefore maps to the
        // same file, and a repeat call is served from disk without a request.
        String hash = HashUtils.hash(url);
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(getCacheDirectory(context));
        pathBuilder.append(File.separator);
        pathBuilder.append(hash);
        pathBuilder.append(".tmp");

        final String cachePath = pathBuilder.toString();
        File cacheFile = new File(cachePath);
        if (cacheFile.exists()) {
            return decodeBitmap(cachePath);
        } else {
            Request.Builder requestBuilder = new Request.Builder();
            Request request = requestBuilder.url(url).build();
            // The latch lets this method wait for the callback. Every callback path counts it down
            // once, so the wait ends on success, HTTP error or network failure.
            final CountDownLatch latch = new CountDownLatch(1);
            client.newCall(request).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                    latch.countDown();
                }

                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        ResponseBody body = response.body();
                        // A non-success response or a missing body writes nothing, so the decode
                        // afterwards finds no file and returns null.
                        if (response.isSuccessful() && body != null) {
                            byte[] bytes = body.bytes();
                            FileOutputStream stream = new FileOutputStream(cachePath);
                            try {
                                try {
                                    stream.write(bytes);
                                } finally {
                                    stream.close();
                                }
                            } catch (IOException e) {
                                // A failed write removes the partial file, so a later call does
                                // not decode truncated data from the cache.
                                new File(cachePath).delete();
                                throw e;
                            }
                        }
                    } finally {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        latch.countDown();
                    }
                }
            });

            try {
                // Blocks the calling thread until the request finishes; an interruption gives
                // null.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }

            return decodeBitmap(cachePath);
        }
    }

    public static String getCacheDirectory(Context context) {
        String absolutePath;
        // API 21 and up use the external cache dir and older versions the internal one, with a
        // lottieDev folder beneath it.
        if (Build.VERSION.SDK_INT >= 21) {
            absolutePath = context.getExternalCacheDir().getAbsolutePath();
        } else {
            absolutePath = context.getCacheDir().getAbsolutePath();
        }

        StringBuilder dirBuilder = new StringBuilder();
        dirBuilder.append(absolutePath);
        dirBuilder.append(File.separator);
        dirBuilder.append("lottieDev");
        File dir = new File(dirBuilder.toString());
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (!dir.isDirectory()) {
            dir.delete();
            dir.mkdirs();
        }

        return dir.getAbsolutePath();
    }
}
