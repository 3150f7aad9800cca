package app.tags.sticker.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.entities.sticker.StickerData
import lib.core.sticker.model.StickerItem
import app.core.entities.sticker.StickerType
import app.input.StickerModelFactory
import app.sticker.pages.StickerView
import app.capa.tags.sticker.view.type.StickerTypeStub
import app.tags.watermark.WaterMarkLayouts
import app.core.ui.font.FontLoader
import app.modules.utils.core.DateTextResources
import app.utils.display.DensityUtils
import app.modules.widgets.adapter.BaseItemProvider
import app.modules.widgets.adapter.ItemViewHolder
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.sticker.model.CapaStickerModel
import com.lorvodex.tags.library.sticker.model.CapaWaterMarkerModel
import com.lorvodex.widgets.XYImageView
import tracker.model.NoteType

class CapaStickerItem(val action: io.reactivex.subjects.PublishSubject<CapaStickerModel>,
                      val noteType: NoteType,
                      private val showSelectCover: Boolean = false,
                      private val selectedInfo: StickerTypeStub? = null,
                      val stickerSource : String) : BaseItemProvider<StickerData>() {

  override fun getLayoutResId(): Int {
    return R.layout.tags_layout_capa_sticker_item
  }

  private fun buildStickerModel(image: XYImageView, data: StickerData): CapaStickerModel {

    // The enum ordinal drives both the layout lookup and the view type, so reordering StickerType
    // changes which layout each sticker gets.
    val view = StickerView(image.context, WaterMarkLayouts.StickerResMapper.resolve(data.stickerType.ordinal), data.stickerType.ordinal)
    val stickerModel: CapaStickerModel = CapaWaterMarkerModel(view, 11)
    stickerModel.text = "capa_dynamic_sticker"
    stickerModel.firstCategory = data.firstCategory
    stickerModel.subCategory = data.subCategory
    // A position of -1 keeps the model from pointing at any adapter position.
    stickerModel.position = -1
    stickerModel.stickerId = data.stickerType.typeStr
    stickerModel.stickerType = StickerItem.WATER_MARKER_TYPE
    return stickerModel
  }

  private fun bindStickerContent(data: StickerData, image: XYImageView, text1: TextView) {
    when (data.stickerType) {
      StickerType.DYNAMIC_NAME -> {
        image.visibility = View.VISIBLE
        text1.visibility = View.GONE
        image.setImageResource(R.drawable.tags_dy_name)
        (image.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DensityUtils.dpToPx(40f)
      }
      StickerType.TIME12 -> {
        image.visibility = View.GONE
        text1.visibility = View.VISIBLE
        text1.text = DateTextResources.TextSource.textTwo
        text1.typeface = FontLoader.loadTypeface(fontFileName, text1.context)
      }
      StickerType.TIME24 -> {
        image.visibility = View.GONE
        text1.visibility = View.VISIBLE
        text1.text = DateTextResources.TextSource.textOne
        text1.typeface = FontLoader.loadTypeface(fontFileName, text1.context)
      }
      StickerType.TEMPERATURE -> {
        image.visibility = View.GONE
        text1.visibility = View.VISIBLE
        // The temperature is inserted into the localized unit string, e.g. a temperature of 23
        // fills that string's placeholder with "23".
        text1.text = String.format(mContext.getString(R.string.tags_water_mark_weather_unit)
          , data.weatherInfo.temperature.toString())
        text1.typeface = FontLoader.loadTypeface(fontFileName, text1.context)
      }
      else -> {}
    }
  }

  private fun bindView(holder: ItemViewHolder, data: StickerData) {
    val image = holder.get<XYImageView>(R.id.capaSticker)
    val text1 = holder.get<TextView>(R.id.tv_info)

    // Space entries keep their slot (INVISIBLE, not GONE) and are disabled, so a click listener
    // left from an earlier bind cannot fire.
    if (data.isSpace()) {
      holder.convertView.visibility = View.INVISIBLE
      holder.convertView.isEnabled = false
      return
    }

    // A recycled holder may have been a space entry, so visibility and enabled state must be
    // restored.
    holder.convertView.visibility = View.VISIBLE
    holder.convertView.isEnabled = true

    // The view tag marks that trackClick already ran for this view; it is never cleared, so a
    // recycled view reports only once.
    if (holder.convertView.tag == null || holder.convertView.tag == false) {
      StickerModelFactory.trackClick(noteType, data, mPosition, stickerSource)
      holder.convertView.tag = true
    }

    bindStickerContent(data, image, text1)
    bindClick(holder, data, text1, image)
  }

  private fun bindClick(holder: ItemViewHolder, data: StickerData, text1: TextView, image: XYImageView) {
    // Each click reports trackExposure with mPosition, then emits a newly built model.
    holder.convertView.setOnClickListener {
      StickerModelFactory.trackExposure(noteType, data, mPosition, stickerSource)
      action.onNext(buildStickerModel(image, data))
    }
  }

  override fun onBindDataView(viewHolder: ItemViewHolder, data: StickerData, position: Int) {
    bindView(viewHolder, data)
    val isSelect = selectedInfo?.resolveType() == position
    if (showSelectCover) {
      val coverView = viewHolder.get<View>(R.id.selectCoverView)
      coverView.isSelected = isSelect
    }
  }

  companion object {
    /**
     * Loaded by file name on every bind of a time or temperature sticker.
     */
    private const val fontFileName = "JohnstonITCStd-Medium-English-Only.ttf"
  }
}
