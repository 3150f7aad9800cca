/*
 * Exposes a single check: whether a user is currently logged in.
 */
package com.lorvodex.uploader.api;

public interface AccountDelegate {
  boolean isLogin();
}
