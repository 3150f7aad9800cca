/*
 * Base for the storage uploaders: it holds the upload token and file type, and supplies the sizing
 * and routing rules that subclasses draw on. Temp-file size and chunk size are chosen on each call
 * from UploadAbConfig experiment flags. File names come from the token's fileId or a hashed path.
 * The file type picks which UploadExecutors pool runs background work. Subclasses supply DNS setup
 * and the async and sync put operations, and read the public progress listener field when
 * reporting.
 */
package com.lorvodex.uploader.api;

import android.text.TextUtils;

import com.lorvodex.robuster.exception.RobusterClientException;
import com.lorvodex.robuster.exception.RobusterServiceException;

import java.util.concurrent.ExecutorService;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import lib.base.httpclient.core.executor.UploadExecutors;

public abstract class IUploader {

    public static final int SIZE_LIMIT = 10 * 1024 * 1024;// 10MB
    public static final int LOW_TMP_SIZE = 100 * 1024;// 100KB
    public static final int MIDDLE_TMP_SIZE = 200 * 1024;// 200KB
    public static final int HIGH_TMP_SIZE = 500 * 1024;// 500KB

    public static final int SMALL_SLICE_SIZE = 1024 * 1024; //1MB
    public static final int LARGE_SLICE_SIZE = 1024 * 1024 * 4; //4MB

    public static final int DEFAULT_CONCURRENT_SIZE = 1;
    public static final int MAX_CONCURRENT_SIZE = 3;

    public RobusterToken config;
    public UploaderProgressListener progressListener;
    public @FileTypeDef String mFileType;

    public static final int LOW_LEVEL = 0;
    public static final int MIDDLE_LEVEL = 1;
    public static final int HIGH_LEVEL = 2;

    public IUploader(RobusterToken config, @FileTypeDef String fileType) {
        this.config = config;
        this.mFileType = fileType;
    }

    /**
     * Maps the experiment level to a size: 1 gives 200KB, 2 gives 500KB, and 0 or any other value
     * falls back to 100KB.
     */
    public static long getTmpFileSize() {
        int level = UploadAbConfig.tmpFileDetectExp();
        return (level == MIDDLE_LEVEL) ? MIDDLE_TMP_SIZE : (level == HIGH_LEVEL) ? HIGH_TMP_SIZE : LOW_TMP_SIZE;
    }

    /**
     * A non-empty config.fileId always wins. Otherwise the name is the hex of the MD5 digest
     * over the path plus System.nanoTime(), so the same path yields a new name on every call. A
     * byte upload with no path and no fileId throws.
     */
    public String getFileName(String filePath) {
        if (!TextUtils.isEmpty(config.fileId)) {
            return config.fileId;
        } else if (!TextUtils.isEmpty(filePath)) {
            return Hex.encodeHexString(DigestUtils.md5(filePath + System.nanoTime()));
        } else {
            throw new IllegalArgumentException("path is null..");
        }
    }

    /**
     * Returns 4MB slices when the acceleration experiment is on, otherwise 1MB. The flag is read
     * anew on each call, so a change affects later uploads.
     */
    public int getChunkSize() {
        return UploadAbConfig.uploadAccExp() ? LARGE_SLICE_SIZE : SMALL_SLICE_SIZE;
    }

    public abstract void addCustomerDNS(String host, String[] ips) throws RobusterClientException;

    public abstract void putAsync(final UploaderResultListener listener);

    public abstract UploaderResult putSync() throws RobusterServiceException, RobusterClientException;

    public void setProgressListener(UploaderProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * "video" and "other" get their own pools; any other type, null included, runs on the default
     * pool.
     */
    public ExecutorService uploadExecutor() {
        ExecutorService executorService = UploadExecutors.defaultExecutor;
        if ("video".equals(mFileType)) {
            executorService = UploadExecutors.videoExecutor;
        } else if ("other".equals(mFileType)) {
            executorService = UploadExecutors.otherExecutor;
        }
        return executorService;
    }

    /**
     * Does nothing here, so the callback is dropped unless a subclass overrides it.
     */
    public void setDnsCallback(IDnsCallback callback) {
    }
}
