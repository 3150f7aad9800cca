/*
 * Declares nine integer business codes, from 0 to 8, as static constants next to a shared
 * INSTANCE; the class holds no state or logic.
 */
package com.lorvodex.uploader.api;

/**
 * Business codes attached to uploads.
 */
public final class Business {

  public static final Business INSTANCE = new Business();

  public static final int CAPA = 0;

  public static final int MEDIA = 1;

  public static final int ALPHA = 2;

  public static final int OTHER = 3;

  public static final int HEY = 4;

  public static final int MATRIX = 5;

  public static final int ALIOTH = 6;

  public static final int VERTICAL = 7;

  public static final int CLUB = 8;

}
