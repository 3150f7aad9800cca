/*
 * Registers custom fonts with React Native's ReactFontManager from local files or network URLs, by
 * two routes. The first route runs through loadFontByUrl and loadFontFromUri. There, a network URI
 * is queued on FileDownloadManager with FontDownloadCallback, which feeds the local path back in,
 * and a local path becomes a Typeface registered under the name. The second route runs through
 * loadFont and downloadAndLoadFont. It fetches synchronously with React Native's OkHttp client
 * into a fontDev cache directory and reuses a cached file. Results go to a Function1<Boolean>
 * callback.
 */
package app.rn.bridge.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;

import com.facebook.common.util.UriUtil;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.views.text.ReactFontManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.audio.download.FileDownloadManager;
import app.utils.HashUtils;

import app.preload.config.AssetEntry;
import app.zalsavan.ReactFileManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FontLoader {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FontLoader.class), "DEFAULT_RES_CACHE_PATH", "getDEFAULT_RES_CACHE_PATH()Ljava/lang/String;"))};
    /**
     * Kotlin lazy delegate: the cache path is computed by ResCachePathProvider on first access and
     * reused afterwards.
     */
    public static final Lazy DEFAULT_RES_CACHE_PATH$delegate = LazyKt.lazy(ResCachePathProvider.INSTANCE);
    public static final FontLoader INSTANCE = new FontLoader();
    public static final FontLoader instance = INSTANCE;

    public final String getDEFAULT_RES_CACHE_PATH() {
        Lazy lazy = DEFAULT_RES_CACHE_PATH$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (String) lazy.getValue();
    }

    public final void loadFontFromUri(Uri uri, String name, String type, Function1<? super Boolean, Unit> callback) {
        if (UriUtil.isNetworkUri(uri)) {
            HashMap map = ReactFileManager.INSTANCE.getAssetMap();
            // A "downloading" state returns without invoking the callback. Any other state, or no
            // entry at all, starts a new download.
            if (map.containsKey(name)) {
                AssetEntry entry = (AssetEntry) map.get(name);
                String state;
                if (entry != null) {
                    state = entry.getState();
                } else {
                    state = null;
                }
                // A download of this font is already running
                if (Intrinsics.areEqual("downloading", state)) {
                    return;
                }
            }
            String uriString = uri.toString();
            Intrinsics.checkExpressionValueIsNotNull(uriString, "uri.toString()");
            downloadFont(uriString, name, type, callback);
            return;
        }
        // Local branch: if createFromFile throws a RuntimeException, the callback gets false and
        // the name is removed from ReactFileManager's local fonts.
        String path = uri.getPath();
        try {
            Typeface createFromFile = Typeface.createFromFile(path);
            ReactFontManager fontManager = ReactFontManager.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(createFromFile, "typeface");
            // The font is registered under the typeface's own style, so a bold file fills the bold
            // slot of that family.
            fontManager.setTypeface(name, createFromFile.getStyle(), createFromFile);
            callback.invoke(true);
        } catch (RuntimeException e) {
            callback.invoke(false);
            ReactFileManager.INSTANCE.removeLocalFont(name);
        }
    }

    public final void downloadFont(String url, String name, String type, Function1<? super Boolean, Unit> callback) {
        // Returns at once; the outcome arrives later through FontDownloadCallback.
        FileDownloadManager.getInstance().download(url, "", getDEFAULT_RES_CACHE_PATH(), new FontDownloadCallback(url, name, type, callback), null);
    }

    /**
     * Returns the fontDev subdirectory of the cache, creating it if needed. On API 21 and later
     * the external cache is used, which can be null when shared storage is unavailable; in that
     * case null is returned.
     */
    public final String getFontDirectory(Context context) {
        String cacheDirPath;
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (Build.VERSION.SDK_INT >= 21) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cacheDirPath = externalCacheDir.getAbsolutePath();
            } else {
                cacheDirPath = null;
            }
        } else {
            File cacheDir = context.getCacheDir();
            Intrinsics.checkExpressionValueIsNotNull(cacheDir, "context.cacheDir");
            cacheDirPath = cacheDir.getAbsolutePath();
        }
        if (cacheDirPath == null) {
            return null;
        }
        File file = new File(cacheDirPath + File.separator + "fontDev");
        if (!file.exists()) {
            file.mkdirs();
        } else if (!file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public final void loadFont(Uri uri, String fontFamily, Context context, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(fontFamily, "fontFamily");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        if (UriUtil.isNetworkUri(uri)) {
            String uriString = uri.toString();
            Intrinsics.checkExpressionValueIsNotNull(uriString, "uri.toString()");
            downloadAndLoadFont(uriString, context, fontFamily, callback);
            return;
        }
        // Unlike loadFontFromUri, a font that fails to parse here is not caught and propagates to
        // the caller.
        String path = uri.getPath();
        Typeface createFromFile = Typeface.createFromFile(path);
        ReactFontManager fontManager = ReactFontManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(createFromFile, "typeface");
        fontManager.setTypeface(fontFamily, createFromFile.getStyle(), createFromFile);
        callback.invoke(true);
    }

    public final void loadFontByUrl(String url, String name, String type) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(type, "type");
        // FontDownloadCallback calls this with a downloaded file path. A path with no http or
        // https scheme takes the local-file branch of loadFontFromUri.
        Uri parse = Uri.parse(url);
        Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(url)");
        loadFontFromUri(parse, name, type, new FontLoadCallback(name));
    }

    /**
     * execute() runs the request on the calling thread and blocks it until the response arrives.
     */
    public final void downloadAndLoadFont(String url, Context context, String fontFamily, Function1<? super Boolean, Unit> callback) {
        try {
            OkHttpClient client = OkHttpClientProvider.getOkHttpClient();
            String hash = HashUtils.hash(url);
            String fontDirectory = getFontDirectory(context);
            if (fontDirectory == null) {
                callback.invoke(false);
                return;
            }
            // Fonts are cached under the hash of their url
            String cachePath = fontDirectory + File.separator + hash + ".tmp";
            // A file cached by an earlier call is loaded without a request, so two calls with the
            // same url download once.
            if (new File(cachePath).exists()) {
                Typeface createFromFile = Typeface.createFromFile(cachePath);
                ReactFontManager fontManager = ReactFontManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(createFromFile, "typeface");
                fontManager.setTypeface(fontFamily, createFromFile.getStyle(), createFromFile);
                callback.invoke(true);
                return;
            }
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            try {
                Intrinsics.checkExpressionValueIsNotNull(response, "response");
                // A non-2xx response or a null body reports false and writes no file.
                if (response.isSuccessful() && body != null) {
                    FileOutputStream fileOutputStream = new FileOutputStream(cachePath);
                    try {
                        try {
                            // The whole body is read into memory before it is written.
                            fileOutputStream.write(body.bytes());
                        } finally {
                            fileOutputStream.close();
                        }
                    } catch (Throwable writeFailure) {
                        // Do not leave an incomplete cache file behind
                        new File(cachePath).delete();
                        throw writeFailure;
                    }
                    Typeface createFromFile2 = Typeface.createFromFile(cachePath);
                    ReactFontManager fontManager2 = ReactFontManager.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(createFromFile2, "typeface");
                    fontManager2.setTypeface(fontFamily, createFromFile2.getStyle(), createFromFile2);
                    callback.invoke(true);
                    return;
                }
                callback.invoke(false);
            } finally {
                // The body is closed on every path out of this block, on success and on failure
                // alike.
                if (body != null) {
                    body.close();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
