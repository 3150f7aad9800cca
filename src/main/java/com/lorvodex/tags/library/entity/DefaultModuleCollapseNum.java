/*
 * Parcelable holder for the number of items each module shows while collapsed, with one int each
 * for brands, goods, locations and topics. DefaultAdapterModel.Factory reads these counts when it
 * builds rows.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultModuleCollapseNum implements Parcelable {
    public static final Parcelable.Creator<DefaultModuleCollapseNum> CREATOR = new Creator();
    /**
     * Every count defaults to 0. With a limit of 0, a collapsed module that has any items gets a
     * header and a footer but no content rows.
     */
    public int brands;
    public int goods;
    public int locations;
    public int topics;

    public int describeContents() {
        return 0;
    }

    public final int getBrands() {
        return this.brands;
    }

    public final int getGoods() {
        return this.goods;
    }

    public final int getLocations() {
        return this.locations;
    }

    public final int getTopics() {
        return this.topics;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes one nonzero int, the flag that Creator checks before it builds an instance,
        // followed by the four counts.
        parcel.writeInt(1);
        parcel.writeInt(this.brands);
        parcel.writeInt(this.goods);
        parcel.writeInt(this.locations);
        parcel.writeInt(this.topics);
    }

    public static final class Creator implements Parcelable.Creator<DefaultModuleCollapseNum> {
        @Override // android.os.Parcelable.Creator
        public final DefaultModuleCollapseNum createFromParcel(Parcel in) {
            // A zero flag yields null. Otherwise the four counts are read back in the order
            // writeToParcel wrote them: brands, goods, locations, topics.
            if (in.readInt() != 0) {
                DefaultModuleCollapseNum num = new DefaultModuleCollapseNum();
                num.brands = in.readInt();
                num.goods = in.readInt();
                num.locations = in.readInt();
                num.topics = in.readInt();
                return num;
            }
            return null;
        }

        @Override // android.os.Parcelable.Creator
        public final DefaultModuleCollapseNum[] newArray(int size) {
            return new DefaultModuleCollapseNum[size];
        }
    }
}
