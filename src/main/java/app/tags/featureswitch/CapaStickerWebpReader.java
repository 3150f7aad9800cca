/*
 * Reads the integer config value android_capa_sticker_webp and turns it into a boolean.
 * FeatureSwitches hands INSTANCE to a lazy delegate, so invoke() is what supplies the value on
 * first access.
 */
package app.tags.featureswitch;

import app.config.ConfigHolder;
import app.config.ConfigStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CapaStickerWebpReader extends Lambda<Boolean> implements Function0<Boolean> {

    public static final CapaStickerWebpReader INSTANCE = new CapaStickerWebpReader();

    public CapaStickerWebpReader() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return readCapaStickerWebpFlag();
    }

    public final boolean readCapaStickerWebpFlag() {
        int flag = ((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("android_capa_sticker_webp",
                Reflection.getOrCreateKotlinClass(Integer.TYPE))).intValue();
        boolean enabled = false;
        // Only 1 enables the switch; 0, negative numbers and anything else give false.
        if (flag == 1) {
            enabled = true;
        }

        return enabled;
    }
}
