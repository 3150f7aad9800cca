/*
 * Gets upload file names from the token service. When the server errors or returns too few names,
 * it falls back to ids built locally from random numbers. Both asynchronous requests run on a
 * SchedulerProvider scheduler with an unbound AutoDispose scope, so they are never disposed, and
 * they report fallback ids through onSuccess just like server results. The blocking variant
 * instead returns the first name or throws.
 */
package com.lorvodex.uploader.api

import android.annotation.SuppressLint
import app.utils.async.SchedulerProvider
import app.common.security.digest.codec.FileIdCodec
import app.network.retrofit.RetrofitManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.uploader.api.internal.TokenService
import java.io.IOException
import java.security.SecureRandom

object UploadIdRequester {

    private val secureRandom = SecureRandom()

    /** Builds [num] file ids locally, used when the server provides none. */
    fun generate(num: Int): MutableList<String> {
        // num 0 gives an empty list; a negative num makes the ArrayList constructor throw
        // IllegalArgumentException.
        val list = ArrayList<String>(num)
        repeat(num) {
            // The sum can wrap past the Long limits, so the decimal string may start with a minus
            // sign.
            val id = (secureRandom.nextLong() + System.nanoTime()).toString()
            val code = FileIdCodec.encode(id)

            // The list stores the checksum form of the encoded id.
            list.add(FileIdCodec.checksum(code))
        }
        return list
    }

    /**
     * Blocks the calling thread. A stream that completes without emitting, or an empty list,
     * throws NoSuchElementException.
     */
    @Throws(NoSuchElementException::class, IOException::class)
    fun requestFieldIdBlockly(fileType: String): String = RetrofitManager.getService(TokenService::class.java)
            .getQCloudUploadFileName(fileType, 1).blockingFirst().first()

    @SuppressLint("RxLeakedSubscription")
    fun requestFileId(listener: UploadIdRequestListener, @FileTypeDef noteType: String = "notes") {
        // No observeOn is applied, so the listener runs on whichever thread delivers the result.
        RetrofitManager.getService(TokenService::class.java)
                .getQCloudUploadFileName(noteType, 1)
                .subscribeOn(SchedulerProvider.createScheduler())
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe({ fileIdList ->
                    if (fileIdList.isNotEmpty()){
                        // A non-empty server list is passed on whole, even if it is longer than
                        // one. An empty list or an error instead produces one generated id.
                        listener.onSuccess(fileIdList)
                    }else{
                        listener.onSuccess(generate(1))
                    }
                }, {
                    listener.onSuccess(generate(1))
                })
    }

    @SuppressLint("RxLeakedSubscription")
    fun requestFileIdList(fileNum: Int, listener: UploadIdRequestListener, noteType: String = "notes") {
        RetrofitManager.getService(TokenService::class.java)
            .getQCloudUploadFileName(noteType, fileNum)
            .subscribeOn(SchedulerProvider.createScheduler())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({ fileIdList ->
                if (fileIdList != null && fileIdList.size >= fileNum){
                    // The server list is used only if it has at least fileNum names, and it is
                    // then passed on whole. Otherwise all fileNum ids are generated locally: for
                    // example, fileNum 3 with 2 names returned gives three new ids and drops the
                    // two.
                    listener.onSuccess(fileIdList)
                }else{
                    listener.onSuccess(generate(fileNum))
                }
            }, {
                listener.onSuccess(generate(fileNum))
            })
    }


    interface UploadIdRequestListener {
        fun onSuccess(list: List<String>)
        fun onError(status: String, errMsg: String?)
    }


}
