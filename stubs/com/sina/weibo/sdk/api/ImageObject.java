package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** Stand-in for the Weibo SDK's image part of a message: a bitmap or a file path. */
public class ImageObject {
    public Bitmap bitmap;
    public String imagePath;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
