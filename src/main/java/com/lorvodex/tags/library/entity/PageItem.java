/*
 * Holds one entry of a tag search result, filled by Gson through the SerializedName keys and the
 * public fields, and moved between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor walk the same fields in the same order, so both must change together: adding,
 * removing or reordering one field shifts every later read. Booleans travel as single bytes and
 * the nullable time as a flag byte plus a long. popzi, share_order and topicBean are nested
 * parcelables, each read with its own class loader.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvodex.entities.TopicBean;

public class PageItem implements Parcelable {

  public static final long serialVersionUID = -1L;
  public String type;
  /**
   * The empty id and zero coordinates apply only to objects from the no-argument constructor; the
   * Parcel constructor overwrites them with whatever was written.
   */
  public String id = "";
  public String link;
  public String image;
  public String name;
  public double latitude = 0;
  public double longitude = 0;
  public String subtitle;
  // Filled from the "current_score" field of the response
  @SerializedName("current_score")
  public int lottieIcon;
  @SerializedName("can_score")
  public boolean canScore;
  public boolean followed;
  public Long time;
  public PopziBean popzi = null;
  public int number;
  public String exchange;
  public ShareOrderBean share_order = null;
  @SerializedName("poi_type")
  public int poiType = 0;

  @SerializedName("red_official_verified")
  public boolean hasOfficialVerify = false;
  @SerializedName("red_official_verify_type")
  public int officialVerifyType = 0;

  @SerializedName("topic")
  public TopicBean topicBean;

  public PageItem() {
  }

  /**
   * Reads in exactly the order writeToParcel writes; followed comes before canScore here, the
   * reverse of their field declarations.
   */
  public PageItem(Parcel in) {
    type = in.readString();
    id = in.readString();
    link = in.readString();
    image = in.readString();
    name = in.readString();
    subtitle = in.readString();
    lottieIcon = in.readInt();
    followed = in.readByte() != 0;
    canScore = in.readByte() != 0;
    // A zero byte marks a missing time
    if (in.readByte() == 0) {
      time = null;
    } else {
      time = in.readLong();
    }
    popzi = in.readParcelable(PopziBean.class.getClassLoader());
    number = in.readInt();
    exchange = in.readString();
    share_order = in.readParcelable(ShareOrderBean.class.getClassLoader());
    latitude = in.readDouble();
    longitude = in.readDouble();
    poiType = in.readInt();
    hasOfficialVerify= in.readByte()!=0;
    officialVerifyType = in.readInt();
    topicBean = in.readParcelable(TopicBean.class.getClassLoader());

  }

  /**
   * Sets only the listed fields: popzi, share_order and topicBean stay null, the coordinates,
   * poiType and officialVerifyType stay 0, and hasOfficialVerify stays false.
   */
  public PageItem(String type, String id, String link, String image, String name,
                  String subtitle, int lottieIcon, boolean canScore, boolean followed, Long time,
                  int number, String exchange)
  {
    this.type = type;
    this.id = id;
    this.link = link;
    this.image = image;
    this.name = name;
    this.subtitle = subtitle;
    this.lottieIcon = lottieIcon;
    this.canScore = canScore;
    this.followed = followed;
    this.time = time;
    this.number = number;
    this.exchange = exchange;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type);
    dest.writeString(id);
    dest.writeString(link);
    dest.writeString(image);
    dest.writeString(name);
    dest.writeString(subtitle);
    dest.writeInt(lottieIcon);
    dest.writeByte((byte) (followed ? 1 : 0));
    dest.writeByte((byte) (canScore ? 1 : 0));
    // A null time is written as one 0 byte with no long after it; a time of 5000 writes byte 1 and
    // then the long 5000, which the reader restores as Long 5000.
    if (time == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(time);
    }
    // Nested parcelables may be null; writeParcelable records that, and readParcelable in the
    // constructor then returns null for them.
    dest.writeParcelable(popzi, flags);
    dest.writeInt(number);
    dest.writeString(exchange);
    dest.writeParcelable(share_order, flags);
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
    dest.writeInt(poiType);
    dest.writeByte((byte) (hasOfficialVerify ? 1 : 0));
    dest.writeInt(officialVerifyType);
    dest.writeParcelable(topicBean, flags);

  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public String toString() {
    // Covers only type through time; number, the coordinates and the nested beans are left out of
    // the text.
    return "PageItem{" +
        "type='" + type + '\'' +
        ", id='" + id + '\'' +
        ", link='" + link + '\'' +
        ", image='" + image + '\'' +
        ", name='" + name + '\'' +
        ", subtitle='" + subtitle + '\'' +
        ", lottieIcon='" + lottieIcon + '\'' +
        ", canScore='" + canScore + '\'' +
        ", followed=" + followed +
        ", time=" + time +
        '}';
  }

  /**
   * Android looks up this static CREATOR to rebuild the object; it delegates to the Parcel
   * constructor, and newArray only allocates an array of nulls.
   */
  public static final Creator<PageItem> CREATOR = new Creator<PageItem>() {
    @Override
    public PageItem createFromParcel(Parcel in) {
      return new PageItem(in);
    }

    @Override
    public PageItem[] newArray(int size) {
      return new PageItem[size];
    }
  };

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public int getLottieIcon() {
    return lottieIcon;
  }

  public void setLottieIcon(int lottieIcon) {
    this.lottieIcon = lottieIcon;
  }

  /**
   * These getter and setter pairs only read and write the public fields, with no check or
   * conversion, so null strings pass straight through.
   */
  public boolean getCanScore() {
    return canScore;
  }

  public void setCanScore(boolean canScore) {
    this.canScore = canScore;
  }

  public boolean getFollowed() {
    return followed;
  }

  public void setFollowed(boolean followed) {
    this.followed = followed;
  }

  public Long getTime() {
    return time;
  }

  public void setTime(Long time) {
    this.time = time;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public String getExchange() {
    return exchange;
  }

  public void setExchange(String exchange) {
    this.exchange = exchange;
  }

}
