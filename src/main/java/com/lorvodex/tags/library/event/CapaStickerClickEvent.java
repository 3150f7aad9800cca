/*
 * Holds the data of a tapped sticker, read back out of a FloatingStickerModel: id, type, text,
 * link, image, exchange, number and popzi. Factory.fromFloatingModel undoes the model → event →
 * value nesting that CapaImageStickerEvent.toFloatingStickerModel builds. The class implements
 * Parcelable, but only a presence flag crosses the Parcel.
 */
package com.lorvodex.tags.library.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvodex.tags.library.entity.FloatingStickerModel;
import com.lorvodex.tags.library.entity.PopziBean;

/**
 * A Parcel carries only a presence flag. The fields are not written, so an unparcelled instance
 * holds defaults.
 */
public class CapaStickerClickEvent implements Parcelable {

    /**
     * Assigned in the static block below; Android uses it to recreate instances.
     */
    public static final Parcelable.Creator CREATOR;
    public String id = "";

    /**
     * getId2, getName2, getType, getSubtitle2 and getLink2 are the only getters. image, exchange,
     * number and popzi can be set here but not read.
     */
    public final String getId2() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public String type = "";
    public String name = "";
    public String subtitle = "";
    public String link = "";
    public String subType = "";
    public String image = "";
    public String exchange = "";
    public int number;
    public PopziBean popzi;
    public static final CapaStickerClickEvent.Factory Companion = new CapaStickerClickEvent.Factory();

    public final String getName2() {
        return this.name;
    }

    /**
     * The body is empty, so the argument is dropped and no field changes.
     */
    public final void noopText(String data) {
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    /**
     * Like noopText, this takes an argument and changes nothing.
     */
    public final void noopNumber(int n) {

    }


    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getSubtitle2() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getLink2() {
        return this.link;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setPopzi(PopziBean popzi) {
        this.popzi = popzi;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    /**
     * Includes popzi through its own toString, which prints "null" when it is unset.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CapaStickerClickEvent(");
        sb.append("id='").append(this.id).append("', ");
        sb.append("type='").append(this.type).append("', ");
        sb.append("name=").append(this.name).append(", ");
        sb.append("subtitle=").append(this.subtitle).append(", ");
        sb.append("link=").append(this.link).append(", ");
        sb.append("image=").append(this.image).append(", ");
        sb.append("exchange=").append(this.exchange).append(", ");
        sb.append("number=").append(this.number).append(", ");
        sb.append("popzi=").append(this.popzi).append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the flag 1 is written, and it is what makes createFromParcel return an instance
        // rather than null.
        parcel.writeInt(1);
    }

    public int describeContents() {
        return 0;
    }

    static {
        CREATOR = new CapaStickerClickEvent.Creator();
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // A non-zero flag gives a fresh instance with "" strings, number 0 and popzi null. A 0
            // flag gives null.
            return in.readInt() != 0 ? new CapaStickerClickEvent() : null;
        }

        @Override
        public final Object[] newArray(int i) {
            return new CapaStickerClickEvent[i];
        }
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * The model, its event and that event's value must all be non-null, or a
         * NullPointerException is thrown. Type and popzi come from the model itself, while the
         * other fields come from the nested value. For example, a model built from a sticker with
         * id "t1" gives an event with id "t1".
         */
        public final CapaStickerClickEvent fromFloatingModel(FloatingStickerModel floatingStickerModel) {
            CapaStickerClickEvent event = new CapaStickerClickEvent();
            event.setId(floatingStickerModel.getEvent().getValue().getId());
            event.setType(floatingStickerModel.getType());
            event.setLink(floatingStickerModel.getEvent().getValue().getLink());
            event.setImage(floatingStickerModel.getEvent().getValue().getImage());
            event.setName(floatingStickerModel.getEvent().getValue().getName());
            event.setSubtitle(floatingStickerModel.getEvent().getValue().getSubtitle());
            event.setNumber(floatingStickerModel.getEvent().getValue().getNumber());
            event.setExchange(floatingStickerModel.getEvent().getValue().getExchange());
            event.setPopzi(floatingStickerModel.getPopzi());
            return event;
        }
    }
}
