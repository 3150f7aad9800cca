/*
 * Returns a response body as plain text. When interceptors are registered, it first parses the
 * text as a JSON object and passes it to each interceptor. Elapsed time is reported to an optional
 * listener.
 */
package app.net.gson;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import app.network.callback.ProgressListener;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class RawStringResponseConverter implements Converter<ResponseBody, String> {

   private final Gson gson;
   private final List<JsonInterceptor> interceptors;
   private final ProgressListener listener;

   public RawStringResponseConverter(List<JsonInterceptor> interceptors, ProgressListener listener) {
      Intrinsics.checkParameterIsNotNull(interceptors, "interceptors");
      this.interceptors = interceptors;
      this.listener = listener;
      // A default Gson, not the factory's configured one, is used for the interceptor parse.
      gson = new Gson();
   }

   @Override
   public String convert(ResponseBody value) throws IOException {
      Intrinsics.checkParameterIsNotNull(value, "value");

      // Taken before the body is read, so the reported time includes reading the whole text.
      long start = SystemClock.elapsedRealtime();

      // Reads the entire body into memory as one string.
      String response = value.string();
      // Parsed only for the interceptors, so a client without them returns any text, such as
      // plain text or a JSON array.
      JsonObject jsonObject = interceptors.isEmpty() ? null : gson.fromJson(response, JsonObject.class);
      for (JsonInterceptor interceptor : interceptors) {
         // Throws if the text parsed to null.
         Intrinsics.checkExpressionValueIsNotNull(jsonObject, "jsonElement");
         interceptor.intercept(jsonObject);
      }

      long end = SystemClock.elapsedRealtime();
      if (null != listener) {
         // Milliseconds, e.g. 300 to 304 reports 4.
         listener.onProgress(end - start);
      }
      Intrinsics.checkExpressionValueIsNotNull(response, "response");
      return response;
   }
}
