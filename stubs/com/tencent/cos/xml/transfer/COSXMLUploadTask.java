/*
 * Runs one putObject and hands its result or exception to the result listener, when both run and
 * setCosXmlResultListener have happened.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.util.UUID;

/**
 * Stand-in for the COS XML SDK (not served by a registry): one upload running on the manager's
 * thread. Progress comes after each slice; a result that comes before its listener is set is
 * handed over when it is set.
 */
public class COSXMLUploadTask {
    private final CosXmlSimpleService service;
    private final TransferConfig config;
    private final PutObjectRequest request;
    private final String uploadId;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlSimpleService service, TransferConfig config, PutObjectRequest request, String uploadId) {
        this.service = service;
        this.config = config;
        this.request = request;
        this.uploadId = uploadId != null ? uploadId : UUID.randomUUID().toString().replace("-", "");
    }

    public String getUploadId() {
        return uploadId;
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
            if (!finished) {
                return;
            }
        }
        deliver();
    }

    /**
     * Always one PUT, whatever the size. The real SDK turns to a multipart upload above the
     * division size.
     */
    void run() {
        try {
            result = service.putObject(request, (complete, target) -> {
                CosXmlProgressListener listener;
                synchronized (this) {
                    listener = progressListener;
                }
                if (listener != null) {
                    listener.onProgress(complete, target);
                }
            }, config.sliceSizeForUpload);
        } catch (CosXmlClientException e) {
            clientException = e;
        } catch (CosXmlServiceException e) {
            serviceException = e;
        }
        synchronized (this) {
            finished = true;
            if (resultListener == null) {
                return;
            }
        }
        deliver();
    }

    private void deliver() {
        if (result != null) {
            resultListener.onSuccess(request, result);
        } else {
            resultListener.onFail(request, clientException, serviceException);
        }
    }
}
