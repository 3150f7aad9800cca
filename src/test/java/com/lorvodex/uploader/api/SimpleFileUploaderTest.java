package com.lorvodex.uploader.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * A file given to the upload job the way the app's bridge gives it (SimpleFileUploader over a RobusterClient) gets
 * an id and a token from the stand-in and is put, through the COS uploader the token names, into the stand-in's
 * bucket under that id.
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
        for (int i = 0; i < 500 && !copy(events).contains("complete") && copy(events).stream()
                .noneMatch(e -> e.startsWith("failed")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> ended = copy(events);
        assertEquals(ended.toString(), 2, ended.size());
        String[] success = ended.get(0).split(" ");
        assertEquals("qcloud", success[1]);
        assertEquals("0", success[2]);
        assertArrayEquals(content, server.uploaded(success[0]));
        assertTrue(server.received().contains("PUT /standin-uploads/" + success[0]));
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
