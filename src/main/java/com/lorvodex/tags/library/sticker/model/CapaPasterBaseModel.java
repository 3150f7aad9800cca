/*
 * Holds the editable state of one paster sticker as public fields with plain accessors: its
 * identity, image sources, time span and on-screen transform. Subclasses supply both clone
 * methods. Apart from the two type checks, no method reads one field to compute another, so every
 * value is stored exactly as given.
 */
package com.lorvodex.tags.library.sticker.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import com.lorvodex.tags.library.entity.CapaPasterStickerModel;

import lib.core.sticker.model.StickerItem;
import lib.core.base.annotation.DrawableField;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keep tells code shrinking to leave this class and its members in place.
 */
@Keep
public abstract class  CapaPasterBaseModel {
    public  int stickerSubType;
    public  int stickerType;
    /**
     * pasterViewId and pasterClipFloor start at -1, as do type and subtype through the
     * constructor, while pasterLevel starts at 0.
     */
    public  int pasterViewId = -1;
    @DrawableField
    public Drawable  pasterImageDrawable;

    /**
     * startTime and endTime default to 0 and are never compared with each other here.
     */
    public long startTime;

    public long endTime;

    /**
     * current sticker scale;
     */
    public float pasterScale = 1f;

    /**
     * current sticker rotation
     */
    public float pasterRotation;


    /**
     * current sticker real position
     */
    public android.graphics.Rect pasterPosition;

    /**
     *  parent view's location
     */
    public android.graphics.Rect pasterParentPosition;

    public int pasterLevel;

    public int  pasterClipFloor = -1;

    /**
     * current sticker path
     */
    public String pasterImagePath = "";

    /**
     * Both path fields start as empty strings, not null, and their setters throw on null.
     */
    public String pasterDrawablePath = "";

    /**
     * The bitmap and drawable may be null, and their setters accept null without checks.
     */
    public Bitmap pasterImageBitmap;

    /**
     * Type and subtype get -1 here rather than in their declarations.
     */
    public CapaPasterBaseModel() {
        this.stickerType =-1;
        this.stickerSubType = -1;
    }

    /**
     * Both copy methods are implemented by subclasses and return the base type.
     */
    public abstract CapaPasterBaseModel cloneWithId();

    public abstract CapaPasterBaseModel clone();

    /**
     * True only for instances of CapaPasterStickerModel or its subclasses. It is decided by
     * runtime class, not by stickerType.
     */
    public final boolean isStickerType() {
        return this instanceof CapaPasterStickerModel;
    }

    public final boolean isWaterMarkerSticker() {
        // Reads the constant on each call, so any subclass whose stickerType equals it counts as a
        // watermark.
        return this.stickerType == StickerItem.Companion.getWATER_MARKER_TYPE();
    }

    public final int getStickerSubType() {
        return stickerSubType;
    }

    public final void setStickerSubType(int stickerSubType) {
        this.stickerSubType = stickerSubType;
    }

    public final int getStickerType() {
        return stickerType;
    }

    public final void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public final int getPasterViewId() {
        return pasterViewId;
    }

    public final void setPasterViewId(int pasterViewId) {
        this.pasterViewId = pasterViewId;
    }

    public final Drawable getPasterImageDrawable() {
        return pasterImageDrawable;
    }

    public final void setPasterImageDrawable(Drawable pasterImageDrawable) {
        this.pasterImageDrawable = pasterImageDrawable;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final float getPasterScale() {
        return pasterScale;
    }

    /**
     * Scale starts at 1f and has no range check, so 0 or negative values are stored as given.
     */
    public final void setPasterScale(float pasterScale) {
        this.pasterScale = pasterScale;
    }

    public final float getPasterRotation() {
        return pasterRotation;
    }

    /**
     * Rotation is stored as given, without wrapping to any range.
     */
    public final void setPasterRotation(float pasterRotation) {
        this.pasterRotation = pasterRotation;
    }

    public final android.graphics.Rect getPasterPosition() {
        return pasterPosition;
    }

    /**
     * Stores the reference itself, so later changes to the passed Rect show through this field.
     */
    public final void setPasterPosition(android.graphics.Rect pasterPosition) {
        this.pasterPosition = pasterPosition;
    }

    public final android.graphics.Rect getPasterParentPosition() {
        return pasterParentPosition;
    }

    public final void setPasterParentPosition(android.graphics.Rect pasterParentPosition) {
        this.pasterParentPosition = pasterParentPosition;
    }

    public final int getPasterLevel() {
        return pasterLevel;
    }

    public final void setPasterLevel(int pasterLevel) {
        this.pasterLevel = pasterLevel;
    }

    public final int getPasterClipFloor() {
        return pasterClipFloor;
    }

    public final void setPasterClipFloor(int pasterClipFloor) {
        this.pasterClipFloor = pasterClipFloor;
    }

    public final String getPasterImagePath() {
        return pasterImagePath;
    }

    public final void setPasterImagePath(String pasterImagePath) {
        Intrinsics.checkParameterIsNotNull(pasterImagePath, "<set-?>");
        this.pasterImagePath = pasterImagePath;
    }

    public final String getPasterDrawablePath() {
        return pasterDrawablePath;
    }

    public final void setPasterDrawablePath(String pasterDrawablePath) {
        Intrinsics.checkParameterIsNotNull(pasterDrawablePath, "<set-?>");
        this.pasterDrawablePath = pasterDrawablePath;
    }

    public final Bitmap getPasterImageBitmap() {
        return pasterImageBitmap;
    }

    public final void setPasterImageBitmap(Bitmap pasterImageBitmap) {
        this.pasterImageBitmap = pasterImageBitmap;
    }
}
