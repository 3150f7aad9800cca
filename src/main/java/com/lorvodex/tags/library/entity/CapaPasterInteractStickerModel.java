/*
 * Holds an interactive sticker's vote data and its version and category strings on top of the base
 * paster model, and makes copies of it. clone builds a new model that gets its own position
 * rectangle and bitmap, an empty image path and a level one higher than this one. cloneWithId runs
 * clone and then puts back this sticker's view id. The vote bean is shared by reference between a
 * sticker and its copies.
 */
package com.lorvodex.tags.library.entity;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.tags.library.sticker.model.CapaPasterBaseModel;

public final class CapaPasterInteractStickerModel extends CapaPasterBaseModel {

    /**
     * The strings start empty rather than null, so the getters return null only if a setter has
     * stored null.
     */
    public String interactType = "";

    /**
     * Starts as a fresh bean, so getVoteBean is non-null until setVoteBean is given null.
     */
    public VoteStickerBean voteBean = new VoteStickerBean();

    public String version = "";

    public String firstCategory = "";

    public String subCategory = "";

    public CapaPasterInteractStickerModel() {
    }

    // Copies the sticker one level above this one, without a view id.
    @Override
    public CapaPasterBaseModel clone() {
        CapaPasterInteractStickerModel capaPasterStickerModel = new CapaPasterInteractStickerModel();
        capaPasterStickerModel.setStartTime(getStartTime());
        capaPasterStickerModel.setEndTime(getEndTime());
        capaPasterStickerModel.setPasterClipFloor(getPasterClipFloor());
        // Each copy stacks one level up, so copying a copy of a level-2 sticker gives level 4.
        capaPasterStickerModel.setPasterLevel(getPasterLevel() + 1);
        // The copy does not keep the source image path; it relies on the bitmap set below.
        capaPasterStickerModel.setPasterImagePath("");
        capaPasterStickerModel.setPasterScale(getPasterScale());
        // A new Rect is used so that moving the copy leaves the original's position unchanged.
        capaPasterStickerModel.setPasterPosition(new Rect(getPasterPosition()));

        Bitmap pasterImageBitmap = getPasterImageBitmap();
        // A null bitmap stays null instead of being passed to createBitmap.
        capaPasterStickerModel.setPasterImageBitmap(pasterImageBitmap != null ? Bitmap.createBitmap(pasterImageBitmap) : null);

        // -1 leaves the copy without a view; cloneWithId overwrites this with the source id.
        capaPasterStickerModel.setPasterViewId(-1);
        capaPasterStickerModel.setStickerType(getStickerType());
        // The same VoteStickerBean object is passed, so editing its contents through either
        // sticker affects both.
        capaPasterStickerModel.setVoteBean(voteBean);
        capaPasterStickerModel.setInteractType(interactType);
        capaPasterStickerModel.setVersion(version);
        capaPasterStickerModel.setFirstCategory(firstCategory);
        capaPasterStickerModel.setSubCategory(subCategory);
        return capaPasterStickerModel;
    }

    @Override
    public CapaPasterBaseModel cloneWithId() {
        // clone sets the id to -1 first, so the id must be restored after the call, not before.
        CapaPasterBaseModel capaPasterTextModel = clone();
        capaPasterTextModel.setPasterViewId(getPasterViewId());
        return capaPasterTextModel;
    }

    public final String getFirstCategory() {
        return firstCategory;
    }

    public final String getInteractType() {
        return interactType;
    }

    public final String getSubCategory() {
        return subCategory;
    }

    public final String getVersion() {
        return version;
    }

    public final VoteStickerBean getVoteBean() {
        return voteBean;
    }

    public final void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public final void setInteractType(String interactType) {
        this.interactType = interactType;
    }

    public final void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setVoteBean(VoteStickerBean voteStickerBean) {
        voteBean = voteStickerBean;
    }
}
