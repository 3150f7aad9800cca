/*
 * Turns an HTTP response body into a value of type T by parsing it as one JSON object and running
 * every interceptor on that object. It then converts either the object's "data" member or, with
 * unwrapping off, the whole object with a Gson adapter. The time taken is reported to an optional
 * listener, and the body reader is always closed.
 */
package app.net.gson;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;

import java.io.Reader;
import java.util.List;

import app.network.callback.ProgressListener;
import app.net.common.IoUtils;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class DataResponseConverter<T> implements Converter<ResponseBody, T> {

   private final Gson gson;
   private final TypeAdapter<T> adapter;
   private final List<JsonInterceptor> interceptors;
   private final boolean unwrapData;
   private final ProgressListener listener;

   public DataResponseConverter(Gson gson, TypeAdapter<T> adapter, List<JsonInterceptor> interceptors, boolean unwrapData, ProgressListener listener) {
      Intrinsics.checkParameterIsNotNull(gson, "gson");
      Intrinsics.checkParameterIsNotNull(adapter, "adapter");
      Intrinsics.checkParameterIsNotNull(interceptors, "interceptors");
      this.gson = gson;
      this.adapter = adapter;
      this.interceptors = interceptors;
      this.unwrapData = unwrapData;
      this.listener = listener;
   }

   @Override
   public T convert(ResponseBody value) {
      Intrinsics.checkParameterIsNotNull(value, "value");

      // Taken before reading starts, so the reported duration includes parsing, interceptors and
      // conversion.
      long start = SystemClock.elapsedRealtime();

      Reader reader = null;
      try {
         reader = value.charStream();
         // Kotlin null guard that turns a null stream into a NullPointerException.
         if (reader == null) {
            Intrinsics.throwNpe();
            throw null;
         }
         // The response must be a JSON object at top level.
         JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);

         T t = null;
         // Interceptors see the full object, including its envelope, before any unwrapping, and in
         // list order.
         for (JsonInterceptor interceptor : interceptors) {
            Intrinsics.checkExpressionValueIsNotNull(jsonObject, "jsonElement");
            interceptor.intercept(jsonObject);
         }

         // Without a "data" field the result stays null when unwrapping
         if (unwrapData) {
            // Example: {"code":0,"data":{"id":7}} converts only {"id":7} with the adapter.
            if (jsonObject.has("data")) {
               t = adapter.fromJsonTree(jsonObject.get("data"));
            }
         } else {
            t = adapter.fromJsonTree(jsonObject);
         }

         long end = SystemClock.elapsedRealtime();

         if (null != listener) {
            // Millisecond difference, e.g. 2000 to 2015 reports 15; nothing is reported if an
            // earlier step throws.
            listener.onProgress(end - start);
         }

         return t;
      } finally {
         // Closes the reader whether conversion succeeded or threw.
         IoUtils.INSTANCE.closeQuietly(reader);
      }
   }
}
