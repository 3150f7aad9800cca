/*
 * Holds a parsed search response with module order, price entries, friend suggestions, grouped
 * tags and collapse counts, each defaulted so a missing key leaves an empty list rather than null.
 * Getters hand back the live lists and setters replace the references, so callers share state with
 * the object.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PageSearchResponse implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Creator();


  @SerializedName("module_order")
  public ArrayList<String> moduleOrder = new ArrayList<>();
  public ArrayList<PagesPriceBean> prices = new ArrayList<>();

  @SerializedName("module_collapse_num")
  public ModuleCollapseNum collapseNum = new ModuleCollapseNum(0,0,3,null);

  public ArrayList<PagesUserSuggestBean> friends = new ArrayList<>();

  public ArrayList<PageGroupItem> tags =  new ArrayList<>();


  public PageSearchResponse() {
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

  public final void setModuleOrder( ArrayList<String>  moduleOrder) {

    this.moduleOrder = moduleOrder;
  }


  public final ArrayList<PagesPriceBean> getPrices() {
    return prices;
  }

  public final void setPrices( ArrayList<PagesPriceBean>  prices) {

    this.prices = prices;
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

  public final void setFriends( ArrayList<PagesUserSuggestBean>  friends) {

    this.friends = friends;
  }


  public final ArrayList<PageGroupItem> getTags() {
    return this.tags;
  }

  public final void setTags( ArrayList<PageGroupItem>  tags) {

    this.tags = tags;
  }

  public static final class Creator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      // A round trip through a Parcel yields a fresh instance with empty lists and default
      // collapse counts; a leading 0 yields null instead.
      return in.readInt() != 0 ? new PageSearchResponse() : null;
    }

    @Override
    public final Object[] newArray(int size) {
      // Parcel needs this to build typed arrays; it only allocates the array, and its slots start
      // null.
      return new PageSearchResponse[size];
    }
  }
}
