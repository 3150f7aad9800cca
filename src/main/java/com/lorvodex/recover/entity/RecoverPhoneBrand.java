/*
 * Holds Gson-mapped phone brands, each with a name and a list of model strings, delivered inside
 * PhoneBrandResponse under "data". Unlike the outer class, Brand parcels its fields: writeToParcel
 * writes the name and then the model list, and BrandCreator reads them back in that same order.
 * Brand is also a picker entry labelled by its name. RecoverPhoneBrand itself has no fields and
 * parcels only a marker int.
 */
package com.lorvodex.recover.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecoverPhoneBrand implements Parcelable {
    public static final Creator CREATOR = new RecoverPhoneBrandCreator();

    public static final class Brand implements Parcelable, IPickerViewData {
        public static final Creator CREATOR = new BrandCreator();
        @SerializedName("model")
        public List<String> model;
        @SerializedName("name")
        public String name;

        public Brand() {
            // Mask 3 sets bits 1 and 2, so both defaults apply: name "" and an empty model list.
            this(null, null, 3, null);
        }

        public Brand(String name, List<String> model) {
            this.name = name;
            this.model = model;
        }

        public Brand(String name, List model, int mask, DefaultConstructorMarker marker) {
            // Bit 1 replaces name with "" and bit 2 replaces model with an empty list; for
            // example, mask 2 keeps the given name but drops the given models.
            this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? CollectionsKt.emptyList() : model);
        }

        public static final class BrandCreator implements Creator {
            @Override 
            public Object[] newArray(int i) {
                return new Brand[i];
            }

            @Override 
            public final Brand createFromParcel(Parcel parcel) {
                // The reads must follow writeToParcel's order, string first and then string list;
                // swapping either side would misread the parcel.
                return new Brand(parcel.readString(), parcel.createStringArrayList());
            }
        }

        public final List<String> getModel() {
            return this.model;
        }

        public final String getName() {
            return this.name;
        }

        public final void setModel(List<String> model) {
            this.model = model;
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
            parcel.writeString(this.name);
            parcel.writeStringList(this.model);
        }

        @Override 
        public String getPickerViewText() {
            return this.name;
        }
    }

    public static final class PhoneBrandResponse {
        @SerializedName("data")
        public final List<Brand> data;

        public PhoneBrandResponse() {
            // Starts as an empty list, so getData returns non-null when the JSON has no "data"
            // key.
            this.data = CollectionsKt.emptyList();
        }

        public final List<Brand> getData() {
            return this.data;
        }
    }

    public static final class RecoverPhoneBrandCreator implements Creator {
        @Override 
        public Object[] newArray(int i) {
            return new RecoverPhoneBrand[i];
        }

        @Override 
        public final RecoverPhoneBrand createFromParcel(Parcel parcel) {
            // A non-zero marker gives an empty RecoverPhoneBrand; zero gives null.
            if (parcel.readInt() != 0) {
                return new RecoverPhoneBrand();
            }
            return null;
        }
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
