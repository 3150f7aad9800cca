/*
 * Carries a chosen place's name, address and coordinates between components, either as a
 * Parcelable or as a JSONObject with the keys name, address, latitude and longitude.
 */
package com.lorvodex.swan.impl.map.location.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedLocationInfo implements Parcelable {

    public String name;
    public String address;
    public double latitude;
    public double longitude;

    public SelectedLocationInfo(String name, String address, LatLng location) {
        this.name = name;
        this.address = address;
        // A null LatLng leaves both coordinates at 0.0.
        if (location == null) {
            return;
        }
        latitude = location.latitude;
        longitude = location.longitude;
    }

    /**
     * Reads must follow the order of writeToParcel: two strings, then two doubles.
     */
    public SelectedLocationInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        // put throws for a NaN or infinite double; the keys already added stay and that partial
        // object is returned.
        try {
            object.put("name", name);
            object.put("address", address);
            object.put("latitude", latitude);
            object.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SelectedLocationInfo> CREATOR =
            new Creator<SelectedLocationInfo>() {
                @Override
                public SelectedLocationInfo createFromParcel(Parcel in) {
                    return new SelectedLocationInfo(in);
                }

                @Override
                public SelectedLocationInfo[] newArray(int size) {
                    return new SelectedLocationInfo[size];
                }
            };
}
