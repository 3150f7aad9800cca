/*
 * Reads and writes five float style settings in a key-value store, one key per setting. Nothing is
 * cached: each getter reads the store on every call and each setter writes straight through, so a
 * value saved from a devkit editor is seen by the next read.
 */
package redview.style;

import app.storage.KeyValueStore;

public final class StyleConfig {
    /**
     * A singleton with no state of its own; all values live in the store.
     */
    public static final StyleConfig INSTANCE = new StyleConfig();

    public final float getEmojiSize() {
        // A setting that has never been written reads as 0.0, and every getter here uses the same
        // default.
        return KeyValueStore.getStore("").getFloat("config_style_emoji_size", 0.0F);
    }

    public final void setEmojiSize(float var) {
        KeyValueStore.getStore("").putFloat("config_style_emoji_size", var);
    }

    public final float getSectionSpace() {
        return KeyValueStore.getStore("").getFloat("config_style_section_space", 0.0F);
    }

    public final void setSectionSpace(float var) {
        KeyValueStore.getStore("").putFloat("config_style_section_space", var);
    }

    public final float getFontSize() {
        return KeyValueStore.getStore("").getFloat("config_style_font_size", 0.0F);
    }

    public final void setFontSize(float var) {
        KeyValueStore.getStore("").putFloat("config_style_font_size", var);
    }

    public final float getFontSpace() {
        return KeyValueStore.getStore("").getFloat("config_style_font_space", 0.0F);
    }

    public final void setFontSpace(float var) {
        KeyValueStore.getStore("").putFloat("config_style_font_space", var);
    }

    public final float getRowSpace() {
        return KeyValueStore.getStore("").getFloat("config_style_row_space", 0.0F);
    }

    /**
     * Each setter uses the same key as its getter, so a value written here is what the matching
     * getter returns.
     */
    public final void setRowSpace(float row) {
        KeyValueStore.getStore("").putFloat("config_style_row_space", row);
    }
}
