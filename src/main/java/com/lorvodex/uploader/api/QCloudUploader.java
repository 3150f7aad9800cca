/*
 * Uploads a token's file or byte array to object storage through an HttpService built from the
 * token's address and credentials. The constructor builds the service once. putAsync runs on the
 * executor chosen by file type, sends bytes as one PutRequest and paths through a SliceUploader,
 * and reports the outcome or a mapped error to the listener. putSync sends a single PutRequest
 * either way and lets exceptions reach the caller. The inner provider fetches credentials on
 * demand from the token's tokenInfo.
 */
package com.lorvodex.uploader.api;

import android.text.TextUtils;

import com.lorvodex.robuster.core.common.ClientException;
import com.lorvodex.robuster.core.common.ServiceException;
import com.lorvodex.robuster.exception.RobusterClientException;
import com.lorvodex.robuster.exception.RobusterServiceException;

import java.util.Locale;

import http.client.ClientConfig;
import lib.base.httpclient.HttpService;
import http.client.NetLogger;
import lib.base.httpclient.SliceUploader;
import lib.base.httpclient.callback.ProgressCallback;
import lib.base.httpclient.core.auth.BaseCredentialProvider;
import lib.base.httpclient.core.auth.Credentials;
import lib.base.httpclient.core.auth.TemporaryCredentials;
import app.core.utils.log.LogUtils;
import lib.base.httpclient.model.UploadResult;
import lib.base.httpclient.model.request.PutRequest;

public class QCloudUploader extends IUploader {

    public HttpService simpleService;
    public static final String TAG = "Robuster.QCloudUploader";

    /**
     * super must run first, because formatHost and the credential provider read the config field
     * it sets.
     */
    public QCloudUploader(RobusterToken config, @FileTypeDef String fileType) {
        super(config, fileType);

        ClientConfig.Builder builder = new ClientConfig.Builder();
        builder.setHttps(UploadAbConfig.supportHttps());
        builder.setHost(formatHost());
        simpleService = new HttpService(builder.build(), new LocalCredentialProvider());
    }


    private String formatHost() {
        String host = config.address.replace("http://", "").replace("https://", "");
        LogUtils.log(TAG, "formatHost " + host);
        return host;
    }

    @Override
    public void addCustomerDNS(String host, String[] ips) throws RobusterClientException {
        simpleService.addDns(host,ips);
    }

    @Override
    public void putAsync(final UploaderResultListener listener) {
        uploadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Converts byte counts to a 0..1 fraction, so 512 of 2048 reports 0.25. The
                    // listener field is read on each call, so a listener set later still receives
                    // updates.
                    ProgressCallback callback = new ProgressCallback() {
                        @Override
                        public void onProgress(long progress, long max) {
                            if (progressListener != null) {
                                progressListener.onProgress((float) progress / max);
                            }
                        }
                    };
                    UploadResult result;
                    // A non-null byte array wins over filePath. Byte uploads go in one request,
                    // while file paths are sliced into getChunkSize() pieces with SIZE_LIMIT
                    // passed along.
                    if (config.fileBytes != null) {
                        PutRequest putRequest = new PutRequest(config.bucket, getFileName(config.filePath), config.fileBytes);
                        putRequest.setProgressCallback(callback);
                        result = simpleService.upload(putRequest);
                    } else {
                        SliceUploader sliceUploader = new SliceUploader(simpleService, config.bucket, getFileName(config.filePath), config.filePath, getChunkSize(), SIZE_LIMIT);
                        sliceUploader.setProgressCallback(callback);
                        result = sliceUploader.upload();
                    }

                    if (listener != null) {
                        listener.onSuccess(new UploaderResult(result.statusCode, result.key, CloudType.QCLOUD.name().toLowerCase(Locale.getDefault())));
                    }
                } catch (RobusterClientException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(String.valueOf(e.errorCode), e.errorMessage);
                    }
                    NetLogger.log(TAG, e.errorMessage);
                } catch (ServiceException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(String.valueOf(e.getStatusCode()), e.getMessage());
                    }
                    NetLogger.log(TAG, e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(e.getClass().getSimpleName(), e.getMessage());
                    }
                    NetLogger.log(TAG, e.getMessage());
                }
            }
        });

    }

    @Override
    public UploaderResult putSync() throws RobusterServiceException, RobusterClientException {

        // Unlike putAsync, a path is sent as a single PutRequest with no slicing and no progress
        // callback, and errors propagate to the caller.
        PutRequest putRequest;
        if (config.fileBytes != null) {
            putRequest = new PutRequest(config.bucket, getFileName(config.filePath), config.fileBytes);
        } else {
            putRequest = new PutRequest(config.bucket, getFileName(config.filePath), config.filePath);
        }

        UploadResult result = simpleService.upload(putRequest);
        // The cloud type is reported in lower case, "qcloud".
        return new UploaderResult(result.statusCode, result.key, CloudType.QCLOUD.name().toLowerCase(Locale.getDefault()));
    }

    @Override
    public void setDnsCallback(IDnsCallback callback) {
        simpleService.setDnsCallback(callback);
    }

    @Override
    public void setProgressListener(UploaderProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * As an inner class it reads the outer token each time credentials are fetched. A missing
     * token, secretId or secretKey raises ClientException instead of returning partial
     * credentials.
     */
    public class LocalCredentialProvider extends BaseCredentialProvider {

        @Override
        public Credentials fetchNewCredentials() throws ClientException {
            if (TextUtils.isEmpty(config.tokenInfo.token) || TextUtils.isEmpty(config.tokenInfo.secretId) || TextUtils.isEmpty(config.tokenInfo.secretKey)) {
                throw new ClientException("illegal token " + config.tokenInfo);
            }
            return new TemporaryCredentials(config.tokenInfo.secretId, config.tokenInfo.secretKey, config.tokenInfo.token,
                    config.tokenInfo.startTime, config.tokenInfo.expiredTime);
        }
    }
}
