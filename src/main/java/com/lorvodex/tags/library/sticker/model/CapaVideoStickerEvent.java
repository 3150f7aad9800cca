/*
 * Holds a sticker built from a page item click and a center point string, and converts it into a
 * FloatingStickerModel. Factory.create copies the click event's fields and takes the given center
 * point as the click point. toStickerModel then spreads them across the model and a nested
 * FloatingStickerEvent whose value carries the item details. Fields are public, so the null checks
 * in setId, setType and setClickPoint apply only when the setters are used.
 */
package com.lorvodex.tags.library.sticker.model;

import com.google.gson.annotations.SerializedName;
import com.lorvodex.tags.library.entity.FloatingStickerEvent;
import com.lorvodex.tags.library.entity.FloatingStickerModel;
import com.lorvodex.tags.library.entity.FloatingStickerValue;
import com.lorvodex.tags.library.entity.PopziBean;
import com.lorvodex.tags.library.entity.ShareOrderBean;
import com.lorvodex.tags.library.event.CapaPageItemClickEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CapaVideoStickerEvent {
    /**
     * One shared factory; its DefaultConstructorMarker constructor ignores the argument and
     * delegates to the no-argument one.
     */
    public static final Factory FACTORY = new Factory(null);
    public String clickPoint = "";
    public String exchange = "";
    public String id = "";
    public String image = "";
    public String link = "";
    /**
     * latitude, longitude, number and poiType start at zero until create copies values from the
     * click event.
     */
    public double latitude;
    public String lottieIcon = "";
    public double longitude;
    public String name = "";
    public int number;
    /**
     * Gson reads and writes this field under the JSON key poi_type instead of the Java name.
     */
    @SerializedName("poi_type")
    public int poiType;
    public PopziBean popzi;
    public ShareOrderBean shareOrder;
    public String subtitle = "";
    public String type = "";

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CapaVideoStickerEvent create(CapaPageItemClickEvent capaPageItemClickEvent, String str) {
            Intrinsics.checkParameterIsNotNull(capaPageItemClickEvent, "event");
            // Both arguments are checked first; later, if getId() or getType() returns null, the
            // checked setters throw before the object is returned.
            Intrinsics.checkParameterIsNotNull(str, "centerPoint");
            CapaVideoStickerEvent capaVideoStickerEvent = new CapaVideoStickerEvent();
            capaVideoStickerEvent.setId(capaPageItemClickEvent.getId());
            capaVideoStickerEvent.setType(capaPageItemClickEvent.getType());
            capaVideoStickerEvent.setName(capaPageItemClickEvent.getName());
            capaVideoStickerEvent.setSubtitle(capaPageItemClickEvent.getSubtitle());
            capaVideoStickerEvent.setLottieIcon(capaPageItemClickEvent.getLottieIcon());
            capaVideoStickerEvent.setImage(capaPageItemClickEvent.getImage());
            capaVideoStickerEvent.setLink(capaPageItemClickEvent.getLink());
            // The click point comes from the centerPoint argument, not from the event, and null
            // was already rejected above.
            capaVideoStickerEvent.setClickPoint(str);
            capaVideoStickerEvent.setExchange(capaPageItemClickEvent.getExchange());
            capaVideoStickerEvent.setNumber(capaPageItemClickEvent.getNumber());
            capaVideoStickerEvent.setPopzi(capaPageItemClickEvent.getPopzi());
            capaVideoStickerEvent.setShareOrder(capaPageItemClickEvent.getShare_order());
            capaVideoStickerEvent.setLatitude(capaPageItemClickEvent.getLatitude());
            capaVideoStickerEvent.setLongitude(capaPageItemClickEvent.getLongitude());
            capaVideoStickerEvent.setPoiType(capaPageItemClickEvent.getPoiType());
            return capaVideoStickerEvent;
        }
    }

    public final FloatingStickerModel toStickerModel() {
        FloatingStickerModel floatingStickerModel = new FloatingStickerModel();
        floatingStickerModel.setType(this.type);
        floatingStickerModel.setShare_order(this.shareOrder);
        // A null or empty click point leaves both anchor_center and unit_center unset on the
        // model; otherwise both get the same string. It can be null here because the public field
        // can be assigned directly.
        if (!(this.clickPoint == null || this.clickPoint.length() == 0)) {
            floatingStickerModel.setAnchor_center(this.clickPoint);
            floatingStickerModel.setUnit_center(this.clickPoint);
        }
        floatingStickerModel.setPopzi(this.popzi);
        // The item details go into a FloatingStickerValue, which is wrapped in a
        // FloatingStickerEvent and attached to the model at the end.
        FloatingStickerEvent floatingStickerEvent = new FloatingStickerEvent();
        FloatingStickerValue floatingStickerValue = new FloatingStickerValue();
        floatingStickerValue.setId(this.id);
        String str = this.name;
        floatingStickerValue.setName(str);
        floatingStickerValue.setSubtitle(this.subtitle);
        // A missing or empty lottie icon falls back to 0.
        floatingStickerValue.setLottieIcon((this.lottieIcon == null || this.lottieIcon.length() == 0) ? 0 : Integer.parseInt(this.lottieIcon));
        floatingStickerValue.setLink(this.link);
        floatingStickerValue.setImage(this.image);
        floatingStickerValue.setExchange(this.exchange);
        floatingStickerValue.setNumber(this.number);
        floatingStickerValue.setLatitude(this.latitude);
        floatingStickerValue.setLongitude(this.longitude);
        floatingStickerValue.setPoiType(this.poiType);
        // Set to the fixed value 7 on every conversion, whatever the sticker's fields are.
        floatingStickerValue.setTextMinLenght(7);
        floatingStickerEvent.setValue(floatingStickerValue);
        floatingStickerModel.setEvent(floatingStickerEvent);
        return floatingStickerModel;
    }

    public final void setLatitude(double d) {
        this.latitude = d;
    }

    public final void setLongitude(double d) {
        this.longitude = d;
    }

    public final void setClickPoint(String str) {
        // Rejects null, unlike setExchange, setImage, setLink, setLottieIcon and the other
        // unchecked string setters.
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.clickPoint = str;
    }

    public final void setExchange(String str) {
        this.exchange = str;
    }

    public final void setId(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.id = str;
    }

    public final void setImage(String str) {
        this.image = str;
    }

    public final void setLink(String str) {
        this.link = str;
    }

    public final void setLottieIcon(String str) {
        this.lottieIcon = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setNumber(int i) {
        this.number = i;
    }

    public final void setPoiType(int i) {
        this.poiType = i;
    }

    public final void setPopzi(PopziBean popziBean) {
        this.popzi = popziBean;
    }

    public final void setShareOrder(ShareOrderBean shareOrderBean) {
        this.shareOrder = shareOrderBean;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }

    public final void setType(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.type = str;
    }

    @Override
    public String toString() {
        // Lists id, type, name, subtitle, link, image, clickPoint, exchange and number. Only id
        // and type are quoted; coordinates, poiType, popzi and shareOrder are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("CapaVideoStickerEvent(id='");
        sb.append(this.id);
        sb.append("', type='");
        sb.append(this.type);
        sb.append("', name=");
        sb.append(this.name);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", clickPoint=");
        sb.append(this.clickPoint);
        sb.append(", exchange=");
        sb.append(this.exchange);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(')');
        return sb.toString();
    }
}
