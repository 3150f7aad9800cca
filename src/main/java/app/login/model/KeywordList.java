/*
 * Gson model for a page of keywords: the list under "keywords" and a count under "total".
 */
package app.login.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class KeywordList {
    /**
     * Starts as an empty list, so it is not null before any list is assigned.
     */
    @SerializedName(value = "keywords")
    public final List<KeywordItem> keywords = CollectionsKt.emptyList();

    @SerializedName(value = "total")
    public int total;

    public final List<KeywordItem> getKeywords() {
        return this.keywords;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
