/*
 * Callback that receives upload progress as a double.
 */
package com.lorvodex.uploader.api;

public interface UploaderProgressListener {
    void onProgress(double progress);
}
