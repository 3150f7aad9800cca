/*
 * Holds a Gson-mapped location tree in which countries contain provinces and provinces contain
 * cities, delivered inside RecoverLocationResponse under the "data" key. Each level is Parcelable,
 * but writeToParcel writes only the int 1, and each creator reads that int back and returns a
 * freshly constructed default object. A parcel round trip therefore drops every field: a Country
 * comes back with an empty name, an empty province list and isChose false. Country also acts as a
 * picker entry labelled by its name.
 */
package com.lorvodex.recover.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RecoverLocation implements Parcelable {
    /**
     * The creator does not read any list data, so country is always empty after unparceling.
     */
    public static final Creator CREATOR = new RecoverLocationCreator();
    @SerializedName("country")
    public List<Country> country;

    public static final class City implements Parcelable {
        public static final Creator CREATOR = new CityCreator();
        @SerializedName("name")
        public String name;

        public static final class CityCreator implements Creator {
            @Override 
            public Object[] newArray(int i) {
                return new City[i];
            }

            @Override 
            public final City createFromParcel(Parcel parcel) {
                // A non-zero marker yields a new City with name "", so any name held before
                // parceling is lost; a zero marker yields null.
                if (parcel.readInt() != 0) {
                    return new City();
                }
                return null;
            }
        }

        public City() {
            // Starts as "" so a City built without JSON has a non-null name.
            this.name = "";
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override 
        public int describeContents() {
            return 0;
        }

        @Override 
        public void writeToParcel(Parcel parcel, int i) {
            // Only the marker is written, which is all that CityCreator reads.
            parcel.writeInt(1);
        }
    }

    public static final class Country implements Parcelable, IPickerViewData {
        public static final Creator CREATOR = new CountryCreator();
        @SerializedName("administrative_area")
        public List<Province> area;
        @SerializedName("name")
        public String countryName;
        /**
         * Has no SerializedName annotation and defaults to false, and the picker text does not
         * reflect it.
         */
        public boolean isChose;

        public static final class CountryCreator implements Creator {
            @Override 
            public Object[] newArray(int i) {
                return new Country[i];
            }

            @Override 
            public final Country createFromParcel(Parcel parcel) {
                if (parcel.readInt() != 0) {
                    return new Country();
                }
                return null;
            }
        }

        public Country() {
            // Kotlin's emptyList is read-only, so callers must swap in a new list with setArea
            // rather than add to this one.
            this.area = CollectionsKt.emptyList();
            this.countryName = "";
        }

        public final List<Province> getArea() {
            return this.area;
        }

        public final String getCountryName() {
            return this.countryName;
        }

        public final boolean isChose() {
            return this.isChose;
        }

        public final void setArea(List<Province> area) {
            this.area = area;
        }

        public final void setChose(boolean chose) {
            this.isChose = chose;
        }

        public final void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        @Override 
        public int describeContents() {
            return 0;
        }

        @Override 
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }

        @Override 
        public String getPickerViewText() {
            // The picker shows the country name, so a Country without a name shows an empty entry.
            return this.countryName;
        }
    }

    public static final class Province implements Parcelable {
        public static final Creator CREATOR = new ProvinceCreator();
        /**
         * JSON "sub_administrative_area" fills the cities of this province.
         */
        @SerializedName("sub_administrative_area")
        public List<City> subArea;
        @SerializedName("name")
        public String name;

        public static final class ProvinceCreator implements Creator {
            @Override 
            public Object[] newArray(int i) {
                return new Province[i];
            }

            @Override 
            public final Province createFromParcel(Parcel parcel) {
                // Same marker scheme as the other levels: the result is a default Province with no
                // name and no cities, or null when the marker is 0.
                if (parcel.readInt() != 0) {
                    return new Province();
                }
                return null;
            }
        }

        public Province() {
            this.subArea = CollectionsKt.emptyList();
            this.name = "";
        }

        public final String getName() {
            return this.name;
        }

        public final List<City> getSubArea() {
            return this.subArea;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setSubArea(List<City> subArea) {
            this.subArea = subArea;
        }

        @Override 
        public int describeContents() {
            return 0;
        }

        @Override 
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(1);
        }
    }

    public static final class RecoverLocationCreator implements Creator {
        @Override 
        public Object[] newArray(int i) {
            return new RecoverLocation[i];
        }

        @Override 
        public final RecoverLocation createFromParcel(Parcel parcel) {
            // Returns an empty RecoverLocation, because the country list is never written to the
            // parcel.
            if (parcel.readInt() != 0) {
                return new RecoverLocation();
            }
            return null;
        }
    }

    /**
     * Wrapper for the JSON body; data stays null unless the response contains a "data" value.
     */
    public static final class RecoverLocationResponse {
        @SerializedName("data")
        public RecoverLocation data;

        public final RecoverLocation getData() {
            return this.data;
        }

        public final void setData(RecoverLocation recoverLocation) {
            this.data = recoverLocation;
        }
    }

    public RecoverLocation() {
        // Default empty list, so getCountry is non-null for an object built directly or restored
        // from a parcel.
        this.country = CollectionsKt.emptyList();
    }

    public final List<Country> getCountry() {
        return this.country;
    }

    public final void setCountry(List<Country> country) {
        this.country = country;
    }

    @Override 
    public int describeContents() {
        return 0;
    }

    // Only a presence marker is parceled; the fields are not written
    @Override 
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
    }
}
