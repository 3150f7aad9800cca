/*
 * Called by the response converters with each parsed response object, before conversion.
 */
package app.net.gson;

import com.google.gson.JsonObject;

public interface JsonInterceptor {
   void intercept(JsonObject jsonObject);
}
