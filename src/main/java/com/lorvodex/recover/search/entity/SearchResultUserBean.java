/*
 * Holds one user returned by a search, filled by Gson. Fields start as empty strings, false or 0,
 * and id, link and followed have no SerializedName, so their JSON keys are the field names
 * themselves.
 */
package com.lorvodex.recover.search.entity;

import com.google.gson.annotations.SerializedName;

public class SearchResultUserBean {
    @SerializedName("desc")
    public String desc = "";
    public Boolean followed = false;
    public String id = "";
    @SerializedName("image")
    public String image = "";
    public String link = "";
    @SerializedName("name")
    public String name = "";
    @SerializedName("red_id")
    public String redId = "";
    @SerializedName("red_official_verified")
    public Boolean redOfficialVerified = false;
    @SerializedName("red_official_verify_type")
    public int redOfficialVerifyType = 0;
}
