/*
 * Ranks upload tokens for a file type by timing a real probe upload through each one, and keeps
 * only those that are fast enough. calculateChannelQos gets valid tokens from TokenHelper and
 * schedules process on a background task. process copies the tokens, reads a fixed-size sample of
 * the file and hands it to detect, which uploads through every copy in parallel and writes each
 * elapsed time into costTimeMap. process then drains that map, turns each time into a
 * bytes-per-millisecond qos, sets qos and chunk size on the kept tokens, and the result is stored
 * per file type in tokenMap.
 */
package com.lorvodex.uploader.api.internal

import http.client.NetLogger
import app.utils.StreamUtils
import app.utils.async.SchedulerProvider
import com.app.utils.async.executor.ExecutorFactory
import base.async.executor.task.BaseTask
import app.utils.HashUtils
import com.app.utils.tools.NetworkTypeUtils
import com.lorvodex.uploader.api.CloudType
import com.lorvodex.uploader.api.IUploader
import com.lorvodex.uploader.api.RobusterToken
import com.lorvodex.uploader.api.RobusterUploader
import com.lorvodex.uploader.api.UploaderResult
import com.lorvodex.utils.async.utils.LightKits
import java.io.File
import java.io.FileInputStream
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Select channel by speed test.
 */
internal object ChannelSelector {

    const val TAG = "Robuster.Channel"

    private var tokenHelper = TokenHelper()

    /**
     * Holds the latest ranked list per file type; it is written from the background task in
     * calculateChannelQos and read by process to reuse an earlier ranking.
     */
    @Volatile
    private var tokenMap: MutableMap<String, List<RobusterToken>> = LinkedHashMap()

    /**
     * Set after the first finished ranking for any type; together with a still-valid tokenMap
     * entry it lets process return the earlier result without probing again.
     */
    private var hasProcessed: Boolean = false

    /**
     * Written concurrently by the probe threads in detect and drained by process. Long.MAX_VALUE
     * marks a probe that threw or returned no file id, and a token with no entry at all is dropped
     * by process.
     */
    @Volatile
    private var costTimeMap = ConcurrentHashMap<RobusterToken, Long>()


