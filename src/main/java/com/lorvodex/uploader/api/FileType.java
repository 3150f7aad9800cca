/*
 * Defines upload file type names as string constants. AwsUploader puts the chosen value in front
 * of object keys, so video gives "video/<fileId>", except that small temporary byte uploads go
 * under "tmp/".
 */
package com.lorvodex.uploader.api;

import android.annotation.SuppressLint;

/**
 * File types, used as the upload path for the file id
 */

@SuppressLint({"ConstFieldNameIllegal"})
public final class FileType {

    public static final FileType INSTANCE = new FileType();

    public static final String image = "image";

    public static final String identification = "identification";

    public static final String audio = "audio";

    public static final String video = "video";

    public static final String im = "im";

    public static final String notes = "notes";

    public static final String music = "music";

    public static final String other = "other";

    /**
     * for hey
     */
    public static final String hey_image = "hey_image";
    public static final String hey_video = "hey_video";
    /**
     * for club
     */
    public static final String club_image = "club_image";
    public static final String club_video = "club_video";

    public static final String alpha = "alpha";
}
