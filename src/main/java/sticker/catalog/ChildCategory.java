/*
 * Gson model of a nested sticker category, holding a name and its stickers. The name is "" when
 * the key is absent, and the list is null.
 */
package sticker.catalog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChildCategory {

    @SerializedName("name")
    private String name = "";
    @SerializedName("stickers")
    private List<Sticker> stickers;

    public final String getName() {
        return name;
    }

    public final List<Sticker> getStickers() {
        return stickers;
    }
}
