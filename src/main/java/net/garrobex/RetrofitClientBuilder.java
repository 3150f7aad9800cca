/*
 * Assembles a Retrofit instance from a required HttpCallFactory plus optional Gson, JSON
 * interceptors, parse logger, error handler, executor and request hooks, and returns it wrapped in
 * a RetrofitServiceFactory. Setters only record values. build wraps the call factory in
 * HookedCallFactory, then registers one built-in converter and one built-in call adapter ahead of
 * any extra factories in the two lists. Because Retrofit consults factories in registration order,
 * the built-in ones take precedence over the extras.
 */
package net.garrobex;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

import app.network.callback.ProgressListener;
import app.network.callback.RequestHook;
import app.net.error.ErrorCallback;
import app.net.gson.DataConverterFactory;
import app.net.gson.JsonInterceptor;
import app.network.core.gson.LoggingConverterFactory;
import app.net.rx.RxCallAdapterFactory;
import app.net.schedule.NetworkExecutor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import app.net.gson.GsonConverterFactory;

@SuppressWarnings("UNCHECKED_CAST")
public final class RetrofitClientBuilder {

    public final Retrofit.Builder retrofitBuilder;
    /**
     * Holds Converter.Factory instances that build registers as converter factories after the
     * built-in one.
     */
    public final ArrayList<Converter.Factory> callAdapterFactories;
    /**
     * Holds CallAdapter.Factory instances that build registers as call adapter factories after the
     * built-in one.
     */
    public final ArrayList<CallAdapter.Factory> converterFactories;
    /**
     * Both start true in the constructor: rxEnabled gates the built-in call adapter, and
     * converterEnabled lets addConverters add the plain Gson converter when no other converter
     * flag is set.
     */
    public boolean rxEnabled;
    public boolean converterEnabled;
    public HttpCallFactory callFactory;
    public Gson gson;
    public final ArrayList<JsonInterceptor> interceptors;
    public ProgressListener parseLogger;
    public Executor executor;
    public ErrorCallback errorHandler;
    public RequestHook hooks;

    public boolean useLoggingConverter;
    public boolean useSafeConverter;
    /**
     * Set by setErrorHandler and setExecutor even when the value passed is null; addCallAdapters
     * checks these flags, not the values.
     */
    public boolean hasErrorHandler;
    public boolean hasExecutor;

    public final RetrofitClientBuilder setBaseUrl(String url) {
        retrofitBuilder.baseUrl(url);
        return this;
    }

    /**
     * A null executor still sets hasExecutor, and addCallAdapters then substitutes a
     * NetworkExecutor named "rx2".
     */
    public final RetrofitClientBuilder setExecutor(Executor executor) {
        this.executor = executor;
        this.hasExecutor = true;
        return this;
    }

    public final RetrofitClientBuilder setCallFactory(HttpCallFactory callFactory) {
        this.callFactory = callFactory;

        return this;
    }

    public final RetrofitClientBuilder setGson(Gson gson) {
        this.gson = gson;
        return this;
    }

    public final RetrofitClientBuilder addInterceptor(JsonInterceptor interceptor) {
        this.interceptors.add(interceptor);
        return this;
    }

    /**
     * Passing null still sets hasErrorHandler, which makes build throw IllegalStateException when
     * rxEnabled is true.
     */
    public final RetrofitClientBuilder setErrorHandler(ErrorCallback errorHandler) {
        this.errorHandler = errorHandler;
        this.hasErrorHandler = true;
        return this;
    }

    public final RetrofitClientBuilder setParseLogger(ProgressListener parseLogger) {
        this.parseLogger = parseLogger;
        return this;
    }

    public final RetrofitClientBuilder setHooks(RequestHook hooks) {
        this.hooks = hooks;
        return this;
    }

    public final RetrofitClientBuilder setUseSafeConverter(boolean useSafeConverter) {
        this.useSafeConverter = useSafeConverter;
        return this;
    }

    public final RetrofitClientBuilder setUseLoggingConverter(boolean useLoggingConverter) {
        this.useLoggingConverter = useLoggingConverter;
        return this;
    }

