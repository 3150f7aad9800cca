/*
 * Uploads a file or byte array to Tencent COS through CosXmlSimpleService, turning SDK exceptions
 * into Robuster exceptions or listener callbacks. The constructor builds the service from
 * config.address, and LocalCredentialProvider supplies session credentials from config.tokenInfo
 * whenever the SDK requests them. putSync sends one PutObjectRequest keyed by config.fileId and
 * returns the HTTP code and access URL. putAsync runs on the upload executor. Bytes go up in a
 * single request. Files go through a TransferManager task whose upload id is stored in
 * TransferCache under a key built by getKey, so a later call for the same unchanged file can
 * resume that upload.
 */
package com.lorvodex.uploader.api;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.common.VersionInfo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.common.QCloudServiceException;
import com.lorvodex.robuster.exception.RobusterClientException;
import com.lorvodex.robuster.exception.RobusterServiceException;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import http.client.NetLogger;
import lib.base.context.AppContext;
import app.storage.TransferCache;
import app.core.common.concurrent.task.TaskPriority;
import base.async.executor.task.BaseTask;

/**
 * @Description upload to cos
 */
public class CosXmlUploader extends IUploader {

  public static final String TAG="Robuster.CosXmlUploader";

  public CosXmlSimpleService simpleService;

  public CosXmlUploader(RobusterToken token, @FileTypeDef String fileType) {
    super(token, fileType);
    initCosService();
  }

  /**
   * Builds a resume key from six ';'-separated parts: bucket, the region argument, path, length,
   * last-modified time and slice size. For example, "b", "x", "/a.mp4", 2048, M and 1024 give
   * "b;x;/a.mp4;2048;M;1024". Because size and timestamp are part of the key, changing the file
   * gives a new key. An empty path or a missing file returns null.
   */
  private String getKey(String bucket, String region, String srcPath, long sliceSize) {
    if (TextUtils.isEmpty(srcPath)) {
      return null;
    }
    File file = new File(srcPath);
    if (!file.exists()) {
      return null;
    }
    StringBuffer keyBuilder = new StringBuffer();
    keyBuilder.append(bucket).append(";").append(region).append(";").append(srcPath).append(";").append(file.length())
            .append(";").append(file.lastModified()).append(";").append(sliceSize);

    return keyBuilder.toString();
  }

  @Override
  public void addCustomerDNS(String customerName, String[] customerIps)
      throws RobusterClientException {
    try {
      // Pins the given IPs for a host name in the COS service. An SDK client exception is rethrown
      // as RobusterClientException with the same error code.
      simpleService.addCustomerDNS(customerName, customerIps);
    } catch (CosXmlClientException exception) {
      throw new RobusterClientException(exception.errorCode, exception.getMessage());
    }
  }

  public String formatHost() {
    StringBuffer builder = new StringBuffer();
    if (UploadAbConfig.supportHttps()) {
      builder.append("https://");
    } else {
      builder.append("http://");
    }

    builder.append(config.address);
    return builder.toString();
  }

  public String getEndPoint() {
    // Keeps only the text after the first dot: "bkt.cos.example.com" gives "cos.example.com". An
    // address that starts with a dot loses just that dot.
    int begin = config.address.indexOf(".");
    if (begin <= 0) {
      begin = 0;
    }
    return config.address.substring(begin +1);
  }

  public void initCosService() {
    // Called from the constructor. Both the endpoint suffix and the host come from config.address,
    // and setNetworkClient then receives the same serviceConfig.
    CosXmlServiceConfig serviceConfig =
      new CosXmlServiceConfig.Builder()
        .isHttps(UploadAbConfig.supportHttps())
        .setEndpointSuffix(getEndPoint())
        .setHost(Uri.parse(formatHost()))
        .builder();
    simpleService =
      new CosXmlSimpleService(AppContext.getContext(), serviceConfig, new LocalCredentialProvider());
    simpleService.setNetworkClient(serviceConfig);
  }

