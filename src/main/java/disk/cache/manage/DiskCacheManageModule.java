/*
 * Holds the screen's view, controller and activity, rejecting nulls at construction, and builds
 * what the Dagger factories provide. getActivity feeds ActivityProvider, and providePresenter
 * feeds PresenterProvider. Each providePresenter call makes a new presenter, and the component's
 * DoubleCheck keeps only the first.
 */
package disk.cache.manage;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.resource_library.cache_manage.DiskCacheManageActivity;
import com.lorvodex.resource_library.cache_manage.DiskCacheManageView;

import app.framework.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class DiskCacheManageModule extends BasePresenter<DiskCacheManageView, DiskCacheManageController> {
    public final DiskCacheManageActivity activity;

    public DiskCacheManageModule(DiskCacheManageView diskCacheManageView, DiskCacheManageController diskCacheManageController, DiskCacheManageActivity diskCacheManageActivity) {
        super((DiskCacheManageView) checked(diskCacheManageView, "view"), (DiskCacheManageController) checked(diskCacheManageController, "controller"));
        this.activity = checked(diskCacheManageActivity, "activity");
    }

    public final XhsActivity getActivity() {
        return this.activity;
    }

    private static <T> T checked(T t, String str) {
        Intrinsics.checkParameterIsNotNull(t, str);
        return t;
    }

    public final DiskCacheManagePresenter providePresenter() {
        // The presenter is built on this module's view, cast from the base class's getView.
        return new DiskCacheManagePresenter((DiskCacheManageView) getView());
    }
}
