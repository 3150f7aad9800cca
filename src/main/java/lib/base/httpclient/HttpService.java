/*
 * upload first fetches credentials, then builds the URL, which may carry a listed IP in place of
 * the host. When it does, upload restores the name through the Host header and certificate check.
 * It then signs the request, streams the body from bytes or a file, and maps a non-2xx status to
 * ServiceException. addDns and setDnsCallback only change how url() picks the authority.
 */
package lib.base.httpclient;

import com.lorvodex.robuster.core.common.ClientException;
import com.lorvodex.robuster.core.common.ServiceException;
import com.lorvodex.robuster.exception.RobusterClientException;
import com.lorvodex.uploader.api.IDnsCallback;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

import java.io.ByteArrayInputStream;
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

import javax.net.ssl.HttpsURLConnection;

import app.storage.ErrorCode;
import http.client.ClientConfig;
import lib.base.httpclient.core.auth.BaseCredentialProvider;
import lib.base.httpclient.core.auth.Credentials;
import lib.base.httpclient.core.auth.TemporaryCredentials;
import lib.base.httpclient.model.UploadResult;
import lib.base.httpclient.model.request.PutRequest;

/**
 * The upload client: puts an object (or one part of it) with an HTTP PUT to
 * {scheme}://{host}[:port]/{bucket}/{key}, signed with the provider's credentials in COS's form. A host given
 * addresses through addDns is reached at the first of them, and the DNS callback hears of it.
 */
public class HttpService {
    /**
     * 64 KiB (65536 bytes) per read and write; progress is reported after each such chunk.
     */
    private static final int BUFFER = 64 * 1024;

    /**
     * Source of scheme, host, port and both timeouts, all read on each upload.
     */
    private final ClientConfig config;
    private final BaseCredentialProvider credentialProvider;
    /**
     * Concurrent, so addDns may run while uploads read it. Only the first address of a host's
     * array is ever used.
     */
    private final Map<String, String[]> dns = new ConcurrentHashMap<>();
    /**
     * May stay null; it is told only when a host listed by addDns is used.
     */
    private IDnsCallback dnsCallback;