  /**
   * An inner class, so it reads the enclosing uploader's config each time credentials are fetched.
   * The credentials are built from the token already held, with no network request.
   */
  public class LocalCredentialProvider extends BasicLifecycleCredentialProvider {

    @Override public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
      // The token, the secret id and the secret key must all be non-empty. If any is empty, a
      // QCloudClientException whose message includes config.tokenInfo fails the request. Start and
      // expiry times are passed through unchanged.
      if (TextUtils.isEmpty(config.tokenInfo.token) ||
              TextUtils.isEmpty(config.tokenInfo.secretId) ||
              TextUtils.isEmpty(config.tokenInfo.secretKey)) {
        throw new QCloudClientException("illegal token " + config.tokenInfo);
      } else {
        return new SessionQCloudCredentials(config.tokenInfo.secretId, config.tokenInfo.secretKey,
          config.tokenInfo.token, config.tokenInfo.startTime, config.tokenInfo.expiredTime);
      }
    }
  }

  @Override
  public UploaderResult putSync() throws RobusterServiceException, RobusterClientException {
    PutObjectRequest request;
    // Bytes are sent from memory; otherwise the SDK reads config.filePath. Both cases use
    // config.fileId as the object key.
    if (config.fileBytes != null) {
      request = new PutObjectRequest(config.bucket, config.fileId, config.fileBytes);
    } else {
      request = new PutObjectRequest(config.bucket, config.fileId, config.filePath);
    }

    try {
      // Host is forced to config.address. User-Agent is the SDK's own user agent with a fixed
      // prefix.
      request.setRequestHeaders("Host", config.address, false);
      StringBuilder ua = new StringBuilder();
      ua.append("xhs-").append(VersionInfo.getUserAgent());
      request.setRequestHeaders("User-Agent", ua.toString(), false);
      PutObjectResult tempResult = simpleService.putObject(request);
      // The result carries the real HTTP code and the access URL, and the cloud label is "qcloud".
      return new UploaderResult(tempResult.httpCode, tempResult.accessUrl, CloudType.QCLOUD.name().toLowerCase(Locale.getDefault()));
    } catch (CosXmlClientException exception) {
      // Client errors keep their errorCode in RobusterClientException. Service errors keep only
      // the HTTP message in RobusterServiceException.
      throw new RobusterClientException(exception.errorCode, exception.getMessage());
    } catch (CosXmlServiceException exception) {
      throw new RobusterServiceException(exception.getHttpMessage());
    }
  }

  @Override
  public void putAsync(final UploaderResultListener listener) {
    ExecutorService executorService = uploadExecutor();
    StringBuilder tagBuilder = new StringBuilder();
    // Builds a task tag such as "cosxml_video_<fileId>".
    tagBuilder.append("cosxml").append("_").append(mFileType).append("_").append(config.fileId);
    executorService.execute(new BaseTask(tagBuilder.toString(), TaskPriority.NORMAL) {
      @Override
      public void execute() {
        try {
          // Bytes go up in one request on this worker. A null result notifies no one; thrown
          // exceptions reach onFailed. The object key here is getFileName(config.filePath),
          // not config.fileId.
          if (config.fileBytes != null) {
            PutObjectRequest request = new PutObjectRequest(config.bucket, getFileName(config.filePath), config.fileBytes);
            request.setRequestHeaders("Host", config.address, false);
            StringBuilder ua = new StringBuilder();
            ua.append("xhs-").append(VersionInfo.getUserAgent());
            request.setRequestHeaders("User-Agent", ua.toString(), false);
            PutObjectResult result = simpleService.putObject(request);
            if (listener != null && result != null) {
              listener.onSuccess(new UploaderResult(result.httpCode, result.accessUrl, CloudType.QCLOUD.name().toLowerCase(Locale.getDefault())));
            }

          } else {

            // Uploads in slices of getChunkSize() bytes. 10485760 = 10 * 1024 * 1024 is passed as
            // the SDK's division size for splitting uploads.
            TransferConfig transferConfig = new TransferConfig.Builder()
              .setSliceSizeForUpload(getChunkSize())
              .setDivisionForUpload(10485760L)
              .build();
            // Each call creates a new TransferManager, all of them sharing simpleService and its
            // credential provider.
            TransferManager transferManager = new TransferManager(simpleService, transferConfig);

            final PutObjectRequest uploadRequest = new PutObjectRequest(config.bucket, getFileName(config.filePath), config.filePath);
            uploadRequest.setRequestHeaders("Host", config.address, false);
            StringBuilder ua = new StringBuilder();
            ua.append("xhs-").append(VersionInfo.getUserAgent());
            uploadRequest.setRequestHeaders("User-Agent", ua.toString(), false);
            final String uploadKey = getKey(config.bucket, getFileName(config.filePath), config.filePath, getChunkSize());
            // resume a previous multipart upload when one was recorded for this key
            final String savedUploadId = TransferCache.getInstance().get(uploadKey);

            // A null savedUploadId starts a fresh upload; a non-null one asks the SDK to continue
            // that upload.
            final COSXMLUploadTask task = transferManager.upload(uploadRequest, savedUploadId);

            task.setCosXmlProgressListener(new CosXmlProgressListener() {
              @Override
              public void onProgress(long complete, long target) {
                // The first progress callback stores the task's upload id under uploadKey so a
                // later run can find it. Later callbacks see the entry and skip the write.
                if (TransferCache.getInstance().get(uploadKey) == null) {
                  TransferCache.getInstance().put(uploadKey, task.getUploadId());
                }
                if (progressListener != null) {
                  // Same 0-to-1 fraction as the AWS uploader; for example, 5 of 20 parts' bytes
                  // gives 0.25.
                  progressListener.onProgress((float) complete / (float) target);
                }
              }
            });

            task.setCosXmlResultListener(new CosXmlResultListener() {
              @Override
              public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (listener != null) {
                  // When a service exception is present, its error code and message are used.
                  // Otherwise the client exception's errorCode and message are used.
                  String errIndex = serviceException != null ? String.valueOf(((QCloudServiceException)serviceException).getErrorCode()) : String.valueOf((clientException.errorCode));
                  String errMessage = serviceException != null ? (((QCloudServiceException)serviceException).getErrorMessage()) : clientException.getMessage();
                  listener.onFailed(errIndex, errMessage);
                }
              }

              @Override
              public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (listener != null && result != null) {
                  listener.onSuccess(new UploaderResult(result.httpCode, result.accessUrl, CloudType.QCLOUD.name().toLowerCase(Locale.getDefault())));
                }
                // The cached upload id is removed only here, on success, so after a failure it
                // stays available for resuming. It is removed even when listener is null.
                TransferCache.getInstance().remove2(uploadKey);
              }
            });
          }
        } catch (CosXmlClientException exception) {
          // These catches cover the byte path's putObject and any exception thrown while setting
          // up the transfer. Failures during the transfer itself arrive through onFail instead.
          exception.printStackTrace();
          if (listener != null) {
            listener.onFailed(String.valueOf((exception.errorCode)), exception.getMessage());
          }
        } catch (CosXmlServiceException exception) {
          exception.printStackTrace();
          if (listener != null) {
            // Service errors use the HTTP status code as the error index and are also written to
            // NetLogger.
            listener.onFailed(String.valueOf((exception.getStatusCode())), exception.getMessage());
          }

          NetLogger.log(TAG, exception.getMessage());
        } catch (RuntimeException exception) {
          exception.printStackTrace();
          if (listener != null) {
            // Any other RuntimeException uses its class's simple name as the error index, e.g.
            // "NullPointerException".
            listener.onFailed(exception.getClass().getSimpleName(), exception.getMessage());
          }
        }

      }
    });
  }


}
