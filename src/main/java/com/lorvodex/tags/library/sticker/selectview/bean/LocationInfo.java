/*
 * A mutable location record holding a place name, plus latitude and longitude stored both as
 * floats and as strings. The float and string forms are separate fields that are set
 * independently, so nothing here keeps them in step. The strings start empty and the floats start
 * at 0.
 */
package com.lorvodex.tags.library.sticker.selectview.bean;

public final class LocationInfo {

    /**
     * 当前位置名称
     */
    public String city = "";

    /**
     * 纬度
     */
    public float latitude;

    /**
     * 纬度（字符串）
     */
    public String latitudeStr = "";

    /**
     * 经度
     */
    public float longitude;

    /**
     * 经度（字符串）
     */
    public String longitudeStr = "";

    public final String getCity() {
        return city;
    }

    public final float getLatitude() {
        return latitude;
    }


    public final String getLatitudeStr() {
        return latitudeStr;
    }

    public final float getLongitude() {
        return longitude;
    }


    public final String getLongitudeStr() {
        return longitudeStr;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    /**
     * Setting the float leaves latitudeStr unchanged; a caller that also reads the string form has
     * to set it separately.
     */
    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final void setLatitudeStr(String latitudeStr) {
        this.latitudeStr = latitudeStr;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final void setLongitudeStr(String longitudeStr) {
        this.longitudeStr = longitudeStr;
    }
}
