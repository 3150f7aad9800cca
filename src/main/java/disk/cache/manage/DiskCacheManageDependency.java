/*
 * An empty dependency contract that the component builder requires before build.
 */
package disk.cache.manage;

public interface DiskCacheManageDependency {
}
