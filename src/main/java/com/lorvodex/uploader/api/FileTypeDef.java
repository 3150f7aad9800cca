package com.lorvodex.uploader.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * file type list for upload
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FileTypeDef {
}
