/*
 * Wraps DataConverterFactory and leaves request conversion to it unchanged. For responses it reads
 * the body as text, logs it with the target type, and passes a rebuilt body to the delegate's
 * converter, so parsing sees the same bytes that were logged.
 */
package app.network.core.gson;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import app.net.gson.DataConverterFactory;
import app.net.gson.JsonInterceptor;
import app.network.callback.ProgressListener;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * DataConverterFactory that first writes each response body to the log, tagged with the type it
 * is converted to.
 */
public final class LoggingConverterFactory extends Converter.Factory {

    private static final String TAG = "NetResponse";

    private final DataConverterFactory delegate;

    private LoggingConverterFactory(DataConverterFactory delegate) {
        this.delegate = delegate;
    }

    public static LoggingConverterFactory create(Gson gson, List<JsonInterceptor> interceptors, ProgressListener listener) {
        return new LoggingConverterFactory(DataConverterFactory.create(gson, interceptors, listener));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Requests pass straight to the delegate and are not logged.
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> converter = delegate.responseBodyConverter(type, annotations, retrofit);
        // Returning null tells Retrofit that this factory cannot convert the type, so Retrofit
        // asks the next factory.
        if (converter == null) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // string() reads and closes the one-shot body, so a new body with the same content
                // type is built from the text for the delegate.
                String body = value.string();
                // The whole body is logged at debug level for every response this converter
                // handles.
                Log.d(TAG, type + ": " + body);
                return converter.convert(ResponseBody.create(value.contentType(), body));
            }
        };
    }
}
