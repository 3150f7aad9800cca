/*
 * Checks that the upload and tag experiment flags read as off (false or empty) until values are
 * written to the FeatureSwitch store, and then follow what was written. Written integers act as
 * switches: 1 turns supportHttps and the capa score flag on, while 2 written for
 * Android_qiniu_acc_exp still leaves uploadAccExp false, so that flag does not treat every nonzero
 * value as on.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.matrix.config.FeatureSwitch;
import app.storage.KeyValueStore;
import app.tags.featureswitch.TagsCapaScoreReader;
import com.lorvodex.uploader.api.UploadAbConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    @Test
    public void experimentValuesAreOffUntilTheConfigurationWritesThemWhetherReadAsBoxedOrPrimitiveTypes() {
        assertFalse(UploadAbConfig.supportHttps());
        assertEquals("", UploadAbConfig.getDisableCloudType());
        assertFalse(TagsCapaScoreReader.INSTANCE.readTagsCapaScoreFlag());

        KeyValueStore store = KeyValueStore.getStore(FeatureSwitch.STORE_NAME);
        store.putInt("Android_uploader_https", 1);
        store.putString("Android_uploader_address_filter", "qiniu");
        store.putInt("capa_score_andr", 1);
        store.putInt("Android_qiniu_acc_exp", 2);

        assertTrue(UploadAbConfig.supportHttps());
        assertEquals("qiniu", UploadAbConfig.getDisableCloudType());
        assertTrue(TagsCapaScoreReader.INSTANCE.readTagsCapaScoreFlag());
        assertFalse(UploadAbConfig.uploadAccExp());
    }
}
