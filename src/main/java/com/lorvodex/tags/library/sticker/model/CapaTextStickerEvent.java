/*
 * Holds text sticker data built from a CapaPageItemClickEvent. Factory.create copies the click
 * event's fields and a delete-back character into a new instance, and toHashTag turns the result
 * into a HashTagListBean.HashTag. All fields are public, so direct assignment bypasses the null
 * checks in setId and setType.
 */
package com.lorvodex.tags.library.sticker.model;

import com.lorvodex.entities.HashTagListBean;
import com.lorvodex.tags.library.event.CapaPageItemClickEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CapaTextStickerEvent {
    /**
     * Single factory instance. The Factory(DefaultConstructorMarker) overload ignores its argument
     * and delegates to the no-argument constructor.
     */
    public static final Factory FACTORY = new Factory(null);
    public String exchange = "";
    public String id = "";
    public String image = "";
    public String link = "";
    public String name = "";
    public int number;
    public int recordCount;
    /**
     * recordEmoji and recordUnit have no initializer, so they start as null, while the other
     * strings start empty.
     */
    public String recordEmoji;
    public String recordUnit;
    /**
     * Starts as a space until create or setTextDeleteBackChar overwrites it.
     */
    public char textDeleteBackChar = ' ';
    public String type = "";

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CapaTextStickerEvent create(CapaPageItemClickEvent capaPageItemClickEvent, char c) {
            Intrinsics.checkParameterIsNotNull(capaPageItemClickEvent, "event");
            CapaTextStickerEvent capaTextStickerEvent = new CapaTextStickerEvent();
            capaTextStickerEvent.setTextDeleteBackChar(c);
            // If getId() or getType() returns null, the checked setters throw and create returns
            // nothing.
            capaTextStickerEvent.setId(capaPageItemClickEvent.getId());
            capaTextStickerEvent.setType(capaPageItemClickEvent.getType());
            capaTextStickerEvent.setName(capaPageItemClickEvent.getName());
            capaTextStickerEvent.setSubtitle(capaPageItemClickEvent.getSubtitle());
            capaTextStickerEvent.setImage(capaPageItemClickEvent.getImage());
            capaTextStickerEvent.setLink(capaPageItemClickEvent.getLink());
            capaTextStickerEvent.setExchange(capaPageItemClickEvent.getExchange());
            capaTextStickerEvent.setNumber(capaPageItemClickEvent.getNumber());
            capaTextStickerEvent.setRecordCount(capaPageItemClickEvent.getRecordCount());
            capaTextStickerEvent.setRecordUnit(capaPageItemClickEvent.getRecordUnit());
            capaTextStickerEvent.setRecordEmoji(capaPageItemClickEvent.getRecordEmoji());
            return capaTextStickerEvent;
        }
    }

    public final char getTextDeleteBackChar() {
        return this.textDeleteBackChar;
    }

    public final void setTextDeleteBackChar(char c) {
        this.textDeleteBackChar = c;
    }

    public final void setExchange(String str) {
        this.exchange = str;
    }

    public final void setId(String str) {
        // Rejects null, unlike setExchange, setImage, setLink and setName, which accept it.
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.id = str;
    }

    public final void setImage(String str) {
        this.image = str;
    }

    public final void setLink(String str) {
        this.link = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setNumber(int i) {
        this.number = i;
    }

    public final void setRecordCount(int i) {
        this.recordCount = i;
    }

    public final void setRecordEmoji(String str) {
        this.recordEmoji = str;
    }

    public final void setRecordUnit(String str) {
        this.recordUnit = str;
    }

    public final void setType(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.type = str;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Copies id, type, name, image, link, subtitle and the three record fields onto a new HashTag;
     * exchange, number and textDeleteBackChar are not carried over.
     */
    public final HashTagListBean.HashTag toHashTag() {
        HashTagListBean.HashTag hashTag = new HashTagListBean.HashTag();
        hashTag.id = this.id;
        hashTag.type = this.type;
        hashTag.name = this.name;
        hashTag.image = this.image;
        hashTag.link = this.link;
        hashTag.subtitle = this.subtitle;
        hashTag.recordUnit = this.recordUnit;
        hashTag.recordCount = this.recordCount;
        hashTag.recordEmoji = this.recordEmoji;
        return hashTag;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }

    @Override
    public String toString() {
        // Example: with id "7", type "t", name "n", the other strings empty and number 0, the
        // result is CapaTextStickerEvent(id='7', type='t', name=n, subtitle=, link=, image=,
        // exchange=, number=0, textDeleteBackChar=' '). The record fields are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("CapaTextStickerEvent(id='");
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
        sb.append(", exchange=");
        sb.append(this.exchange);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", textDeleteBackChar='");
        sb.append(this.textDeleteBackChar);
        sb.append("')");
        return sb.toString();
    }

    /**
     * Although declared last, this field is still set to empty before the constructor body runs,
     * because all field initializers run on construction.
     */
    public String subtitle = "";
}
