/*
 * Holds one upload target: where to send the file (address, bucket, region, cloudType), temporary
 * credentials in TokenInfo, and the payload as a path or as bytes. The serialized names map fields
 * to JSON keys. cloudType is stored as a CloudType ordinal that RobusterUploader.create turns into
 * a concrete uploader, so reordering CloudType constants changes what stored tokens mean.
 */
package com.lorvodex.uploader.api;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class RobusterToken {
    public static class TokenInfo {
        @SerializedName("tmp_secret_key")
        public String secretKey = "";
        @SerializedName("tmp_secret_id")
        public String secretId="";
        @SerializedName("session_token")
        public String token="";
        @SerializedName("expired_time")
        public long expiredTime;
        @SerializedName("start_time")
        public long startTime;

        /**
         * True only when token is non-empty (null counts as empty) and both times are zero or
         * more; secretKey and secretId are not checked, so a TokenInfo with only a session token
         * passes.
         */
        public boolean checkParams() {
            return !TextUtils.isEmpty(token)
                    && expiredTime >= 0
                    && startTime >=0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || TokenInfo.class != o.getClass()) return false;
            TokenInfo tokenInfo = (TokenInfo) o;
            return expiredTime == tokenInfo.expiredTime &&
                    startTime == tokenInfo.startTime &&
                    secretKey.equals(tokenInfo.secretKey) &&
                    secretId.equals(tokenInfo.secretId) &&
                    token.equals(tokenInfo.token);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal objects get equal hash
            // codes.
            return Arrays.hashCode(new Object[] {secretKey, secretId, token, expiredTime, startTime});
        }

        @Override
        public String toString() {
            return "TokenInfo{" +
                    "secretKey='" + secretKey + '\'' +
                    ", secretId='" + secretId + '\'' +
                    ", token='" + token + '\'' +
                    ", expiredTime=" + expiredTime +
                    ", startTime=" + startTime +
                    '}';
        }
    }

    public String address = "";
    public String bucket = "";
    @SerializedName("token_info")
    public TokenInfo tokenInfo = new TokenInfo();
    @Expose
    public byte[] fileBytes;
    @Expose
    public String filePath;
    @SerializedName("qos")
    public float qos;
    @Expose
    public String fileId;
    @SerializedName("cloud_type")
    public int cloudType = CloudType.QCLOUD.ordinal();

    @SerializedName("region")
    public String region = "";
    @SerializedName("v")
    public String encryptInfo = "";
    /**
     * 1048576 is 1024 × 1024, the same value as RemoteConfig.DEFAULT_MIN_CHUNK_SIZE.
     */
    public int chunkSize = 1048576;
    public static final float MIN_UPLOAD_QOS = 0.1f;


    public RobusterToken(){

    }

    /**
     * tokenInfo and fileBytes are shared references, not duplicated, and region and encryptInfo
     * keep their empty defaults instead of the source's values.
     */
    public RobusterToken(RobusterToken src) {
        this.address = src.address;
        this.bucket = src.bucket;
        this.tokenInfo = src.tokenInfo;
        this.qos = src.qos;
        this.filePath = src.filePath;
        this.fileBytes = src.fileBytes;
        this.fileId = src.fileId;
        this.cloudType = src.cloudType;
        this.chunkSize = src.chunkSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RobusterToken.class != o.getClass()) return false;
        RobusterToken that = (RobusterToken) o;
        // Equality rests only on address, bucket, qos and region, so two tokens for different
        // files sent to the same target are equal; hashCode uses the same four fields and must
        // change with them.
        return address.equals(that.address) &&
                bucket.equals(that.bucket) &&
                qos  == that.qos &&
                region.equals(that.region);

    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {address, bucket, qos, region});
    }

    @Override
    public String toString() {
        return "RobusterToken{" +
                "address='" + address + '\'' +
                ", bucket='" + bucket + '\'' +
                ", tokenInfo=" + tokenInfo +
                ", encryptInfo=" + encryptInfo +
                '}';
    }
}
