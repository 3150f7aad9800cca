/*
 * Adapts an OkHttpClient to HttpCallFactory, creating each Call straight from the held client;
 * NetworkClientBuilder returns it and HookedCallFactory can wrap it.
 */
package net.garrobex;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class OkHttpCallFactory implements HttpCallFactory {

   public final OkHttpClient client;


   public final OkHttpClient getClient() {
      return this.client;
   }


   @Override
   public Call newCall(Request request) {
      return this.client.newCall(request);
   }


   public OkHttpCallFactory(OkHttpClient okHttpClient) {
      super();
      this.client = okHttpClient;
   }
}
