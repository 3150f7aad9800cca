/*
 * Root of the sticker catalog JSON. It leads to StickerCategory, then ChildCategory, then Sticker,
 * then SourceModel, alongside a string-to-string location_map. Both fields are null when absent.
 */
package sticker.catalog;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class StickerConfig {

    @SerializedName("categories")
    private List<StickerCategory> categories;
    @SerializedName("location_map")
    private Map<String, String> locationMap;

    public final Map<String, String> getLocationMap() {
        return locationMap;
    }

    public final List<StickerCategory> getCategories() {
        return categories;
    }
}
