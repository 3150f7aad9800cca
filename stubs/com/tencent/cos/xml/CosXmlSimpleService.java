/*
 * Sends each put as one plain HTTP PUT on the calling thread. Progress is reported as bytes are
 * written. An I/O fault or a non-2xx status becomes the SDK's client or service exception.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the COS XML SDK (not served by a registry). An object is put with one HTTP PUT to
 * {host}/{bucket}/{key}, carrying the session token and secret id of the provider's credentials; a
 * host given custom DNS entries is reached at its first address.
 */
public class CosXmlSimpleService {
    private static final int BUFFER = 64 * 1024;

    private CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;
    private final Map<String, String[]> customDns = new ConcurrentHashMap<>();

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public void setNetworkClient(CosXmlServiceConfig config) {
        this.config = config;
    }

    public void addCustomerDNS(String host, String[] ips) throws CosXmlClientException {
        if (host == null || ips == null || ips.length == 0) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_ARGUMENT, "no address for " + host, null);
        }
        customDns.put(host, ips);
    }

    public PutObjectResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        return putObject(request, null, Long.MAX_VALUE);
    }

    /** Puts the request's bytes or file, telling the listener after each slice of sliceSize bytes. */
    public PutObjectResult putObject(PutObjectRequest request, CosXmlProgressListener listener, long sliceSize)
            throws CosXmlClientException, CosXmlServiceException {
        QCloudLifecycleCredentials credentials;
        try {
            credentials = credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException(CosXmlClientException.INVALID_CREDENTIALS, e.getMessage(), e);
        }
        String objectUrl = config.host + "/" + request.bucket + "/"
                + URLEncoder.encode(request.cosPath, StandardCharsets.UTF_8).replace("+", "%20");
        HttpURLConnection connection = null;
        try {
            long length = request.data != null ? request.data.length : new File(request.srcPath).length();
            connection = (HttpURLConnection) new URL(resolve(objectUrl)).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(length);
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Only the secret id goes in the Authorization header. The real SDK sends a
            // q-signature computed with the secret key over a sign time.
            connection.setRequestProperty("Authorization", "q-ak=" + credentials.getSecretId());
            if (credentials instanceof SessionQCloudCredentials) {
                connection.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            try (InputStream in = request.data != null ? new ByteArrayInputStream(request.data)
                    : new FileInputStream(request.srcPath); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[BUFFER];
                long sent = 0;
                long reported = 0;
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                    sent += read;
                    if (listener != null && (sent - reported >= sliceSize || sent == length)) {
                        listener.onProgress(sent, length);
                        reported = sent;
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                InputStream error = connection.getErrorStream();
                String body = error == null ? "" : new String(error.readAllBytes(), StandardCharsets.UTF_8);
                throw new CosXmlServiceException(code, connection.getResponseMessage(), body);
            }
            connection.getInputStream().readAllBytes();
            PutObjectResult result = new PutObjectResult();
            result.httpCode = code;
            result.httpMessage = connection.getResponseMessage();
            result.accessUrl = objectUrl;
            result.eTag = connection.getHeaderField("ETag");
            return result;
        } catch (IOException e) {
            throw new CosXmlClientException(CosXmlClientException.IO_ERROR, e.toString(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String resolve(String url) throws IOException {
        URL parsed = new URL(url);
        String[] ips = customDns.get(parsed.getHost());
        if (ips == null) {
            return url;
        }
        return new URL(parsed.getProtocol(), ips[0], parsed.getPort(), parsed.getFile()).toString();
    }
}
