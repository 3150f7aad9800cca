/*
 * Keeps string values in a private preferences file through one lazily created shared instance.
 * Writes and removals commit synchronously and return whether the write succeeded; a null key
 * yields false or null without touching the file.
 */
package app.storage;

import lib.base.context.AppContext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class TransferCache implements CacheStore {


    @SuppressLint("StaticFieldLeak")
    public static TransferCache instance;

    public static TransferCache getInstance() {
        // The lock covers both the null check and the creation, so concurrent first calls create
        // only one instance.
        synchronized (TransferCache.class) {
            if (instance == null) {
                instance = new TransferCache();
            }
        }
        return instance;
    }

    public SharedPreferences prefs;

    public TransferCache() {
        AppContext.getContext();
        // AppContext must be ready before the first getInstance call.
        prefs = AppContext.getContext().getSharedPreferences("upload_download", Context.MODE_PRIVATE);
    }

    public boolean remove2(String key) {
        synchronized (this) {
            return (key == null) ? false : prefs.edit().remove(key).commit();
        }
    }

    /**
     * 同步存储，执行成功返回true
     */
    public boolean put(String key, String value) {
        synchronized (this) {
            return (key == null) ? false : prefs.edit().putString(key, value).commit();
        }

    }

    public String get(String key) {
        synchronized (this) {
            return (key == null) ? null : prefs.getString(key, null);
        }

    }
}
