/*
 * Lists the upload backends, each with a display string. toString prints that string after "type
 * :", e.g. "type :AWS".
 */
package com.lorvodex.uploader.api;

/**
 * cloud type used in uploader
 */
public enum CloudType {
    QINIU("Qiniui"),
    QCLOUD("QCloud"),
    WANGSU("Wangsu"),
    AWS("AWS"),
    QUIC_COS("Quic_Cos");

    public String type = "";

    CloudType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("type :").append(type);
        return sb.toString();
    }
}
