/*
 * Links the cache-management view, controller and component through BaseLinker. All three pass
 * through checked, so a null argument fails in the constructor.
 */
package disk.cache.manage;

import com.lorvodex.resource_library.cache_manage.DiskCacheManageView;

import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class DiskCacheManageLinker extends BaseLinker<DiskCacheManageView, DiskCacheManageController, DiskCacheManageLinker, DiskCacheManageComponent> {
    public DiskCacheManageLinker(DiskCacheManageView diskCacheManageView, DiskCacheManageController diskCacheManageController, DiskCacheManageComponent diskCacheManageComponent) {
        super((DiskCacheManageView) checked(diskCacheManageView, "view"), (DiskCacheManageController) checked(diskCacheManageController, "controller"), (DiskCacheManageComponent) checked(diskCacheManageComponent, "component"));
    }

    private static <T> T checked(T t, String str) {
        // Throws a Kotlin null-check exception naming the parameter, such as "view", when t is
        // null.
        Intrinsics.checkParameterIsNotNull(t, str);
        return t;
    }
}
