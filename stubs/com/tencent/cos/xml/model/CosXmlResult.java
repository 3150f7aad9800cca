package com.tencent.cos.xml.model;

/** Stand-in for the COS XML SDK (not served by a registry): a request's HTTP status and the object's URL. */
public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
