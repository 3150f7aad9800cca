package com.lorvodex.uploader.api;

/**
 * target env
 */
public enum Env {
  /**
   * Declaration order fixes the ordinals: PROD 0 to DEV 3.
   */
  PROD, STAGING, TEST, DEV
}
