/*
 * Carries the post's location data: the user's position and the media's locations, each held in
 * its own object. The constructor seeds the user position with the last latitude and longitude
 * that PageGuideUtils holds. For parcels, a presence flag is written and then the user and media,
 * and Creator reads them back in that same order. toPoiJson builds a nested map that holds only
 * the entries that pass isvalid and turns it into a JSON string with Gson.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.tags.prefs.PageGuideUtils;

public final class CapaPostGeoInfo implements Parcelable {

    /**
     * The parcel framework uses this creator to rebuild instances; its read order must match
     * writeToParcel.
     */
    public static final android.os.Parcelable.Creator CREATOR = new Creator();

    public CapaMediaGeoInfo media;

    public CapaGeoInfo user;

    public static final class Creator implements Parcelable.Creator {
        @Override public final Object createFromParcel(Parcel parcel) {
            // A 0 flag reads back as null. Otherwise the user and media locations are read back.
            if (parcel.readInt() == 0) {
                return null;
            }
            CapaPostGeoInfo info = new CapaPostGeoInfo();
            info.user = (CapaGeoInfo) CapaGeoInfo.CREATOR.createFromParcel(parcel);
            info.media = (CapaMediaGeoInfo) CapaMediaGeoInfo.CREATOR.createFromParcel(parcel);
            return info;
        }

        @Override public final Object[] newArray(int i) {
            return new CapaPostGeoInfo[i];
        }
    }

    public CapaPostGeoInfo() {
        // The user's zero coordinates are replaced just below by the last stored location.
        CapaGeoInfo capaGeoInfo = new CapaGeoInfo(0.0f, 0.0f, 3, null);
        user = capaGeoInfo;
        CapaMediaGeoInfo capaMediaGeoInfo = new CapaMediaGeoInfo(null, null, 3, null);
        media = capaMediaGeoInfo;
        capaGeoInfo.setLatitude(PageGuideUtils.getLastLatitude());
        capaGeoInfo.setLongitude(PageGuideUtils.getLastLongitude());
    }

    public int describeContents() {
        return 0;
    }

    public final CapaMediaGeoInfo getMedia() {
        return media;
    }

    public final CapaGeoInfo getUser() {
        return user;
    }

    public final void setMedia(CapaMediaGeoInfo capaMediaGeoInfo) {
        media = capaMediaGeoInfo;
    }

    public final void setUser(CapaGeoInfo capaGeoInfo) {
        user = capaGeoInfo;
    }

    // Builds the JSON of the valid locations, or null when there is nothing to send.
    public final String toPoiJson() {
        Map capaMediaGeoInfo = new HashMap();
        // Invalid positions are left out, so the "user" key may be missing.
        if (user.isvalid()) {
            capaMediaGeoInfo.put("user", user);
        }

        HashMap capaGeoInfo = new HashMap();
        CapaGeoInfo editing = media.getEditing();
        if (editing != null && editing.isvalid()) {
            capaGeoInfo.put("editing", editing);
        }

        ArrayList arrayList = new ArrayList();
        ArrayList validList = new ArrayList();
        // Two passes keep only valid entries in their original order; "all" gets just those.
        for (Object obj : media.getAll()) {
            CapaGeoInfo capaGeoInfo2 = (CapaGeoInfo) obj;
            if (capaGeoInfo2.isvalid()) {
                validList.add(obj);
            }
        }
        Iterator it = validList.iterator();
        while (it.hasNext()) {
            arrayList.add((CapaGeoInfo) it.next());
        }

        if (!arrayList.isEmpty()) {
            capaGeoInfo.put("all", arrayList);
        }
        // The "media" key is added only when it would hold something. For example, with an invalid
        // user, a valid editing location and no valid entries in all, the result has only
        // media.editing.
        if (capaGeoInfo.get("editing") != null || capaGeoInfo.get("all") != null) {
            capaMediaGeoInfo.put("media", capaGeoInfo);
        }

        String json = null;
        try {
            json = new Gson().toJson(capaMediaGeoInfo);
        } catch (Exception e) {
            // A failed serialization yields no JSON.
        }

        // An empty string is treated like a failed serialization and becomes null.
        if (json == null || json.length() == 0) {
            json = null;
        }
        return json;
    }

    @Override
    public String toString() {
        return "CapaPostGeoInfo(user=" + user + ", media=" + media + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The presence flag is written, followed by the user and media locations.
        parcel.writeInt(1);
        // User must come before media, since createFromParcel reads them in that order.
        user.writeToParcel(parcel, i);
        media.writeToParcel(parcel, i);
    }
}
