package video.cache;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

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
}
