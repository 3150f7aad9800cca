/*
 * Uploads a token's file or byte array through the Qiniu SDK's UploadManager. The constructor
 * builds a Configuration with chunk size, HTTPS flag, a fixed zone from the token's address and a
 * resume recorder in the temp directory, then builds the manager and shared UploadOptions. If the
 * Configuration fails, both stay null. putAsync hands the SDK a completion handler that turns the
 * JSON response into an UploaderResult or an error code, and putSync returns a result or null. The
 * token's fileId is passed as the key unchanged, without getFileName.
 */
package com.lorvodex.uploader.api;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.Dns;
import com.qiniu.android.http.DnsPrefetcher;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.lorvodex.robuster.exception.RobusterClientException;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.storage.ErrorCode;
import http.client.NetLogger;
import lib.base.httpclient.core.util.MimeTypes;

import org.json.JSONObject;

public class QiniuUploader extends IUploader {

    public static final String TAG = "Robuster.QiniuUploader";
    public Configuration qiniuConfig;
    public UploadManager qiniuUploadManager;
    public UploadOptions qiniuUploadOptions;

    public QiniuUploader(RobusterToken config, @FileTypeDef String fileType) {
        super(config, fileType);
        qiniuConfig = generateQiniuConfig();
        if (qiniuConfig != null) {
            // Allows three concurrent tasks under the acceleration experiment, otherwise one.
            qiniuUploadManager = new UploadManager(qiniuConfig, UploadAbConfig.uploadAccExp() ? MAX_CONCURRENT_SIZE : DEFAULT_CONCURRENT_SIZE);
            qiniuUploadOptions = getQiniuUploadOptions(config);
        }
    }

    private Configuration generateQiniuConfig() {
        Configuration configuration = null;
        try {
            // The temp file is created only to learn the temp directory and is then deleted; that
            // directory holds the recorder's files. An IOException here leaves the Configuration
            // null.
            File other = File.createTempFile("qiuniu_tmp", ".tmp");
            String path = other.getParentFile().getAbsolutePath();
            other.delete();
            Configuration.Builder builder = new Configuration.Builder();
            builder.chunkSize(getChunkSize());
            builder.useHttps(UploadAbConfig.supportHttps());
            builder.recorder(new FileRecorder(path), new KeyGenerator() {
                public String gen(String key, File file) {
                    // The record key joins the upload key, the token's chunkSize, "_._" and the
                    // reversed absolute path; key "a", chunkSize 4 and path "/x/y" give
                    // "a4_._y/x/".
                    StringBuffer buffer = new StringBuffer(file.getAbsolutePath());
                    return key + config.chunkSize + "_._" + buffer.reverse();
                }
            });
            builder.zone(new FixedZone(new String[]{
                    config.address
            }));
            builder.chunkSize(getChunkSize());
            configuration = builder.build();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return configuration;
    }

    private UploadOptions getQiniuUploadOptions(RobusterToken config) {
        // Built once in the constructor with an empty parameter map, a MIME type guessed from
        // filePath and CRC checking on. The progress handler reads progressListener on each call,
        // so a listener set later still gets percent updates.
        return new UploadOptions(Collections.EMPTY_MAP, MimeTypes.getMimeType(config.filePath), true, new UpProgressHandler() {
            public void progress(String key, double percent) {
                if (progressListener != null) {
                    progressListener.onProgress(percent);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
    }

    @Override
    public void addCustomerDNS(final String host, final String[] ips) throws RobusterClientException {
        Dns customerDns = new Dns() {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                if (RobusterConfiguration.INSTANCE.getHttpDnsDelegate().httpDnsInitialized()) {
                    List<InetAddress> result = RobusterConfiguration.INSTANCE.getHttpDnsDelegate().httpDnsLookup(hostname);
                    if (result != null && !result.isEmpty()) {
                        return result;
                    }

                    return okhttp3.Dns.SYSTEM.lookup(hostname);
                } else {
                    throw new UnknownHostException(hostname + " unknown.");
                }
            }
        };

        // Registers the lookup with the prefetcher instance returned by getDnsPrefetcher rather
        // than with this uploader's Configuration.
        DnsPrefetcher.getDnsPrefetcher().dnsPreByCustom(customerDns);
    }

    /**
     * Status 500, reqId "r1" and no response give "statusCode 500, reqId r1,res ".
     */
    private String formatError(int statusCode, String reqId, JSONObject res) {
        String resMsg = "";
        if (res != null) {
            resMsg = res.toString();
        }
        return String.format("statusCode %s, reqId %s,res %s", statusCode, reqId, resMsg);
    }

    @Override
    public void putAsync(final UploaderResultListener listener) {
        if ((null == config || qiniuUploadManager == null) && listener != null) {
            listener.onFailed(String.valueOf(ErrorCode.QINIU_ERROR), ErrorCode.QINIU_ERROR.getErrorMsg());
            return;
        }
        UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            public void complete(String key, ResponseInfo rinfo, JSONObject response) {
                try {
                    // A null response body counts as failure, with the error code derived from the
                    // HTTP status.
                    if (response == null) {
                        reportErrorMessage(listener, ErrorCode.concatQiniuErrorCode(rinfo.statusCode), formatError(rinfo.statusCode, rinfo.reqId, null));
                    } else {
                        final UploaderResult result = new UploaderResult(rinfo.statusCode, response.getString("key"), CloudType.QINIU.name().toLowerCase(Locale.getDefault()));
                        // Success is delivered through the executor chosen by file type instead of
                        // directly from the SDK callback.
                        uploadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSuccess(result);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // A body without a "key" string lands here through JSONException; the message
                    // then carries the exception text and the full response.
                    e.printStackTrace();
                    reportErrorMessage(listener, ErrorCode.concatQiniuErrorCode(rinfo.statusCode), e.getMessage() + "," + formatError(rinfo.statusCode, rinfo.reqId, response));
                }
            }
        };

        try {
            // Byte arrays take precedence over the path. An exception thrown while starting the
            // put is reported with the QINIU_ERROR code.
            if (config.fileBytes != null) {
                qiniuUploadManager.put(config.fileBytes, config.fileId, config.tokenInfo.token, upCompletionHandler, qiniuUploadOptions);
            } else {
                qiniuUploadManager.put(config.filePath, config.fileId, config.tokenInfo.token, upCompletionHandler, qiniuUploadOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(String.valueOf(ErrorCode.QINIU_ERROR.getCode()), e.getMessage());
            }
        }
    }

    @Override
    public UploaderResult putSync() {
        // Every failure, including a null manager, a missing body or a missing key, returns null
        // instead of throwing.
        try {
            ResponseInfo rinfo;
            if (config.fileBytes != null) {
                rinfo = qiniuUploadManager.syncPut(config.fileBytes, config.fileId, config.tokenInfo.token, qiniuUploadOptions);
            } else {
                rinfo = qiniuUploadManager.syncPut(config.filePath, config.fileId, config.tokenInfo.token, qiniuUploadOptions);
            }

            if (rinfo.response == null) {
                return null;
            } else {
                return new UploaderResult(rinfo.statusCode, rinfo.response.getString("key"), CloudType.QINIU.name().toLowerCase(Locale.getDefault()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Logs every reported error through NetLogger, even when there is no listener.
     */
    private void reportErrorMessage(UploaderResultListener listener, int errorCode, String message) {
        if (listener != null) {
            listener.onFailed(String.valueOf(errorCode), message);
        }
        NetLogger.log(TAG, errorCode + " ," + message);
    }
}
