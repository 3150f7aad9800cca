/*
 * Turns a Retrofit response carrying a raw OkHttp body into an HttpResult, or builds an error
 * result that has a message but null data. fromResponse reads the body as text, flattens the
 * headers into a plain map and wraps both, with the status code, in a SimpleResponseData. Callers
 * reach both paths through the shared factory instance.
 */
package app.bridge;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class HttpResultImpl implements HttpResult {
    public final String message;
    public final ResponseData data;
    public static final HttpResultImpl.ResultFactory factory = new HttpResultImpl.ResultFactory(null);

    @Override
    public String message() {
        return this.message;
    }

    @Override
    public ResponseData value() {
        return this.data;
    }

    public static final class ResultFactory {
        public final HttpResultImpl error(int code, String message) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            return new HttpResultImpl(code, message, (ResponseData) null);
        }

        public final HttpResultImpl fromResponse(Response<ResponseBody> response) throws IOException {
            Intrinsics.checkParameterIsNotNull(response, "response");
            int code = response.code();
            // Successful responses (status 200-299) carry their content in body() and failed ones
            // in errorBody(), so a 404 still yields the server's text.
            ResponseBody body = response.isSuccessful() ? (ResponseBody) response.body() : response.errorBody();
            // string() consumes the body stream, so this is its only read; a missing body becomes
            // the empty string, which SimpleResponseData requires.
            String sBody = body != null ? body.string() : null;
            if (sBody == null) {
                sBody = "";
            }

            // Repeated header names are joined into one comma-separated value.
            Headers headers = response.headers();
            Map respHeaders = (Map) (new HashMap());
            int i = 0;

            for (int size = response.headers().size(); i < size; ++i) {
                String name = headers.name(i);
                String value = headers.value(i);
                // For example, Set-Cookie: a followed by Set-Cookie: b gives a,b; HashMap compares
                // names by exact case, so Accept and accept stay separate keys.
                if (respHeaders.containsKey(name)) {
                    Intrinsics.checkExpressionValueIsNotNull(name, "name");
                    StringBuilder builder = (new StringBuilder()).append((String) respHeaders.get(name)).append(",");
                    respHeaders.put(name, builder.append(value).toString());
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(name, "name");
                    Intrinsics.checkExpressionValueIsNotNull(value, "value");
                    respHeaders.put(name, value);
                }
            }

            // The message is always empty here and the HTTP status goes only into the data, so
            // even a 500 comes back as a result with data.
            return new HttpResultImpl(0, "", (ResponseData) (new SimpleResponseData(code, respHeaders, sBody)));
        }

        public ResultFactory() {
        }

        public ResultFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public HttpResultImpl(int code, String message, ResponseData data) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.message = message;
        this.data = data;
    }
}
