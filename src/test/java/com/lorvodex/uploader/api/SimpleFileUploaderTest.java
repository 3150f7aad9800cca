/*
 * Exercises the upload path in three ways: SimpleFileUploader over RobusterClient against the
 * StandInServer, RobusterClient with tokens written straight into KVImpl's cache, and
 * QCloudUploader putting to a local JDK HttpServer whose Authorization header is checked against a
 * signature recomputed here. Listener callbacks can arrive on other threads, so the events lists
 * are touched only through add and copy, which lock the list, and waitFor conditions read copies.
 */
package com.lorvodex.uploader.api;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import com.lorvodex.uploader.api.internal.KVImpl;

import standin.StandInServer;

/**
 * A file given to the upload job the way the app's bridge gives it (SimpleFileUploader over a RobusterClient) gets
 * an id and the tokens from the stand-in, whose targets are probed, and is put through the faster one into the
 * stand-in's bucket under that id.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleFileUploaderTest {

    @Test
    public void aFileReachesTheStandInBucketUnderItsId() throws Exception {
        StandInServer server = StandInServer.start();
        // A temp file with known bytes, so the bucket's copy can be compared exactly.
        File file = File.createTempFile("note-image", ".jpg");
        byte[] content = "a picture of a cake".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);
        List<String> events = new ArrayList<>();

        new SimpleFileUploader(new RobusterClient(Business.CAPA, "notes"))
                .uploadSingle(file.getPath(), new SimpleUploadListener() {
                    @Override
                    public void onComplete() {
                        add(events, "complete");
                    }

                    @Override
                    public void onFailed(String errCode, String errMsg) {
                        add(events, "failed " + errCode + " " + errMsg);
                    }

                    @Override
                    public void onProgress(double progress) {
                    }

                    @Override
                    public void onSuccess(String fieldId, String type, int index) {
                        add(events, fieldId + " " + type + " " + index);
                    }
                });
        // Read with the double negation removed, the condition is true once "complete" or any
        // "failed" event is present; a failure then shows up in the size assertion's message.
        waitFor(() -> !(!copy(events).contains("complete") && copy(events).stream() .noneMatch(e -> e.startsWith("failed"))));

        List<String> ended = copy(events);
        // The two events are onSuccess followed by onComplete.
        assertEquals(ended.toString(), 2, ended.size());
        // onSuccess records "fieldId type index", so part 0 is the id and part 2 the index; index
        // 0 is the single file given.
        String[] success = ended.get(0).split(" ");
        assertEquals("0", success[2]);
        // The bucket is looked up by the id the listener received, so the bytes must have been
        // stored under that id.
        assertArrayEquals(content, server.uploaded(success[0]));
        List<String> received = server.received();
        // Requests with tmp_ keys to both the bucket path and the qiniu path show that each target
        // was reached.
        assertTrue(received.toString(), received.stream().anyMatch(r -> r.startsWith("PUT /standin-uploads/tmp_")));
        assertTrue(received.toString(), received.stream().anyMatch(r -> r.startsWith("POST /qiniu-upload?key=tmp_")));
    }

    /**
     * Cached tokens whose first target (by qos) refuses the put: the upload goes on to the next token, a Qiniu target
     * (the served SDK, pointed at the stand-in by the token's address), which takes the bytes.
     */
    @Test
    public void whenTheFirstTargetRefusesTheNextTokenTakesTheBytes() throws Exception {
        StandInServer server = StandInServer.start();
        String address = server.baseUrl().replaceAll("^http://|/$", "");
        // Seconds, not milliseconds, to match the token's time fields.
        long now = System.currentTimeMillis() / 1000L;
        // URL-safe Base64 of a JSON policy with scope standin-uploads and a deadline one hour
        // ahead; it is the third colon-separated part of the second token's session token.
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"standin-uploads\",\"deadline\":"
                + (now + 3600) + "}").getBytes(StandardCharsets.UTF_8));
        // Valid from one minute ago to one hour ahead, so both tokens are current when the upload
        // runs.
        String window = "\"start_time\":" + (now - 60) + ",\"expired_time\":" + (now + 3600);
        // The cache key ends in Business.OTHER, matching the client below. The first token is
        // cloud_type 1 with qos 1 pointing at closed-bucket; the second is cloud_type 0 with qos
        // 0.5 pointing at the qiniu path.
        KVImpl.INSTANCE.putString("key_token_notes_" + Business.OTHER, "{\"result\":0,\"data\":{\"cloud_upload_base_info\":["
                + "{\"address\":\"" + address + "\",\"bucket\":\"closed-bucket\",\"cloud_type\":1,\"qos\":1,"
                + "\"token_info\":{\"session_token\":\"s1\",\"tmp_secret_id\":\"i1\",\"tmp_secret_key\":\"k1\","
                + window + "}},"
                + "{\"address\":\"" + address + "/qiniu-upload\",\"bucket\":\"standin-uploads\",\"cloud_type\":0,"
                + "\"qos\":0.5,\"token_info\":{\"session_token\":\"id:sign:" + policy + "\"," + window + "}}]}}");
        byte[] content = "a short clip".getBytes(StandardCharsets.UTF_8);
        List<String> events = new ArrayList<>();

        // fallback-1 is the file id under which the bytes are expected in the bucket.
        new RobusterClient(Business.OTHER, "notes").uploadBytesAsyncWithRetry(content, "fallback-1",
                new UploaderResultListener() {
                    @Override
                    public void onSuccess(UploaderResult result) {
                        add(events, result.cloudType + " " + result.getFileId());
                    }

                    @Override
                    public void onFailed(String errorCode, String msg) {
                        add(events, "failed " + errorCode + " " + msg);
                    }

                    @Override
                    public void onProgress(double progress) {
                    }
                });
        waitFor(() -> !(copy(events).isEmpty()));

        // Exactly one event is recorded: the qiniu success under fallback-1, with no failure
        // reported for the refused first target.
        assertEquals(List.of("qiniu fallback-1"), copy(events));
        // This shows the higher-qos target was tried first and refused before the fallback.
        assertTrue(server.received().toString(), server.received().contains("PUT /closed-bucket/fallback-1"));
        assertArrayEquals(content, server.uploaded("fallback-1"));
    }

    /**
     * A put of the QCloud uploader carries COS's signature: the token's secret key signs the key time, which signs
     * the put of the object's path; the key itself is not sent.
     */
    @Test
    public void aQCloudPutIsSignedWithTheTokensSecretKey() throws Exception {
        List<String> authorizations = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        HttpServer bucket = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bucket.createContext("/", exchange -> {
            // The body is read fully before responding, so the client's write completes.
            exchange.getRequestBody().readAllBytes();
            add(authorizations, exchange.getRequestHeaders().getFirst("Authorization"));
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        bucket.start();
        RobusterToken token = new RobusterToken();
        token.address = "127.0.0.1:" + bucket.getAddress().getPort();
        token.bucket = "notes-bucket";
        token.tokenInfo.secretId = "id1";
        token.tokenInfo.secretKey = "key1";
        token.tokenInfo.token = "session1";
        // Expiry one hour ahead, in seconds.
        token.tokenInfo.expiredTime = System.currentTimeMillis() / 1000L + 3600;
        token.fileBytes = "a short clip".getBytes(StandardCharsets.UTF_8);
        token.fileId = "clip-1";
        try {
            // putSync runs on the test thread, and the server is stopped in finally so the port is
            // freed even when the put fails.
            assertEquals("clip-1", new QCloudUploader(token, FileType.video).putSync().getFileId());
        } finally {
            bucket.stop(0);
        }

        assertEquals(1, authorizations.size());
        Map<String, String> fields = new HashMap<>();
        // The header is key=value pairs joined by "&"; each is split at its first "=".
        for (String field : authorizations.get(0).split("&")) {
            fields.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
        }
        assertEquals("sha1", fields.get("q-sign-algorithm"));
        String keyTime = fields.get("q-key-time");
        // The string to sign is recomputed: "sha1", the key time, and the hex SHA-1 of the request
        // string (lowercase method, path, then empty parameter and header lines), each ending in a
        // newline.
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(MessageDigest.getInstance("SHA-1")
                .digest("put\n/notes-bucket/clip-1\n\n\n".getBytes(StandardCharsets.UTF_8))) + "\n";
        assertEquals("id1", fields.get("q-ak"));
        // The inner HMAC signs the key time with the secret key. Its hex output is used as the key
        // for the outer HMAC over the string to sign.
        assertEquals(hmacSha1(hmacSha1("key1", keyTime), stringToSign), fields.get("q-signature"));
        assertFalse(authorizations.get(0), authorizations.get(0).contains("key1"));
    }

    /**
     * Returns hex, so a result can be passed back in as the key string, as the signature check
     * does.
     */
    private static String hmacSha1(String key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Formatter adds 256 to a negative Byte for %x, so -1 prints as "ff" and every byte
            // gives two digits.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void add(List<String> events, String event) {
        // Callbacks may run on other threads, so writes and copies lock the same list.
        synchronized (events) {
            events.add(event);
        }
    }

    private static List<String> copy(List<String> events) {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
