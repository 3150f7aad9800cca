/*
 * Handles React Native calls that make video covers and upload files. getCover reads the first
 * frame of a video with getScaledVideoFrame, writes it as a JPEG with saveCoverImage, and resolves
 * the promise with a nested result map. uploadFiles turns the given file URIs into paths and
 * records an UploadRequest in uploadMap, keyed by the first path. It then starts one of two
 * uploads: a file-id request followed by a single retrying upload, or a list upload. The listener
 * classes look up that entry by the same key to report progress, completion and errors as events,
 * and they remove it when finished.
 */
package app.evdeto

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.Gson
import com.lorvodex.redreactnative.business.ImageCover
import com.lorvodex.uploader.api.RobusterClient
import com.lorvodex.uploader.api.SimpleFileUploader
import com.lorvodex.uploader.api.SimpleUploadListener
import com.lorvodex.uploader.api.UploadIdRequester
import com.lorvodex.uploader.api.UploadIdRequester.UploadIdRequestListener
import com.lorvodex.uploader.api.UploaderResult
import com.lorvodex.uploader.api.UploaderResultListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.function.BiConsumer
import app.storage.FileUtils
import app.utils.HashUtils
import app.utils.StreamUtils
import app.log.logError
import app.log.logInfo
import app.rn.bundle.JsonConverter.INSTANCE as JsonConverter
import org.json.JSONException
import org.json.JSONObject
import rn.events.EventEmitter
import rn.events.ViewEventType

object VideoBridge {
  /**
   * Keyed by the first collected path of an upload; each value holds the upload id and the list
   * that success callbacks append file ids to. uploadFiles adds entries, and the completion and
   * failure callbacks remove them; uploadFiles also removes one when starting a list upload
   * throws.
   */
  private val uploadMap: ConcurrentHashMap<String, UploadRequest> = ConcurrentHashMap()
  /**
   * Resolved once, on first use: an existing react_video_cover directory is used, otherwise
   * requireDir supplies one, and the path stays fixed after that.
   */
  val DEFAULT_VIDEO_COVER_PATH: String by lazy { app.storage.FileUtils.findDir("react_video_cover")?.absolutePath ?: app.storage.FileUtils.requireDir("react_video_cover").absolutePath }

  /**
   * Hands out the live map itself, so any change a caller makes is seen by the upload listeners.
   */
  fun getUploadMap(): ConcurrentHashMap<String, UploadRequest> {
    return uploadMap
  }

  /**
   * 输入一个 视频 Uri, 获得指定时间的一帧
   * 可以自定义 输出 的 宽高
   */
  fun getScaledVideoFrame(context: Context, uri: Uri?, scaleW: Int, scaleH: Int, timeMs: Long): Bitmap? {
    if (uri == null) {
      return null
    }
    val getMetadataRetriever: MediaMetadataRetriever
    var bitmap: Bitmap? = null
    // closest sync frame first
    try {
      getMetadataRetriever = MediaMetadataRetriever()
      getMetadataRetriever.setDataSource(context, uri)
      // getFrameAtTime takes microseconds while timeMs is in milliseconds, hence the factor 1000:
      // a timeMs of 2 asks for the sync frame nearest 2000 µs.
      bitmap = getMetadataRetriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    } catch (t: Throwable) {
      logError("VideoBridge", t)
      // A failure here is logged, and the method then returns null instead of rethrowing.
      return null
    }

    // fall back to the closest frame
    if (bitmap == null) {
      try {
        // OPTION_CLOSEST may decode a frame between key frames and is tried only when no sync
        // frame came back; an error here releases the retriever before returning null.
        bitmap = getMetadataRetriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
      } catch (t: Throwable) {
        logError("VideoBridge", t)
        releaseRetriever(getMetadataRetriever)
        return null
      }
    }
    var finalBitmap: Bitmap? = bitmap
    // Scaling runs when either size is positive; getVideoFrame passes -1 for both, which keeps the
    // frame's own size. With scaleW 200 and scaleH 0, createScaledBitmap rejects the zero height
    // and the catch below returns the unscaled frame. If neither frame attempt produced a bitmap,
    // the !! throws and the catch returns that null.
    if (scaleW > 0 || scaleH > 0) {
      finalBitmap = try {
        Bitmap.createScaledBitmap(bitmap!!, scaleW, scaleH, false)
      } catch (t: Throwable) {
        logError("VideoBridge", t)
        releaseRetriever(getMetadataRetriever)
        // If scaling fails, the retriever is released and the unscaled frame is returned.
        return bitmap
      }
    }
    try {
      getMetadataRetriever.release()
    } catch (t: Throwable) {
      logError("VideoBridge", t)
      // A failed release is logged and also handed to the default uncaught-exception handler,
      // after which the frame built so far is still returned.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t)
      return finalBitmap
    }
    return finalBitmap
  }

