/*
 * Gson-mapped description of one sticker: an id, original and preview URLs in plain, GIF and WebP
 * forms with their widths and heights, and a localPath. Each SerializedName ties a field to a
 * snake_case JSON key, and the class holds no logic beyond getters and setters.
 */
package com.lorvodex.tags.library.entity;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

@SuppressLint({"CodeCommentClass"})
public final class DynamicStickerBeanV2 {
    @SerializedName("id")
    public String id = "";
    // Has no SerializedName, so under Gson's default naming it is matched by its Java name,
    // localPath.
    public String localPath = "";
    @SerializedName("original_gif_url")
    public String originalGifUrl = "";
    // Strings start empty and sizes start at -1. Gson builds the object through its no-argument
    // constructor, so keys missing from the JSON keep these values, and a size of -1 means none
    // was supplied.
    @SerializedName("original_height")
    public int originalHeight = -1;
    @SerializedName("original_url")
    public String originalUrl = "";
    @SerializedName("original_width")
    public int originalWidth = -1;
    @SerializedName("preview_height")
    public int previewHeight = -1;
    @SerializedName("preview_url")
    public String previewUrl = "";
    @SerializedName("preview_webp_height")
    public int previewWebpHeight = -1;
    @SerializedName("preview_webp_url")
    public String previewWebpUrl = "";
    @SerializedName("preview_webp_width")
    public int previewWebpWidth = -1;
    @SerializedName("preview_width")
    public int previewWidth = -1;

    // The accessors do no checking; a setter will store null or a negative size as given.
    public final String getId() {
        return this.id;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final String getOriginalGifUrl() {
        return this.originalGifUrl;
    }

    public final int getOriginalHeight() {
        return this.originalHeight;
    }

    public final String getOriginalUrl() {
        return this.originalUrl;
    }

    public final int getOriginalWidth() {
        return this.originalWidth;
    }

    public final int getPreviewHeight() {
        return this.previewHeight;
    }

    public final String getPreviewUrl() {
        return this.previewUrl;
    }

    public final int getPreviewWebpHeight() {
        return this.previewWebpHeight;
    }

    public final String getPreviewWebpUrl() {
        return this.previewWebpUrl;
    }

    public final int getPreviewWebpWidth() {
        return this.previewWebpWidth;
    }

    public final int getPreviewWidth() {
        return this.previewWidth;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setOriginalGifUrl(String originalGifUrl) {
        this.originalGifUrl = originalGifUrl;
    }

    public final void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public final void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public final void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public final void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public final void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public final void setPreviewWebpHeight(int previewWebpHeight) {
        this.previewWebpHeight = previewWebpHeight;
    }

    public final void setPreviewWebpUrl(String previewWebpUrl) {
        this.previewWebpUrl = previewWebpUrl;
    }

    public final void setPreviewWebpWidth(int previewWebpWidth) {
        this.previewWebpWidth = previewWebpWidth;
    }

    public final void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }
}
