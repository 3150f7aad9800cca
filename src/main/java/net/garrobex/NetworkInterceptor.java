/*
 * Marks OkHttp interceptors that NetworkClientBuilder registers as network interceptors rather
 * than application ones.
 */
package net.garrobex;

import okhttp3.Interceptor;

public interface NetworkInterceptor extends Interceptor {
}