  /**
   * Releases the retriever without letting an error escape; used on the early-return paths that
   * come after the retriever was created.
   */
  private fun releaseRetriever(retriever: MediaMetadataRetriever) {
    try {
      retriever.release()
    } catch (t: Throwable) {
      logError("VideoBridge", t)
    }
  }

  fun getVideoFrame(context: Context, video: Uri, timeMs: Long): Bitmap? {
    // Asks for the frame at timeMs without scaling, because -1 for both sizes skips the scale
    // branch.
    return getScaledVideoFrame(context = context, uri = video, -1, -1, timeMs = timeMs)
  }

  /**
   * 保存封面
   */
  fun saveCoverImage(context: Context, cover: Bitmap, dirPath: String): ImageCover? {

    val scaledCover: File
    var scaledCoverUri: Uri? = null
    var outStream: OutputStream? = null
    var imageCover: ImageCover? = null
    // 新建文件
    val coverPath = dirPath + File.separator + "video_cover_" + System.currentTimeMillis() + ".jpg"
    scaledCover = File(coverPath)

    // 删掉之前的
    if (scaledCover.exists()) {
      scaledCover.delete()
    }
    // Uri.parse of a non-null path string always yields a Uri, so the save branch below runs for
    // any dirPath.
    scaledCoverUri = Uri.parse(coverPath)

    val beforeSaveImageMillis = System.currentTimeMillis()

    if (scaledCoverUri != null) {
      try {
        // 输出流
        outStream = FileOutputStream(coverPath)
        // 压缩文件保存
        cover.compress(Bitmap.CompressFormat.JPEG, 92, outStream)
        // 收尾
        FileUtils.scanFile(coverPath)
        // 返回属性

        imageCover = ImageCover(cover.height, cover.width, "file://" + coverPath, "image/jpg")

        logInfo("VideoBridge", "cover path=$coverPath")
      } catch (e: IOException) {
        logError("VideoBridge", e)
      } finally {
        StreamUtils.close(outStream)
        // The time measured covers opening the stream, compressing and scanning.
        val useMillis = (System.currentTimeMillis() - beforeSaveImageMillis)
        logInfo("VideoBridge", "save image use:${useMillis}ms")
      }
    }
    return imageCover
  }

  fun getCover(context: Context, callback: String, args: HashMap<String, Any>, rtnModel: Promise) {
    // path must be a String holding a URI; a missing or non-string value throws a cast exception
    // before the promise is resolved.
    val path = args["path"]

    val uri = Uri.parse(path as String)
    var bitmap: Bitmap? = null
    // Time 0 picks the sync frame nearest the start of the video, left at its own size.
    bitmap = getVideoFrame(context, uri, 0)
    val data = WritableNativeMap()
    val res = WritableNativeMap()
    if (bitmap != null) {
      val cover: ImageCover? = saveCoverImage(context, bitmap, dirPath = DEFAULT_VIDEO_COVER_PATH)

      if (cover != null) {
        // The cover goes through Gson to a JSON string, then to a JSONObject, then to a React map;
        // a parse failure leaves an empty value map rather than failing the call.
        val s = Gson().toJson(cover, ImageCover::class.java)
        val json: JSONObject = try {
          JSONObject(s)

        } catch (e: JSONException) {
          JSONObject()
        }

        data.putMap("value", JsonConverter.toWritableMap(json))

        // On success the promise gets result 0 with value holding a second map of result, value
        // and message, so JavaScript reads the cover at value.value.
        data.putInt("result", 0)
        data.putString("message", "success")
        res.putInt("result", 0)
        res.putMap("value", data)
        res.putString("message", "success")
        logInfo("VideoBridge", "get cover: $cover")
      } else {
        // Both failure branches resolve the promise rather than reject it, with result -1 and the
        // string "failed" as the inner value.
        data.putInt("result", -1)
        data.putString("value", "failed")
        data.putString("message", "get bitmap failed")
        res.putInt("result", -1)
        res.putMap("value", data)
        res.putString("message", "get bitmap failed")
        logInfo("VideoBridge", "get cover failed")
      }
    } else {
      data.putInt("result", -1)
      data.putString("value", "failed")
      data.putString("message", "get bitmap failed")
      res.putInt("result", -1)
      res.putMap("value", data)
      res.putString("message", "get bitmap failed")
      logInfo("VideoBridge", "get cover failed")
    }
    rtnModel.resolve(res)
  }

