/*
 * Carries the data of one tapped page item between Android components as a Parcelable. Factory
 * creates it from four sources: a PageItem, a suggested user, an audio entry or a record. Each
 * source fills a different subset of fields and leaves the rest at their defaults.
 * CapaImageStickerEvent.Factory.fromClickEvent later copies these fields into a sticker.
 * writeToParcel and Creator.createFromParcel walk the fields in the same fixed order, so both must
 * change together.
 */
package com.lorvodex.tags.library.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvodex.entities.TopicBean;
import com.lorvodex.tags.library.entity.AudioInfoBean;
import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PagesUserSuggestBean;
import com.lorvodex.tags.library.entity.PopziBean;
import com.lorvodex.tags.library.entity.ShareOrderBean;
import com.lorvodex.tags.library.entity.TagsRecordItem;

/**
 * A presence flag and then every field go through a Parcel.
 */
public class CapaPageItemClickEvent implements Parcelable {

    /**
     * Starts as "", but an instance restored from a Parcel holds whatever readString returns,
     * which is null if null was written.
     */
    public String id = "";

    public String type = "";
    public String name = "";
    public String subtitle = "";
    public String lottieIcon = "";
    public String link = "";
    public String image = "";
    public int number;
    public String exchange = "";
    public PopziBean popzi;
    public AudioInfoBean audio;
    public ShareOrderBean share_order;
    public double latitude;
    public double longitude;
    @SerializedName("poi_type")
    public int poiType;
    public TopicBean topicBean;

    public int recordCount;
    public String recordUnit;
    public String recordEmoji;
    /**
     * Raw-typed Creator, assigned in the static block below. Android looks up this exact field
     * name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR;
    /**
     * Shared Factory instance; Factory holds no state.
     */
    public static final CapaPageItemClickEvent.Factory Companion = new CapaPageItemClickEvent.Factory();

    public final AudioInfoBean getAudio() {
        return this.audio;
    }

    public final ShareOrderBean getShare_order() {
        return this.share_order;
    }

    public final String getLottieIcon() {
        return this.lottieIcon;
    }

    public final double getLatitude() {
        return this.latitude;
    }
    
    public final int getNumber() {
        return this.number;
    }

