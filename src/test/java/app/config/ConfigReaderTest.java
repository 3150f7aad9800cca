package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.matrix.config.FeatureSwitch;
import app.storage.KeyValueStore;

/**
 * The remote configuration as the share, storage and QUIC code reads it through ConfigHolder.getReader(): a typed
 * value with a fallback. An absent key or a value that doesn't read as the asked type gives the fallback; a written
 * one comes back as its type, objects from their JSON text.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigReaderTest {

    @Test
    public void typedValuesComeBackAndAbsentOrUnreadableOnesGiveTheFallback() {
        ConfigStore reader = ConfigHolder.getReader();
        List<String> fallback = List.of("okhttp");
        assertSame(fallback, reader.getValue("android_quic_hosts", new TypeToken<List<String>>() { }.getType(), fallback));
        assertFalse(reader.getValue("all_is_admin", new TypeToken<Boolean>() { }.getType(), false));

        KeyValueStore store = KeyValueStore.getStore(FeatureSwitch.STORE_NAME);
        store.putString("android_quic_hosts", "[\"img.example\",\"sns.example\"]");
        store.putBoolean("all_is_admin", true);
        store.putLong("storage_warn_bytes", 5_000_000_000L);
        store.putString("android_quic_config", "{not json");

        assertEquals(List.of("img.example", "sns.example"),
                reader.getValue("android_quic_hosts", new TypeToken<List<String>>() { }.getType(), fallback));
        assertTrue(reader.getValue("all_is_admin", new TypeToken<Boolean>() { }.getType(), false));
        assertEquals(5_000_000_000L, ((Number) reader.getValue("storage_warn_bytes", new TypeToken<Long>() { }.getType(), 0L)).longValue());
        Map<String, Object> none = Map.of();
        assertSame(none, reader.getValue("android_quic_config", new TypeToken<Map<String, Object>>() { }.getType(), none));
        // A value kept as another type than the one asked for gives the fallback too.
        assertEquals(7, (int) reader.getValue("all_is_admin", new TypeToken<Integer>() { }.getType(), 7));
    }
}
