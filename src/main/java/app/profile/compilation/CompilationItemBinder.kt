/*
 * Binds one entry of the horizontal compilation strip: it sizes the row, places the arrow, sets
 * the icon and name, and wires a click that opens the entry's deep link and logs a click event.
 * Holders are recycled, so each branch sets the height and arrow rules explicitly, undoing
 * whatever the other branch left on a reused view. CREATE_COLLECTION_ID marks the entry that shows
 * a tinted add icon instead of a remote image.
 */
package app.profile.compilation

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import app.base.matrix.profile.entities.CompilationItem as CompilationBean
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.xhstheme.R.color
import com.lorvodex.xhstheme.R.drawable
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import app.common.utils.ViewSizeUtils
import app.profile.tracking.ProfileTracker
import app.profile.router.ProfileRouter
import app.core.utils.view.clicks
import app.core.utils.rx.subscribeSafely
import app.theme.ColorUtils
import multiadapter.BaseItemBinder

class CompilationItemBinder: BaseItemBinder<CompilationBean, KotlinViewHolder>() {

    companion object {
        const val CREATE_COLLECTION_ID = "create_collection"
    }

    /**
     * The layout steps run before the content steps, but both read only the item and the holder,
     * so their order does not change the result.
     */
    override fun onBindViewHolder(holder: KotlinViewHolder, item: CompilationBean) {
        val compilationItem = item
        //处理只有一个合集时需要填充父view的情况
        if (compilationItem.onlyOneItem) {
            // A single entry fills the parent's height instead of wrapping its content.
            ViewSizeUtils.setHeight(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT)
            val imageView = holder.itemView.findViewById<AppCompatImageView>(R.id.compilationRightArrow)
            val compilationRightArrow = holder.itemView.findViewById<AppCompatImageView>(R.id.compilationRightArrow)
            val layoutParams = compilationRightArrow.layoutParams as RelativeLayout.LayoutParams
            //处理右箭头左视图
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            // 12dp is converted with the system display metrics, so at density 3.0 the margin is
            // 36 px.
            layoutParams.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            imageView.layoutParams = layoutParams
        } else {

            ViewSizeUtils.setHeight(holder.itemView, ViewGroup.LayoutParams.WRAP_CONTENT)
            val imageView = holder.itemView.findViewById<AppCompatImageView>(R.id.compilationRightArrow)
            val compilationRightArrow = holder.itemView.findViewById<AppCompatImageView>(R.id.compilationRightArrow)
            val layoutParams = compilationRightArrow.layoutParams as RelativeLayout.LayoutParams
            //处理右箭头左视图
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
            layoutParams.addRule(RelativeLayout.RIGHT_OF, holder.itemView.findViewById<TextView>(R.id.compilationTv).id)
            layoutParams.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            imageView.layoutParams = layoutParams
        }
        //处理头像
        if (compilationItem.id == CREATE_COLLECTION_ID) {
            val compilationIconView = holder.containerView.findViewById<SimpleDraweeView>(R.id.compilationIcon)
            // The add drawable is tinted with the theme's gray level 1 in place of a loaded image.
            ColorUtils.tintDrawable(compilationIconView, drawable.add_m, color.xhsTheme_colorGrayLevel1)
        } else {
            holder.containerView.findViewById<SimpleDraweeView>(R.id.compilationIcon).setImageURI(compilationItem.icon)
        }
        //处理合集名称
        holder.containerView.findViewById<TextView>(R.id.compilationTv).text = compilationItem.name
        //bindclick
        holder
                .itemView
                .clicks()
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribeSafely {
                    // The deep link opens before the tracking call, whichever branch follows.
                    ProfileRouter.INSTANCE.openDeepLink(compilationItem.link, holder.context)
                    if (compilationItem.trackId == CREATE_COLLECTION_ID) {
                        ProfileTracker.INSTANCE.trackTabClick()
                    } else {
                        // adapterPosition is read at click time, not at bind time, so it reflects
                        // the holder's current position.
                        ProfileTracker.INSTANCE.trackPortfolioClick(holder.adapterPosition, compilationItem.id, compilationItem.name, compilationItem.userId)
                    }
                }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return KotlinViewHolder(inflater.inflate(R.layout.matrix_compilation_item_layout, parent, false))
    }
}
