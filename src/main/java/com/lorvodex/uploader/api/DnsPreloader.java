/*
 * Warms HTTP DNS for a fixed list of upload hosts. On a background task it asks the configured
 * HttpDnsDelegate for each host's IP list and logs the host together with the result. Nothing is
 * stored here. preload returns at once, and does nothing when the delegate reports that HTTP DNS
 * is not initialized.
 */
package com.lorvodex.uploader.api;

import java.util.List;

import http.client.NetLogger;
import app.utils.async.SchedulerProvider;
import base.async.executor.task.BaseTask;

/**
 * preload httpdns for upload feature
 */

public final class DnsPreloader {

    public static final DnsPreloader INSTANCE = new DnsPreloader();

    /**
     * Bare host names; the scheme is added in front of each one at lookup time.
     */
    public static final String[] dnsArr = new String[]{"7y0uts.z0.qiniup.com", "note-video-qc-YOUR_APP_ID.cos.ap-shanghai.myqcloud.com", "note-video-qc-YOUR_APP_ID.cos.accelerate.myqcloud.com", "video-upload.example"};

    public final void preload() {
        if (!RobusterConfiguration.INSTANCE.getHttpDnsDelegate().httpDnsInitialized()) {
            return;
        }
        SchedulerProvider.execute(new BaseTask("DnsPreload", null, 2, null) {
            @Override
            public void execute() {
                int length = DnsPreloader.dnsArr.length;
                for (int i = 0; i < length; i++) {
                    String host = DnsPreloader.dnsArr[i];
                    String scheme;
                    // The scheme follows UploadAbConfig.supportHttps(), as in CosXmlUploader.
                    if (UploadAbConfig.supportHttps()) {
                        scheme = "https://";
                    } else {
                        scheme = "http://";
                    }
                    List<String> dns = RobusterConfiguration.INSTANCE.getHttpDnsDelegate().getHttpDnsIpList(scheme + host);
                    StringBuilder builder = new StringBuilder();
                    builder.append(host).append(" ,").append(dns);
                    NetLogger.log("DnsPreLoader", builder.toString());
                }
            }
        });

    }
}
