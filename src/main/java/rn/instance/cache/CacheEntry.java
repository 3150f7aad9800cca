/*
 * Holds one cached ReactInstanceManager with its RN type and bookkeeping: creation time, the time
 * it was last put into the cache, and how many times it has been cached. InstanceCacheManager
 * reads lastUsed to decide expiry, and PrintCacheTask logs every field.
 */
package rn.instance.cache;

import com.facebook.react.ReactInstanceManager;

public final class CacheEntry {

    public final ReactInstanceManager manager;

    public final String type;

    public long lastUsed;

    public int useCount;

    public final long created;

    public final ReactInstanceManager getManager() {
        return this.manager;
    }

    public final String getType() {
        return this.type;
    }

    public final long getLastUsed() {
        return this.lastUsed;
    }

    public final int getUseCount() {
        return this.useCount;
    }

    public final void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public final void setLastUsed(final long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public final long getCreated() {
        return this.created;
    }

    public CacheEntry(ReactInstanceManager reactInstanceManager, String type) {
        this.manager = reactInstanceManager;
        this.type = type;
        // lastUsed starts at construction time, but addEntry overwrites it with the moment of
        // insertion.
        this.lastUsed = System.currentTimeMillis();
        this.created = System.currentTimeMillis();
    }
}