    public final void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public final void setAudio(AudioInfoBean audio) {
        this.audio = audio;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setNumber(int number) {
        this.number = number;
    }
    
    public final void setPopzi(PopziBean popzi) {
        this.popzi = popzi;
    }

    public final void setShare_order(ShareOrderBean share_order) {
        this.share_order = share_order;
    }

    public final PopziBean getPopzi() {
        return this.popzi;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public final String getExchange() {
        return this.exchange;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final int getPoiType() {
        return this.poiType;
    }

    public final void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final String getId() {
        return this.id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getLink() {
        return this.link;
    }

    public final void setLottieIcon(String lottieIcon) {
        this.lottieIcon = lottieIcon;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setRecordEmoji(String recordEmoji) {
        this.recordEmoji = recordEmoji;
    }

    public final void setRecordUnit(String recordUnit) {
        this.recordUnit = recordUnit;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getType() {
        return this.type;
    }

    public final TopicBean getTopicBean() {
        return this.topicBean;
    }

    public final int getRecordCount() {
        return this.recordCount;
    }

    public final String getRecordUnit() {
        return this.recordUnit;
    }

    public final String getRecordEmoji() {
        return this.recordEmoji;
    }

    /**
     * Prints only the scalar fields up to number and leaves out the beans, coordinates, poiType
     * and record fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CapaPageItemClickEvent(");
        sb.append("id='").append(this.id).append("', ");
        sb.append("type='").append(this.type).append("', ");
        sb.append("name=").append(this.name).append(", ");
        sb.append("subtitle=").append(this.subtitle).append(", ");
        sb.append("lottieIcon=").append(this.lottieIcon).append(", ");
        sb.append("link=").append(this.link).append(", ");
        sb.append("image=").append(this.image).append(", ");
        sb.append("exchange=").append(this.exchange).append(", ");
        sb.append("number=").append(this.number).append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The leading 1 is the flag that createFromParcel checks first; a 0 there would make it
        // return null.
        parcel.writeInt(1);
        // Order and types must match the reads in createFromParcel one for one. A field added to
        // only one side shifts every later read.
        parcel.writeString(this.id);
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.lottieIcon);
        parcel.writeString(this.link);
        parcel.writeString(this.image);
        parcel.writeInt(this.number);
        parcel.writeString(this.exchange);
        // writeParcelable accepts null, and the matching readParcelable then returns null, so an
        // unset bean survives the round trip as null.
        parcel.writeParcelable(this.popzi, i);
        parcel.writeParcelable(this.audio, i);
        parcel.writeParcelable(this.share_order, i);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeInt(this.poiType);
        parcel.writeParcelable(this.topicBean, i);
        parcel.writeInt(this.recordCount);
        parcel.writeString(this.recordUnit);
        parcel.writeString(this.recordEmoji);
    }

    /**
     * 0 means no special contents, such as file descriptors, are flagged.
     */
    public int describeContents() {
        return 0;
    }

    static {
        CREATOR = new CapaPageItemClickEvent.Creator();
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads the fields in the order writeToParcel wrote them.
            if (in.readInt() == 0) {
                return null;
            }
            // Each default set at construction is overwritten by the reads below.
            CapaPageItemClickEvent event = new CapaPageItemClickEvent();
            event.id = in.readString();
            event.type = in.readString();
            event.name = in.readString();
            event.subtitle = in.readString();
            event.lottieIcon = in.readString();
            event.link = in.readString();
            event.image = in.readString();
            event.number = in.readInt();
            event.exchange = in.readString();
            // Each bean's own class loader is passed so that Parcel can find that class's CREATOR.
            event.popzi = in.readParcelable(PopziBean.class.getClassLoader());
            event.audio = in.readParcelable(AudioInfoBean.class.getClassLoader());
            event.share_order = in.readParcelable(ShareOrderBean.class.getClassLoader());
            event.latitude = in.readDouble();
            event.longitude = in.readDouble();
            event.poiType = in.readInt();
            event.topicBean = in.readParcelable(TopicBean.class.getClassLoader());
            event.recordCount = in.readInt();
            event.recordUnit = in.readString();
            event.recordEmoji = in.readString();
            return event;
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns a typed array of nulls of the requested length.
            return new CapaPageItemClickEvent[i];
        }

    }

    public static final class Factory {
        /**
         * Sets only type "audio" and the audio bean. The other strings stay "", the numbers stay 0
         * and the other beans stay null. An empty lottieIcon later maps to icon value 0.
         */
        public final CapaPageItemClickEvent createFromAudio(AudioInfoBean audioInfo) {
            CapaPageItemClickEvent event = new CapaPageItemClickEvent();
            event.setType("audio");
            event.setAudio(audioInfo);
            return event;
        }

        public Factory() {
        }

        /**
         * Copies the text, number and location fields plus three beans. Audio and the record
         * fields are not set, so they stay null or 0.
         */
        public final CapaPageItemClickEvent createFromPageItem(PageItem pageItem) {
            CapaPageItemClickEvent event = new CapaPageItemClickEvent();
            String value = pageItem.getId();
            event.setId(value);
            value = pageItem.getType();
            event.setType(value);
            event.setName(pageItem.getName());
            event.setSubtitle(pageItem.getSubtitle());
            // String.valueOf turns the page item's icon into text.
            // CapaImageStickerEvent.toFloatingStickerModel parses that text back with
            // Integer.parseInt, so it has to print as a plain int.
            event.setLottieIcon(String.valueOf(pageItem.getLottieIcon()));
            event.setLink(pageItem.getLink());
            event.setImage(pageItem.getImage());
            event.setNumber(pageItem.getNumber());
            event.setExchange(pageItem.getExchange());

            // These four beans and the location fields are read directly from the page item's
            // public fields, not through getters.
            event.setPopzi(pageItem.popzi);
            event.setShare_order(pageItem.share_order);

            event.setLatitude(pageItem.latitude);
            event.setLongitude(pageItem.longitude);
            event.setPoiType(pageItem.poiType);
            event.setTopicBean(pageItem.topicBean);
            return event;
        }

        /**
         * Maps userid to id, nickname to name and images to image. Subtitle, lottieIcon and
         * exchange stay "", and number stays 0.
         */
        public final CapaPageItemClickEvent createFromUser(PagesUserSuggestBean user) {
            CapaPageItemClickEvent event = new CapaPageItemClickEvent();
            event.setId(user.getUserid());
            event.setType(user.getType());
            event.setName(user.getNickname());
            event.setLink(user.getLink());
            event.setImage(user.getImages());
            event.setPopzi(user.getPopzi());
            return event;
        }

        /**
         * Builds a "record" event whose id is the record id as text. The count may be raised by
         * one, depending on the record's two edit flags.
         */
        public final CapaPageItemClickEvent createFromRecord(TagsRecordItem bean) {
            CapaPageItemClickEvent event = new CapaPageItemClickEvent();
            event.setType("record");
            event.setId(String.valueOf(bean.getRecordId()));
            event.setName(bean.getRecordName());
            event.setRecordCount(bean.getRecordCount());
            event.setRecordEmoji(bean.getRecordEmoji());
            event.setRecordUnit(bean.getRecordUnit());
            if (bean.isImageEditRecord() || bean.isPublishEditRecord()){
                //图片编辑或发布编辑的记录, 不+1
            }else{
                // Reads back the count just copied from the bean and adds one: a record with count
                // 3 yields 4. An image-edit or publish-edit record keeps 3.
                event.setRecordCount(event.getRecordCount() +1);
            }
            return event;
        }
    }
}
