/*
 * Gson model of one sticker: its id, its source file, its source model and a map of SourceFileInfo
 * values keyed by string. String fields default to "", and objects and the map stay null when
 * their keys are absent.
 */
package sticker.catalog;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class Sticker {

    @SerializedName("id")
    private String id = "";
    @SerializedName("business")
    private String business = "";
    @SerializedName("source_type")
    private String sourceType = "";
    @SerializedName("source_file")
    private SourceFileInfo sourceFile;
    @SerializedName("source_model")
    private SourceModel sourceModel;
    @SerializedName("water_maker_map")
    private Map<String, SourceFileInfo> waterMakerMap;
    @SerializedName("is_sticker_dynamic")
    private int stickerDynamic;

    public final String getId() {
        return id;
    }

    public final SourceFileInfo getSourceFile() {
        return sourceFile;
    }

    public final Map<String, SourceFileInfo> getWaterMakerMap() {
        return waterMakerMap;
    }

    public final SourceModel getSourceModel() {
        return sourceModel;
    }

    /**
     * Returns the raw is_sticker_dynamic number, not a boolean. It is 0 when the key is missing.
     */
    public final int isStickerDynamic() {
        return stickerDynamic;
    }
}
