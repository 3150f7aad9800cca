package app.tags.sticker.holder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.account.AccountManager
import app.account.entities.UserInfoImpl
import app.modules.widgets.adapter.BaseItemProvider
import app.core.widgets.adapter.ItemClickListener
import app.modules.widgets.adapter.ItemViewHolder
import app.core.entities.sticker.StickerData
import lib.core.sticker.model.StickerItem
import app.input.StickerModelFactory
import app.capa.tags.sticker.view.StickerTracker
import app.capa.tags.sticker.view.type.StickerTypeStub
import app.utils.display.DensityUtils
import app.core.utils.view.gone
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.sticker.model.CapaStickerModel
import io.reactivex.subjects.PublishSubject
import tracker.model.NoteType

class BirthdayMarkItem(
    val action: PublishSubject<CapaStickerModel>,
    test: Boolean = false,
    private val selection: StickerTypeStub? = null,
    val noteType: NoteType,
    val stickerSource: String
) :
    BaseItemProvider<StickerData>() {

    /**
     * Once set, every later bind skips bindDate. Nothing in this class resets it, so the header
     * reflects the first bound view and data only.
     */
    private var birthdayHeaderBound = false
    override fun getLayoutResId(): Int {
        return R.layout.tags_view_mark_birthday
    }

    fun setCoverSize(holder: ItemViewHolder, coverParams: ViewGroup.LayoutParams) {
        // Applies a fixed 68dp square to the root view's layout params; holder is not read.
        val coverSize = DensityUtils.dpToPx(68f)
        coverParams.width = coverSize
        coverParams.height = coverSize
    }

    fun updateSelection(holder: ItemViewHolder, position: Int) {
        // With no selection, resolveType() yields null, which never equals position, so no cover
        // is marked selected.
        val isSelect = selection?.resolveType() == position

        holder.get<View>(R.id.selectCoverView)?.isSelected = isSelect
    }


    override fun onBindDataView(vh: ItemViewHolder, data: StickerData?, position: Int) {
        // the birthday header is bound only once per item provider
        if (!birthdayHeaderBound) {
            val rootView = vh.convertView
            bindDate(rootView, data, this.stickerSource=="sticker_library")
            birthdayHeaderBound = true
        }
        val rootView = vh.convertView
        val coverParams: ViewGroup.LayoutParams = rootView.layoutParams

        updateSelection(vh, position)
        setCoverSize(vh, coverParams)

        setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View?, item: Any?, itemPosition: Int) {
                // Only StickerData items produce a sticker model; clicks on other item types are
                // ignored.
                if (item is StickerData) {
                    StickerModelFactory.trackClick(noteType, item, 0, stickerSource)
                    action.onNext(StickerModelFactory.createStickerModel(viewHolder.context, item))
                }
            }
        })

        // Key 0 in the shared StickerTracker.selectedIds set limits the "birth" show report to
        // one, for as long as 0 stays in the set.
        if (!StickerTracker.selectedIds.contains(0)) {
            StickerTracker.reportStickerShow(
                noteType,
                "5",
                "birth",
                0,
                stickerSource,
                (data as StickerItem?)?.firstCategory ?: ""
            )
            StickerTracker.selectedIds.add(0)
        }

    }

    companion object {
        private val dateDrawables = intArrayOf(
            R.drawable.tags_birthday_date_0,
            R.drawable.tags_birthday_date_1,
            R.drawable.tags_birthday_date_2,
            R.drawable.tags_birthday_date_3,
            R.drawable.tags_birthday_date_4,
            R.drawable.tags_birthday_date_5,
            R.drawable.tags_birthday_date_6,
            R.drawable.tags_birthday_date_7,
            R.drawable.tags_birthday_date_8,
            R.drawable.tags_birthday_date_9,
            R.drawable.tags_birthday_date_dot

        )
        private var dateImageIds = intArrayOf(
            R.id.imageDateOne, R.id.imageDateTwo,
            R.id.imageDateThree, R.id.imageDateFore, R.id.imageDateFive
        )

        fun getDateImageIds(): IntArray {
            return dateImageIds
        }

        fun getDateDrawableIds(): IntArray {
            return dateDrawables
        }

        @SuppressLint("SetTextI18n")
        fun bindDate(view: View, data: StickerData?, preview: Boolean) {
            val birthdayTags = data?.birthdayTagsType?.birthdayTags
            val imageTags: ImageView = view.findViewById(R.id.imageTags)
            imageTags.setImageResource(
                if (birthdayTags != null && birthdayTags == 1) {
                    R.drawable.tags_birthday_tags_time_image
                } else {
                    R.drawable.tags_birthday_tags_time_video
                }
            )
            // A null data still gets the video resource above, but the view is then hidden.
            if (data == null) {
                view.findViewById<ImageView>(R.id.imageTags).gone()
            }
            val textUserName: TextView = view.findViewById(R.id.textUserName)
            // The user info must be a UserInfoImpl for nickname to be read.
            textUserName.text = "@${(AccountManager.getUserInfo() as UserInfoImpl).nickname}"
            // Expects "year-month-day", e.g. "1995-03-07". That fills slots as 0, 3, dot, 0, 7.
            // With fewer than three parts the date images keep their layout defaults.
            val split = AccountManager.getUserInfo().birthday.split("-")
            if (split.size >= 3) {
                var index = 0
                // Each character must be a digit 0-9 to index dateDrawables. The month and day
                // digits together must not exceed four, since only five slots exist and one is the
                // dot.
                split[1].asIterable().forEach {
                    view.findViewById<ImageView>(getDateImageIds()[index]).setImageResource(
                        getDateDrawableIds()[it.toString().toInt()]
                    )
                    index++
                }

                // The post-increment places the dot in the slot after the month digits. The last
                // entry of dateDrawables is the dot separator.
                view.findViewById<ImageView>(getDateImageIds()[index++])
                    .setImageResource(getDateDrawableIds()[BirthdayMarkItem.dateDrawables.size - 1])

                split[2].asIterable().forEach {
                    view.findViewById<ImageView>(getDateImageIds()[index]).setImageResource(
                        getDateDrawableIds()[it.toString().toInt()]
                    )
                    index++
                }
            }
            if (preview) {
                // When shown in the sticker library, the root background is cleared.
                view.background = null
            }
        }
    }
}
