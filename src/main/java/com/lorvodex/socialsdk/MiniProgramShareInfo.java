/*
 * Holds the seven strings that describe a mini-program share and carries them across process
 * boundaries through Android's Parcel mechanism. writeToParcel and the Parcel constructor handle
 * the fields in one fixed order. CREATOR is the static hook the framework looks up to rebuild
 * single instances and arrays. Most fields have getters and setters, but path and extraData are
 * reached only as public fields.
 */
package com.lorvodex.socialsdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class MiniProgramShareInfo implements Parcelable {

  public MiniProgramShareInfo() {}

  /**
   * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on one
   * side without the other shifts every later value into the wrong field.
   */
  public MiniProgramShareInfo(Parcel parcel) {
    this();
    userName = parcel.readString();
    title = parcel.readString();
    path = parcel.readString();
    description = parcel.readString();
    webpageUrl = parcel.readString();
    thumbUrl = parcel.readString();
    extraData = parcel.readString();
  }

  public final String getWebpageUrl() {
    return webpageUrl;
  }

  public final void setWebpageUrl(String webpageUrl) {
    this.webpageUrl = webpageUrl;
  }

  public final String getTitle() {
    return title;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final String getUserName() {
    return userName;
  }

  public final void setUserName(String userName) {
    this.userName = userName;
  }

  public final String getThumbUrl() {
    return thumbUrl;
  }

  public final void setThumbUrl(String thumbUrl) {
    this.thumbUrl = thumbUrl;
  }

  /**
   * 0 declares no file descriptors among the contents, which holds because only strings are
   * written.
   */
  public int describeContents() {
    return 0;
  }

  public final String getDescription() {
    return description;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public String userName;
  public String title;
  public String path;
  public String description;
  public String webpageUrl;
  public String thumbUrl;
  public String extraData;

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(userName);
    parcel.writeString(title);
    parcel.writeString(path);
    parcel.writeString(description);
    parcel.writeString(webpageUrl);
    parcel.writeString(thumbUrl);
    parcel.writeString(extraData);
  }

  public static final class ShareInfoCreator implements Parcelable.Creator<MiniProgramShareInfo> {

    @Override
    public MiniProgramShareInfo createFromParcel(Parcel parcel) {
      return new MiniProgramShareInfo(parcel);
    }

    @Override
    public MiniProgramShareInfo[] newArray(int i) {
      return new MiniProgramShareInfo[i];
    }
  }

  /**
   * Parcelable looks for a public static field named exactly CREATOR, so renaming it breaks
   * unparceling.
   */
  public static final ShareInfoCreator CREATOR = new ShareInfoCreator();
}
