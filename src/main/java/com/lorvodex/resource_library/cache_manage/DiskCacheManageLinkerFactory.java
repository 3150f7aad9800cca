/*
 * Empty DiskCacheManageDependency that DiskCacheManageActivity passes to DiskCacheManageBuilder.
 */
package com.lorvodex.resource_library.cache_manage;

import disk.cache.manage.DiskCacheManageDependency;

public final class DiskCacheManageLinkerFactory implements DiskCacheManageDependency {
}
