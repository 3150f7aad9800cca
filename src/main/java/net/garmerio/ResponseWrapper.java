/*
 * Wraps an OkHttp Response and hands out the request that produced it, wrapped as a
 * RequestWrapper.
 */
package net.garmerio;

import okhttp3.Response;

@SuppressWarnings("unused")
public final class ResponseWrapper {
   public Response response;


   /**
    * Builds a new wrapper on every call rather than caching one.
    */
   public final RequestWrapper getRequest() {
      return new RequestWrapper(this.response.request());
   }


   public ResponseWrapper(Response realResp) {
      super();
      response = realResp;
   }
}
