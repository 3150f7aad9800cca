/*
 * Holds the search response shape for a type search, with module order, prices, friend
 * suggestions, grouped tags and collapse counts, each defaulted so a missing key still gives an
 * empty list. The public fields are also exposed through getters that return the live lists and
 * setters that swap the references.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PageSeekTypeResponse implements Parcelable {
  public static final Parcelable.Creator CREATOR = new Creator();


  @SerializedName("module_order")
  public ArrayList<String> moduleOrder = new ArrayList<>();
  public ArrayList<PagesPriceBean> prices = new ArrayList<>();

  @SerializedName("module_collapse_num")
  public ModuleCollapseNum collapseNum = new ModuleCollapseNum(0,0,3,null);

  public ArrayList<PagesUserSuggestBean> friends = new ArrayList<>();

  public ArrayList<PageGroupItem> tags =  new ArrayList<>();


  public PageSeekTypeResponse() {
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


  // Only a presence marker is written; the lists are not parceled
  public void writeToParcel(Parcel parcel, int flag) {
    parcel.writeInt(1);
  }

  public static final class Creator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      // Reading back gives a new object with empty lists and default collapse counts, or null when
      // the marker is 0, so no search data crosses a Parcel.
      return in.readInt() != 0 ? new PageSeekTypeResponse() : null;
    }

    @Override
    public final Object[] newArray(int size) {
      // Only allocates the typed array Parcel needs; its slots start null.
      return new PageSeekTypeResponse[size];
    }
  }
}
