package app.tags.sticker.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.modules.widgets.adapter.BaseItemProvider
import app.modules.widgets.adapter.ItemViewHolder
import app.core.entities.sticker.StickerData
import app.input.CalendarFormatter
import app.input.StickerModelFactory
import app.tags.sticker.data.LocationCache
import app.capa.tags.sticker.view.type.StickerTypeStub
import app.utils.display.DensityUtils
import app.core.utils.resource.ResourceUtils
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.sticker.model.CapaStickerModel
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import tracker.model.NoteType

class BirthdayStyle4Item(
    val action: PublishSubject<CapaStickerModel>,
    selection: StickerTypeStub? = null,
    val noteType: NoteType,
    val stickerSource: String
) :
    BaseItemProvider<StickerData>() {
    override fun getLayoutResId(): Int {

        return R.layout.tags_water_marker_date_style4
    }

    /**
     * Sets the root view's params to a 68dp square, matching BirthdayMarkItem. The container
     * argument is not used.
     */
    fun setTextContainerSize(tvBirthdayBackground: RelativeLayout, rootViewParam: ViewGroup.LayoutParams) {

            val size = DensityUtils.dpToPx(68f)
            rootViewParam.width = size
            rootViewParam.height = size


    }


    fun bindItemClick(vh: ItemViewHolder, data: StickerData) {
        vh.convertView.setOnClickListener {
            // Passes 1 to trackClick where BirthdayMarkItem passes 0.
            StickerModelFactory.trackClick(noteType, data, 1, stickerSource)
            action.onNext(StickerModelFactory.createStickerModel(vh.context, data))
        }
    }

    override fun onBindDataView(vh: ItemViewHolder, data: StickerData, position: Int) {
        val rootView = vh.convertView
        bindTime(rootView, stickerSource == "sticker_library")
        val rootViewParam = rootView.layoutParams

        val tvBirthdayBackground: RelativeLayout = vh.convertView.findViewById(R.id.textContainer)
        setTextContainerSize(tvBirthdayBackground, rootViewParam)
        bindItemClick(vh, data)
    }

    companion object {

        private val digitDrawables = arrayOf(
            R.drawable.tags_style4_0,
            R.drawable.tags_style4_1,
            R.drawable.tags_style4_2,
            R.drawable.tags_style4_3,
            R.drawable.tags_style4_4,
            R.drawable.tags_style4_5,
            R.drawable.tags_style4_6,
            R.drawable.tags_style4_7,
            R.drawable.tags_style4_8,
            R.drawable.tags_style4_9
        )
        private val monthDrawables = arrayOf(
            R.drawable.tags_style4_month_1,
            R.drawable.tags_style4_month_2,
            R.drawable.tags_style4_month_3,
            R.drawable.tags_style4_month_4,
            R.drawable.tags_style4_month_5,
            R.drawable.tags_style4_month_6,
            R.drawable.tags_style4_month_7,
            R.drawable.tags_style4_month_8,
            R.drawable.tags_style4_month_9,
            R.drawable.tags_style4_month_10,
            R.drawable.tags_style4_month_11,
            R.drawable.tags_style4_month_12
        )
        private val pmDrawable = R.drawable.tags_style4_pm
        private val amDrawable = R.drawable.tags_style4_am

        //绑定月份
        fun getMonthDrawable(month: Int?): Int {
            // Months 1-12 map to indexes 0-11. Null, 0 or anything out of range returns -1.
            return monthDrawables.getOrNull((month ?: 0) - 1) ?: -1
        }

        fun getDigitDrawableForChar(context: Context, number: Char): Drawable? {
            return getDigitDrawable(context, number.toString().toInt())
        }

        //绑定日期数字
        fun getDigitDrawable(context: Context, number: Int?): Drawable? {
            // Null never matches 0..9, so it returns null along with every out-of-range value. A
            // null result clears the background.
            return when (number) {
                in 0..9 -> ResourceUtils.getDrawable(context, digitDrawables[number!!])
                else -> null
            }
        }

        // digits of the number, least significant first
        fun splitDigits(number: Int): ArrayList<Int> {
            // 2024 gives [4, 2, 0, 2]. Zero or any negative input yields an empty list because the
            // loop stops at 0; negatives give negative remainders.
            var dummyNumber = number
            val arrayList = arrayListOf<Int>()
            while (dummyNumber != 0) {
                arrayList.add((dummyNumber % 10))
                dummyNumber /= 10
            }
            return arrayList
        }

        /**
         * Each call builds a fresh calendar from LocationCache.getCurrentTime() rather than the
         * system clock.
         */
        fun getCalendar() = Calendar.getInstance().apply {
            timeInMillis = LocationCache.getCurrentTime()
        }

        //绑定日期
        fun bindTime(view: View, preview: Boolean) {
            val context = view.context
            val timeChars = getCurrentTimeChars()
            val tvAm = view.findViewById<TextView>(R.id.tvAm)
            tvAm.background = ResourceUtils.getDrawable(context, getAmPmDrawable())

            val tvDateHourOne = view.findViewById<TextView>(R.id.tvDateHourOne)
            tvDateHourOne.background = getDigitDrawableForChar(context, timeChars[0])
            val tvDateHourTwo = view.findViewById<TextView>(R.id.tvDateHourTwo)
            tvDateHourTwo.background = getDigitDrawableForChar(context, timeChars[1])

            val tvDateMinOne = view.findViewById<TextView>(R.id.tvDateMinOne)
            tvDateMinOne.background = getDigitDrawableForChar(context, timeChars[2])
            val tvDateMinTwo = view.findViewById<TextView>(R.id.tvDateMinTwo)
            tvDateMinTwo.background = getDigitDrawableForChar(context, timeChars[3])

            val tvMonth = view.findViewById<TextView>(R.id.tvMonth)
            tvMonth.background =
                ResourceUtils.getDrawable(context, getMonthDrawable(CalendarFormatter.getMonthNumber(getCalendar())))

            val dayArray = splitDigits(getCalendar().get(Calendar.DAY_OF_MONTH))

            // A one-digit day gets a zero tens digit. Day 7 gives [7] and then [7, 0], so the
            // slots show 0 and 7.
            if (dayArray.size < 2) {
                dayArray.add(1, 0)
            }
            val tvDateMonthOne = view.findViewById<TextView>(R.id.tvDateMonthOne)

            tvDateMonthOne.background = getDigitDrawable(context, dayArray.getOrNull(1))
            val tvDateMonthTwo = view.findViewById<TextView>(R.id.tvDateMonthTwo)
            tvDateMonthTwo.background = getDigitDrawable(context, dayArray.getOrNull(0))

            // The digits come back reversed, so index 3 is the thousands. 2024 gives [4, 2, 0, 2],
            // which displays as 2, 0, 2, 4. A year with fewer than four digits leaves its leading
            // slots without a background.
            val yearArray = splitDigits(getCalendar().get(Calendar.YEAR))

            val tvDateYear1 = view.findViewById<TextView>(R.id.tvDateYear1)
            tvDateYear1.background =
                yearArray.getOrNull(3).let { getDigitDrawable(context, it) }
            val tvDateYear2 = view.findViewById<TextView>(R.id.tvDateYear2)
            tvDateYear2.background =
                yearArray.getOrNull(2).let { getDigitDrawable(context, it) }
            val tvDateYear3 = view.findViewById<TextView>(R.id.tvDateYear3)
            tvDateYear3.background =
                yearArray.getOrNull(1).let { getDigitDrawable(context, it) }
            val tvDateYear4 = view.findViewById<TextView>(R.id.tvDateYear4)
            tvDateYear4.background =
                yearArray.getOrNull(0).let { getDigitDrawable(context, it) }

        }

        // hour and minute digits as "HHmm"
        fun getCurrentTimeChars(): CharArray {
            // 24-hour "HHmm" always gives four characters, e.g. 09:05 gives "0905". Indexes 0-3
            // map to the hour and minute digits.
            val date = SimpleDateFormat("HHmm", Locale.CHINA).format(getCalendar().time)
            return date.toCharArray()
        }


        //绑定上下午
        fun getAmPmDrawable(): Int {
            return if (isAm()) amDrawable else pmDrawable

        }

        /**
         * Hours 0-11 count as AM and 12-23 as PM.
         */
        fun isAm() = getCalendar().get(Calendar.HOUR_OF_DAY) < 12

    }


}
