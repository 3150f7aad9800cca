/*
 * Wraps a mutable HashMap from string keys to BundleInfo, created empty and handed out directly by
 * its getter.
 */
package app.preload.config;

import java.util.HashMap;

/**
 * RNBundle 配置
 */
public final class BundleMap {

    public final HashMap<String, BundleInfo> bundleMap;

    public final HashMap<String, BundleInfo> getBundleMap() {
        return this.bundleMap;
    }

    public BundleMap() {
        this.bundleMap = new HashMap<>();
    }
}
