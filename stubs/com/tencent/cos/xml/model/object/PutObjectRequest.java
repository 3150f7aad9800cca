package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/** Stand-in for the COS XML SDK (not served by a registry): puts bytes or a local file as one object. */
public class PutObjectRequest extends CosXmlRequest {
    public final byte[] data;
    public final String srcPath;

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        super(bucket, cosPath);
        this.data = data;
        this.srcPath = null;
    }

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket, cosPath);
        this.data = null;
        this.srcPath = srcPath;
    }
}
