/*
 * Holds a user suggestion from the tag library and converts it into two shapes other code
 * consumes: a floating sticker model that carries the user's fields as its event value, and an
 * AtUserInfo. String fields default to empty and type defaults to user, so the conversions see
 * empty text rather than null unless a setter stores null.
 */
package com.lorvodex.tags.library.entity;

import androidx.annotation.Keep;

import com.lorvodex.entities.AtUserInfo;

/**
 * Keep tells code shrinking to leave this class and its members in place.
 */
@Keep
public final class PageUserBean {

  public String type = "user";
  //用户id
  public String userid = "";
  //用户昵称
  public String nickname = "";

  public String desc = "";

  public String link = "";

  public String images = "";

  /**
   * parentId starts at -1, and neither conversion below copies it.
   */
  public int parentId = -1;

  public String exchange = "";

  public String clickPoint = "";

  public int number;

  public final String getType() {
    return this.type;
  }

  public final void setType(String type) {

    this.type = type;
  }

  public final String getUserid() {
    return this.userid;
  }

  public final void setUserid(String userid) {

    this.userid = userid;
  }

  public final String getNickname() {
    return this.nickname;
  }

  public final void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public final String getDesc() {
    return this.desc;
  }

  public final void setDesc(String desc) {
    this.desc = desc;
  }

  public final String getLink() {
    return this.link;
  }

  public final void setLink(String link) {
    this.link = link;
  }

  public final String getImages() {
    return this.images;
  }

  public final void setImages(String images) {
    this.images = images;
  }

  public final int getParentId() {
    return this.parentId;
  }

  public final void setParentId(int parentId) {
    this.parentId = parentId;
  }

  public final String getExchange() {
    return this.exchange;
  }

  public final void setExchange(String exchange) {
    this.exchange = exchange;
  }

  public final String getClickPoint() {
    return this.clickPoint;
  }

  public final void setClickPoint(String clickPoint) {

    this.clickPoint = clickPoint;
  }

  public final int getNumber() {
    return this.number;
  }

  public final void setNumber(int number) {
    this.number = number;
  }

  public final FloatingStickerModel toFloatingStickerModel() {
    final FloatingStickerModel model = new FloatingStickerModel();
    model.setType(this.type);
    CharSequence clickPointText = this.clickPoint;
    boolean isEmpty;
    // A null or empty clickPoint leaves the model's anchor and unit centers untouched; any
    // non-empty value is set as both.
    if (clickPointText != null && clickPointText.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }

    if (!isEmpty) {
      model.setAnchor_center(this.clickPoint);
      model.setUnit_center(this.clickPoint);
    }

    final FloatingStickerEvent event = new FloatingStickerEvent();
    final FloatingStickerValue value = new FloatingStickerValue();
    // Field names are remapped here: userid becomes id, nickname becomes name, desc becomes
    // subtitle and images becomes image.
    value.setId(this.userid);
    value.setName(this.nickname);
    value.setSubtitle(this.desc);
    value.setLink(this.link);
    value.setImage(this.images);
    value.setExchange(this.exchange);
    value.setNumber(this.number);
    value.setTextMinLenght(7);
    event.setValue(value);
    model.setEvent(event);
    return model;
  }

  public final AtUserInfo toUserInfo() {
    String nickname = this.nickname;
    // A null nickname is sent as an empty string, while userid is passed through unchanged even if
    // it is null.
    if (nickname == null) {
      nickname = "";
    }
    return new AtUserInfo(nickname, this.userid);
  }
}
