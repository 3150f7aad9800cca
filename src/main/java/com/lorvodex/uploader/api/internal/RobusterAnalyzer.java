/*
 * Reports upload and token-request events to UploaderTrack and writes failures to NetLogger as
 * well. An instance carries startTime between calls: analyzeUploadStart stamps it and
 * analyzeUploadSuccess subtracts it, so both must run on the same instance, in that order, for
 * each upload. File size comes from filePath when set, otherwise from fileBytes, otherwise 0. A
 * null token reports a null address, fileId and chunk size.
 */
package com.lorvodex.uploader.api.internal;

import com.lorvodex.uploader.api.CloudType;
import com.lorvodex.uploader.api.RobusterParams;
import com.lorvodex.uploader.api.RobusterToken;

import java.io.File;
import java.util.Map;

import http.client.NetLogger;
import lib.app.net.monitor.cdn.CdnInfo;

public final class RobusterAnalyzer {
    public long startTime;
    public static final String TAG = "RobusterAnalyzer";
    public static final RobusterAnalyzer.Companion Companion = new RobusterAnalyzer.Companion();

    public final void analyzeUploadStart(RobusterToken token, String fileType, int uploadType) {
        // If success is reported without this call, startTime stays 0 and the reported duration
        // equals the current epoch time in milliseconds.
        startTime = System.currentTimeMillis();
        long fileSize = 0L;
        if (token != null && token.filePath != null) {
            // File.length() returns 0 for a missing file, so a stale path reports size 0 instead
            // of failing.
            fileSize = (new File(token.filePath)).length();
        } else if (token != null && token.fileBytes != null) {
            fileSize = token.fileBytes.length;
        }

        UploaderTrack track = UploaderTrack.INSTANCE;
        String address = token != null ? token.address : null;
        String fileSizeText = String.valueOf(fileSize);
        String fileId = token != null ? token.fileId : null;
        Integer chunkSize = token != null ? token.chunkSize : null;
        track.trackTargetAddressStart(address, fileSizeText, fileType, uploadType, fileId, chunkSize);
    }

    public final void analyzeUploadSuccess(RobusterToken token, String fileType, int uploadType) {
        long fileSize = 0L;
        if (token != null && token.filePath != null) {
            fileSize = (new File(token.filePath)).length();
        } else if (token != null && token.fileBytes != null) {
            fileSize = token.fileBytes.length;
        }

        long currentTime = System.currentTimeMillis();
        long start = startTime;
        UploaderTrack track = UploaderTrack.INSTANCE;
        String address = token != null ? token.address : null;
        String fileSizeText = String.valueOf(fileSize);
        String fileId = token != null ? token.fileId : null;
        Integer chunkSize = token != null ? token.chunkSize : null;
        // Duration in milliseconds: a start at 1000 and a success at 3500 report 2500.
        track.trackTargetAddressSuccess(address, fileSizeText, fileType, uploadType, currentTime - start, fileId, chunkSize);
    }

    public final void analyzeUploadFailed(RobusterToken token, String fileType, String nodeIp, String errMsg, int uploadType, Map <String, Boolean> dnsCache) {
        String cdnIp = "";
        // The CDN address is attached only for QCLOUD tokens, and only when CdnInfo holds one;
        // otherwise the message shows an empty cdn_ip.
        if (token != null && token.cloudType == CloudType.QCLOUD.ordinal() && CdnInfo.cdnIp != null) {
            cdnIp = CdnInfo.cdnIp;
        }

        // cdnIp goes into the message text, while nodeIp is passed to the tracker separately.
        String errMessage = this.generateFailedMessage(token != null ? token.fileId : null, cdnIp, errMsg, dnsCache);
        long fileSize = 0L;
        if ((token != null ? token.filePath : null) != null) {
            fileSize = (new File(token.filePath)).length();
        } else {
            if ((token != null ? token.fileBytes : null) != null) {
                fileSize = token.fileBytes.length;
            }
        }

        UploaderTrack track = UploaderTrack.INSTANCE;
        String address = token != null ? token.address : null;
        // String.valueOf turns a null nodeIp into the text "null".
        String nodeIpText = String.valueOf(nodeIp);
        String fileSizeText = String.valueOf(fileSize);
        String fileId = token != null ? token.fileId : null;
        track.trackTargetAddressFailed(address, fileType, nodeIpText, errMessage, fileSizeText, fileId, uploadType);
        StringBuilder builder = new StringBuilder();
        NetLogger.log("RobusterAnalyzer", builder.append("uploadFailed ").append(token != null ? token.address : null).append(",").append(fileType).append(String.valueOf(nodeIp)).append(" ,").append(errMessage).toString());
    }

    private final String generateFailedMessage(String fileId, String nodeIp, String errMsg, Map <String, Boolean> dnsCache) {
        StringBuffer stringBuffer = new StringBuffer();
        // Produces lines such as "file_id:abc", "cdn_ip:" and "err_msg:timeout", each ending in a
        // newline; a null fileId or errMsg prints as "null".
        stringBuffer.append("file_id:" + fileId).append("\n").append("cdn_ip:" + nodeIp).append("\n").append("err_msg:" + errMsg).append("\n");

        // one line per host telling whether the custom DNS was used
        for (Map.Entry<String, Boolean> entry : dnsCache.entrySet()) {
            // dnsCache and each of its values must be non-null, since entrySet and booleanValue
            // are called without checks; an entry prints as "host useDns:true".
            stringBuffer.append(entry.getKey());
            StringBuilder builder = (new StringBuilder()).append(" useDns:");
            stringBuffer.append(builder.append(entry.getValue().booleanValue()).toString());
            stringBuffer.append("\n");
        }

        return stringBuffer.toString();
    }

    public final void analyzeRequestTokenStart(RobusterParams params) {
        // Token requests and upload sessions share trackStart and trackSuccess and are told apart
        // only by the "mixed_token" or "upload_session" label.
        UploaderTrack.INSTANCE.trackStart("mixed_token", params);
    }

    public final void analyzeRequestTokenSuccess(RobusterParams params) {
        UploaderTrack.INSTANCE.trackSuccess("mixed_token", params);
    }

    public final void analyzeUploadSessionStart(RobusterParams params) {
        UploaderTrack.INSTANCE.trackStart("upload_session", params);
    }

    public final void analyzeUploadSessionSuccess(RobusterParams params) {
        UploaderTrack.INSTANCE.trackSuccess("upload_session", params);
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * An empty holder with no members; the static Companion field is the one instance the shown
     * code creates.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
