/*
 * Search results grouped by kind (users, goods, brands, movies, locations, vendors, prices and
 * books), each held in its own list. Every list starts empty, and the setters reject null. isEmpty
 * reports whether all of them are empty. Parcelling carries only a presence marker, so a rebuilt
 * instance has eight empty lists.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public class PageDefaultTypeResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    /**
     * Each list is created at construction, so a fresh or unparcelled instance reports isEmpty as
     * true.
     */
    public ArrayList<PageItem> books = new ArrayList<>();
    public ArrayList<PageItem> brands = new ArrayList<>();
    public ArrayList<PageItem> goods = new ArrayList<>();
    public ArrayList<PageItem> locations = new ArrayList<>();
    public ArrayList<PageItem> movies = new ArrayList<>();
    public ArrayList<PagesPriceBean> prices = new ArrayList<>();
    public ArrayList<PagesUserSuggestBean> users = new ArrayList<>();
    public ArrayList<PageItem> vendors = new ArrayList<>();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // A non-zero marker gives a new instance with all lists empty; no list contents are
            // read.
            return parcel.readInt() != 0 ? new PageDefaultTypeResponse() : null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new PageDefaultTypeResponse[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public final ArrayList<PageItem> getBooks() {
        return this.books;
    }

    public final ArrayList<PageItem> getBrands() {
        return this.brands;
    }

    public final ArrayList<PageItem> getGoods() {
        return this.goods;
    }

    public final ArrayList<PageItem> getLocations() {
        return this.locations;
    }

    public final ArrayList<PageItem> getMovies() {
        return this.movies;
    }

    public final ArrayList<PagesPriceBean> getPrices() {
        return this.prices;
    }

    public final ArrayList<PagesUserSuggestBean> getUsers() {
        return this.users;
    }

    public final ArrayList<PageItem> getVendors() {
        return this.vendors;
    }

    public final boolean isEmpty() {
        // True only when all eight lists are empty, and the && chain stops at the first non-empty
        // list. Example: no users but one price entry makes it false.
        return this.users.isEmpty() && this.goods.isEmpty() && this.brands.isEmpty() && this.movies.isEmpty() && this.locations.isEmpty() && this.vendors.isEmpty() && this.prices.isEmpty() && this.books.isEmpty();
    }

    public final void setBooks(ArrayList<PageItem> books) {
        // Throws on null, so a list passed through any of these setters is never null for isEmpty
        // or the getters.
        Intrinsics.checkParameterIsNotNull(books, "<set-?>");
        this.books = books;
    }

    public final void setBrands(ArrayList<PageItem> brands) {
        Intrinsics.checkParameterIsNotNull(brands, "<set-?>");
        this.brands = brands;
    }

    public final void setGoods(ArrayList<PageItem> goods) {
        Intrinsics.checkParameterIsNotNull(goods, "<set-?>");
        this.goods = goods;
    }

    public final void setLocations(ArrayList<PageItem> locations) {
        Intrinsics.checkParameterIsNotNull(locations, "<set-?>");
        this.locations = locations;
    }

    public final void setMovies(ArrayList<PageItem> movies) {
        Intrinsics.checkParameterIsNotNull(movies, "<set-?>");
        this.movies = movies;
    }

    public final void setPrices(ArrayList<PagesPriceBean> prices) {
        Intrinsics.checkParameterIsNotNull(prices, "<set-?>");
        this.prices = prices;
    }

    public final void setUsers(ArrayList<PagesUserSuggestBean> users) {
        Intrinsics.checkParameterIsNotNull(users, "<set-?>");
        this.users = users;
    }

    public final void setVendors(ArrayList<PageItem> vendors) {
        Intrinsics.checkParameterIsNotNull(vendors, "<set-?>");
        this.vendors = vendors;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Writes just the marker; the lists themselves are not parcelled.
        parcel.writeInt(1);
    }
}
