/*
 * Mutable record that gathers what a goods share carries: title, brand, description, image and id
 * strings, a nested rank record, a count and two optional entity references. Callers build it
 * empty and fill it through setters in any order. The nested GoodsRankInfo is held by reference,
 * so edits made through its getter change this object directly.
 */
package app.share;

import com.lorvodex.entities.MiniProgramInfo;
import com.lorvodex.entities.ShareInfoDetail;
import kotlin.jvm.internal.Intrinsics;

/**
 * The string fields start as "" and reject null in their setters.
 */
public final class GoodsShareInfo {
    public String brandTitle;
    public String goodDesc;
    public String goodTitle;
    /**
     * Starts as a fresh instance, and its setter rejects null, so getGoodsRankInfo never returns
     * null.
     */
    public GoodsRankInfo goodsRankInfo = new GoodsRankInfo();
    public String id = "";
    public String image;
    /**
     * miniProgramInfo and shareInfo start as null and their setters accept null, so callers must
     * check them before use.
     */
    public MiniProgramInfo miniProgramInfo;
    /**
     * Defaults to 0 until set.
     */
    public int noteNum;
    public ShareInfoDetail shareInfo;

    /**
     * Fills the four strings that have no initializer; id already gets "" from its declaration, so
     * every string is non-null once this returns.
     */
    public GoodsShareInfo() {
        this.brandTitle = "";
        this.goodTitle = "";
        this.goodDesc = "";
        this.image = "";
    }

    public final String getBrandTitle() {
        return this.brandTitle;
    }

    public final String getGoodDesc() {
        return this.goodDesc;
    }

    public final String getGoodTitle() {
        return this.goodTitle;
    }

    /**
     * Returns the stored instance, not a copy, so setting rank or award fields on the result
     * changes this object's data.
     */
    public final GoodsRankInfo getGoodsRankInfo() {
        return this.goodsRankInfo;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final MiniProgramInfo getMiniProgramInfo() {
        return this.miniProgramInfo;
    }

    public final int getNoteNum() {
        return this.noteNum;
    }

    public final ShareInfoDetail getShareInfo() {
        return this.shareInfo;
    }

    public final void setBrandTitle(String brandTitle) {
        // A null argument throws before the assignment, leaving the old value; the other non-null
        // setters here behave the same way.
        Intrinsics.checkParameterIsNotNull(brandTitle, "<set-?>");
        this.brandTitle = brandTitle;
    }

    public final void setGoodDesc(String goodDesc) {
        Intrinsics.checkParameterIsNotNull(goodDesc, "<set-?>");
        this.goodDesc = goodDesc;
    }

    public final void setGoodTitle(String goodTitle) {
        Intrinsics.checkParameterIsNotNull(goodTitle, "<set-?>");
        this.goodTitle = goodTitle;
    }

    /**
     * Swaps the reference, so later edits through a previously fetched GoodsRankInfo no longer
     * reach this object.
     */
    public final void setGoodsRankInfo(GoodsRankInfo goodsRankInfo) {
        Intrinsics.checkParameterIsNotNull(goodsRankInfo, "<set-?>");
        this.goodsRankInfo = goodsRankInfo;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setImage(String image) {
        Intrinsics.checkParameterIsNotNull(image, "<set-?>");
        this.image = image;
    }

    /**
     * Null is stored as given, which puts the field back to its initial state.
     */
    public final void setMiniProgramInfo(MiniProgramInfo miniProgramInfo) {
        this.miniProgramInfo = miniProgramInfo;
    }

    /**
     * No range check, so a negative count is kept as it is.
     */
    public final void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
    }

    public final void setShareInfo(ShareInfoDetail shareInfo) {
        this.shareInfo = shareInfo;
    }
}
