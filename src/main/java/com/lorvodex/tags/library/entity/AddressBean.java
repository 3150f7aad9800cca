/*
 * Carries one point of interest: id, numeric type, name, subtitle, and city name with its
 * spelling. Gson fills the fields from the JSON keys named in SerializedName. The class parcels
 * those six fields in a fixed order, and the Parcel constructor reads them back in the same order.
 * CREATOR rebuilds instances from a parcel and also converts an AddressV3Bean by copying each
 * field.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lorvodex.entities.AddressV3Bean;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Keep stops shrinking tools from removing or renaming the fields Gson reads by reflection and the
 * CREATOR field the framework looks up.
 */
@Keep
public class AddressBean implements Parcelable {

    /**
     * Android's Parcelable lookup requires a public static field with exactly this name.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    @SerializedName("poi_id")
    public String id;

    @SerializedName("poi_type")
    public Integer type;

    @SerializedName("name")
    public String name;

    @SerializedName("subname")
    public String subtitle;

    @SerializedName("city_name")
    public String cityName;

    @SerializedName("city_name_spell")
    public String cityNameSpell;


    public AddressBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; reordering either side shifts
     * every later value.
     */
    public AddressBean(Parcel parcel) {
        super();
        this.id = parcel.readString();
        // type was written with writeValue, which records null too; anything other than an Integer
        // comes back as null.
        Object value = parcel.readValue(Integer.TYPE.getClassLoader());
        this.type = value instanceof Integer ? (Integer) value : null;
        this.name = parcel.readString();
        this.subtitle = parcel.readString();
        this.cityName = parcel.readString();
        this.cityNameSpell = parcel.readString();
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final String getCityNameSpell() {
        return this.cityNameSpell;
    }

    public final void setCityNameSpell(String cityNameSpell) {
        this.cityNameSpell = cityNameSpell;
    }

    public final boolean isEquals(AddressBean bean) {
        // Compares only id, name and type, so two entries that differ just in subtitle or city are
        // equal; bean must not be null, since its fields are read directly.
        return Objects.equals(bean.id, this.id) && Objects.equals(bean.name, this.name) && Objects.equals(bean.type, this.type);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlag) {
        parcel.writeString(this.id);
        // writeValue is used rather than writeInt so that a null type survives the round trip.
        parcel.writeValue(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.cityName);
        parcel.writeString(this.cityNameSpell);
    }

    public static final class CREATOR implements Parcelable.Creator<AddressBean> {

        public CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public AddressBean createFromParcel(Parcel parcel) {
            return new AddressBean(parcel);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }

        /**
         * Copies all six fields one by one into a new instance; v3Bean must be non-null.
         */
        public final AddressBean v3BeanToAddressBean(AddressV3Bean v3Bean) {
            AddressBean addressBean = new AddressBean();
            addressBean.setId(v3Bean.getId());
            addressBean.setType(v3Bean.getType());
            addressBean.setName(v3Bean.getName());
            addressBean.setSubtitle(v3Bean.getSubtitle());
            addressBean.setCityName(v3Bean.getCityName());
            addressBean.setCityNameSpell(v3Bean.getCityNameSpell());
            return addressBean;
        }
    }
}