  @SuppressLint("NewApi", "MethodTooLong")
  fun uploadFiles(reactContext: ReactContext, callback: String, args: HashMap<String, Any>, rtnModel: Promise) {
    val files = args["files"]
    val filePaths: MutableList<String> = ArrayList()
    val copyFiles: MutableList<String> = ArrayList()
    for (file in files as ArrayList<HashMap<String, String>>) {
      file.forEach(FilePathCollector(filePaths))
    }
    // business must arrive as a Double, which is cut to an Int here.
    val business: Int = (args["business"] as Double).toInt()
    val fileType = args["fileType"] as String
    val data = WritableNativeMap()
    val res = WritableNativeMap()
    logInfo("VideoBridge", "begin upload file: $filePaths")
    // The upload id is the hash of the first path, and that same path is the uploadMap key. An
    // empty files list makes filePaths[0] throw here, and uploading the same first path again
    // replaces the earlier entry.
    val uploadId = HashUtils.hash(filePaths[0])
    uploadMap[filePaths[0]] = UploadRequest(uploadId, copyFiles)
    logInfo("VideoBridge", "add file: ${filePaths[0]}")
    // For club_video only the first file is uploaded, and UploadRequestCallback resolves the
    // promise once the file-id request answers. Every other type starts a list upload and resolves
    // the promise immediately in finally.
    if (fileType == "club_video") {
      val firstFile = filePaths.firstOrNull()
      if (firstFile != null) {
        try {
          UploadIdRequester.requestFileId(
            UploadRequestCallback(
              firstFile,
              business,
              fileType,
              filePaths,
              uploadId,
              reactContext,
              data,
              rtnModel
            ), fileType
          )
        } catch (t: Exception) {
          // If requestFileId throws before any callback runs, the promise is resolved at once with
          // the error text in the inner map, whose result is -1.
          data.putInt("result", -1)
          data.putString("value", uploadId)
          data.putString("message", t.toString())
          val res = WritableNativeMap()
          res.putInt("result", 0)
          res.putString("message", t.toString())
          res.putMap("value", data)
          rtnModel.resolve(res)
        }
      }
    } else {
      try {
        // uploadList and SimpleUploadCallback share the same filePaths list, so the callback's
        // lookups use that list's first element as the key.
        SimpleFileUploader(RobusterClient(business, fileType)).uploadList(filePaths, SimpleUploadCallback(filePaths,
            uploadId, reactContext))
        data.putInt("result", 0)
        data.putString("value", uploadId)
        data.putString("message", "success")

        res.putInt("result", 0)
        res.putString("message", "success")
        res.putMap("value", data)
        logInfo("VideoBridge", "trigger upload file success")
      } catch (t: Exception) {
        data.putInt("result", -1)
        data.putString("value", uploadId)
        data.putString("message", t.toString())
        res.putInt("result", 0)
        res.putString("message", t.toString())
        res.putMap("value", data)
        uploadMap.remove(filePaths[0])
        filePaths.clear()
      } finally {
        // Runs for both outcomes, so the promise is resolved exactly once on this branch; the
        // outer result is 0 even on error, and the inner map carries -1.
        rtnModel.resolve(res)
      }
    }
  }

