/*
 * Holds a built Retrofit instance and creates implementations of service interfaces from it on
 * request.
 */
package net.garrobex;

import retrofit2.Retrofit;

public final class RetrofitServiceFactory {

   public final <T> T create(Class<T> serviceClass) {
      return retrofit.create(serviceClass);

   }


   public RetrofitServiceFactory(Retrofit retrofit) {
      super();
      this.retrofit = retrofit;
   }

   public final Retrofit retrofit;
}
