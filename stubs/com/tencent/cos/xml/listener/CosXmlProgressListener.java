package com.tencent.cos.xml.listener;

/** Stand-in for the COS XML SDK (not served by a registry): bytes sent so far of the whole. */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