  /**
   * Listener for the list upload. Every callback finds its UploadRequest through filePaths[0], so
   * the list must stay non-empty until onComplete or onFailed clears it.
   */
  class SimpleUploadCallback(private val filePaths: MutableList<String>, private val uploadId: String, private val reactContext: ReactContext) : SimpleUploadListener {
    override fun onSuccess(fileId: String?, fileName: String?, index: Int) {
      if (fileId != null) {
        // Ids are appended in the order the callbacks arrive; null ids are skipped, and index is
        // not used.
        uploadMap[filePaths[0]]?.fileIdList?.add(fileId)
        logInfo("VideoBridge", "upload $fileId")
      }
    }

    override fun onProgress(progress: Double) {
      val progressMap: MutableMap<String, Any> = HashMap()
      progressMap["progress"] = progress
      val uploadRequest = uploadMap[filePaths[0]]
      logInfo("VideoBridge", "upload ${uploadRequest?.uploadId}")
      // When the entry is already gone, the event is still sent, with an empty uploadId.
      progressMap["uploadId"] = uploadRequest?.uploadId ?: ""
      var progressData: JSONObject = try {
        // The map is given to JSONObject as it is. If that fails, an empty object is sent.
        JSONObject(progressMap as Map<*, *>)
      } catch (e: JSONException) {
        JSONObject()
      }
      EventEmitter.instance.sendEvent(reactContext, ViewEventType.UPLOAD_PROGRESS.type, progressData)
      logInfo("VideoBridge", "upload file onprogress: $progress")
    }

    override fun onComplete() {
      val uploadRequest = uploadMap[filePaths[0]]
      logInfo("VideoBridge", "upload ${uploadId}")
      var completedMap: MutableMap<String, Any?> = HashMap()
      // Falls back to an empty id list when the entry has already been removed.
      completedMap["fileIds"] = uploadRequest?.fileIdList ?: ArrayList<String>()

      completedMap["uploadId"] = uploadRequest?.uploadId ?: ""
      val completedData: JSONObject = try {
        JSONObject(completedMap as Map<*, *>)
      } catch (e: JSONException) {
        JSONObject()
      }
      EventEmitter.instance.sendEvent(reactContext, ViewEventType.UPLOAD_COMPLETED.type, completedData)
      logInfo("VideoBridge", "upload file success, fileId: " + uploadRequest?.uploadId)
      // Removal and clearing come after the event, so the payload is built from the entry while it
      // still exists.
      uploadMap.remove(filePaths[0])
      filePaths.clear()
      logInfo("VideoBridge", "remove $uploadRequest, uploadMap is: $uploadMap")
    }

    override fun onFailed(errCode: String, errMsg: String?) {
      val errorMap: MutableMap<String, Any> = HashMap()

      val uploadRequest = uploadMap[filePaths[0]]
      logInfo("VideoBridge", "upload ${uploadRequest?.uploadId}")
      errorMap["error"] = errCode
      errorMap["uploadId"] = uploadRequest?.uploadId ?: ""
      val errorData: JSONObject = try {
        JSONObject(errorMap as Map<*, *>)
      } catch (e: JSONException) {
        JSONObject()
      }
      EventEmitter.instance.sendEvent(reactContext, ViewEventType.UPLOAD_ERROR.type, errorData)
      logInfo("VideoBridge", "upload file failed, errcode: $errCode, errmsg: $errMsg")
      uploadMap.remove(filePaths[0])
      filePaths.clear()
    }
  }

