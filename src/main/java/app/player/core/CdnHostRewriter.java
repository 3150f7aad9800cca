/*
 * Rewrites a stream URL so it points at the next fallback host from a queue, for retrying playback
 * on other CDN hosts. The queue is filled once in the constructor and drained by rewriteUrl, so
 * each instance hands out each host only once and then returns null for good.
 */
package app.player.core;

import java.net.URI;
import java.util.LinkedList;
import java.util.List;

import app.player.util.PlayerLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CdnHostRewriter {
   public final LinkedList<String> hosts;

   // Tries the remaining hosts in order; each host is used at most once.
   public final String rewriteUrl(String url) {
      // Null or blank input returns null at once and leaves the queue untouched.
      if (url != null && !StringsKt.isBlank(url)) {
         while(!this.hosts.isEmpty()) {
            String host = this.hosts.poll();
            if (host != null) {
               String newUrl = this.replaceHost(url, host);
               // A blank result means the host matched the URL's own host or the rewrite failed,
               // so that host is dropped and the next one is tried.
               if (!StringsKt.isBlank(newUrl)) {
                  return newUrl;
               }
            }
         }
      }

      return null;
   }

   // Returns "" when the url already uses this host or cannot be parsed.
   public final String replaceHost(String url, String host) {
      try {
         URI uri = new URI(url);
         if (Intrinsics.areEqual(host, uri.getHost())) {
            return "";
         }

         URI newUri = new URI(uri.getScheme(), uri.getUserInfo(), host, uri.getPort(), uri.getPath(), (String)null, (String)null);
         String result = newUri.toString();
         if (uri.getRawQuery() != null) {
            result = result + "?" + uri.getRawQuery();
         }
         if (uri.getRawFragment() != null) {
            result = result + "#" + uri.getRawFragment();
         }
         return result;
      } catch (Exception e) {
         PlayerLog.logThrowable(e);
         return "";
      }
   }

   public CdnHostRewriter(List<String> list) {
      this.hosts = new LinkedList<>();
      // An empty list is replaced by two built-in hosts, so a new rewriter always has something to
      // try.
      if (!list.isEmpty()) {
         this.hosts.addAll(list);
      } else {
         // Default fallback hosts
         this.hosts.add("stream-a.host.example");
         this.hosts.add("stream-b.host.example");
      }

   }
}
