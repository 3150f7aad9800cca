/*
 * Thin wrapper over one SharedPreferences file named "robuster_sp", held in a static field so
 * every caller, through INSTANCE or any other KVImpl, reads and writes the same store.
 */
package com.lorvodex.uploader.api.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import lib.base.context.AppContext;

@SuppressLint("ApplySharedPref")
public final class KVImpl {
    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_TOKEN_REQUEST = "key_req_timestamp";

    public static final KVImpl INSTANCE = new KVImpl();
    /**
     * Created when the class loads, so AppContext.getContext() must already be available.
     * setInstance replaces this for every user.
     */
    public static SharedPreferences instance = AppContext.getContext().getSharedPreferences("robuster_sp", Context.MODE_PRIVATE);

    public final SharedPreferences getInstance() {
        return instance;
    }

    /**
     * An instance method that replaces the static field, so the swap affects INSTANCE and every
     * other KVImpl alike.
     */
    public final void setInstance(SharedPreferences instance) {
        KVImpl.instance = instance;
    }

    public final void putString(String key, String value) {
        // commit() writes to disk synchronously and blocks the calling thread until it finishes;
        // the class-level SuppressLint silences the lint hint to use apply().
        instance.edit().putString(key, value).commit();
    }

    public final String getString(String key, String defaultValue) {
        String result = instance.getString(key, defaultValue);
        // A null from the store is replaced by defaultValue, so null comes back only when
        // defaultValue itself is null.
        if (result != null) {
            return result;
        } else {
            return defaultValue;
        }
    }

    public final void removeString(String key) {
        instance.edit().remove(key).commit();
    }

    public final long getLong(String key, long defaultValue) {
        return instance.getLong(key, defaultValue);
    }

    public final void putLong(String key, long value) {
        instance.edit().putLong(key, value).commit();
    }

}
