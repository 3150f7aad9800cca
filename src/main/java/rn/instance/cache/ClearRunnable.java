/*
 * Destroys the entry's ReactInstanceManager when run; clearAll posts one per removed entry.
 */
package rn.instance.cache;

public final class ClearRunnable implements Runnable {

    public final CacheEntry entry;

    public void run() {
        entry.getManager().destroy();
    }

    public ClearRunnable(CacheEntry entry) {
        this.entry = entry;
    }
}
