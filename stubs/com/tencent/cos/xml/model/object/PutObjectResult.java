package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

/** Stand-in for the COS XML SDK (not served by a registry): the result of a put, with the object's ETag. */
public class PutObjectResult extends CosXmlResult {
    public String eTag;
}
