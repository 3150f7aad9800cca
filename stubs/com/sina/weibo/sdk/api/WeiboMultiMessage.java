package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK's message: a text and an image part. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
