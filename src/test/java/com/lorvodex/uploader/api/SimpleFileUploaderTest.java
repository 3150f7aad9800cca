package com.lorvodex.uploader.api;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        waitFor(() -> !(!copy(events).contains("complete") && copy(events).stream() .noneMatch(e -> e.startsWith("failed"))));

        List<String> ended = copy(events);
        assertEquals(ended.toString(), 2, ended.size());
        String[] success = ended.get(0).split(" ");
        assertEquals("0", success[2]);
        assertArrayEquals(content, server.uploaded(success[0]));
        List<String> received = server.received();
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
        long now = System.currentTimeMillis() / 1000L;
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"standin-uploads\",\"deadline\":"
                + (now + 3600) + "}").getBytes(StandardCharsets.UTF_8));
        String window = "\"start_time\":" + (now - 60) + ",\"expired_time\":" + (now + 3600);
        KVImpl.INSTANCE.putString("key_token_notes_" + Business.OTHER, "{\"result\":0,\"data\":{\"cloud_upload_base_info\":["
                + "{\"address\":\"" + address + "\",\"bucket\":\"closed-bucket\",\"cloud_type\":1,\"qos\":1,"
                + "\"token_info\":{\"session_token\":\"s1\",\"tmp_secret_id\":\"i1\",\"tmp_secret_key\":\"k1\","
                + window + "}},"
                + "{\"address\":\"" + address + "/qiniu-upload\",\"bucket\":\"standin-uploads\",\"cloud_type\":0,"
                + "\"qos\":0.5,\"token_info\":{\"session_token\":\"id:sign:" + policy + "\"," + window + "}}]}}");
        byte[] content = "a short clip".getBytes(StandardCharsets.UTF_8);
        List<String> events = new ArrayList<>();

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

        assertEquals(List.of("qiniu fallback-1"), copy(events));
        assertTrue(server.received().toString(), server.received().contains("PUT /closed-bucket/fallback-1"));
        assertArrayEquals(content, server.uploaded("fallback-1"));
    }

    private static void add(List<String> events, String event) {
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
