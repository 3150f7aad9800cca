package app.tags.sticker.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.entities.sticker.StickerData
import app.input.CalendarFormatter
import app.input.StickerModelFactory
import app.tags.sticker.data.LocationCache
import app.capa.tags.sticker.view.type.StickerTypeStub
import app.utils.display.DensityUtils
import app.modules.widgets.adapter.BaseItemProvider
import app.modules.widgets.adapter.ItemViewHolder
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.sticker.model.CapaStickerModel
import tracker.model.NoteType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WaterMarkDateItem(val action: io.reactivex.subjects.PublishSubject<CapaStickerModel>,
                         private val showSelectCover: Boolean = false,
                         private val selectedInfo: StickerTypeStub? = null,
                         val noteType: NoteType,
                         val stickerSource : String) : BaseItemProvider<StickerData>() {
  companion object {
    private val digitResIds = arrayOf(
        R.drawable.tags_text_0, R.drawable.tags_text_1, R.drawable.tags_text_2, R.drawable.tags_text_3,
        R.drawable.tags_text_4, R.drawable.tags_text_5, R.drawable.tags_text_6, R.drawable.tags_text_7,
        R.drawable.tags_text_8, R.drawable.tags_text_9)

    /**
     * Maps a digit char to its drawable by value, e.g. '7' picks tags_text_7.
     */
    fun getDigitDrawable(context: Context, digit: Char): Drawable? {
      // The value is parsed from the char itself; only a decimal digit char parses to an index
      // into digitResIds.
      val index = digit.toString().toInt()
      if (index !in 0..9) {
        return null
      }
      return context.resources.getDrawable(digitResIds[index])
    }

    fun getCurrentTimeChars(): CharArray {
      val instance = Calendar.getInstance()
      // Time comes from LocationCache rather than the device clock, so the watermark shows that
      // cached time.
      instance.timeInMillis = LocationCache.getCurrentTime()
      // "HHmm" always yields four zero-padded 24-hour digits, e.g. 09:05 becomes "0905"; bindDate
      // reads indices 0 to 3.
      val timeStr = SimpleDateFormat("HHmm", Locale.CHINA)
        .format(instance.time)
      return timeStr.toCharArray()
    }

    fun bindDate(view: View, removeBg: Boolean) {
      // Indices 0 and 1 are the hour digits, 2 and 3 the minute digits.
      val timeChars = getCurrentTimeChars()
      //时
      view.findViewById<TextView>(R.id.tvHourOne).background = getDigitDrawable(view.context, timeChars[0])
      view.findViewById<TextView>(R.id.tvHourTwo).background = getDigitDrawable(view.context, timeChars[1])
      // 分
      view.findViewById<TextView>(R.id.tvMinuteOne).background = getDigitDrawable(view.context, timeChars[2])
      view.findViewById<TextView>(R.id.tvMinuteTwo).background = getDigitDrawable(view.context, timeChars[3])
      // 日期
      val instance = Calendar.getInstance()
      instance.timeInMillis = LocationCache.getCurrentTime()
      view.findViewById<TextView>(R.id.tvDate).text = CalendarFormatter
        .formatDate(view.context, instance)
      // 去掉水印背景
      if (removeBg) {
        // Clearing the background is one-way here; nothing restores it when removeBg is false.
        view.background = null
      }
    }
  }


  override fun getLayoutResId(): Int {
    return R.layout.tags_water_marker_date_style1
  }

  private fun updateSelectCover(holder: ItemViewHolder, position: Int) {

    // A null selectedInfo compares as null, so no position is selected.
    val isSelect = selectedInfo?.resolveType() == position
    if (showSelectCover) {
      holder.get<View>(R.id.selectCoverView)?.isSelected = isSelect
    }
  }

  private fun scaleLayout(date_container: RelativeLayout, layoutParams: ViewGroup.LayoutParams) {
    // Scaling is visual only and does not change the measured size, so the item itself is fixed at
    // 68dp square.
    date_container.scaleY = 0.7f
    date_container.scaleX = 0.7f
    layoutParams.width = DensityUtils.dpToPx(68f)
    layoutParams.height = DensityUtils.dpToPx(68f)
  }

  private fun bindClick(holder: ItemViewHolder, data: StickerData) {
    holder.convertView.setOnClickListener {
      StickerModelFactory.trackExposure(noteType, data, mPosition, stickerSource)
      action.onNext(StickerModelFactory.createStickerModel(holder.context, data))
    }
  }

  override fun onBindDataView(vh: ItemViewHolder, data: StickerData, position: Int) {
    // The watermark background is dropped only for the "sticker_library" source.
    bindDate(vh.convertView, stickerSource == "sticker_library")
    val layoutParams = vh.convertView.layoutParams
    val date_container = vh.convertView.findViewById<RelativeLayout>(R.id.textContainer)
    updateSelectCover(vh, position)
    scaleLayout(date_container, layoutParams)
    bindClick(vh, data)
  }
}
