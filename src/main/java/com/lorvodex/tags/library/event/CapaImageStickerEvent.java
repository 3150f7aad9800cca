/*
 * Holds one sticker's data, copied from a page-item click, and turns it into the two forms other
 * code consumes. Factory.fromClickEvent copies a CapaPageItemClickEvent field by field and adds
 * the parent id and click point passed to it. toFloatingStickerModel then nests the data as model
 * → FloatingStickerEvent → FloatingStickerValue. toHashTag keeps only the plain text and link
 * fields. Gson names decide which JSON keys fill the annotated fields, and @Keep stops shrinking
 * tools from removing or renaming the class.
 */
package com.lorvodex.tags.library.event;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lorvodex.entities.HashTagListBean;
import com.lorvodex.entities.TopicBean;
import com.lorvodex.tags.library.entity.AudioInfoBean;
import com.lorvodex.tags.library.entity.FloatingStickerEvent;
import com.lorvodex.tags.library.entity.FloatingStickerModel;
import com.lorvodex.tags.library.entity.FloatingStickerValue;
import com.lorvodex.tags.library.entity.PopziBean;
import com.lorvodex.tags.library.entity.ShareOrderBean;

@Keep
public final class CapaImageStickerEvent {
    /**
     * One stateless Factory instance is shared by all callers, because Factory has no fields.
     */
    public static final Factory Companion = new Factory();
    public String id = "";
    public String type = "";
    public String name = "";
    public String subtitle = "";
    /**
     * Gson fills this field from the JSON key "current_score". toFloatingStickerModel parses it
     * with Integer.parseInt, so it must be empty, null or a plain decimal int.
     */
    @SerializedName("current_score")
    public String lottieIcon = "";
    public String link = "";
    public String image = "";
    /**
     * Stays -1 until fromClickEvent sets it. Neither conversion method copies it, and only
     * toString reads it.
     */
    public int parentId = -1;
    /**
     * Only a non-null, non-empty value reaches the model's anchor and unit centres; "" leaves the
     * model's own defaults in place.
     */
    public String clickPoint = "";
    public String exchange = "";
    public int number;

    public PopziBean popzi;

    public AudioInfoBean audio;

    public ShareOrderBean share_order;

    public double latitude;

    public double longitude;

    @SerializedName("poi_type")
    public int poiType;
    public TopicBean topicBean;

    public int recordCount;
    /**
     * Unlike the string fields above, recordUnit and recordEmoji start as null rather than "".
     */
    public String recordUnit;
    public String recordEmoji;

    public final AudioInfoBean getAudio() {
        return this.audio;
    }

    public final String getClickPoint() {
        return this.clickPoint;
    }

