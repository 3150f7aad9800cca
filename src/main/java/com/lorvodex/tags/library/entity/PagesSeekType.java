/*
 * Describes one seek category (type code, display name, icon, suggested flag) and defines string
 * codes for the known categories. Factory builds the "all" entry from an app string resource. It
 * also finds which entry in a list matches a given page source, falling back to index 0.
 * Parcelling carries only a presence marker, so an instance sent through a Parcel arrives as a
 * fresh default with empty name and type and a new icon.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvodex.tags.library.R;

import java.util.ArrayList;
import java.util.Iterator;

import tags.app.TagApplication;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PagesSeekType implements Parcelable {
    public static final String BOOK_TYPE = "book";
    public static final String BRAND_TYPE = "brand";
    /**
     * Parcel creator; pairs with writeToParcel, which writes only the marker.
     */
    public static final android.os.Parcelable.Creator CREATOR = new Creator();
    public static final Factory Companion = new Factory(null);
    public static final String GOODS_TYPE = "goods";
    public static final String LOCATION_TYPE = "location";
    public static final String MOVIE_TYPE = "movie";
    public static final String PRICE_TYPE = "price";
    public static final String TOTAL_TYPE = "all";
    public static final String USER_TYPE = "user";
    public static final String VENDOR_TYPE = "vendor";
    public String name = "";
    public boolean suggested;
    public String type;

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcelIn) {
            Intrinsics.checkParameterIsNotNull(parcelIn, "in");
            // A non-zero marker yields a new default instance, because writeToParcel stores no
            // field values; a 0 marker yields null.
            if (parcelIn.readInt() != 0) {
                return new PagesSeekType();
            }
            return null;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new PagesSeekType[i];
        }
    }

    public PagesSeekType() {
        // icon and type are set here rather than at their declarations; name already holds "" from
        // its initializer, which runs before this body.
        this.icon = new PagesSeekTypeIcon();
        this.type = "";
    }

    public PagesSeekTypeIcon icon;

    public final String getType() {
        return this.type;
    }

    public final void setType(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.type = str;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.name = str;
    }

    public final PagesSeekTypeIcon getIcon() {
        return this.icon;
    }

    public final void setIcon(PagesSeekTypeIcon pagesSeekTypeIcon) {
        Intrinsics.checkParameterIsNotNull(pagesSeekTypeIcon, "<set-?>");
        this.icon = pagesSeekTypeIcon;
    }

    public final boolean getSuggested() {
        return this.suggested;
    }

    public final void setSuggested(boolean suggested) {
        this.suggested = suggested;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Writes only the marker 1; name, type, icon and suggested are not written, so
        // createFromParcel cannot restore them.
        parcel.writeInt(1);
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final PagesSeekType getTotalItem() {
            PagesSeekType pagesSeekType = new PagesSeekType();
            // The display name is read from the app's string resources through TagApplication
            // rather than fixed in code.
            pagesSeekType.setName(TagApplication.INSTANCE.getAppString(R.string.tags_page_seek_total_text));
            // Same code as TOTAL_TYPE, so getIndexForSeekTypeList's fallback target finds this
            // entry.
            pagesSeekType.setType("all");
            pagesSeekType.setSuggested(false);
            return pagesSeekType;
        }

        /**
         * Returns the index of the first entry whose type equals the code mapped from pageType, or
         * 0 when none matches. Because 0 is also a real index, a miss cannot be told apart from a
         * match on the first entry. Example: "brand_page" with types [all, user, brand] maps to
         * "brand" and returns 2; a null or unmapped pageType looks for "all".
         */
        public final int getIndexForSeekTypeList(String pageType, ArrayList<PagesSeekType> seekTypes) {
            Intrinsics.checkParameterIsNotNull(seekTypes, "seekTypes");
            String targetType = "all";
            // map the page source to its seek type; anything else falls back to "all"
            if (pageType != null) {
                switch (pageType) {
                    case "movie_page":
                        targetType = PagesSeekType.MOVIE_TYPE;
                        break;
                    // Both "location_page" and "location" map to the location type; each other
                    // case maps one source to one code.
                    case "location_page":
                        targetType = PagesSeekType.LOCATION_TYPE;
                        break;
                    case "vendor":
                        targetType = PagesSeekType.VENDOR_TYPE;
                        break;
                    case "user":
                        targetType = PagesSeekType.USER_TYPE;
                        break;
                    case "goods":
                        targetType = PagesSeekType.GOODS_TYPE;
                        break;
                    case "price":
                        targetType = PagesSeekType.PRICE_TYPE;
                        break;
                    case "brand_page":
                        targetType = PagesSeekType.BRAND_TYPE;
                        break;
                    case "location":
                        targetType = PagesSeekType.LOCATION_TYPE;
                        break;
                    case "book_page":
                        targetType = PagesSeekType.BOOK_TYPE;
                        break;
                    default:
                        break;
                }
            }
            Iterator<PagesSeekType> it = seekTypes.iterator();
            int index = 0;
            while (it.hasNext()) {
                PagesSeekType seekType = it.next();
                // Guards against the counter overflowing past Integer.MAX_VALUE, where it throws
                // rather than returning a negative index.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (Intrinsics.areEqual(seekType.getType(), targetType)) {
                    return index;
                }
                index++;
            }
            return 0;
        }
    }
}
