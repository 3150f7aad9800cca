/*
 * Carries the same search payload as the response classes, but its lists are final and created
 * once per instance, so callers fill them in place. Its tags hold PageItem entries rather than
 * groups, and collapseNum is the only field that can be replaced.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PageSearchResult implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Creator();
  @SerializedName("module_order")
  public final ArrayList<String> moduleOrder = new ArrayList<>();
  public final ArrayList<PagesPriceBean> prices;

  @SerializedName("module_collapse_num")
  public ModuleCollapseNum collapseNum = new ModuleCollapseNum(0, 0, 3, null);

  public final ArrayList<PagesUserSuggestBean> friends = new ArrayList<>();

  public final ArrayList<PageItem> tags = new ArrayList<>();


  public PageSearchResult() {
    // prices is final and has no initializer, so this constructor must assign it; any added
    // constructor must do the same.
    this.prices = new ArrayList<>();
  }

  // Only a presence marker is written; the lists are not parceled
  public void writeToParcel(Parcel parcel, int flag) {
    parcel.writeInt(1);
  }

  public int describeContents() {
    return 0;
  }

  public final ArrayList<String> getModuleOrder() {
    return this.moduleOrder;
  }

  public final ArrayList<PagesPriceBean> getPrices() {
    return this.prices;
  }

  public final ModuleCollapseNum getCollapseNum() {
    return this.collapseNum;
  }

  public final void setCollapseNum( ModuleCollapseNum  collapseNum) {

    this.collapseNum = collapseNum;
  }

  public final ArrayList<PagesUserSuggestBean> getFriends() {
    return this.friends;
  }


  public final ArrayList<PageItem> getTags() {
    return this.tags;
  }

  public static final class Creator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      // Unparceling drops every list entry and resets collapseNum, because writeToParcel stores
      // only the marker; a 0 marker gives null.
      return in.readInt() != 0 ? new PageSearchResult() : null;
    }

    @Override
    public final Object[] newArray(int size) {
      return new PageSearchResult[size];
    }
  }

}
