/*
 * Wraps another HttpCallFactory so that every outgoing request first passes through an optional
 * RequestHook that may replace it.
 */
package net.garrobex;

import okhttp3.Call;
import okhttp3.Request;

import app.network.callback.RequestHook;

public final class HookedCallFactory implements HttpCallFactory {

   public final HttpCallFactory callFactory;
   public final RequestHook hooks;


   @Override
   public Call newCall(Request request) {
      // Falls back to the original request when no hook is set or when the hook returns null.
      Request hookedRequest = null;
      if (this.hooks != null) {
         hookedRequest = this.hooks.rewriteRequest(request);
      }
      return this.callFactory.newCall(hookedRequest != null ? hookedRequest : request);
   }


   public HookedCallFactory(HttpCallFactory callFactory, RequestHook hooks) {
      super();
      this.callFactory = callFactory;
      this.hooks = hooks;
   }
}
