/*
 * Gson model of a top-level category. It can hold stickers directly and also list child
 * categories, each with its own stickers. Both lists are null when their keys are absent.
 */
package sticker.catalog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StickerCategory {

    @SerializedName("name")
    private String name = "";
    @SerializedName("stickers")
    private List<Sticker> stickers;
    @SerializedName("child_category")
    private List<ChildCategory> childCategories;

    public final List<ChildCategory> getChildCategories() {
        return childCategories;
    }

    public final String getName() {
        return name;
    }

    public final List<Sticker> getStickers() {
        return stickers;
    }
}
