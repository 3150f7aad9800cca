/*
 * Wraps a mutable HashMap from string keys to AssetEntry, created empty and handed out directly by
 * its getter.
 */
package app.preload.config;

import java.util.HashMap;

/**
 * RNFont 配置
 */
public final class FontMap {

    public final HashMap<String, AssetEntry> fontMap;

    public final HashMap<String, AssetEntry> getFontMap() {
        return this.fontMap;
    }

    public FontMap() {
        this.fontMap = new HashMap<>();
    }
}
