/*
 * Orders CacheEntry objects by age relative to a fixed now, youngest first; remainingTime uses it.
 */
package rn.instance.cache;

import java.util.Comparator;

public final class LastUsedComparator<T> implements Comparator<T> {

    public final long now;

    @Override
    public final int compare(T it1, T it2) {
        // Items must be CacheEntry objects, or the cast throws.
        return kotlin.comparisons.ComparisonsKt.compareValues(now - ((CacheEntry) it1).getLastUsed(), now - ((CacheEntry) it2).getLastUsed());
    }

    public LastUsedComparator(long now) {
        this.now = now;
    }
}
