package com.lorvodex.uploader.api;

/**
 * callback when cache is hitted
 */
public interface IDnsCallback {
  /**
   * Called with the cached IP on a cache hit; fallback is passed through unchanged.
   */
  void onHitDnsCache(String cacheIp, boolean fallback);
}
