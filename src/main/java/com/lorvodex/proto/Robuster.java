/*
 * Loads a native library when the class initializes and exposes a lazily created singleton plus a
 * static helper that hashes the app's first signing certificate. The helper caches its lowercase
 * result in a static field, so the package lookup runs only until one call succeeds.
 */
package com.lorvodex.proto;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Locale;

import lib.base.context.AppContext;
import app.core.utils.log.LogUtils;
import app.utils.HashUtils;

public class Robuster {
    public static final String TAG = "Robuster";
    /**
     * Stays null until sig succeeds, so a failed lookup or an empty signature array is retried on
     * the next call.
     */
    public static String sSignature;

    public static class InstanceHolder {
        public static Robuster instance = new Robuster();
    }

    static {
        // Catching Throwable also covers link errors, so class initialization never fails here;
        // only the message is logged.
        try {
            System.loadLibrary("upd");
        } catch (Throwable e) {
            LogUtils.log("Robuster", e.getMessage(), new Object[0]);
        }
    }

    public Robuster() {
    }

    public static Robuster getInstance() {
        // The holder class is initialized on first access, so the instance is created on the first
        // call, under class-initialization locking.
        return InstanceHolder.instance;
    }

    public native byte[] b(byte[] bArr);

    public static String sig() {
        // The field is read once into a local without locking, so concurrent first calls may each
        // compute the hash.
        String cached = sSignature;
        if (cached != null) {
            return cached;
        }
        try {
            // 64 = PackageManager.GET_SIGNATURES
            Signature[] signatures = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 64).signatures;
            // An empty array returns null without caching; when present, only the first
            // certificate is hashed.
            if (signatures.length <= 0) {
                return null;
            }
            String cert = HashUtils.encode(signatures[0].toByteArray());
            sSignature = cert.toLowerCase(Locale.getDefault());
            return sSignature;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log("Robuster", e.getMessage(), new Object[0]);
            return null;
        }
    }
}
