package video.cache;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import cache.prelru.SerialCacheStrategy;

import standin.StandInServer;
import tv.danmaku.ijk.media.prelru.IjkPreLru;

/**
 * The video pre-cache: a home-feed request is fetched from the stand-in ahead of playback and lands in the home
 * feed's cache folder under the video's cache name.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void aHomefeedRequestCachesTheVideoAheadOfPlayback() throws Exception {
        StandInServer server = StandInServer.start();
        String url = server.baseUrl() + "media/n2.mp4";
        File cached = new File(HomefeedCacheRequest.getHomefeedCacheDir(), IjkPreLru.native_geturlMd5Path(url));

        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }

        CacheManager.INSTANCE.cacheRequests(new HomefeedCacheRequest(url, "n2"));
        waitFor(() -> cached.length() >= served.length);
        assertTrue(cached.getPath(), cached.exists());
        assertArrayEquals(served, Files.readAllBytes(cached.toPath()));
    }

    /**
     * The feed asks for a video ahead and the player starts at once, stopping the cache before its thread got to the
     * request: the request still reaches the loader, which fetches the video from the stand-in.
     */
    @Test
    public void aRequestFollowedAtOnceByAStopStillReachesTheLoader() throws Exception {
        StandInServer server = StandInServer.start();
        CountDownLatch busy = new CountDownLatch(1);
        new Handler(SerialCacheStrategy.cacheThread.getLooper()).post(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });

        CacheManager.INSTANCE.cacheRequests(new HomefeedCacheRequest(server.baseUrl() + "media/n5.mp4", "n5"));
        CacheManager.INSTANCE.stopCache();
        busy.countDown();
        waitFor(() -> server.received().contains("GET /media/n5.mp4"));
        assertTrue(server.received().toString(), server.received().contains("GET /media/n5.mp4"));
    }
}
