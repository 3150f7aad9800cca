/*
 * Mutable record of two award strings and two int codes, each read and written through its own
 * getter and setter; no field depends on another and calls may come in any order.
 */
package app.share;

import kotlin.jvm.internal.Intrinsics;

/**
 * The string fields start as "" and their setters reject null, so those getters never return null.
 * The int fields default to 0.
 */
public final class GoodsRankInfo {
    public String awardName = "";
    /**
     * No range check is done, so any int, negative included, is stored as given; the same holds
     * for rank.
     */
    public int awardType;
    public int rank;
    public String shortAwardname = "";

    public final String getAwardName() {
        return this.awardName;
    }

    public final int getAwardType() {
        return this.awardType;
    }

    public final int getRank() {
        return this.rank;
    }

    public final String getShortAwardname() {
        return this.shortAwardname;
    }

    public final void setAwardName(String awardName) {
        // A null argument throws before the assignment, so the previous value stays in place.
        Intrinsics.checkParameterIsNotNull(awardName, "<set-?>");
        this.awardName = awardName;
    }

    public final void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setShortAwardname(String shortAwardname) {
        Intrinsics.checkParameterIsNotNull(shortAwardname, "<set-?>");
        this.shortAwardname = shortAwardname;
    }
}
