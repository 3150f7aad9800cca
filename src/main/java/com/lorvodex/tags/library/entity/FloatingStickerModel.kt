/*
 * Holds the data for one floating sticker and carries it across Android Parcel boundaries. That
 * data covers its type, style, position and size strings, event, time span and optional popzi,
 * share-order, audio and topic parts. Position and size arrive as brace-wrapped text such as
 * "{x,y}". The get…Model methods parse that text into numeric models, and getCenterLength turns a
 * parsed point into its squared distance from (0.5, 0.5). newInstance builds a model from a
 * PageItem, a PagesUserSuggestBean or an existing model. equals, hashCode, toString and the Parcel
 * code use the twelve constructor fields only.
 */
package com.lorvodex.tags.library.entity

import android.os.Parcel
import android.os.Parcelable
import com.lorvodex.entities.TopicBean

/**
 * Although this is a data class, equals, hashCode and toString are written by hand. The generated
 * copy and componentN functions still cover the twelve constructor fields.
 */
data class FloatingStickerModel(
    var type: String = "",
    var style: Int,
    var unit_center: String?,
    var container_size: String?,
    var anchor_center: String?,
    var event: FloatingStickerEvent,
    var start_time: Long,
    var end_time: Long,
    var popzi: PopziBean?,
    var share_order: ShareOrderBean?,
    var audio_info: AudioInfoBean?,
    var topicBean: TopicBean?
) : Parcelable {

    /**
     * popziScale and the three flags below are declared in the body, so they are never compared,
     * hashed, printed or parceled. A model rebuilt from a Parcel holds 1.0f, 1, false and false
     * here.
     */
    var popziScale = 1.0f

    var capaPagesViewType = 1
    var ifPriceAndExchange = false
    var isOldPage = false

    /**
     * This is the squared distance of the anchor point from (0.5, 0.5), with no square root. For
     * example, "{0.2,0.9}" gives 0.3² + 0.4² = 0.25. Empty text parses to (0, 0) and gives 0.5.
     */
    private val anthorCenterLength: Float
        get() {
            val anchorCenterModel = getAnchorCenterModel()
            return (0.5f - anchorCenterModel.x) * (0.5f - anchorCenterModel.x) + (0.5f - anchorCenterModel.y) * (0.5f - anchorCenterModel.y)
        }

    /**
     * Computes the same squared distance, measured for the point parsed from unit_center.
     */
    private val unitCenterLength: Float
        get() {
            val unitCenterModel = getUnitCenterModel()
            return (0.5f - unitCenterModel.x) * (0.5f - unitCenterModel.x) + (0.5f - unitCenterModel.y) * (0.5f - unitCenterModel.y)
        }

    /**
     * This is the empty model newInstance starts from: empty strings, style 0, a fresh event, zero
     * times and no optional parts.
     */
    constructor() : this("", 0, "", "", "", FloatingStickerEvent(), 0L, 0L, null, null, null, null)

    // 自定义parcelable协议
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<FloatingStickerEvent>(FloatingStickerEvent::class.java.classLoader)!!,
        source.readLong(),
        source.readLong(),
        source.readParcelable<PopziBean>(PopziBean::class.java.classLoader),
        source.readParcelable<ShareOrderBean>(ShareOrderBean::class.java.classLoader),
        source.readParcelable<AudioInfoBean>(AudioInfoBean::class.java.classLoader),
        source.readParcelable<TopicBean>(TopicBean::class.java.classLoader)
    )


    /**
     * 切换样式
     */
    fun changeStyle() {
        // Any style other than 0, such as 2, becomes 0. Only 0 becomes 1.
        style = if (style == 0) {
            1
        } else {
            0
        }
    }

    /**
     * Compares exactly the fields that hashCode mixes, so equal models always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other is FloatingStickerModel && !(type != other.type || style != other.style || unit_center != other.unit_center || container_size != other.container_size || anchor_center != other.anchor_center || event != other.event || start_time != other.start_time || end_time != other.end_time || popzi != other.popzi || share_order != other.share_order || audio_info != other.audio_info || topicBean != other.topicBean)
    }

    /**
     * Turns text such as "{0.25,0.75}" into x = 0.25, y = 0.75. Null or empty text yields (0, 0).
     * Non-empty text needs at least two comma-separated parts, each readable by toFloat, which
     * throws on non-numeric text.
     */
    fun getAnchorCenterModel(): UnitCenterModel {
        val res = UnitCenterModel(0f, 0f)
        if (!anchor_center.isNullOrEmpty()) {

            //格式化 anchor_center 例如"{1.000000,1.000000}"
            var anchorText = anchor_center?.replace("{", "")
            // The brace-stripped text is kept in a local, so anchor_center itself is left as it
            // was, and equals and hashCode see the same form before and after the call.
            anchorText = anchorText?.replace("}", "")

            var list = anchorText?.split(",")
            if (!list.isNullOrEmpty()) {
                res.x = list[0].toFloat()
                res.y = list[1].toFloat()
            }
        }
        return res
    }

    /**
     * Uses anchor_center when it is non-empty, otherwise unit_center. For example, a null anchor
     * with unit "{0.5,0.5}" gives 0.
     */
    fun getCenterLength(): Float {
        return if (anchor_center.isNullOrEmpty()) {
            unitCenterLength
        } else {
            anthorCenterLength
        }
    }

    /**
     * Reads "{w,h}" with toInt, so each part must be a whole number. "{0,0}" gives (0, 0), and
     * null or empty text gives the same.
     */
    fun getContainerSizeModel(): ContainerSizeModel {
        val res = ContainerSizeModel(0, 0)
        if (!container_size.isNullOrEmpty()) {

            //格式化 container_size 例如"{0,0}"
            container_size = container_size?.replace("{", "")
            container_size = container_size?.replace("}", "")

            var list = container_size?.split(",")
            if (!list.isNullOrEmpty()) {
                res.x = list[0].toInt()
                res.y = list[1].toInt()
            }
        }
        return res
    }

    /**
     * Parses unit_center in the same way getAnchorCenterModel parses anchor_center, with the same
     * (0, 0) default.
     */
    fun getUnitCenterModel(): UnitCenterModel {
        val res = UnitCenterModel(0f, 0f)
        if (!unit_center.isNullOrEmpty()) {

            //格式化 unit_center 例如"{1.000000,1.000000}"
            var unitText = unit_center?.replace("{", "")
            unitText = unitText?.replace("}", "")

            var list = unitText?.split(",")
            if (!list.isNullOrEmpty()) {
                res.x = list[0].toFloat()
                res.y = list[1].toFloat()
            }
        }
        return res
    }

    /**
     * Builds a 31-multiplier hash over the twelve constructor fields, in declaration order.
     */
    override fun hashCode(): Int {
        var result: Int = if (type != null) type.hashCode() else 0
        result = 31 * result + style
        result = 31 * result + (if (unit_center != null) unit_center.hashCode() else 0)
        result = 31 * result + (if (container_size != null) container_size.hashCode() else 0)
        result = 31 * result + (if (anchor_center != null) anchor_center.hashCode() else 0)
        result = 31 * result + (if (event != null) event.hashCode() else 0)
        // Each Long is folded to an Int by XOR of its high and low 32 bits. For example,
        // start_time 1 contributes 1.
        result = 31 * result + (start_time xor start_time.ushr(32)).toInt()
        result = 31 * result + (end_time xor end_time.ushr(32)).toInt()
        result = 31 * result + (if (popzi != null) popzi.hashCode() else 0)
        result = 31 * result + (if (share_order != null) share_order.hashCode() else 0)
        result = 31 * result + (if (audio_info != null) audio_info.hashCode() else 0)
        result = 31 * result + if (topicBean != null) topicBean.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "FloatingStickerModel(type=$type, style=$style, unit_center=$unit_center, container_size=$container_size, anchor_center=$anchor_center, event=$event, start_time=$start_time, end_time=$end_time, popzi=$popzi, share_order=$share_order, audio_info=$audio_info, topicBean=$topicBean)"
    }

    /**
     * Returns 0 to declare that no special objects such as file descriptors are in the parceled
     * data.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order of the Parcel constructor field by field. That
     * constructor applies !! to type and event, so both must be written non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt(style)
        dest.writeString(unit_center)
        dest.writeString(container_size)
        dest.writeString(anchor_center)
        dest.writeParcelable(event, 0)
        dest.writeLong(start_time)
        dest.writeLong(end_time)
        dest.writeParcelable(popzi, 0)
        dest.writeParcelable(share_order, 0)
        dest.writeParcelable(audio_info, 0)
        dest.writeParcelable(topicBean, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FloatingStickerModel> = object : Parcelable.Creator<FloatingStickerModel> {
            override fun createFromParcel(source: Parcel): FloatingStickerModel {
                return FloatingStickerModel(source)
            }

            override fun newArray(size: Int): Array<FloatingStickerModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         *  由 PageItem、PagesUserSuggestBean 或 FloatingStickerModel 构建贴纸 Model
         */
        fun newInstance(obj: Any): FloatingStickerModel {
            // An argument of any other type returns this empty model unchanged.
            var floatingStickerModel = FloatingStickerModel()
            if (obj is PageItem) {
                floatingStickerModel.type = obj.type
                floatingStickerModel.popzi = obj.popzi
                // Only PageItem carries share_order. The PagesUserSuggestBean branch leaves it null.
                floatingStickerModel.share_order = obj.share_order
                // A fresh event is assigned before its value is filled, replacing the one the
                // empty constructor made.
                floatingStickerModel.event = FloatingStickerEvent()
                floatingStickerModel.event.value = FloatingStickerValue().apply {
                    name = obj.name
                    subtitle = obj.subtitle
                    lottieIcon = obj.lottieIcon
                    id = obj.id
                    image = obj.image
                    link = obj.link
                    exchange = obj.exchange
                    number = obj.number
                    latitude = obj.latitude
                    longitude = obj.longitude
                    poiType = obj.poiType
                }
            } else if (obj is PagesUserSuggestBean) {
                floatingStickerModel.type = obj.type
                floatingStickerModel.popzi = obj.popzi
                floatingStickerModel.event = FloatingStickerEvent()
                // Maps nickname, userid and images onto name, id and image. The other value fields
                // keep what FloatingStickerValue() sets.
                floatingStickerModel.event.value = FloatingStickerValue().apply {
                    name = obj.nickname
                    id = obj.userid
                    image = obj.images
                    link = obj.link
                }
            } else if (obj is FloatingStickerModel) {
                // Returns the very instance passed in, not a copy, so later changes to the result
                // also change the argument.
                floatingStickerModel = obj
            }
            return floatingStickerModel
        }
    }
}