    public final String getExchange() {
        return this.exchange;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final String getLink() {
        return this.link;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getLottieIcon() {
        return this.lottieIcon;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getParentId() {
        return this.parentId;
    }

    public final int getPoiType() {
        return this.poiType;
    }

    public final PopziBean getPopzi() {
        return this.popzi;
    }

    public final int getRecordCount() {
        return this.recordCount;
    }

    public final String getRecordEmoji() {
        return this.recordEmoji;
    }

    public final String getRecordUnit() {
        return this.recordUnit;
    }

    public final ShareOrderBean getShare_order() {
        return this.share_order;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final TopicBean getTopicBean() {
        return this.topicBean;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAudio(AudioInfoBean audio) {
        this.audio = audio;
    }

    public final void setClickPoint(String clickPoint) {
        this.clickPoint = clickPoint;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setLottieIcon(String lottieIcon) {
        this.lottieIcon = lottieIcon;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public final void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public final void setPopzi(PopziBean popzi) {
        this.popzi = popzi;
    }

    public final void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public final void setRecordEmoji(String recordEmoji) {
        this.recordEmoji = recordEmoji;
    }

    public final void setRecordUnit(String recordUnit) {
        this.recordUnit = recordUnit;
    }

    public final void setShare_order(ShareOrderBean share_order) {
        this.share_order = share_order;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Builds a fresh model on every call and shares this event's object fields (share_order,
     * popzi, audio, topicBean) by reference. A value that is not numeric makes the call throw
     * before the model is returned.
     */
    public final FloatingStickerModel toFloatingStickerModel() {
        FloatingStickerModel model = new FloatingStickerModel();
        model.setType(this.type);
        model.setShare_order(this.share_order);
        String point = this.clickPoint;
        // XOR with true negates the test, so this branch runs only when clickPoint holds text. The
        // same string then becomes both the anchor centre and the unit centre.
        if ((point == null || point.length() == 0) ^ true) {
            model.setAnchor_center(this.clickPoint);
            model.setUnit_center(this.clickPoint);
        }

        model.setPopzi(this.popzi);
        model.setAudio_info(this.audio);
        FloatingStickerEvent stickerEvent = new FloatingStickerEvent();
        FloatingStickerValue value = new FloatingStickerValue();
        value.setId(this.id);
        value.setName(this.name);
        value.setSubtitle(this.subtitle);
        CharSequence icon = this.lottieIcon;
        boolean iconEmpty;
        int lottieValue;
        // Null and "" are handled the same way: both lead to an icon value of 0.
        if (icon == null || icon.length() == 0) {
            iconEmpty = true;
        } else {
            iconEmpty = false;
        }

        // an empty lottie icon maps to 0
        if (iconEmpty) {
            lottieValue = 0;
        } else {
            // "42" gives 42. "12a", " 42" or a number beyond the int range throws
            // NumberFormatException, and the exception leaves this method.
            lottieValue = Integer.parseInt(this.lottieIcon);
        }

        value.setLottieIcon(lottieValue);
        value.setLink(this.link);
        value.setImage(this.image);
        value.setExchange(this.exchange);
        value.setNumber(this.number);
        value.setLatitude(this.latitude);
        value.setLongitude(this.longitude);
        value.setPoiType(this.poiType);
        // The constant 7 is set on every value, whatever this event holds.
        value.setTextMinLenght(7);
        value.setRecordCount(this.recordCount);
        value.setRecordUnit(this.recordUnit);
        value.setRecordEmoji(this.recordEmoji);
        // The value must sit inside the event, and the event inside the model.
        // CapaStickerClickEvent.Factory.fromFloatingModel reads the data back through
        // getEvent().getValue().
        stickerEvent.setValue(value);
        model.setEvent(stickerEvent);
        model.setTopicBean(this.topicBean);
        return model;
    }

    /**
     * Copies seven fields onto a new tag and leaves the rest out. lottieIcon is copied as its raw
     * string without parsing, so unlike toFloatingStickerModel this method cannot throw on a
     * non-numeric icon.
     */
    public final HashTagListBean.HashTag toHashTag() {
        HashTagListBean.HashTag tag = new HashTagListBean.HashTag();
        tag.id = this.id;
        tag.link = this.link;
        tag.type = this.type;
        tag.image = this.image;
        tag.subtitle = this.subtitle;
        tag.lottieIcon = this.lottieIcon;
        tag.name = this.name;
        return tag;
    }

    /**
     * Prints the scalar fields up to number, without the coordinates, the record fields or the
     * nested beans. Only id and type are wrapped in quotes, and the text ends with "), ".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CapaImageStickerEvent(");
        sb.append("id='").append(this.id).append("', ");
        sb.append("type='").append(this.type).append("', ");
        sb.append("name=").append(this.name).append(", ");
        sb.append("subtitle=").append(this.subtitle).append(", ");
        sb.append("lottieIcon=").append(this.lottieIcon).append(", ");
        sb.append("link=").append(this.link).append(", ");
        sb.append("image=").append(this.image).append(", ");
        sb.append("parentId=").append(this.parentId).append(", ");
        sb.append("clickPoint=").append(this.clickPoint).append(", ");
        sb.append("exchange=").append(this.exchange).append(", ");
        sb.append("number=").append(this.number).append("), ");
        return sb.toString();
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * event must be non-null, because every line reads from it. All shared fields are copied
         * as they are, including the string lottieIcon. The two arguments supply the values a
         * click event lacks. For example, centerPoint "" produces a sticker whose model gets no
         * anchor centre, while a non-empty centerPoint becomes both centres.
         */
        public final CapaImageStickerEvent fromClickEvent(CapaPageItemClickEvent event, int parentId, String centerPoint) {
            CapaImageStickerEvent event1 = new CapaImageStickerEvent();
            event1.setParentId(parentId);
            event1.setId(event.getId());
            event1.setType(event.getType());
            event1.setName(event.getName());
            event1.setSubtitle(event.getSubtitle());
            event1.setLottieIcon(event.getLottieIcon());
            event1.setImage(event.getImage());
            event1.setLink(event.getLink());
            event1.setExchange(event.getExchange());
            event1.setNumber(event.getNumber());
            event1.setPopzi(event.getPopzi());
            event1.setClickPoint(centerPoint);
            event1.setAudio(event.getAudio());
            event1.setShare_order(event.getShare_order());
            event1.setLatitude(event.getLatitude());
            event1.setLongitude(event.getLongitude());
            event1.setPoiType(event.getPoiType());
            event1.setTopicBean(event.getTopicBean());
            event1.setRecordCount(event.getRecordCount());
            event1.setRecordUnit(event.getRecordUnit());
            event1.setRecordEmoji(event.getRecordEmoji());
            return event1;
        }
    }
}