    public HttpService(ClientConfig config, BaseCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public void addDns(String host, String[] ips) {
        // A null host, null array or empty array is dropped, which keeps ips[0] in url() from
        // failing. A later call for the same host replaces the earlier array.
        if (host != null && ips != null && ips.length > 0) {
            dns.put(host, ips);
        }
    }

    public void setDnsCallback(IDnsCallback dnsCallback) {
        this.dnsCallback = dnsCallback;
    }

    public UploadResult upload(PutRequest request) throws RobusterClientException, ServiceException {
        Credentials credentials;
        try {
            // Credentials are fetched before any connection opens. A provider failure becomes
            // RobusterClientException with the MIX_TOKEN_ERROR code.
            credentials = credentialProvider.getCredentials();
        } catch (ClientException e) {
            throw new RobusterClientException(ErrorCode.MIX_TOKEN_ERROR.getCode(), e.getMessage());
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url(request).openConnection();
            String host = config.getHost();
            // The hosts differ only when url() used a listed IP. The Host header then carries the
            // configured name, plus ":port" when the port is above 0.
            if (!connection.getURL().getHost().equals(host)) {
                connection.setRequestProperty("Host", host + (config.getPort() > 0 ? ":" + config.getPort() : ""));
                if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setHostnameVerifier(
                            (hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session));
                }
            }
            // Both timeouts are in milliseconds, as HttpURLConnection takes them.
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // Signed at send time from the current clock, so the signature starts at this moment.
            connection.setRequestProperty("Authorization", authorization(credentials, request));
            if (credentials instanceof TemporaryCredentials) {
                // Temporary credentials also need their session token sent beside the signature.
                connection.setRequestProperty("x-cos-security-token", ((TemporaryCredentials) credentials).token);
            }
            // An explicit length of 0 or more wins; otherwise the byte array's size, else the
            // whole file's size. Parts of a file pass offset and length.
            long length = request.length >= 0 ? request.length
                    : request.data != null ? request.data.length : new java.io.File(request.srcPath).length();
            // Streams without buffering the body and sends this exact Content-Length. The loop
            // below never writes past length.
            connection.setFixedLengthStreamingMode(length);
            try (InputStream in = request.data != null ? new ByteArrayInputStream(request.data)
                    : new FileInputStream(request.srcPath); OutputStream out = connection.getOutputStream()) {
                // Moves the source to the part's first byte before reading.
                in.skip(request.offset);
                byte[] buffer = new byte[BUFFER];
                long sent = 0;
                // Reads at most the remaining bytes per pass and stops at length or at the end of
                // the source. Example: length 150000 sends 65536, 65536 and 18928, reporting
                // 65536, 131072 and 150000 against 150000.
                for (int read; sent < length && (read = in.read(buffer, 0, (int) Math.min(BUFFER, length - sent))) > 0; ) {
                    out.write(buffer, 0, read);
                    sent += read;
                    if (request.progressCallback != null) {
                        request.progressCallback.onProgress(sent, length);
                    }
                }
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 fails. Example: 204 passes, 304 and 403 throw with "code
            // message".
            if (code / 100 != 2) {
                throw new ServiceException(code, code + " " + connection.getResponseMessage());
            }
            // The response body is read to its end and discarded. The result carries only the
            // status and key.
            connection.getInputStream().readAllBytes();
            return new UploadResult(code, request.key);
        } catch (IOException e) {
            // I/O failures anywhere in the connection or streaming become RobusterClientException
            // with the INTERNAL_ERROR code.
            throw new RobusterClientException(ErrorCode.INTERNAL_ERROR.getCode(), e);
        } finally {
            if (connection != null) {
                // Runs on success and on every failure once a connection object exists.
                connection.disconnect();
            }
        }
    }

    /**
     * COS's signature of the put: the secret key signs the key time (now until the credentials expire), which signs
     * the method, the path and the part number; no header is signed.
     */
    private static String authorization(Credentials credentials, PutRequest request) {
        // Seconds from now to the credentials' expiry. Example: now 1000 and expiry 4600 give
        // "1000;4600", used as both sign and key time.
        String keyTime = System.currentTimeMillis() / 1000L + ";" + credentials.getExpiredTime();
        // Part puts sign the lower-case "partnumber=N" (part 3 gives "partnumber=3"); a part
        // number of 0 or less signs no parameter.
        String params = request.partNumber > 0 ? "partnumber=" + request.partNumber : "";
        // Method, path with the unencoded key, parameters, and an empty header line, each ending
        // in a newline.
        String httpString = "put\n/" + request.bucket + "/" + request.key + "\n" + params + "\n\n";
        // Joins the algorithm, key time and the SHA-1 hex of the request string, in that order.
        String stringToSign = "sha1\n" + keyTime + "\n" + DigestUtils.sha1Hex(httpString) + "\n";
        // The secret key signs only the key time. The hex result then serves as the key for the
        // final HMAC.
        String signKey = new HmacUtils(HmacAlgorithms.HMAC_SHA_1, credentials.getSecretKey()).hmacHex(keyTime);
        String signature = new HmacUtils(HmacAlgorithms.HMAC_SHA_1, signKey).hmacHex(stringToSign);
        // q-url-param-list names "partnumber" only for part puts, matching what params signed.
        return "q-sign-algorithm=sha1&q-ak=" + credentials.getSecretId() + "&q-sign-time=" + keyTime + "&q-key-time="
                + keyTime + "&q-header-list=&q-url-param-list=" + (params.isEmpty() ? "" : "partnumber")
                + "&q-signature=" + signature;
    }

    private URL url(PutRequest request) throws IOException {
        String host = config.getHost();
        // Hosts without listed addresses fall through to the configured name.
        String[] ips = dns.get(host);
        if (ips != null && dnsCallback != null) {
            // Told on every upload to a listed host, with the address about to be used.
            dnsCallback.onHitDnsCache(ips[0], false);
        }
        // The key is URL-encoded as UTF-8 with "+" turned into "%20", so a space stays a space in
        // the path. Example: "a b/c" becomes "a%20b%2Fc". The bucket goes in as given.
        String path = "/" + request.bucket + "/" + URLEncoder.encode(request.key, StandardCharsets.UTF_8).replace("+", "%20")
                + (request.partNumber > 0 ? "?partNumber=" + request.partNumber : "");
        // A port of 0 or less is left out, so the scheme's default port applies.
        String authority = (ips != null ? ips[0] : host) + (config.getPort() > 0 ? ":" + config.getPort() : "");
        return new URL(config.getScheme() + "://" + authority + path);
    }
}
