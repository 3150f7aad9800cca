/*
 * Retrofit converter factory with the same request and String handling as the data-only factory,
 * but other response types use a converter with fallbacks. Unless the method carries NoUnwrap,
 * that converter reads "data", else "array", else the whole response object. Every converter it
 * creates shares the Gson, interceptor list and progress listener passed in here.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.net.annotations.NoUnwrap;
import app.network.callback.ProgressListener;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

   private final Gson gson;
   private List<JsonInterceptor> interceptors = new ArrayList<>();
   private ProgressListener listener;

   public static GsonConverterFactory create(Gson gson,
                                             List<JsonInterceptor> interceptors,
                                             ProgressListener listener) {
      return new GsonConverterFactory(gson, interceptors, listener);
   }

   /**
    * Only gson is checked here; a null interceptor list is rejected later, when a converter is
    * built.
    */
   public GsonConverterFactory(Gson gson, List<JsonInterceptor> interceptors,
                               ProgressListener listener) {
      if (gson == null) {
         throw new NullPointerException("gson == null");
      }
      this.gson = gson;
      this.interceptors = interceptors;
      this.listener = listener;
   }

   /**
    * Null annotations count as unwrapping; the scan stops with false at the first NoUnwrap
    * annotation, e.g. {POST, NoUnwrap} gives false.
    */
   public final boolean shouldUnwrap(Annotation[] annotations) {

      if (null == annotations) return true;

      for (Annotation annotation : annotations) {
         if (annotation.annotationType().equals(NoUnwrap.class)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                         Annotation[] methodAnnotations, Retrofit retrofit) {
      // Request serialization ignores all annotations and uses the adapter for the declared type.
      TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
      return new JsonRequestBodyConverter<>(gson, adapter);
   }

   @Override
   public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

      // An exact String return type bypasses JSON conversion and returns the body text.
      if (type.equals(String.class)) {
         return new RawStringResponseConverter(interceptors, listener);
      }

      TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
      // The unwrap flag is fixed per service method when Retrofit asks for its converter.
      return new ArrayDataResponseConverter<>(gson, adapter, interceptors, shouldUnwrap(annotations), listener);
   }
}
