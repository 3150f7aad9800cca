package app.quic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.matrix.config.FeatureSwitch;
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
 * client.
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
}
