/*
 * Holds the fields every mixed-feed note shares, which Gson fills from the JSON keys and
 * subclasses such as NoteItemBean extend. The public fields and the getters reach the same values.
 */
package com.lorvodex.entities;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/** What every note of a mixed feed has: its id, type, author, images and video. */
public class MultiItemBean implements Serializable {

    public String id = "";
    public String type = "";
    @SerializedName("track_id")
    public String trackId = "";
    public BaseUserBean user = new BaseUserBean();
    @SerializedName("images_list")
    public ArrayList<ImageBean> imagesList = new ArrayList<>();
    /**
     * Has no default, so it stays null when the JSON has no video_info key.
     */
    @SerializedName("video_info")
    public VideoInfo videoInfo;
    @SerializedName("fav_count")
    public int favCount;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public BaseUserBean getUser() {
        return user;
    }

    public ArrayList<ImageBean> getImagesList() {
        return imagesList;
    }

    public int getFavCount() {
        return favCount;
    }
}