  /**
   * Receives the answer to requestFileId. On success it starts one retrying upload of filePath and
   * resolves the promise as soon as that upload is started; on error it resolves with an inner
   * result of -1.
   */
  class UploadRequestCallback(private val filePath: String, private val business: Int, private val fileType: String, private val filePaths: MutableList<String>, private val uploadId: String, private val reactContext: ReactContext, private val resultMap: WritableMap, private val promise: Promise) : UploadIdRequestListener {
    override fun onSuccess(fileNameList: List<String>) {
      // The first returned name is used; if fileNameList is empty, null is passed as the name.
      RobusterClient(business, fileType).uploadFileAsyncWithRetry(filePath, fileNameList.firstOrNull(), object : UploaderResultListener {
        override fun onSuccess(uploaderResult: UploaderResult?) {
          // The returned id is added before the completion event, so the event's fileIds includes
          // it; the payload has the same shape as in SimpleUploadCallback.onComplete.
          if (uploaderResult != null) {
            val fileId = uploaderResult.fileId
            if (fileId != null) {
              uploadMap[filePaths[0]]?.fileIdList?.add(fileId)
              logInfo("VideoBridge", "upload $fileId")
            }
          }
          val uploadRequest = uploadMap[filePaths[0]]
          logInfo("VideoBridge", "upload ${uploadId}")
          var completedMap: MutableMap<String, Any?> = HashMap()
          completedMap["fileIds"] = uploadRequest?.fileIdList ?: ArrayList<String>()

          completedMap["uploadId"] = uploadRequest?.uploadId ?: ""
          val completedData: JSONObject = try {
            JSONObject(completedMap as Map<*, *>)
          } catch (e: JSONException) {
            JSONObject()
          }
          EventEmitter.instance.sendEvent(reactContext, ViewEventType.UPLOAD_COMPLETED.type, completedData)
          logInfo("VideoBridge", "upload file success, fileId: " + uploadRequest?.uploadId)
          uploadMap.remove(filePaths[0])
          filePaths.clear()
          logInfo("VideoBridge", "remove $uploadRequest, uploadMap is: ${uploadMap}")
        }

        override fun onFailed(errCode: String?, errMsg: String?) {
          val errorMap: MutableMap<String, Any> = HashMap()

          val uploadRequest = uploadMap[filePaths[0]]
          logInfo("VideoBridge", "upload ${uploadRequest?.uploadId}")
          // errCode may be null here, and toString then puts the text "null" into the event.
          errorMap["error"] = errCode.toString()
          errorMap["uploadId"] = uploadRequest?.uploadId ?: ""
          val errorData: JSONObject = try {
            JSONObject(errorMap as Map<*, *>)
          } catch (e: JSONException) {
            JSONObject()
          }
          EventEmitter.instance.sendEvent(reactContext, ViewEventType.UPLOAD_ERROR.type, errorData)
          logInfo("VideoBridge", "upload file failed, errcode: $errCode, errmsg: $errMsg")
          uploadMap.remove(filePaths[0])
          filePaths.clear()
        }

        override fun onProgress(progress: Double) {
          val progressMap: MutableMap<String, Any> = HashMap()
          progressMap["progress"] = progress
          val uploadRequest = uploadMap[filePaths[0]]
          logInfo("VideoBridge", "upload ${uploadRequest?.uploadId}")
          progressMap["uploadId"] = uploadRequest?.uploadId ?: ""
          val progressData: JSONObject = try {
            JSONObject(progressMap as Map<*, *>)
          } catch (e: JSONException) {
            JSONObject()
          }
          EventEmitter.instance.sendEvent(reactContext, ViewEventType.UPLOAD_PROGRESS.type, progressData)
          logInfo("VideoBridge", "upload file onprogress: $progress")
        }
      })
      // Reached right after the upload is started, not when it ends, so the promise only confirms
      // that the upload began.
      resultMap.putInt("result", 0)
      resultMap.putString("value", uploadId)
      resultMap.putString("message", "success")
      val res = WritableNativeMap()
      res.putInt("result", 0)
      res.putMap("value", resultMap)
      res.putString("message", "success")
      logInfo("VideoBridge", "trigger upload file success")
      promise.resolve(res)
    }

    /**
     * status is not put into the result; only errMsg is passed on, and it becomes the text "null"
     * when absent.
     */
    override fun onError(status: String, errMsg: String?) {
      resultMap.putInt("result", -1)
      resultMap.putString("value", uploadId)
      resultMap.putString("message", errMsg.toString())
      val res = WritableNativeMap()
      res.putInt("result", 0)
      res.putString("message", errMsg.toString())
      res.putMap("value", resultMap)
      promise.resolve(res)
    }
  }

  /**
   * Passed to Map.forEach, which calls accept once for each entry of a file map.
   */
  internal class FilePathCollector(private val list: MutableList<String>) : BiConsumer<String, String> {
    override fun accept(key: String, value: String) {
      val temp = Uri.parse(value).path
      // Values whose parsed URI has no path part are dropped without notice.
      if (temp != null) {
        list.add(temp)
      }
    }
  }
}