    private fun detect(tokens: List<RobusterToken>, fileBytes: ByteArray, fileId: String) {
        val executor = ExecutorFactory.newExecutor("dttTK")
        // Shuffles the copied list, so submission order varies between runs while the caller's
        // list keeps its order.
        Collections.shuffle(tokens)
        for (token in tokens) {
            if (isDsaToken(token)) {
                continue
            }
            executor.submit(Runnable {
                val startTime = System.currentTimeMillis()
                var result: UploaderResult? = null
                try {
                    UploaderTrack.trackChannelStart(token.address)
                    val uploader = RobusterUploader(token)
                    token.fileBytes = fileBytes
                    // The nanoTime suffix gives each probe upload its own file id, even though
                    // every probe sends the same sample bytes.
                    token.fileId = "$fileId${System.nanoTime()}"
                    result = uploader.putSync()
                    UploaderTrack.trackChannelSuccess(token.address, fileBytes.size.toFloat() / (System.currentTimeMillis() - startTime + 1), fileBytes.size)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // result is also null here when putSync or the tracking call threw, so that token
                // is marked with the maximum cost.
                if (result == null || result.fileId.isEmpty()) {
                    costTimeMap[token] = Long.MAX_VALUE
                    return@Runnable
                }
                costTimeMap[token] = System.currentTimeMillis() - startTime
            })
        }
        executor.shutdown()
        try {
            // Probes still running after 10 seconds are interrupted; their tokens never reach
            // costTimeMap and are left out of the ranking.
            if (!executor.awaitTermination(10, TimeUnit.SECONDS)) {
                executor.shutdownNow()
            }
        } catch (e: InterruptedException) {
            executor.shutdownNow()
        }
        NetLogger.log(TAG, "submit task finished ")
    }

    private fun isDsaToken(token: RobusterToken): Boolean {
        return token.address.contains("note-video-qc-upload-cos")
    }

    private fun copyTokenList(tokens: List<RobusterToken>): List<RobusterToken> {
        val result = ArrayList<RobusterToken>()
        for (token in tokens) {
            result.add(RobusterToken(token))
        }
        return result
    }


    /**
     * Nothing happens without a network, or when no valid token can be obtained, because no fail
     * callback is passed; the business id is fixed at 0.
     */
    fun calculateChannelQos(fileType: String, filePath: String) {
        if (!NetworkTypeUtils.isNetworkAvailable()) return
        tokenHelper.checkTokenValid(0, fileType, {
            SchedulerProvider.submit(object : BaseTask("sortTokens") {
                override fun execute() {
                    tokenMap[fileType] = process(fileType, filePath, it)
                }
            })
        })

    }

    internal fun process(type: String, path: String, tokens: MutableList<RobusterToken>): List<RobusterToken> {
        // Guarded because detect blocks the calling thread for up to 10 seconds while the probes
        // run.
        if (LightKits.isMainThread()) {
            throw RuntimeException("ChannelSelector should not be called on main thread.")
        }
        val file = File(path)
        // A path that is not a regular file gets its tokens back unranked.
        if (!file.isFile) return tokens
        if (hasProcessed && tokenHelper.verifyToken(tokenMap[type])) {
            return tokenMap[type]!!
        }
        val copyTokens = copyTokenList(tokens)
        val byteArray = getBuffer(path)
        detect(copyTokens, byteArray, getTmpFileName(byteArray))
        // The caller's list is emptied and refilled with the qualifying copies, so the returned
        // list is the same object that was passed in.
        tokens.clear()
        copyTokens.forEach {
            // Excluded tokens were never probed, so they get a cost of 0 instead of being dropped.
            val costTime = costTimeMap.remove(it) ?: (if (isDsaToken(it)) 0L else null)
            if (costTime == null) {
                return@forEach
            }
            // Bytes per millisecond, with +1 so a zero cost cannot divide by zero. For example, a
            // 100000-byte sample that took 999 ms gives 100.0, while a Long.MAX_VALUE cost gives a
            // value far below 0.1 and is discarded.
            val qos = byteArray.size / (costTime.toFloat() + 1)
            if (qos >= 0.1f) {
                // Excluded tokens pass the threshold with qos equal to the sample size and are
                // then pinned to 0.1, the lowest qos any kept token can have.
                val fixedQos = if (isDsaToken(it)) 0.1f else qos
                it.qos = fixedQos
                it.chunkSize =getChunkSize(it.cloudType, qos)
                tokens.add(it)
                NetLogger.log(TAG, "qos ${it.qos}, chunkSize  ${it.chunkSize}, " + "addr ${it.address} , fileSize ${byteArray.size}")
            }
        }
        hasProcessed = true
        return tokens
    }


    private fun getChunkSize(cloudType: Int, speed: Float): Int {
        // Only the cloud type decides the size: 5 MiB for AWS and 1 MiB for everything else.
        return  when(cloudType){
            CloudType.AWS.ordinal -> 5 * 1024 * 1024
            else -> {
                1 * 1024 * 1024
            }
        }
    }


    private fun getTmpFileName(bytes: ByteArray): String {
        // The hash of the sample becomes the base of every probe's file id.
        return "tmp_" + HashUtils.hash(bytes)
    }


    private fun getBuffer(path: String): ByteArray {
        // The sample always has the length from getTmpFileSize, and qos is computed on that length
        // rather than on the file's; any bytes the single read does not fill stay zero.
        val byteArray = ByteArray(IUploader.getTmpFileSize().toInt())
        val fileInputStream = FileInputStream(File(path))
        fileInputStream.read(byteArray)
        StreamUtils.close(fileInputStream)
        return byteArray
    }


}
