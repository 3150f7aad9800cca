/*
 * Holds one keyword entry: an id, its text and a mutable checked flag, mapped by Gson to the JSON
 * keys id, keyword and checked.
 */
package app.login.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeywordItem {
    @SerializedName(value = "id")
    public final String id;
    @SerializedName(value = "keyword")
    public final String keyword;
    @SerializedName(value = "checked")
    public boolean checked;

    /**
     * Mask 7 sets bits 0, 1 and 2, so this form builds an item with id "", keyword "" and checked
     * false.
     */
    public KeywordItem() {
        this(null, null, false, 7, null);
    }


    public KeywordItem(String id, String keyword, boolean checked) {
        this.id = id;
        this.keyword = keyword;
        this.checked = checked;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public KeywordItem(String id, String keyword, boolean checked, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : id,
                (mask & 2) != 0 ? "" : keyword,
                (mask & 4) != 0 ? false : checked);
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final String getId() {
        return this.id;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    /**
     * Only the checked flag can change after construction; id and keyword stay as built.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
}
