/*
 * Serves a fixed body from the JDK's built-in HTTP server on a free local port and has the
 * download manager fetch it. The main Robolectric looper is pumped so that callbacks posted to it
 * are delivered. The test then compares the finished path, the bytes on disk, the order of the
 * callbacks and the cache lookup.
 */
package app.audio.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A download through the app's download manager: the file lands whole under the url's name in the folder asked for,
 * the listener hears the start, the progress and the finish with the path, and the cached path is found afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadManagerTest {

    @Test
    public void aDownloadLandsWholeAndIsFoundInTheCacheAfterwards() throws Exception {
        // 50,000 bytes of the repeating pattern 0 to 255, stored as signed bytes, let the final
        // byte comparison catch a truncated or shifted file.
        byte[] body = new byte[50_000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 asks the system for a free port, which is read back below to build the url. A
        // backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/audio/track.mp3", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The url carries a query string, yet the assertion below expects the saved file to be
            // named track.mp3.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/audio/track.mp3?sig=1";
            FileDownloadManager manager = FileDownloadManager.getInstance();
            assertNull(manager.getCachedFilePath(context, url, DownloadDirectory.CAPA_AUDIO_DOWNLOAD));

            List<String> heard = new ArrayList<>();
            // A one-slot array lets the anonymous listener write the path. It stays null until
            // onFinished runs.
            String[] finished = {null};
            // download must return true. Start, progress and error go into heard as text; the path
            // alone goes into finished.
            assertTrue(manager.download(context, url, "", DownloadDirectory.CAPA_AUDIO_DOWNLOAD, new DownloadListener() {
                @Override
                public void onStart() {
                    heard.add("start");
                }

                @Override
                public void onProgress(int percent) {
                    heard.add("progress " + percent);
                }

                @Override
                public void onFinished(String path) {
                    finished[0] = path;
                }

                @Override
                public void onError(String error) {
                    heard.add("error " + error);
                }
            }));
            // Waits at most 500 rounds of 10 ms, about 5 s, and idles the main looper each round
            // so that posted callbacks run. It stops early once a path has arrived or any error
            // entry has been heard.
            for (int i = 0; i < 500 && finished[0] == null && !heard.toString().contains("error"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(manager.getDownloadPath(context, url, DownloadDirectory.CAPA_AUDIO_DOWNLOAD), finished[0]);
            assertTrue(finished[0].endsWith("/audio/download/track.mp3"));
            assertArrayEquals(body, Files.readAllBytes(new File(finished[0]).toPath()));
            assertEquals("start", heard.get(0));
            // Only the first and last entries are fixed: any number of progress entries may come
            // between them, but the last must be 100.
            assertEquals("progress 100", heard.get(heard.size() - 1));
            assertEquals(finished[0], manager.getCachedFilePath(context, url, DownloadDirectory.CAPA_AUDIO_DOWNLOAD));
            // Once the finish has been heard, the url must no longer count as downloading.
            assertFalse(manager.isDownloading(url));
        } finally {
            server.stop(0);
        }
    }
}
