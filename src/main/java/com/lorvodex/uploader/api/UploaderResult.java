/*
 * Result of one upload: a status code, the uploaded file's URL and a cloud type name, with the
 * file id taken from the URL.
 */
package com.lorvodex.uploader.api;

import android.text.TextUtils;

import java.io.File;

public class UploaderResult {
    public int resultCode;
    public String accessUrl;
    public String cloudType;

    public UploaderResult(int resultCode, String accessUrl, String cloudType) {
        this.resultCode = resultCode;
        this.accessUrl = accessUrl;
        this.cloudType = cloudType;
    }

    public String getFileId() {
        if (!TextUtils.isEmpty(accessUrl)) {
            int slashIndex = accessUrl.lastIndexOf(File.separator);
            if (slashIndex >= 0 && slashIndex + 1 < accessUrl.length()) {
                return accessUrl.substring(slashIndex + 1);
            }
            return accessUrl;
        }
        return "";
    }

    @Override
    public String toString() {
        return "UploaderResult{" +
                "resultCode=" + resultCode +
                ", accessUrl='" + accessUrl + '\'' +
                '}';
    }
}
