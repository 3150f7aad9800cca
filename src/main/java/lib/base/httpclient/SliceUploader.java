/*
 * Sends a local file to the service either as one put or as a series of ranged part puts, chosen
 * by comparing its length with sizeLimit. The progress callback, set before upload, is handed to
 * the single put request; on the sliced path the uploader reports progress itself after each part,
 * and the returned result is the last part's.
 */
package lib.base.httpclient;

import com.lorvodex.robuster.core.common.ServiceException;
import com.lorvodex.robuster.exception.RobusterClientException;

import java.io.File;

import lib.base.httpclient.callback.ProgressCallback;
import lib.base.httpclient.model.UploadResult;
import lib.base.httpclient.model.request.PutRequest;

/**
 * Uploads a file through the service: up to sizeLimit bytes in one put, a larger file in parts of
 * sliceSize bytes (numbered from 1, in order), with the progress of the whole file after each part.
 */
public class SliceUploader {
    private final HttpService service;
    private final String bucket;
    private final String key;
    private final String srcPath;
    private final long sliceSize;
    private final long sizeLimit;
    private ProgressCallback progressCallback;

    public SliceUploader(HttpService service, String bucket, String key, String srcPath, long sliceSize, long sizeLimit) {
        this.service = service;
        this.bucket = bucket;
        this.key = key;
        this.srcPath = srcPath;
        this.sliceSize = sliceSize;
        this.sizeLimit = sizeLimit;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public UploadResult upload() throws RobusterClientException, ServiceException {
        long total = new File(srcPath).length();
        // A file exactly sizeLimit bytes long still goes in one put; a missing file has length 0
        // and also takes this path.
        if (total <= sizeLimit) {
            PutRequest request = new PutRequest(bucket, key, srcPath);
            request.setProgressCallback(progressCallback);
            return service.upload(request);
        }
        UploadResult result = null;
        int part = 1;
        for (long offset = 0; offset < total; offset += sliceSize, part++) {
            PutRequest request = new PutRequest(bucket, key, srcPath);
            request.offset = offset;
            // The last part takes only the remainder: total 10 and sliceSize 4 give parts 1, 2 and
            // 3 of 4, 4 and 2 bytes.
            request.length = Math.min(sliceSize, total - offset);
            request.partNumber = part;
            result = service.upload(request);
            if (progressCallback != null) {
                progressCallback.onProgress(offset + request.length, total);
            }
        }
        return result;
    }
}
