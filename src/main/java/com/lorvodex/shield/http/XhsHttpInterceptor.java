/*
 * An OkHttp interceptor whose request handling runs in native code tied to a native handle. The
 * constructor gets that handle from initialize with the given string, intercept passes each chain
 * and the handle to the native intercept, and finalize hands the handle to destroy. An optional
 * predicate chooses which requests take the native path; the rest go on unchanged through
 * chain.proceed. The static block calls initializeNative once when the class loads, before any
 * instance is built.
 */
package com.lorvodex.shield.http;

import android.util.Log;

import java.io.IOException;

import app.security.loader.Predicate;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class XhsHttpInterceptor implements Interceptor {
    public long cPtr;
    public Predicate<Request> predicate;

    public static native void initializeNative();

    public static XhsHttpInterceptor newInstance(String str) {
        return new XhsHttpInterceptor(str, null);
    }

    static {
        initializeNative();
    }

    public XhsHttpInterceptor(String str, Predicate<Request> predicate2) {
        this.cPtr = initialize(str);
        this.predicate = predicate2;
    }

    public native void destroy(long j);
    public native long initialize(String str);
    public native Response intercept(Chain chain, long j) throws IOException;

    public static XhsHttpInterceptor newInstance(String str, Predicate<Request> predicate2) {
        return new XhsHttpInterceptor(str, predicate2);
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        super.finalize();
        destroy(this.cPtr);
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Chain chain) throws IOException {
        long j = 0;
        if (ContextHolder.sJavaLogAble) {
            j = System.currentTimeMillis();
        }
        Predicate<Request> predicate2 = this.predicate;
        // A null predicate sends every request through the native path.
        Response proceed = (predicate2 == null || predicate2.test(chain.request())) ? intercept(chain, this.cPtr) : chain.proceed(chain.request());
        if (ContextHolder.sJavaLogAble) {
            StringBuilder builder = new StringBuilder();
            builder.append("cost:");
            builder.append(System.currentTimeMillis() - j);
            Log.i("XhsHttpInterceptor", builder.toString());
        }
        return proceed;
    }
}
