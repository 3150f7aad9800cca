/*
 * Holds one city name, which Gson maps from the JSON key "city"; the value cannot change after
 * construction.
 */
package com.lorvodex.tags.library.entity;

import com.google.gson.annotations.SerializedName;

public final class CityBean {

    @SerializedName("city") public final String city;

    public CityBean(String city) {
        this.city = city;
    }

    public final String getCity() {
        return city;
    }
}
