/*
 * Component type for this screen, implemented by DiskCacheManageComponentImpl for the controller.
 */
package disk.cache.manage;

import app.framework.BaseComponent;

public interface DiskCacheManageComponent extends BaseComponent<DiskCacheManageController> {
}