    /**
     * Throws IllegalStateException when no call factory was set. It mutates the shared Retrofit
     * builder, so calling it twice registers every converter and adapter a second time.
     */
    public final RetrofitServiceFactory build() {
        HookedCallFactory hookedCallFactory;
        if (this.callFactory != null) {
            hookedCallFactory = new HookedCallFactory(this.callFactory, this.hooks);
            this.retrofitBuilder.callFactory(hookedCallFactory);

            this.addConverters();
            Iterator iterator = this.callAdapterFactories.iterator();
            while (iterator.hasNext()) {
                Converter.Factory adapterFactory = (Converter.Factory) iterator.next();
                this.retrofitBuilder.addConverterFactory(adapterFactory);
            }


            this.addCallAdapters();
            iterator = this.converterFactories.iterator();
            while (iterator.hasNext()) {
                CallAdapter.Factory converterFactory = (CallAdapter.Factory) iterator.next();
                this.retrofitBuilder.addCallAdapterFactory(converterFactory);
            }

            Retrofit retrofit = this.retrofitBuilder.build();
            return new RetrofitServiceFactory(retrofit);
        } else {
            String message = "Required value was null.";
            throw new IllegalStateException(message.toString());
        }
    }

    public final void addConverters() {
        Retrofit.Builder builder;
        // Adds at most one converter: the logging converter takes precedence over the safe one,
        // which takes precedence over the plain Gson converter. Each falls back to a new default
        // Gson when none was given, and all share the same interceptors and parse logger.
        if (this.converterEnabled || this.useLoggingConverter || this.useSafeConverter) {
            if (this.useLoggingConverter) {
                retrofitBuilder.addConverterFactory(LoggingConverterFactory.create(this.gson != null ? this.gson : new Gson(), this.interceptors, this.parseLogger));
            } else if (this.useSafeConverter) {
                retrofitBuilder.addConverterFactory(DataConverterFactory.create(this.gson != null ? this.gson : new Gson(), this.interceptors, this.parseLogger));
            } else {
                builder = this.retrofitBuilder;
                Gson gson = this.gson != null ? this.gson : new Gson();
                builder.addConverterFactory(GsonConverterFactory.create(gson, this.interceptors, this.parseLogger));
            }
        }

    }

    public final void addCallAdapters() {
        Object factory;
        // Picks one call adapter factory, starting from RxJava2CallAdapterFactory. An error
        // handler alone gives RxCallAdapterFactory(true, handler, false, null, hooks), and an
        // executor alone gives (false, null, true, executor, hooks). With both flags set, the
        // first two branches each build a factory that the third then replaces with (true,
        // handler, true, executor, hooks).
        if (this.rxEnabled) {
            factory = RxJava2CallAdapterFactory.create();
            if (this.hasErrorHandler) {
                // factory briefly holds the handler only for the null check.
                factory = this.errorHandler;
                if (factory == null) {
                    throw new IllegalStateException("如果设置了`supportRxErrorHandle`,就必须设置errorHandler".toString());
                }

                factory = new RxCallAdapterFactory(true, errorHandler, false, (Executor) null, this.hooks);
            }

            if (this.hasExecutor) {
                factory = this.executor;
                if (factory == null) {
                    factory = new NetworkExecutor("rx2");
                }
                factory = new RxCallAdapterFactory(false, (ErrorCallback) null, true, (Executor) factory, this.hooks);
            }

            if (this.hasErrorHandler && this.hasExecutor) {
                factory = this.errorHandler;
                if (factory == null) {
                    throw new IllegalStateException("如果设置了`supportRxErrorHandle`,就必须设置errorHandler".toString());
                }

                Executor executor = this.executor;
                if (executor == null) {
                    executor = new NetworkExecutor("rx2");
                }

                factory = new RxCallAdapterFactory(true, (ErrorCallback) factory, true, executor, this.hooks);
            }

            // Registered before the extra adapters from the list, so Retrofit tries it first.
            this.retrofitBuilder.addCallAdapterFactory((CallAdapter.Factory) factory);
        }

    }


    public RetrofitClientBuilder() {
        super();
        this.retrofitBuilder = new Retrofit.Builder();
        this.callAdapterFactories = new ArrayList();
        this.converterFactories = new ArrayList();
        this.rxEnabled = true;
        this.converterEnabled = true;
        this.interceptors = new ArrayList();
    }
}
