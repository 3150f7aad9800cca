package lib.app.matrix.mall.helper

import android.app.Activity
import android.view.View
import app.feed.banner.PendantBanner
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.android.xhscomm.router.Routers

/**
 * The store's floating pendant: the page settings' pendant image, which opens its link when tapped.
 * It shows only while the store is shown and a pendant with an image is bound.
 */
class PendantHelper(private val view: SimpleDraweeView?) {

    private var pendant: PendantBanner? = null

    fun bindPendant(banner: PendantBanner, activity: Activity) {
        pendant = banner.takeIf { it.image.isNotEmpty() }
        view?.setImageURI(banner.image)
        view?.setOnClickListener { pendant?.link?.takeIf { it.isNotEmpty() }?.let { Routers.build(it).open(activity) } }
        onShow()
    }

    fun onShow() {
        view?.visibility = if (pendant != null) View.VISIBLE else View.GONE
    }

    fun onHide() {
        view?.visibility = View.GONE
    }
}
