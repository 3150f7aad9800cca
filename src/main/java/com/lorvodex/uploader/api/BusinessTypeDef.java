package com.lorvodex.uploader.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * note: business def for upload
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface BusinessTypeDef {}
