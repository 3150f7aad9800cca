/*
 * Destroys the entry's ReactInstanceManager when run; posted for entries evicted as expired or
 * dead.
 */
package rn.instance.cache;

public final class EvictRunnable implements Runnable {

    public final CacheEntry entry;

    public void run() {
        entry.getManager().destroy();
    }

    public EvictRunnable(CacheEntry entry) {
        this.entry = entry;
    }
}
