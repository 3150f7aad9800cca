package net.garrobex;

import retrofit2.Retrofit;

/**
 * Creates service proxies from a single Retrofit instance.
 */
public final class RetrofitServiceFactory {

   public final <T> T create(Class<T> serviceClass) {
      Object service = retrofit.create(serviceClass);
      return (T) service;

   }


   public RetrofitServiceFactory(Retrofit retrofit) {
      super();
      this.retrofit = retrofit;
   }

   public final Retrofit retrofit;
}
