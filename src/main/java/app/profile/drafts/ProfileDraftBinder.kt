/*
 * Binds a saved draft into a card showing a title, creation date, video marker, cover image or
 * placeholder, and delete and open actions. onBindViewHolder runs the bind helpers in a fixed
 * order for each item. The cover is loaded through the image view's controller, and its aspect
 * ratio is clamped once the final image arrives. Delete posts a DeleteDraftEvent after
 * confirmation, and tapping the card opens the draft by id, debounced through lastClickTime, which
 * is shared by every card this binder instance binds.
 */
package app.profile.drafts

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.Animatable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder.ProfileDraftViewHolder
import com.lorvodex.redview.dialog.DMCAlertDialogBuilder
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.widgets.XYImageView
import multiadapter.BaseItemBinder
import java.io.File
import app.account.AccountManager
import app.account.entities.UserInfoImpl
import app.ui.base.format.time.DateFormatter
import app.utils.view.ViewUtils2
import app.event.bus.EventBus
import app.theme.ColorUtils
import app.base.editor.draft.DraftEntry
import app.ui.draft.events.DeleteDraftEvent

/**
 * 草稿VB
 */
class ProfileDraftBinder : BaseItemBinder<DraftEntry, ProfileDraftViewHolder>() {

    /**
     * Starts at 0, so the first tap always passes the 500 ms check. Because it lives on the
     * binder, a tap on any card blocks taps on the others.
     */
    private var lastClickTime = 0L
    fun applyCardBackground(holder: ProfileDraftViewHolder) {
        holder.cardView.setCardBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite))
    }

    fun bindTitle(holder: ProfileDraftViewHolder, item: DraftEntry) {
        // The title falls back to the description and is hidden only when both are empty. It is
        // shown explicitly because a recycled holder may have hidden it.
        when {
            !TextUtils.isEmpty(item.noteTitle) -> {
                ViewUtils2.show(holder.titleView)
                holder.titleView.text = item.noteTitle
            }
            !TextUtils.isEmpty(item.noteDesc) -> {
                ViewUtils2.show(holder.titleView)
                holder.titleView.text = item.noteDesc
            }
            else -> {
                ViewUtils2.hide(holder.titleView)
            }
        }


    }

    fun bindTime(holder: ProfileDraftViewHolder, item: DraftEntry) {
        holder.timeView.text = DateFormatter.formatDate(item.createDate)
    }

    fun bindPlaceholderVisibility(holder: ProfileDraftViewHolder, item: DraftEntry) {
        ViewUtils2.setVisible(holder.typeView, NoteTypesKt.isVideoType(item))
    }

    fun bindEmptyTips(holder: ProfileDraftViewHolder, item: DraftEntry) {
        ViewUtils2.show(holder.emptyLayout)
        if (NoteTypesKt.isVideoType(item)) {
            holder.emptyTips.text = XYUtilsCenter.getApp().resources.getText(R.string.matrix_profile_draft_note_no_cover)
        } else {
            holder.emptyTips.text = XYUtilsCenter.getApp().resources.getText(R.string.matrix_profile_draft_note_no_image)
        }
    }

    /**
     * A stateless listener shared by the negative button of every delete dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }

    }


    /**
     * Returns width/height clamped to 0.75..1.78, or 1 when either side is not positive. For
     * example, 600x1000 gives 0.6, raised to 0.75; 1920x1080 gives 1.777, kept; 400x100 gives 4,
     * cut to 1.78.
     */
    fun clampAspectRatio(width: Int, height: Int): Float {
        var ratio = 1f
        if (width > 0 && height > 0) {
            ratio = width.toFloat() / height
            ratio = if (ratio < 0.75f) 0.75f else ratio
            ratio = if (ratio > 1.78f) 1.78f else ratio
        }
        return ratio
    }

    fun loadCoverImage(imageView: XYImageView, cover: String?): Boolean {

        if (cover != null) {
            if (cover.startsWith("file://")) {
                val filePath = cover.split("file://")[1]
                val file = File(filePath)
                if (!file.exists()) {
                    return false
                }
            }
        }
        // Reset to square first, so a recycled view does not keep the previous cover's shape until
        // the new image arrives.
        imageView.aspectRatio = 1f
        val controller = imageView.controllerBuilder
                .setOldController(imageView.controller)
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                        // When the image info is missing, both sides become 0, so the ratio falls
                        // back to 1.
                        imageView.aspectRatio = clampAspectRatio(imageInfo?.width ?: 0, imageInfo?.height ?: 0)
                        super.onFinalImageSet(id, imageInfo, anim)
                    }
                })
                .setUri(cover)
                .build()
        imageView.controller = controller
        return true
    }

    fun bindCover(holder: ProfileDraftViewHolder, item: DraftEntry) {
        ViewUtils2.show(holder.imageView)
        // The placeholder with its tips appears only when loadCoverImage returns false, which is
        // the missing-local-file case. Otherwise any leftover placeholder from a recycled holder
        // is hidden.
        if (!loadCoverImage(holder.imageView, item.coverImage)) {
            holder.imageView.aspectRatio = 1f
            ViewUtils2.hide(holder.imageView)
            bindEmptyTips(holder, item)
            return
        } else {
            ViewUtils2.hide(holder.emptyLayout)
        }
    }

    fun bindClickListeners(holder: ProfileDraftViewHolder, item: DraftEntry) {
        val userId = (AccountManager.userInfo as UserInfoImpl).userid
        // Only the confirm button posts the event carrying this item. Whatever subscribes to
        // DeleteDraftEvent does the actual removal.
        holder.deleteButton.setOnClickListener {
            val builder = DMCAlertDialogBuilder(holder.context)
            builder.setMessage(holder.context.getString(R.string.matrix_profile_dialog_title_delete_draft))
            builder.setPositiveButton(R.string.matrix_common_btn_enter, object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    EventBus.post(DeleteDraftEvent(item))
                    dialogInterface.dismiss()
                }
            })
            builder.setNegativeButton(R.string.matrix_common_btn_canal, DismissClickListener)
            builder.show()
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // The timestamp is updated only after a successful open. With an open at t=1000, a
                // tap at 1300 is ignored because 300 < 500, and a tap at 1600 opens.
                if (currentTimeMillis - lastClickTime < 500) {
                    return
                }
                Routers.build("xhsdiscover://new_posts").withString("source", "{\"type\":\"profile_draft\"}")
                        .withInt("draftSource", 2).withLong("draftId", item.draftId).open(holder.context)
                (holder.context as Activity).overridePendingTransition(R.anim.matrix_profile_right_in, com.lorvodex.widgets.R.anim.widgets_anim_hold)
                lastClickTime = currentTimeMillis
            }

        })

    }

    /**
     * Runs every time a holder is bound, so listeners are reattached and capture the current item,
     * and every view's visibility is reset for it.
     */
    override fun onBindViewHolder(holder: ProfileDraftViewHolder, item: DraftEntry) {
        applyCardBackground(holder)
        bindTitle(holder, item)
        bindTime(holder, item)
        bindPlaceholderVisibility(holder, item)
        bindCover(holder, item)
        bindClickListeners(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileDraftViewHolder {
        val itemView = inflater.inflate(R.layout.matrix_home_draft_item, parent, false)
        return ProfileDraftViewHolder(itemView)
    }
}
