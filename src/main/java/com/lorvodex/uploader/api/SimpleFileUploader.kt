/*
 * Uploads a list of local files one after another through a RobusterClient. uploadSingle wraps one
 * path into a list, and uploadList first gets one file name per path from UploadIdRequester.
 * simpleUpload then waits for a main Retrofit client if none exists yet. uploadInner chains the
 * uploads, starting each next file only from the previous file's success callback.
 */
package com.lorvodex.uploader.api

import android.os.Looper
import android.os.MessageQueue
import app.storage.ErrorCode
import app.network.retrofit.RetrofitManager

class SimpleFileUploader constructor(var robusterClient: RobusterClient) {

    private fun uploadInner(pathList:List<String>, fileNameList: List<String>,
                                              resultListener: SimpleUploadListener)
    {
        // index is shared by the one listener object reused for every file, so it tracks the
        // position across the whole chain. The chain ends when index reaches fileNameList.size,
        // and pathList is read at the same positions.
        var index = 0
        robusterClient.uploadFileAsyncWithRetry(pathList[index], fileNameList[index],
            object : UploaderResultListener {
                override fun onSuccess(result: UploaderResult?)
                {
                    val fieldId = result?.fileId
                    val type = result?.cloudType
                    resultListener.onSuccess(fieldId, type, index)
                    // Example with three names: after the first success progress is 1/3, after the
                    // second it is 2/3, and the third success calls onComplete with no progress
                    // call.
                    index++
                    if (index >= fileNameList.size){
                        resultListener.onComplete()
                    }else {
                        resultListener.onProgress(index.toDouble()/fileNameList.size)
                        robusterClient.uploadFileAsyncWithRetry(pathList[index], fileNameList[index], this)
                    }
                }

                // A failure stops the chain, and later files are not attempted.
                override fun onFailed(errCode: String, errMsg: String?)
                {
                    resultListener.onFailed(errCode, errMsg)
                }

                // Progress within a single file is not passed on.
                override fun onProgress(progress: Double)
                {
                }
            })
    }

    fun simpleUpload(pathList: List<String>, fileNameList: List<String>,
        resultListener: SimpleUploadListener)
    {
        if (RetrofitManager.companion.hasMainClient()) {
            uploadInner(pathList,fileNameList, resultListener)
        } else {
            // Returning false removes the handler after one run, and RetrofitManager.isReady is not checked
            // again. Looper.myQueue needs a Looper on the calling thread.
            val idleHandler = MessageQueue.IdleHandler {
                uploadInner(pathList,fileNameList, resultListener)
                false
            }
            Looper.myQueue().addIdleHandler(idleHandler)
        }
    }


    /**
     * Asks for one file name per path. A request error reaches the listener as FILE_ID_ERROR.
     */
    fun uploadList(pathList: List<String>, resultListener: SimpleUploadListener) {
        UploadIdRequester.requestFileIdList(pathList.size, object :
            UploadIdRequester.UploadIdRequestListener {
            override fun onSuccess(fileNameList: List<String>) {
                simpleUpload(pathList, fileNameList, resultListener)
            }

            override fun onError(status: String, errMsg: String?) {
                resultListener.onFailed(ErrorCode.FILE_ID_ERROR.code.toString(), errMsg)
            }
        })
    }



    fun uploadSingle(path: String?, resultListener: SimpleUploadListener) {
        // A null path returns without calling the listener at all.
        if (path == null){
            return
        }
        val filePathList = ArrayList<String>().apply { add(path) }

        uploadList(filePathList,resultListener)
    }
}
