package app.network;

import org.chromium.net.CronetEngine;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

/**
 * Sends the GET requests that the filter accepts over the Cronet engine, trying again up to maxRetries times when
 * the engine fails; once every try failed, or while there is no engine, the request goes on over OkHttp.
 * The protocol is the network library's number for the transport the client was built for; the engine's
 * responses are marked QUIC whatever it is.
 */
public final class QuicRetryInterceptor implements Interceptor {
    private final QuicRequestFilter filter;
    private final int maxRetries;

    public QuicRetryInterceptor(QuicRequestFilter filter, int maxRetries, int protocol) {
        this.filter = filter;
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        CronetEngine engine = QuicEngineManager.INSTANCE.getEngine();
        if (engine == null || !"GET".equals(request.method()) || !filter.accept(request)) {
            return chain.proceed(request);
        }
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            try {
                return fetch(engine, request);
            } catch (IOException e) {
                // tried again below, then handed to OkHttp
            }
        }
        return chain.proceed(request);
    }

    private Response fetch(CronetEngine engine, Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) engine.openConnection(request.url().url());
        try {
            Headers requestHeaders = request.headers();
            for (int i = 0; i < requestHeaders.size(); i++) {
                connection.addRequestProperty(requestHeaders.name(i), requestHeaders.value(i));
            }
            int code = connection.getResponseCode();
            Headers.Builder headers = new Headers.Builder();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        headers.add(header.getKey(), value);
                    }
                }
            }
            InputStream stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] body;
            if (stream == null) {
                body = new byte[0];
            } else {
                try {
                    body = Okio.buffer(Okio.source(stream)).readByteArray();
                } finally {
                    stream.close();
                }
            }
            String contentType = connection.getContentType();
            String message = connection.getResponseMessage();
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.QUIC)
                    .code(code)
                    .message(message == null ? "" : message)
                    .headers(headers.build())
                    .body(ResponseBody.create(contentType == null ? null : MediaType.parse(contentType), body))
                    .build();
        } finally {
            connection.disconnect();
        }
    }
}
