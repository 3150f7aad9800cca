/*
 * Reads three share feature switches from the shared config store. The store is fetched anew on
 * every call, so each result reflects the config at that moment. The clipboard switch is stored as
 * a Boolean and returned as is. The other two are stored as integers and count as on only when
 * equal to 1.
 */
package app.share.action;

import app.config.ConfigHolder;
import app.config.ConfigStore;

public final class ShareConfigFlags {
    public static final ShareConfigFlags INSTANCE = new ShareConfigFlags();


    /**
     * Returns the Boolean value stored under android_clipboard_flag, unboxed.
     */
    public final boolean isClipboardEnabled() {
        return ((Boolean) ((ConfigStore) ConfigHolder.getConfig()).getValue("android_clipboard_flag", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
    }

    public final boolean isLongPressShareEnabled() {
        boolean result;
        // Only exactly 1 enables the feature. For example, 0 or 2 both give false.
        if (((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("Andr_6_56_long_press_share", kotlin.jvm.JvmClassMappingKt.getKotlinClass(Integer.TYPE))).intValue() == 1) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public final boolean isScreenshotWithLogoEnabled() {
        boolean result;
        // The same rule applies here: any integer other than 1 turns the screenshot logo feature
        // off.
        if (((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("android_6_38_screenshot_with_logo", kotlin.jvm.JvmClassMappingKt.getKotlinClass(Integer.TYPE))).intValue() == 1) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
