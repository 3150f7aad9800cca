/*
 * Describes one cache entry whose key is also its file system path, and measures that path's disk
 * size once, when the entry is built. Equality and hashing read only the key, so two entries for
 * the same path count as equal in sets and maps even when their sizes differ.
 */
package disk.cache;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import storage.util.StorageUtils;

public final class CacheEntry {
    /**
     * The key is public and mutable, but equals and hashCode read it, so changing it while the
     * entry sits in a hash-based collection leaves the entry unfindable; path keeps the value the
     * key had at construction.
     */
    public String key;
    public long size;
    public final String path;

    public CacheEntry(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.key = key;
        this.path = this.key;
        // 创建时计算该路径占用的大小
        final class SizeLoader extends Lambda<Long> implements Function0<Long> {
            SizeLoader() {
                super(0);
            }

            public final long computeSize() {
                return StorageUtils.getPathSize(CacheEntry.this.getPath());
            }

            @Override
            public Long invoke() {
                return Long.valueOf(computeSize());
            }
        }
        Function0<Long> sizeLoader = new SizeLoader();
        // The size is measured only here, so later changes on disk show up only through setSize.
        this.size = ((Number) sizeLoader.invoke()).longValue();
    }

    public final long getSize() {
        return this.size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getKey() {
        return this.key;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CacheEntry) && Intrinsics.areEqual(this.key, ((CacheEntry) obj).key);
        }
        return true;
    }

    public int hashCode() {
        String str = this.key;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CacheEntry(key=");
        sb.append(this.key);
        sb.append(")");
        return sb.toString();
    }
}
