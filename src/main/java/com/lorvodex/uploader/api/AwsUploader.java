/*
 * Uploads one file or byte array to S3 with short-lived session credentials taken from the token
 * in the inherited config. The constructor builds an HTTPS S3 client for the token's region, or
 * AP_NORTHEAST_1 when that region is not found. putSync sends one putObject and maps any result to
 * a status-200 UploaderResult, or returns null after a client exception. putAsync runs on the
 * upload executor. Byte arrays go through putSync, while files go through a TransferUtility
 * transfer, and any error from that transfer queues a putSync attempt on a new task. Both paths
 * build the object key with genAwsFileId.
 */
package com.lorvodex.uploader.api;

import com.amazonaws.AmazonClientException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Locale;

import lib.base.context.AppContext;
import app.storage.ErrorCode;
import app.core.common.concurrent.task.TaskPriority;
import base.async.executor.task.BaseTask;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility.Builder;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectResult;

/**
 * @Description Aws S3 upload
 */
public class AwsUploader extends IUploader {

    /**
     * 5 * 1024 * 1024 = 5242880 bytes, i.e. 5 MiB.
     */
    public static final int AWS_CHUNK_SIZE = 5 * 1024 * 1024;
    /**
     * Status placed in each AWS UploaderResult. This class sets it itself and does not read it
     * from the S3 response.
     */
    public static final int STATUS_AWS_OK = 200;

    /**
     * Set to HTTPS in the constructor before initS3Client passes it to the S3 client.
     */
    public ClientConfiguration clientConfig = new ClientConfiguration();
    /**
     * Built once per instance in initS3Client. It is used both by putSync and by the
     * TransferUtility path in putAsync.
     */
    public AmazonS3Client s3Client;

    public AwsUploader(RobusterToken token, @FileTypeDef String fileType) {
        super(token, fileType);
        // The secret id, secret key and session token all come from config.tokenInfo. The
        // credentials therefore rely on the config state present after the superclass constructor.
        BasicSessionCredentials credentials = new BasicSessionCredentials(config.tokenInfo.secretId, config.tokenInfo.secretKey, config.tokenInfo.token);
        clientConfig.setProtocol(Protocol.HTTPS);
        initS3Client(token, credentials);
    }

    /**
     * Small in-memory files with a temporary id go under "tmp/", all others under the file type.
     */
    final String genAwsFileId(RobusterToken params) {
        // The fileBytes null check runs first, so a file-path upload never reaches the length
        // test. For example, fileId "tmp_abc" with bytes no longer than getTmpFileSize() gives
        // "tmp/tmp_abc". The same id from a file path gives mFileType + "/tmp_abc", e.g.
        // "image/tmp_abc".
        if (params.fileBytes != null && params.fileBytes.length <= getTmpFileSize() && params.fileId.startsWith("tmp_")) {
            return "tmp/" + params.fileId;
        } else {
            return mFileType + "/" + params.fileId;
        }
    }

    private void initS3Client(RobusterToken params, BasicSessionCredentials credentials) {
        Region region = Region.getRegion(params.region);
        // If the region lookup finds nothing, the code falls back to a fixed region so that
        // s3Client is still built.
        if (region == null) {
            region = Region.getRegion(Regions.AP_NORTHEAST_1);
        }
        s3Client = new AmazonS3Client(credentials, region, clientConfig);
    }

    /**
     * Does nothing for S3, so calls have no effect.
     */
    @Override
    public void addCustomerDNS(String customerName, String[] customerIps) {
    }


