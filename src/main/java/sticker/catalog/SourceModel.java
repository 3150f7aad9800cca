/*
 * Gson model of where a sticker comes from. Each @SerializedName maps a JSON key to a field, for
 * example cn_name to cnName. A string field stays "" when its key is absent, and topic stays null.
 * Sticker holds one of these under source_model.
 */
package sticker.catalog;

import com.google.gson.annotations.SerializedName;
import com.lorvodex.entities.TopicBean;

public final class SourceModel {

    @SerializedName("cn_name")
    private String cnName = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("parent_type")
    private String parentType = "";
    @SerializedName("sub_type")
    private String subType = "";
    @SerializedName("sticker_type")
    private String stickerType = "";
    @SerializedName("water_marker_type")
    private String waterMarkerType = "";
    @SerializedName("topic")
    private TopicBean topic;

    public final String getCnName() {
        return cnName;
    }

    public final String getStickerType() {
        return stickerType;
    }

    public final TopicBean getTopic() {
        return topic;
    }

    public final String getWaterMarkerType() {
        return waterMarkerType;
    }
}
