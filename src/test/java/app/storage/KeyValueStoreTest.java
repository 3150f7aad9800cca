/*
 * Checks two users of SharedPreferences. HybridSettings returns its defaults until set and writes
 * into the app's default preferences file, while FeatureSwitch reads only its own named store.
 * Each test also reads the XML file on disk through prefsFile, to show the values were persisted
 * and not just held in memory.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.QueuedWork;

import app.matrix.config.FeatureSwitch;
import hybrid.settings.HybridSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    /**
     * Reads a preferences file as text. QueuedWork.waitToFinish first flushes writes queued by
     * apply(); without it the file could lag behind the in-memory values.
     */
    private static String prefsFile(String name) throws Exception {
        QueuedWork.waitToFinish();
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getDataDir(), "shared_prefs/" + name + ".xml");
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void settingsGiveTheirDefaultsUntilWrittenAndTheWrittenValuesReachTheFileARestartReads() throws Exception {
        HybridSettings settings = HybridSettings.instance;
        assertTrue(settings.isHotUpdateEnabled());
        assertEquals("default", settings.getThemeType());

        settings.setHotUpdateEnabled(false);
        settings.setThemeType("dark");

        assertFalse(settings.isHotUpdateEnabled());
        assertEquals("dark", settings.getThemeType());
        Application app = RuntimeEnvironment.getApplication();
        // The default preferences file is named after the package with an _preferences suffix, so
        // HybridSettings' values are expected there.
        String onDisk = prefsFile(app.getPackageName() + "_preferences");
        assertTrue(onDisk, onDisk.contains("<boolean name=\"rn_hot_update_flag\" value=\"false\" />"));
        assertTrue(onDisk, onDisk.contains("<string name=\"xhs_theme_type\">dark</string>"));
    }

    @Test
    public void switchesAreOffUntilTheirStoreTurnsThemOnAndOtherStoresDoNotReachThem() throws Exception {
        assertFalse(FeatureSwitch.isVideoV2Enabled());
        assertEquals(0, FeatureSwitch.videoFeedCacheMode());

        KeyValueStore.getDefault().putBoolean("video_v2", true);
        // Written to the default store, the same key leaves the switch off, which shows
        // FeatureSwitch looks only at STORE_NAME.
        assertFalse(FeatureSwitch.isVideoV2Enabled());

        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putBoolean("video_v2", true);
        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).putInt("video_feed_cache_mode", 2);
        assertTrue(FeatureSwitch.isVideoV2Enabled());
        assertEquals(2, FeatureSwitch.videoFeedCacheMode());
        assertTrue(prefsFile(FeatureSwitch.STORE_NAME).contains("video_v2"));

        // Removing the key sends the switch back to its off default instead of keeping the last
        // value.
        KeyValueStore.getStore(FeatureSwitch.STORE_NAME).remove("video_v2");
        assertFalse(FeatureSwitch.isVideoV2Enabled());
    }
}
