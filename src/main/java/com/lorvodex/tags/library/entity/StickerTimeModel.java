package com.lorvodex.tags.library.entity;

import android.graphics.Rect;

/**
 * Timing, composition and placement properties of a sticker. WaterMarkerStickerModel implements it
 * with one field per property.
 */
public interface StickerTimeModel {
    long getStartTime();

    void setStartTime(long startTime);

    long getShowDuration();

    void setShowDuration(long showDuration);

    float[] getComposeMatrix();

    void setComposeMatrix(float[] composeMatrix);

    String getComposeBitmapFile();

    void setComposeBitmapFile(String composeBitmapFile);

    int getId();

    void setId(int id);

    int getLevel();

    void setLevel(int level);

    float getPasterScale();

    void setPasterScale(float pasterScale);

    Rect getPasterPosition();

    void setPasterPosition(Rect pasterPosition);
}
