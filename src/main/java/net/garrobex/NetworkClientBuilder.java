/*
 * Collects settings for an OkHttpClient and turns them into an OkHttpCallFactory. Timeouts, TLS
 * settings, ping interval and connection pool go straight into the wrapped OkHttpClient.Builder
 * when their setters are called. Interceptors, DNS, executor, event listener, argument loader and
 * user agent are stored and applied only in build. Because build fixes the interceptor order, the
 * point at which a setter is called does not change where its interceptor runs.
 */
package net.garrobex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import net.miveren.ArgumentsLoader;
import app.network.interceptor.ArgumentsInterceptor;
import app.network.interceptor.UserAgentInterceptor;

public final class NetworkClientBuilder {

   /**
    * Shared OkHttp builder; build mutates it, so each further build call appends the stored
    * interceptors to it again.
    */
   public final OkHttpClient.Builder builder;
   /**
    * User-added interceptors, registered in insertion order ahead of the built-in ones.
    */
   public final List<Interceptor> interceptors;
   public final List<NetworkInterceptor> networkInterceptors;
   /**
    * Optional; when set, build wraps it in a new Dispatcher that runs asynchronous calls.
    */
   public ExecutorService executor;
   public Dns dns;
   public NetworkEventListener eventListener;

   public Interceptor secureShieldInterceptor;
   public Interceptor logInterceptor;
   public ArgumentsLoader argumentsLoader;
   public String userAgent;

   /**
    * Adds application interceptors in a fixed order: user interceptors, then the arguments
    * interceptor, the user agent, the secure shield, and finally the logger. OkHttp runs
    * application interceptors in the order they were added, so the logger sees the request after
    * all the others have changed it.
    */
   public final OkHttpCallFactory build() {
      Iterator interceptorIterator = interceptors.iterator();
      OkHttpClient okhttpClient;
      while (interceptorIterator.hasNext()) {
         Interceptor interceptor = (Interceptor) interceptorIterator.next();
         builder.addInterceptor(interceptor);
      }

      ArgumentsLoader m_arguments = this.argumentsLoader;
      if(m_arguments != null){
         // The loader's enabled flag and ignored keys are read now, at build time, and passed
         // along with the loader itself.
         builder.addInterceptor(new ArgumentsInterceptor(m_arguments, m_arguments.isEnabled(), m_arguments.getIgnoredKeys()));
      }

      String userAgent = this.userAgent;
      if(userAgent != null) {
         builder.addInterceptor(new UserAgentInterceptor(userAgent));
      }


      Interceptor secureShieldInterceptor = this.secureShieldInterceptor;
      if (secureShieldInterceptor != null) {
         builder.addInterceptor(secureShieldInterceptor);
      }

      Interceptor logInterceptor = this.logInterceptor;
      if (logInterceptor != null) {
         builder.addInterceptor(logInterceptor);
      }

      ExecutorService executor = this.executor;
      if (executor != null) {
         Dispatcher dispatcher = new Dispatcher(executor);
         builder.dispatcher(dispatcher);
      }

      Dns dns = this.dns;
      if (dns != null) {
         builder.dns(dns);
      }

      // Network interceptors go in after the application ones and keep the order in which they
      // were added.
      Iterator networkInterceptorIterator = networkInterceptors.iterator();
      while (networkInterceptorIterator.hasNext()) {
         NetworkInterceptor networkInterceptor = (NetworkInterceptor) networkInterceptorIterator.next();
         builder.addNetworkInterceptor(networkInterceptor);
      }

      NetworkEventListener eventListener = this.eventListener;
      if (eventListener != null) {
         builder.eventListener(eventListener);
      }


      // Each build produces a new client from the builder's current state.
      okhttpClient = builder.build();
      return new OkHttpCallFactory(okhttpClient);
   }

   /**
    * Timeout setters write to the OkHttp builder at once; calling the same setter again replaces
    * the earlier value.
    */
   public final NetworkClientBuilder setCallTimeout(long timeout, TimeUnit unit) {
      this.builder.callTimeout(timeout, unit);
      return this;
   }

   /**
    * Passed to OkHttp immediately, together with the trust manager it requires for certificate
    * checks.
    */
   public final NetworkClientBuilder setSslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager) {
          builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
            return this;
        }

   public final NetworkClientBuilder setArgumentsLoader(ArgumentsLoader argumentsLoader) {
      this.argumentsLoader = argumentsLoader;
      return this;
   }

   public final NetworkClientBuilder setEventListener(NetworkEventListener eventListener) {
      this.eventListener = eventListener;
      return this;
   }

   public final NetworkClientBuilder addNetworkInterceptor(NetworkInterceptor interceptor) {
      this.networkInterceptors.add(interceptor);
      return this;
   }

   public final NetworkClientBuilder setConnectionPool(ConnectionPool connectionPool) {
      builder.connectionPool(connectionPool);
      return this;
   }

   public final NetworkClientBuilder setDns(Dns dns) {
      this.dns = dns;
      return this;
   }

   public final NetworkClientBuilder addInterceptor(Interceptor interceptor) {
      this.interceptors.add(interceptor);
      return this;
   }

   public final NetworkClientBuilder setConnectTimeout(long timeout, TimeUnit unit) {
      this.builder.connectTimeout(timeout, unit);
      return this;

   }

   public final NetworkClientBuilder setLogInterceptor(Interceptor logInterceptor) {
      this.logInterceptor = logInterceptor;
      return this;
   }

   public final NetworkClientBuilder setPingInterval(long timeout, TimeUnit unit) {
      this.builder.pingInterval(timeout, unit);
      return this;
   }


   public final NetworkClientBuilder setSecureShieldInterceptor(Interceptor secureShieldInterceptor) {
      this.secureShieldInterceptor = secureShieldInterceptor;
      return this;
   }

   public final NetworkClientBuilder setReadTimeout(long timeout, TimeUnit unit) {
      this.builder.readTimeout(timeout, unit);
      return this;
   }

   public final NetworkClientBuilder setWriteTimeout(long timeout, TimeUnit unit) {
      this.builder.writeTimeout(timeout, unit);
      return this;
   }

   /**
    * Starts with a fresh OkHttp builder and empty interceptor lists; any field left unset stays
    * null and build skips it.
    */
   public NetworkClientBuilder() {
      super();

      this.builder = new OkHttpClient.Builder();
      this.interceptors = (List) (new ArrayList());
      this.networkInterceptors = (List) (new ArrayList());
   }

   public final NetworkClientBuilder setUserAgent(String userAgent) {
      this.userAgent = userAgent;
      return this;
   }
}
