/*
 * Picks one IUploader for a token and forwards every upload call to it. The constructor chooses
 * the implementation once from the token's cloudType, and later put, DNS and listener calls all go
 * to that same instance; an unrecognized type yields UnknownUploader.
 */
package com.lorvodex.uploader.api;

import com.lorvodex.robuster.exception.RobusterClientException;
import com.lorvodex.robuster.exception.RobusterServiceException;

public class RobusterUploader {
    public static final String TAG = "Robuster";
    @FileTypeDef
    public String mFileType;

    public RobusterToken uploaderToken;
    public IUploader mUploader;

    /**
     * Files given no type are tagged "other".
     */
    public RobusterUploader(RobusterToken uploaderToken) {
        this(uploaderToken, "other");
    }

    public RobusterUploader(RobusterToken uploaderToken, @FileTypeDef String fileType) {
        this.uploaderToken = uploaderToken;
        this.mFileType = fileType;
        // Both fields must be set before this call, because create passes uploaderToken and
        // mFileType to the chosen uploader's constructor.
        mUploader = create(uploaderToken.cloudType);

    }

    /**
     * Compares against CloudType ordinals; calling this again returns a new uploader but does not
     * replace mUploader.
     */
    public IUploader create(int cloudType) {
        if (cloudType == CloudType.QINIU.ordinal()) {
            return new QiniuUploader(uploaderToken, mFileType);
        } else if (cloudType == CloudType.AWS.ordinal()) {
            return new AwsUploader(uploaderToken, mFileType);
        } else if (cloudType == CloudType.QCLOUD.ordinal()) {
            return new CosXmlUploader(uploaderToken, mFileType);
        } else if (cloudType == CloudType.QUIC_COS.ordinal()) {
            return new QuicUploader(uploaderToken, mFileType);
        }
        return new UnknownUploader(uploaderToken, mFileType);
    }

    public boolean supportHttps() {
        // Reads the remote switch directly and does not consult mUploader.
        return UploadAbConfig.supportHttps();
    }

    public void putAsync(UploaderResultListener resultListener) {
        mUploader.putAsync(resultListener);
    }

    public UploaderResult putSync() throws RobusterServiceException, RobusterClientException {
        return mUploader.putSync();
    }

    public void addCustomDNS(String region, String[] inetAddress) throws RobusterClientException {
        mUploader.addCustomerDNS(region, inetAddress);
    }

    public void setProgressListener(UploaderProgressListener listener) {
        mUploader.setProgressListener(listener);
    }

    public void setDnsListener(IDnsCallback listener) {
        mUploader.setDnsCallback(listener);
    }
}
