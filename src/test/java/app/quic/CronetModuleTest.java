package app.quic;

import static com.lorvodex.matrix.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.fresco.ImageUtilsKt;
import app.matrix.config.FeatureSwitch;
import app.network.QuicRetryInterceptor;
import app.storage.KeyValueStore;
import comm.event.ServiceRegistry;
import lib.net.core.quic.api.QuicModule;
import lib.net.core.quic.api.UrlHolder;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * With QUIC on in the config, an image host that has a QUIC mapping is fetched from the mapped host through the
 * Cronet engine that QUIC's start made, once the network library puts the registered module's interceptors on its
 * client. The app's own image fetches are on such a client: the stand-in's configuration maps its own image host.
 */
@RunWith(RobolectricTestRunner.class)
public class CronetModuleTest {

    @Test
    public void aMappedImageHostIsFetchedFromItsQuicHostOverTheEngine() throws Exception {
        StandInServer server = StandInServer.start();
        int port = okhttp3.HttpUrl.parse(server.baseUrl()).port();
        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putString("android_quic_config",
                "{\"enable\":true,\"image_mapping\":{\"https://img.example.test\":\"" + server.baseUrl() + "\"}}");
        QuicInitializer.initQuic(RuntimeEnvironment.getApplication(), new Bundle(), 0);

        ThreadLocal<UrlHolder> lastUrl = new ThreadLocal<>();
        OkHttpClient client = ServiceRegistry.getService(QuicModule.class)
                .addInterceptors(new OkHttpClient.Builder(), lastUrl, 2, 0).build();
        try (Response response = client.newCall(new Request.Builder()
                .url("https://img.example.test:" + port + "/media/quic.png").build()).execute()) {
            assertEquals(200, response.code());
            assertEquals(Protocol.QUIC, response.protocol());
        }
        assertEquals(server.baseUrl() + "media/quic.png", lastUrl.get().getUrl());
        assertTrue(server.received().contains("GET /media/quic.png"));
    }

    @Test
    public void anImageTheAppShowsIsFetchedOverTheEngine() throws Exception {
        StandInServer server = StandInServer.start();
        // The engine's connections are the JDK's, which ask the default response cache first: here it notes the paths
        // that the QUIC retry interceptor fetches.
        List<String> overQuic = new CopyOnWriteArrayList<>();
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                if (Arrays.stream(new Throwable().getStackTrace())
                        .anyMatch(frame -> frame.getClassName().equals(QuicRetryInterceptor.class.getName()))) {
                    overQuic.add(uri.getPath());
                }
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ImageView image = new ImageView(activity);
            activity.setContentView(image);
            ImageUtilsKt.loadImage(image, server.baseUrl() + "media/quic-image.png");
            waitFor(() -> image.getDrawable() != null);
            assertNotNull(image.getDrawable());
            assertTrue(overQuic.toString(), overQuic.contains("/media/quic-image.png"));
        } finally {
            ResponseCache.setDefault(null);
        }
    }
}
