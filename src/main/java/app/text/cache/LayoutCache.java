/*
 * Keeps StaticLayout objects keyed by their text in one process-wide instance, which is created on
 * the first getInstance call.
 */
package app.text.cache;

import android.text.StaticLayout;

import java.util.HashMap;

/**
 * 布局缓存
 */
public class LayoutCache {
    public static LayoutCache instance = null;
    public HashMap<String, StaticLayout> layouts = new HashMap<String, StaticLayout>();

    public static LayoutCache getInstance() {
        if (LayoutCache.instance == null) {
            LayoutCache.instance = new LayoutCache();
        }
        return LayoutCache.instance;
    }

    public void clear() {
        this.layouts.clear();
    }

    /**
     * A second put with the same text replaces the earlier layout, and get returns null for text
     * never stored.
     */
    public void put(String text, StaticLayout staticLayout) {
        this.layouts.put(text, staticLayout);
    }

    public boolean contains(String text) {
        return this.layouts.containsKey(text);
    }

    public StaticLayout get(String text) {
        return this.layouts.get(text);
    }
}
