/*
 * Callbacks for a sequential batch upload: onSuccess for each file with its position, onProgress
 * between files, onComplete after the last file, and onFailed when one fails.
 */
package com.lorvodex.uploader.api

interface SimpleUploadListener {
    fun onComplete()
    fun onFailed(errCode: String, errMsg: String?)
    fun onProgress(progress: Double)
    fun onSuccess(fieldId: String?, type: String?, index: Int = 0)
}
