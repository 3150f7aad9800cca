/*
 * Assembles the disk cache management screen. build gets the view from the base class's createView
 * and creates a new DiskCacheManageController. It wires the view, controller and activity into a
 * module for the generated component, together with the parent dependency. It returns a linker
 * holding view, controller and component.
 */
package disk.cache.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import com.lorvodex.resource_library.R
import com.lorvodex.resource_library.cache_manage.DiskCacheManageActivity
import com.lorvodex.resource_library.cache_manage.DiskCacheManageView

class DiskCacheManageBuilder(dependency: DiskCacheManageDependency) :
    BaseBuilder2<DiskCacheManageView, DiskCacheManageLinker, DiskCacheManageDependency>(dependency) {

    fun build(parentView: ViewGroup, activity: DiskCacheManageActivity): DiskCacheManageLinker {
        val view = createView(parentView)
        val interactor = DiskCacheManageController()
        val component = DiskCacheManageComponentImpl.builder()
            .module(DiskCacheManageModule(view, interactor, activity))
            .dependency(dependency)
            .build()
        return DiskCacheManageLinker(view, interactor, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DiskCacheManageView {
        // Inflated with attachToRoot false, so the parent only supplies layout params; the cast
        // requires the layout's root element to be a DiskCacheManageView.
        return inflater.inflate(R.layout.resource_disk_cache_manage_activity, parentViewGroup, false) as DiskCacheManageView
    }
}
