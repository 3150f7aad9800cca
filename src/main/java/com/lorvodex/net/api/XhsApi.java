/*
 * Looks up Retrofit service instances by client name through RetrofitManager. The setters register
 * a RetrofitServiceFactory under "main", "edith" or "retrofit_for_other_domain", and the matching
 * getters fetch a service from that client. A lookup failing with IllegalStateException is wrapped
 * and passed, with the trace text, to the replaceable errorHandler, then rethrown.
 */
package com.lorvodex.net.api;

import app.network.retrofit.RetrofitManager;

import net.garrobex.RetrofitServiceFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class XhsApi {
    /**
     * Shared synchronized buffer whose whole content goes to errorHandler on every failed lookup;
     * nothing in this class appends to it.
     */
    public static final StringBuffer trace = new StringBuffer();
    /**
     * Static, so a call to setErrorHandler on INSTANCE changes the handler for every getter.
     */
    public static Function2<? super Exception, ? super String, Unit> errorHandler = DefaultErrorHandler.INSTANCE;
    public static final XhsApi INSTANCE = new XhsApi();

    public final StringBuffer getTrace() {
        return trace;
    }

    public final void setErrorHandler(Function2<? super Exception, ? super String, Unit> callback) {
        errorHandler = callback;
    }

    public static final class XYIllegalStateExceptionDebug extends IllegalStateException {
        public XYIllegalStateExceptionDebug(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static <T> T getMainService(Class<T> cls) {
        try {
            return RetrofitManager.companion.getServiceByKey("main", cls);
        } catch (IllegalStateException e) {
            // The handler gets a wrapped copy tagged "debug" with the real cause, and the original
            // exception is rethrown, so the handler cannot suppress the failure.
            errorHandler.invoke(new XYIllegalStateExceptionDebug("debug", e), trace.toString());
            throw e;
        }
    }

    public static <T> T getEdithService(Class<T> cls) {
        try {
            return RetrofitManager.companion.getServiceByKey("edith", cls);
        } catch (IllegalStateException e) {
            errorHandler.invoke(new XYIllegalStateExceptionDebug("debug", e), trace.toString());
            throw e;
        }
    }

    public static <T> T getRetrofitForOtherDomainService(Class<T> cls) throws IllegalStateException {
        try {
            return RetrofitManager.companion.getServiceByKey("retrofit_for_other_domain", cls);
        } catch (IllegalStateException e) {
            errorHandler.invoke(new XYIllegalStateExceptionDebug("debug", e), trace.toString());
            throw e;
        }
    }

    public final void setMainClient(RetrofitServiceFactory retrofitServiceFactory) {
        RetrofitManager.companion.registerClient("main", retrofitServiceFactory);
    }

    public final void setEdithClient(RetrofitServiceFactory retrofitServiceFactory) {
        RetrofitManager.companion.registerClient("edith", retrofitServiceFactory);
    }

    public final void setRetrofitForOtherDomainClient(RetrofitServiceFactory retrofitServiceFactory) {
        RetrofitManager.companion.registerClient("retrofit_for_other_domain", retrofitServiceFactory);
    }
}
