/*
 * Holds the inputs of a page seek: a search key, a source type, location info and the list of seek
 * types to offer; it only stores them and has no logic.
 */
package com.lorvodex.tags.library.entity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PagesSeekDataModel {
    /**
     * Each field starts with a non-null default and each setter rejects null; the fields are
     * public, so a direct assignment is not checked.
     */
    public String fromType = "";
    public CapaPostGeoInfo geoInfo = new CapaPostGeoInfo();
    public ArrayList<PagesSeekType> pageTypeList = new ArrayList<>();
    public String searchKey = "";

    public final String getFromType() {
        return this.fromType;
    }

    public final void setFromType(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.fromType = str;
    }

    public final CapaPostGeoInfo getGeoInfo() {
        return this.geoInfo;
    }

    public final void setGeoInfo(CapaPostGeoInfo capaPostGeoInfo) {
        Intrinsics.checkParameterIsNotNull(capaPostGeoInfo, "<set-?>");
        this.geoInfo = capaPostGeoInfo;
    }

    public final ArrayList<PagesSeekType> getPageTypeList() {
        return this.pageTypeList;
    }

    public final void setPageTypeList(ArrayList<PagesSeekType> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.pageTypeList = arrayList;
    }

    public final String getSearchKey() {
        return this.searchKey;
    }

    public final void setSearchKey(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.searchKey = str;
    }
}