    @Override
    public UploaderResult putSync() {
        // Stays null when putObject throws. That is how a failure reaches the caller: as a null
        // return instead of an exception.
        PutObjectResult result = null;
        try {
            if (config.fileBytes != null) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(config.fileBytes);
                // Bytes are streamed with null metadata. The file branch instead passes a File so
                // the SDK reads it from config.filePath.
                result = s3Client.putObject(config.bucket, genAwsFileId(config), inputStream, null);

            } else {
                result = s3Client.putObject(config.bucket, genAwsFileId(config), new File(config.filePath));
            }
        } catch (AmazonClientException e) {
            e.printStackTrace();
        }
        if (result != null) {
            // The result carries config.fileId rather than the S3 key. The cloud label is the enum
            // constant name lower-cased, giving "aws".
            return new UploaderResult(STATUS_AWS_OK, config.fileId, CloudType.AWS.name().toLowerCase(Locale.getDefault()));
        } else {
            return null;
        }
    }

    @Override
    public void putAsync(final UploaderResultListener listener) {
        // All work runs on the upload executor, so putAsync returns to its caller at once.
        uploadExecutor().execute(new BaseTask("aws-upload", TaskPriority.NORMAL) {
            @Override
            public void execute() {
                try {
                    // Byte uploads skip TransferUtility. putSync runs on this worker, and a
                    // non-null result leads to onSuccess while a null one leads to onFailed.
                    if (config.fileBytes != null) {
                        UploaderResult syncResult = putSync();
                        if (listener != null) {
                            if (syncResult != null) {
                                listener.onSuccess(new UploaderResult(STATUS_AWS_OK, config.fileId, CloudType.AWS.name().toLowerCase(Locale.getDefault())));
                            } else {
                                listener.onFailed(ErrorCode.AWS_CLIENT_ERROR.name(), "aws upload failed");
                            }
                        }
                        // Returns here so the file transfer below is not also started for a byte
                        // upload.
                        return;
                    }

                    // TransferUtility is given the app context and the already-built s3Client. The
                    // bucket is set as the default, so upload needs only the key and the file.
                    Builder builder = TransferUtility.builder();
                    builder.defaultBucket(config.bucket);
                    builder.context(AppContext.getContext());
                    builder.s3Client(s3Client);

                    builder.build().upload(genAwsFileId(config), new File(config.filePath))
                            .setTransferListener(new com.amazonaws.mobileconnectors.s3.transferutility.TransferListener() {
                                @Override
                                public void onError(int id, Exception exception) {
                                    // A transfer error does not report failure directly. It queues
                                    // a whole-object putSync on a new task, and only that
                                    // attempt's outcome reaches the listener.
                                    exception.printStackTrace();
                                    // transfer failed: fall back to a direct upload
                                    uploadExecutor().execute(
                                            new BaseTask("aws-retry", TaskPriority.NORMAL) {
                                                @Override
                                                public void execute() {
                                                    UploaderResult result = putSync();
                                                    if (listener == null) {
                                                        return;
                                                    }
                                                    if (result != null) {
                                                        listener.onSuccess(new UploaderResult(STATUS_AWS_OK, config.fileId, CloudType.AWS.name().toLowerCase(Locale.getDefault())));
                                                    } else {
                                                        listener.onFailed(ErrorCode.AWS_CLIENT_ERROR.name(), "aws upload failed");
                                                    }
                                                }
                                            }
                                    );
                                }

                                @Override
                                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                                    if (progressListener != null) {
                                        // Reports a fraction from 0 to 1; for example, 2 MiB of 8
                                        // MiB gives 0.25. With float division, 0 / 0 gives NaN.
                                        progressListener.onProgress((float) bytesCurrent / (float) bytesTotal);
                                    }
                                }

                                @Override
                                public void onStateChanged(int id, com.amazonaws.mobileconnectors.s3.transferutility.TransferState state) {
                                    // Only the COMPLETED state produces a callback here; all other
                                    // states are ignored by this method.
                                    if (state == com.amazonaws.mobileconnectors.s3.transferutility.TransferState.COMPLETED && listener != null) {
                                        listener.onSuccess(new UploaderResult(STATUS_AWS_OK, config.fileId, CloudType.AWS.name().toLowerCase(Locale.getDefault())));
                                    }
                                }
                            });
                } catch (AmazonClientException e) {
                    // Reached when building or starting the transfer throws. The exception message
                    // is passed to onFailed.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(ErrorCode.AWS_CLIENT_ERROR.name(), e.getMessage());
                    }
                }
            }
        });
    }
}
