/*
 * An error panel inflated from a layout into this LinearLayout, with a retry button that forwards
 * clicks to a RetryListener. Child views are looked up by id and kept in viewCache.
 */
package com.lorvodex.tags.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvodex.tags.library.R;

import java.util.HashMap;

public final class NetErrorView extends LinearLayout {
   public RetryListener listener;
   public HashMap viewCache;

   public final RetryListener getListener() {
      return this.listener;
   }

   public final void setListener(RetryListener listener) {
      this.listener = listener;
   }

   /**
    * The cache is created on first use. A null lookup result is stored but looked up again next
    * time, because a cached null fails the test.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null)
         this.viewCache = (new HashMap());

      View cached = (View) this.viewCache.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * Unlike setListener, this also wires the retry button through RetryClickListener, so only this
    * path makes taps reach the listener.
    */
   public final void setOnRetryListener(RetryListener listener) {
      this.listener = listener;
      ((Button) this.findCachedView(R.id.retryBtn)).setOnClickListener(new RetryClickListener(listener));
   }

   public NetErrorView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Inflating into this view is what lets findCachedView resolve the retry button afterwards.
      LayoutInflater.from(context).inflate(R.layout.tags_net_error_view, this);
   }

   public interface RetryListener {
      void onRetry();
   }
}
